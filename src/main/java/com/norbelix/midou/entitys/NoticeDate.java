/*
 * Plain bean of five string fields for one notice entry, each passed through its getter and setter
 * unchanged.
 */
package com.norbelix.midou.entitys;

public class NoticeDate {
	private String content;
	private String exchangeDate;
	private String presentImage;
	private String presentName;
	/**
	 * The score is a string, so summing or comparing scores needs parsing by the caller, and a
	 * non-numeric value passes through unchecked.
	 */
	private String presentScore;

	public String getContent() {
		return this.content;
	}

	public String getExchangeDate() {
		return this.exchangeDate;
	}

	public String getPresentImage() {
		return this.presentImage;
	}

	public String getPresentName() {
		return this.presentName;
	}

	public String getPresentScore() {
		return this.presentScore;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setExchangeDate(String exchangeDate) {
		this.exchangeDate = exchangeDate;
	}

	public void setPresentImage(String presentImage) {
		this.presentImage = presentImage;
	}

	public void setPresentName(String presentName) {
		this.presentName = presentName;
	}

	public void setPresentScore(String presentScore) {
		this.presentScore = presentScore;
	}
}
