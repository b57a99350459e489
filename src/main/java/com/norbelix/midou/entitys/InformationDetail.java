/*
 * Mutable detail record for one article: author id and nickname, collect flag, content, counters,
 * title, type name and upload date, read and written through getters and setters. Unlike
 * Information.getPageView, getPageView here returns the boxed value directly, so it can be null.
 */
package com.norbelix.midou.entitys;

public class InformationDetail {

    /**
     * Boxed, so authorId is null until set; unboxing it without a check throws
     * NullPointerException.
     */
    private Integer authorId;
    private String authorNickName;// 资讯作者的昵称
    private int collect;// 0，未收藏   1，已收藏
    private String content;// 资讯内容
    private Integer id;// 资讯id
    private String image;// 图片url
    /**
     * okTimes and pageView are boxed and may be null, while praise and collect are ints that read
     * 0 until set.
     */
    private Integer okTimes;
    private Integer pageView;
    private int praise;
    private String title;// 标题
    private String typeName;// 类型名
    private String uploadDate;

    public Integer getAuthorId() {
        return authorId;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public int getCollect() {
        return collect;
    }

    public String getContent() {
        return content;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getOkTimes() {
        return okTimes;
    }

    /**
     * No null fallback: this returns null when pageView was never set, so a caller doing int
     * arithmetic must check first.
     */
    public Integer getPageView() {
        return pageView;
    }

    public int getPraise() {
        return praise;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * uploadDate stays as text; no date parsing is done here.
     */
    public String getUploadDate() {
        return uploadDate;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOkTimes(Integer okTimes) {
        this.okTimes = okTimes;
    }

    public void setPageView(Integer pageView) {
        this.pageView = pageView;
    }

    public void setPraise(int praise) {
        this.praise = praise;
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
