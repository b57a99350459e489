/*
 * Describes one work or article entry with plain bean properties, plus a private selection flag.
 * The flag starts false on every new instance and is read and changed through isSelect and
 * setSelect.
 */
package com.norbelix.midou.entitys;

public class UserWorksCommentInfo {
	private Integer id;//作品或文章编号
	private String imageUrl;//图片url
	private String worksTitle;//标题
	private int worksType;//作品或文章类型
	
	public Integer getId() {
		return id;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getWorksTitle() {
		return worksTitle;
	}
	public int getWorksType() {
		return worksType;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setWorksTitle(String worksTitle) {
		this.worksTitle = worksTitle;
	}
	public void setWorksType(int worksType) {
		this.worksType = worksType;
	}
	
	private boolean isSelect=false;

	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	
}
