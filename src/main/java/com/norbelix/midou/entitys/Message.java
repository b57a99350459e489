/*
 * Plain mutable holder for one message record: eight private fields, each with a getter that
 * returns it unchanged and a setter that overwrites it with no checks or conversion. Dates and the
 * talk flag are kept as raw strings, so any parsing or comparison happens in the code that reads
 * them.
 */
package com.norbelix.midou.entitys;

public class Message {
	private String content;
	/**
	 * Primitive ids read 0 until set, so an unset id cannot be told apart from a real 0.
	 */
	private int id;
	private String markDate;
	private String newTalkFlag;
	private String uploadDate;
	private String userHeadIcon;
	private int userId;
	private String userNick;

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getMarkDate() {
		return markDate;
	}

	public String getNewTalkFlag() {
		return newTalkFlag;
	}

	public String getUploadDate() {
		return uploadDate;
	}

	public String getUserHeadIcon() {
		return userHeadIcon;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserNick() {
		return userNick;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMarkDate(String markDate) {
		this.markDate = markDate;
	}

	public void setNewTalkFlag(String newTalkFlag) {
		this.newTalkFlag = newTalkFlag;
	}

	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}

	public void setUserHeadIcon(String userHeadIcon) {
		this.userHeadIcon = userHeadIcon;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserNick(String userNick) {
		this.userNick = userNick;
	}
}
