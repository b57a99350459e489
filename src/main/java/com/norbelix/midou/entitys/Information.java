/*
 * Mutable article summary bean holding author, id, image, counts, order, summary, title, type name
 * and upload date through getters and setters. Only getPageView adds logic, turning a missing
 * page-view count into 0.
 */
package com.norbelix.midou.entitys;

public class Information {
    private String author; 

    private Integer id;
    private String image;
    private int okTimes;
    private Integer pageView;
    private int recommendOrder;
    private String summary;
    private String title;
    private String typeName;
    private String uploadDate;

    public String getAuthor() {
        return author;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getOkTimes() {
        return okTimes;
    }

    /**
     * Null-safe read: an unset or null pageView returns 0, while a set value such as 57 returns
     * 57, so this getter never returns null even though the field can be null.
     */
    public Integer getPageView() {
        return pageView == null ? 0 : pageView;
    }

    /**
     * recommendOrder is an int, so it reads 0 until set; nothing here sorts by it.
     */
    public int getRecommendOrder() {
        return recommendOrder;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOkTimes(int okTimes) {
        this.okTimes = okTimes;
    }

    public void setPageView(Integer pageView) {
        this.pageView = pageView;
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
