/*
 * Holds the detail data of one work as a private-field bean. Every member is a plain getter or
 * setter except getImagesArray, which turns the semicolon-joined fileUrls string into an array.
 * Numeric fields are primitives and default to 0, and String fields default to null.
 */
package com.norbelix.midou.entitys;

public class WorksDetailInfo {
	private String adImage;
	private String adLinkUrl;
	private int age;
	private int assessSum;
	private int collect;
	private String description;
	private int descriptionType;
	private int fileType;
	/**
	 * getImagesArray reads this as URLs joined by semicolons.
	 */
	private String fileUrls;
	private String grate;
	private String headIcon;
	private int id;
	private int isFocus;
	private String nickName;
	private int okTimes;
	private int pageView;
	private int praise;
	private String sex;
	private String uploadDate;
	private int userId;
	private int userType;
	private int worksType;
	
	
	public String getAdImage() {
		return adImage;
	}
	public String getAdLinkUrl() {
		return adLinkUrl;
	}
	public int getAge() {
		return age;
	}
	public int getAssessSum() {
		return assessSum;
	}
	public int getCollect() {
		return collect;
	}
	public String getDescription() {
		return description;
	}
	public int getDescriptionType() {
		return descriptionType;
	}
	public int getFileType() {
		return fileType;
	}
	public String getFileUrls() {
		return fileUrls;
	}
	public String getGrate() {
		return grate;
	}
	public String getHeadIcon() {
		return headIcon;
	}
	public int getId() {
		return id;
	}
	
	/**
	 * Splits fileUrls at each semicolon with String.split, which drops trailing empty entries. For
	 * example, "a.jpg;b.jpg" gives two elements, "a.jpg;" gives one, ";b.jpg" keeps a leading
	 * empty string, and an empty fileUrls gives a one-element array holding an empty string.
	 * fileUrls must be set before this is called, because calling split on null throws
	 * NullPointerException.
	 */
	public String[] getImagesArray(){
		String str = fileUrls;
		String[] array = str.split(";");
		return array;
	}
	
	public int getIsFocus() {
		return isFocus;
	}
	public String getNickName() {
		return nickName;
	}
	public int getOkTimes() {
		return okTimes;
	}
	public int getPageView() {
		return pageView;
	}
	public int getPraise() {
		return praise;
	}
	public String getSex() {
		return sex;
	}
	public String getUploadDate() {
		return uploadDate;
	}
	public int getUserId() {
		return userId;
	}
	public int getUserType() {
		return userType;
	}
	public int getWorksType() {
		return worksType;
	}
	public void setAdImage(String adImage) {
		this.adImage = adImage;
	}
	public void setAdLinkUrl(String adLinkUrl) {
		this.adLinkUrl = adLinkUrl;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setAssessSum(int assessSum) {
		this.assessSum = assessSum;
	}
	public void setCollect(int collect) {
		this.collect = collect;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setDescriptionType(int descriptionType) {
		this.descriptionType = descriptionType;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	/**
	 * The value stored here is what getImagesArray later splits; nothing checks or trims it when
	 * it is set.
	 */
	public void setFileUrls(String fileUrls) {
		this.fileUrls = fileUrls;
	}
	public void setGrate(String grate) {
		this.grate = grate;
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
	public void setOkTimes(int okTimes) {
		this.okTimes = okTimes;
	}
	public void setPageView(int pageView) {
		this.pageView = pageView;
	}
	public void setPraise(int praise) {
		this.praise = praise;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setUploadDate(String uploadDate) {
		this.uploadDate = uploadDate;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	public void setWorksType(int worksType) {
		this.worksType = worksType;
	}
	
	
}
