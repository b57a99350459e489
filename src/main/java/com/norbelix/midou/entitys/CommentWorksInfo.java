/*
 * Serializable bean holding an image's id, URL, width and height together with the expert fields
 * and assessDate, set and read only through getters and setters.
 */
package com.norbelix.midou.entitys;

import java.io.Serializable;

public class CommentWorksInfo implements Serializable{
	
	
	/**
	 * Fixed at 1L so that Java serialization accepts streams written with this same value;
	 * changing it makes those streams fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String assessDate;
	private String expertHeadIcon;
	private Integer expertId;
	private String expertName;
	/**
	 * Width and height are ints that read 0 until set, while expertId and imageId are boxed and
	 * read null.
	 */
	private int imageHeight;
	private Integer imageId;

	private String imageUrl;
	private int imageWidth;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAssessDate() {
		return assessDate;
	}

	public String getExpertHeadIcon() {
		return expertHeadIcon;
	}

	public Integer getExpertId() {
		return expertId;
	}

	public String getExpertName() {
		return expertName;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public Integer getImageId() {
		return imageId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setAssessDate(String assessDate) {
		this.assessDate = assessDate;
	}

	public void setExpertHeadIcon(String expertHeadIcon) {
		this.expertHeadIcon = expertHeadIcon;
	}

	public void setExpertId(Integer expertId) {
		this.expertId = expertId;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}
}
