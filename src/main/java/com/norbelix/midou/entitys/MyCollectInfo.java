/*
 * Serializable holder for one collected item, with a private field per attribute and a plain
 * getter and setter for each. Only getPageView changes what it returns: a missing view count reads
 * as 0, while every other getter hands back the stored value, null included. Price and dates stay
 * raw strings.
 */
package com.norbelix.midou.entitys;

import java.io.Serializable;

public class MyCollectInfo implements Serializable {
    /**
     * Fixed at 1L, so Java serialization accepts streams written by other layouts of this class;
     * fields that were added read back as their defaults (null or 0).
     */
    private static final long serialVersionUID = 1L;
    private String author;
    private String homeUrl;
    private Integer id;
    private String image;
    private int okTimes;
    /**
     * Boxed so the count can be absent; read it through getPageView rather than the field to get
     * the 0 fallback.
     */
    private Integer pageView;
    private String price;
    private int recommendOrder;
    private String summary;
    private String title;
    private String typeName;
    private String uploadDate;

    public String getAuthor() {
        return this.author;
    }

    public String getHomeUrl() {
        return this.homeUrl;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public int getOkTimes() {
        return this.okTimes;
    }

    public Integer getPageView() {
        // Example: after setPageView(null), or with no value set, this returns 0; after
        // setPageView(7) it returns 7.
        if (this.pageView == null) {
            return Integer.valueOf(0);
        }
        return this.pageView;
    }

    public String getPrice() {
        return this.price;
    }

    public int getRecommendOrder() {
        return this.recommendOrder;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getUploadDate() {
        return this.uploadDate;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOkTimes(int times) {
        this.okTimes = times;
    }

    public void setPageView(Integer pageView) {
        this.pageView = pageView;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRecommendOrder(int recommendOrder) {
        this.recommendOrder = recommendOrder;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }
}
