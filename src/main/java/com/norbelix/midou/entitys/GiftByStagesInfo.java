/*
 * Mutable bean for one batch of a gift exchange, holding dates, images, rule, summary, title, page
 * views and a numeric status, read and written through getters and setters. Dates stay as text.
 * getStatusString is the one derived value and turns status into a display label. batch and id are
 * boxed and may be null, while pageView and status read 0 until set.
 */
package com.norbelix.midou.entitys;

/**
 * @Description:期（批）次礼品曝光信息
 */
public class GiftByStagesInfo {
    /**
     * 期（批）次，例如：第一期
     */
    private Integer batch;
    /**
     * 礼品大图url
     */
    private String bigImage;
    /**
     * 交换日期
     */
    private String exchangeDate;
    /**
     * 隐藏日期
     */
    private String hideDate;
    /**
     * 主键id
     */
    private Integer id;
    /**
     * 该期礼品url
     */
    private String imageUrl;
    /**
     * 浏览量
     */
    private int pageView;
    /**
     * 兑换规则说明
     */
    private String rule;
    /** 
     * 状态1，即将开始，2，正在进行，3，已经结束
     */
    private int status;
    /**
     * 礼品描述
     */
    private String summary;
    /**
     * 礼品名
     */
    private String title;
    /**
     * Boxed, so this returns null when batch was never set.
     */
    public Integer getBatch() {
        return batch;
    }
    public String getBigImage() {
        return bigImage;
    }
    public String getExchangeDate() {
        return exchangeDate;
    }
    public String getHideDate() {
        return hideDate;
    }
    public Integer getId() {
        return id;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public int getPageView() {
        return pageView;
    }
    public String getRule() {
        return rule;
    }
    public int getStatus() {
        return status;
    }
    /**
     * Maps status 1, 2 and 3 to their labels; any other value, including the unset default 0,
     * yields an empty string and never null. For example, status 2 returns "正在进行..." and status 4
     * returns "".
     */
    public String getStatusString() {
        String statusString = "";
        switch (status) {
            case 1:
                statusString = "即将开始";
                break;
            case 2:
                statusString = "正在进行...";
                break;
            case 3:
                statusString = "已经结束";
                break;
            default:
                break;
        }
        return statusString;
    }
    public String getSummary() {
        return summary;
    }
    public String getTitle() {
        return title;
    }
    public void setBatch(Integer batch) {
        this.batch = batch;
    }
    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }
    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }
    public void setHideDate(String hideDate) {
        this.hideDate = hideDate;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public void setPageView(int pageView) {
        this.pageView = pageView;
    }
    public void setRule(String rule) {
        this.rule = rule;
    }
    /**
     * Accepts any int; values outside 1 to 3 are kept and only show as an empty label in
     * getStatusString.
     */
    public void setStatus(int status) {
        this.status = status;
    }
    public void setSummary(String summary) {
        this.summary = summary;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    
    
    

}
