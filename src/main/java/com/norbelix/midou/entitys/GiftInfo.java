/*
 * Mutable gift record with images, description, name, price, seller details, counts, score and an
 * added time in milliseconds. Several accessors expose boxed Integer while the fields are int: the
 * getters box and never return null, and the setters unbox, so a null argument throws
 * NullPointerException.
 */
package com.norbelix.midou.entitys;

import java.util.ArrayList;

/**
 * @Description:礼品信息
 */
public class GiftInfo {
    /**
     * 礼品大图url
     */
    private ArrayList bigImage;
    
    /**
     * 礼品描述 
     */
    private String description;
 
    /**
     * 礼品小图url
     */
    private String iconUrl;
    /**
     * 主键id
     */
    private int id;
    /**
     * 添加时间ms
     */
    private long msTime;
    /**
     * 礼品名字
     */
    private String name;
    /**
     * 浏览量
     */
    private int pageView;
    /**
     * 礼品价格
     */
    private String price;
    /**
     * 积分
     */
    private int score;
    /**
     * 礼品提供商家的信息
     */
    private String sellerInfo;
    /**
     * 礼品提供商家的url
     */
    private String sellerUrl;
    /**
     * 礼品已兑换数量
     */
    private int sumNumber;
    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show in this object;
     * the raw ArrayList carries no element type.
     */
    public ArrayList getBigImage() {
        return bigImage;
    }
    public String getDescription() {
        return description;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    /**
     * Boxes the int id, so the result is never null and reads 0 before any set.
     */
    public Integer getId() {
        return id;
    }
    public long getMsTime() {
        return msTime;
    }
    public String getName() {
        return name;
    }
    public int getPageView() {
        return pageView;
    }
    public String getPrice() {
        return price;
    }
    public Integer getScore() {
        return score;
    }
    public String getSellerInfo() {
        return sellerInfo;
    }
    public String getSellerUrl() {
        return sellerUrl;
    }
    public Integer getSumNumber() {
        return sumNumber;
    }
    public void setBigImage(ArrayList bigImage) {
        this.bigImage = bigImage;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    /**
     * Unboxes into int, so setId(null) throws NullPointerException; setScore and setSumNumber
     * behave the same way.
     */
    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * A long, so millisecond values beyond the int range fit.
     */
    public void setMsTime(long msTime) {
        this.msTime = msTime;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPageView(int pageView) {
        this.pageView = pageView;
    }
    /**
     * price is text; it is not parsed or checked here.
     */
    public void setPrice(String price) {
        this.price = price;
    }
    public void setScore(Integer score) {
        this.score = score;
    }
    public void setSellerInfo(String sellerInfo) {
        this.sellerInfo = sellerInfo;
    }
    public void setSellerUrl(String sellerUrl) {
        this.sellerUrl = sellerUrl;
    }
    public void setSumNumber(Integer sumNumber) {
        this.sumNumber = sumNumber;
    }
    
   

}
