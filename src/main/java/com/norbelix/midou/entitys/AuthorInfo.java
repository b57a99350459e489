/*
 * Mutable author profile bean that exposes each field through a getter and setter and does no
 * validation. The counters fansSum, praiseSum and worksSum are Strings, so they hold whatever text
 * is set and must be parsed before any arithmetic. id and isFocus are ints that read 0 until set.
 */
package com.norbelix.midou.entitys;

public class AuthorInfo {
	private String authorType;

	private String backGround;

	/**
	 * Kept as text rather than a number, so a value such as "12" needs Integer.parseInt before it
	 * can be compared or added.
	 */
	private String fansSum;

	private String headIcon;

	private int id;

	private int isFocus;

	private String nickName;

	private String praiseSum;

	private String sign;

	private String summary;

	private String worksSum;

	public String getAuthorType() {
		return authorType;
	}

	public String getBackGround() {
		return backGround;
	}

	public String getFansSum() {
		return fansSum;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public int getId() {
		return id;
	}

	public int getIsFocus() {
		return isFocus;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPraiseSum() {
		return praiseSum;
	}

	public String getSign() {
		return sign;
	}

	public String getSummary() {
		return summary;
	}

	public String getWorksSum() {
		return worksSum;
	}

	public void setAuthorType(String authorType) {
		this.authorType = authorType;
	}

	public void setBackGround(String backGround) {
		this.backGround = backGround;
	}

	public void setFansSum(String fansSum) {
		this.fansSum = fansSum;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsFocus(int isFocus) {
		this.isFocus = isFocus;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPraiseSum(String praiseSum) {
		this.praiseSum = praiseSum;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setWorksSum(String worksSum) {
		this.worksSum = worksSum;
	}
}
