/*
 * Plain bean for one platform notice with title, content, two date strings, a type and an
 * objectId; accessors store and return values unchanged.
 */
package com.norbelix.midou.entitys;

public class PlatformNotice {
	private String buildDate;
	private String content;
	/**
	 * id and type are boxed and may be null, while objectId is a primitive that reads 0 when
	 * unset; unboxing a null type into an int throws NullPointerException.
	 */
	private Integer id;
	private int objectId;
	private String title;
	private Integer type;
	private String visitDate;

	public String getBuildDate() {
		return this.buildDate;
	}

	public String getContent() {
		return this.content;
	}

	public Integer getId() {
		return this.id;
	}

	public int getObjectId() {
		return this.objectId;
	}

	public String getTitle() {
		return this.title;
	}

	public Integer getType() {
		return this.type;
	}

	public String getVisitDate() {
		return this.visitDate;
	}

	public void setBuildDate(String buildDate) {
		this.buildDate = buildDate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}
}
