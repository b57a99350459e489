/*
 * Mutable bean for one course listing, holding its images, text, school details, prices, counters
 * and per-user flags, each read and written only through a getter and setter with no checks. Every
 * field is a primitive or a String, so counters and flags read 0 and text fields read null until
 * set. Prices, distance, age and start date are kept as text and are not parsed.
 */
package com.norbelix.midou.entitys;

/**
 * @Description:课程信息
 */
public class Course {
    
    private int alreadyRegister;
    private String bigImage;
    private int classification;
    /**
     * The field name starts with a capital C, while its accessors are getCollectFlag and
     * setCollectFlag.
     */
    private int CollectFlag;
    private String content;
    /**
     * Stored as the given text, with no unit or parsing applied here.
     */
    private String distance;
    /**
     * Both prices are Strings, so no currency format or numeric range is enforced; a value like
     * "99.00" must be parsed before comparing or summing.
     */
    private String huaerPrice;
    private int id;
    /**
     * joinFlag, praiseFlag and CollectFlag are plain int flags; nothing in this class limits them
     * to particular values.
     */
    private int joinFlag;
    private String marketPrice;
    private int number;
    private int pageView;
    /**
     * peopleLimit and alreadyRegister are independent ints; the class does not check that one
     * stays within the other.
     */
    private int peopleLimit;
    private int praise;
    private int praiseFlag;
    private String recommendAge;
    /**
     * A float score that reads 0.0f until set.
     */
    private float recommendScore;
    private String schoolAddress;
    private int schoolId;
    private String schoolName;
    private String smallImage;
    /**
     * Kept as text; no date format is checked or parsed here.
     */
    private String startDate;
    private String title;
    /**
     * type is a String separate from the int classification; setting one does not change the
     * other.
     */
    private String type;
    public int getAlreadyRegister() {
        return alreadyRegister;
    }
    public String getBigImage() {
        return bigImage;
    }
    public int getClassification() {
        return classification;
    }
    public int getCollectFlag() {
        return CollectFlag;
    }
    public String getContent() {
        return content;
    }
    
    public String getDistance() {
        return distance;
    }
    
    public String getHuaerPrice() {
        return huaerPrice;
    }
    public int getId() {
        return id;
    }
    public int getJoinFlag() {
        return joinFlag;
    }
    public String getMarketPrice() {
        return marketPrice;
    }
    public int getNumber() {
        return number;
    }
    public int getPageView() {
        return pageView;
    }
    public int getPeopleLimit() {
        return peopleLimit;
    }
    public int getPraise() {
        return praise;
    }
    public int getPraiseFlag() {
        return praiseFlag;
    }
    public String getRecommendAge() {
        return recommendAge;
    }
    public float getRecommendScore() {
        return recommendScore;
    }
    public String getSchoolAddress() {
        return schoolAddress;
    }
    public int getSchoolId() {
        return schoolId;
    }
    public String getSchoolName() {
        return schoolName;
    }
    public String getSmallImage() {
        return smallImage;
    }
    public String getStartDate() {
        return startDate;
    }
    public String getTitle() {
        return title;
    }
    
    public String getType() {
        return type;
    }
    public void setAlreadyRegister(int alreadyRegister) {
        this.alreadyRegister = alreadyRegister;
    }
    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }
    public void setClassification(int classification) {
        this.classification = classification;
    }
    /**
     * Writes the capitalised field directly; this. is not needed because collectFlag and
     * CollectFlag are different names.
     */
    public void setCollectFlag(int collectFlag) {
        CollectFlag = collectFlag;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public void setDistance(String distance) {
        this.distance = distance;
    }
    public void setHuaerPrice(String huaerPrice) {
        this.huaerPrice = huaerPrice;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setJoinFlag(int joinFlag) {
        this.joinFlag = joinFlag;
    }
    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    public void setPageView(int pageView) {
        this.pageView = pageView;
    }
    public void setPeopleLimit(int peopleLimit) {
        this.peopleLimit = peopleLimit;
    }
    public void setPraise(int praise) {
        this.praise = praise;
    }
    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }
    public void setRecommendAge(String recommendAge) {
        this.recommendAge = recommendAge;
    }
    public void setRecommendScore(float recommendScore) {
        this.recommendScore = recommendScore;
    }
    public void setSchoolAddress(String schoolAddress) {
        this.schoolAddress = schoolAddress;
    }
    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }
    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
    
    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(String type) {
        this.type = type;
    }
    
    
    

}
