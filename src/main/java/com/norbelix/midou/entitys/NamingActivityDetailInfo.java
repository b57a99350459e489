/*
 * Plain bean for the full detail of one naming activity. It repeats the list fields of
 * NamingActivity (id, name, icon, type, start and end dates, allEnd and userEnd) and adds creator,
 * author, rule, prize text, a large image with its size and a joinStatus, while dropping
 * allowJoin, joinNumber and pageView. Each accessor stores or returns its value unchanged.
 */
package com.norbelix.midou.entitys;

public class NamingActivityDetailInfo {
    /**
     * The integer flags here (allEnd, joinStatus, type, userEnd) have no constants or range
     * checks; any int is accepted and an unset one reads 0.
     */
    private int allEnd;
    private String author;
    private String bigImage;
    /**
     * Width and height are stored separately from bigImage and are not derived from it. An unset
     * one reads 0, so code computing an aspect ratio must guard the divisor: width 640 over height
     * 0 throws ArithmeticException in int division and gives Infinity in floating point.
     */
    private int bigImageHeight;
    private int bigImageWidth;
    private String creater;
    private String createrEndDate;
    private String createrUrl;
    private String icon;
    private int id;
    private int joinStatus;
    private String name;
    private String prizeExplain;
    private String rule;
    /**
     * Dates are raw strings; no parsing or ordering check happens here.
     */
    private String startDate;
    private int type;
    private int userEnd;
    private String userEndDate;

    public int getAllEnd() {
        return this.allEnd;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getBigImage() {
        return this.bigImage;
    }

    public int getBigImageHeight() {
        return this.bigImageHeight;
    }

    public int getBigImageWidth() {
        return this.bigImageWidth;
    }

    public String getCreater() {
        return this.creater;
    }

    public String getCreaterEndDate() {
        return this.createrEndDate;
    }

    public String getCreaterUrl() {
        return this.createrUrl;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    public int getJoinStatus() {
        return this.joinStatus;
    }

    public String getName() {
        return this.name;
    }

    public String getPrizeExplain() {
        return this.prizeExplain;
    }

    public String getRule() {
        return this.rule;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public int getType() {
        return this.type;
    }

    public int getUserEnd() {
        return this.userEnd;
    }

    public String getUserEndDate() {
        return this.userEndDate;
    }

    /**
     * The parameter names differ from the fields here and in setBigImage, but each setter still
     * writes the field its own name refers to.
     */
    public void setAllEnd(int end) {
        this.allEnd = end;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBigImage(String img) {
        this.bigImage = img;
    }

    public void setBigImageHeight(int bigImageHeight) {
        this.bigImageHeight = bigImageHeight;
    }

    public void setBigImageWidth(int bigImageWidth) {
        this.bigImageWidth = bigImageWidth;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setCreaterEndDate(String createrEndDate) {
        this.createrEndDate = createrEndDate;
    }

    public void setCreaterUrl(String createrUrl) {
        this.createrUrl = createrUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrizeExplain(String prizeExplain) {
        this.prizeExplain = prizeExplain;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserEnd(int userEnd) {
        this.userEnd = userEnd;
    }

    public void setUserEndDate(String userEndDate) {
        this.userEndDate = userEndDate;
    }
}
