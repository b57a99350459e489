/*
 * Mutable comment record whose text and voice content, type, date, voice length and commenter
 * details are read and written through getters and setters with no checks. Two accessor pairs
 * convert between boxed and primitive types, and that decides where null is allowed.
 */
package com.norbelix.midou.entitys;

/**
 * @Description:点评信息
 */
public class CommentaryInfo {
    /**
     * 点评人姓名
     */
    private String nickName;
    /**
     * 点评文字
     */
    private String txtAssess;
    

    /**
     * 点评语音
     */
    private String soundAssess;

    /**
     * 点评类型
     */
    private int assessType;

    /**
     * 点评时间 
     */
    private String assessDate;
    
    /**
     * 语音时长
     */
    private String voiceLength;
    
    /**
     * 点评人用户id
     */
    private int userId;
    
    /**
     * 点评人用户类型 
     */
    private int userType;
    
    /**
     * 点评人头像url
     */
    private String headIcon;
    
    /**
     * 主键id
     */
    private Integer id;
	public String getAssessDate() {
		return assessDate;
	}
	public int getAssessType() {
		return assessType;
	}
	public String getHeadIcon() {
		return headIcon;
	}
	/**
	 * id is a boxed Integer but this returns int, so it unboxes and throws NullPointerException
	 * while id has never been set.
	 */
	public int getId() {
		return id;
	}
	public String getNickName() {
		return nickName;
	}
	public String getSoundAssess() {
		return soundAssess;
	}
	public String getTxtAssess() {
		return txtAssess;
	}
	/**
	 * userId is an int, so this boxes it and never returns null; it returns 0 before any set.
	 */
	public Integer getUserId() {
		return userId;
	}
	public int getUserType() {
		return userType;
	}
	public String getVoiceLength() {
		return voiceLength;
	}
	public void setAssessDate(String assessDate) {
		this.assessDate = assessDate;
	}
	public void setAssessType(int assessType) {
		this.assessType = assessType;
	}
	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setSoundAssess(String soundAssess) {
		this.soundAssess = soundAssess;
	}
	public void setTxtAssess(String txtAssess) {
		this.txtAssess = txtAssess;
	}
	/**
	 * Unboxes into the int field, so passing null throws NullPointerException.
	 */
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public void setVoiceLength(String voiceLength) {
		this.voiceLength = voiceLength;
	}
}
