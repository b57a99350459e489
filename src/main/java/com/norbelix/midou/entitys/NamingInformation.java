/*
 * Plain bean for one list entry with title, summary, image, author and counters; it matches
 * MyCollectInfo field for field except for homeUrl and price, and it is not Serializable.
 */
package com.norbelix.midou.entitys;

public class NamingInformation
{
    private String author;
    private Integer id;
    private String image;
    private int okTimes;
    /**
     * Boxed so a missing value survives as null in the field; the getter hides that by reporting
     * 0.
     */
    private Integer pageView;
    /**
     * recommendOrder and okTimes are primitives, so unset values read 0 and there is no null case.
     */
    private int recommendOrder;
    private String summary;
    private String title;
    private String typeName;
    private String uploadDate;

    public String getAuthor() {
        return this.author;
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
        // Example: a record built with no page view gives 0 here, the same as one whose page view
        // was set to 0, so callers cannot tell the two apart through this getter.
        if (this.pageView == null) {
            return Integer.valueOf(0);
        }
        return this.pageView;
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
