/*
 * Holds one winner's display data as a private-field bean with getters and setters and no logic.
 * sharingId is a boxed Integer and stays null until set, while fileType is a primitive and
 * defaults to 0.
 */
package com.norbelix.midou.entitys;

public class WinnerInfo {
	private int fileType;
	private Integer sharingId;
	private String headIconUrl;
	private String nickName;
	private String prizeStatus;
	public int getFileType() {
		return fileType;
	}
	public String getHeadIconUrl() {
		return headIconUrl;
	}
	public String getNickName() {
		return nickName;
	}
	public String getPrizeStatus() {
		return prizeStatus;
	}
	
	public Integer getSharingId() {
		return sharingId;
	}
	
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	
	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	public void setPrizeStatus(String prizeStatus) {
		this.prizeStatus = prizeStatus;
	}
	
	public void setSharingId(Integer sharingId) {
		this.sharingId = sharingId;
	}
}
