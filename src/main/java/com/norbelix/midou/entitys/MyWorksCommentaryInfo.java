/*
 * Plain bean for one comment record on an image: text and voice fields, commenter details and the
 * image it refers to, each stored and returned unchanged by its setter and getter.
 */
package com.norbelix.midou.entitys;

public class MyWorksCommentaryInfo {
	private String assessDate;
	/**
	 * All numeric ids are boxed and stay null until set, so unboxing any of them into an int
	 * without a check throws NullPointerException.
	 */
	private Integer id;
	private Integer imageId;
	private String imageUrl;
	private String nickName;
	private String txtAssess;
	private String userIcon;
	private Integer userId;
	private String voiceAssess;
	/**
	 * Voice length is a string, not a number, so arithmetic on it needs parsing by the caller.
	 */
	private String voiceLength;

	public String getAssessDate() {
		return this.assessDate;
	}

	public Integer getId() {
		return this.id;
	}

	public Integer getImageId() {
		return this.imageId;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public String getNickName() {
		return this.nickName;
	}

	public String getTxtAssess() {
		return this.txtAssess;
	}

	public String getUserIcon() {
		return this.userIcon;
	}

	public Integer getUserId() {
		return this.userId;
	}

	public String getVoiceAssess() {
		return this.voiceAssess;
	}

	public String getVoiceLength() {
		return this.voiceLength;
	}

	public void setAssessDate(String assessDate) {
		this.assessDate = assessDate;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setImageId(Integer imageId) {
		this.imageId = imageId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setTxtAssess(String txtAssess) {
		this.txtAssess = txtAssess;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setVoiceAssess(String voiceAssess) {
		this.voiceAssess = voiceAssess;
	}

	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}
}
