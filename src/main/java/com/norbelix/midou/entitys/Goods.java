/*
 * Mutable product record with images, description, a jump URL, id, stock, page views, price and
 * title, each behind a getter and setter. All numeric fields are boxed Integer, so the getters
 * return null until set and callers must null-check before unboxing, unlike the int defaults used
 * in some other beans here.
 */
package com.norbelix.midou.entitys;

/**
 * @Description:商品信息
 */
public class Goods {

    /**
     * 商品大图url
     */
    private String bigImage;

    /**
     * 商品描述
     */
    private String description;

    /**
     * 商品中跳转的url
     */
    private String homeUrl;

    /**
     * 主键id
     */
    private Integer id;

    /**
     * 商品库存
     */
    private Integer number;

    /**
     * 浏览数
     */
    private Integer pageView;

    /**
     * 商品价格
     */
    private String price;

    /**
     * 商品小图url
     */
    private String smallImage;

    /**
     * 商品标题
     */
    private String title;

    public String getBigImage() {
        return bigImage;
    }

    public String getDescription() {
        return description;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns null when stock was never set; auto-unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer getNumber() {
        return number;
    }

    public Integer getPageView() {
        return pageView;
    }

    /**
     * Price is text with no numeric check, so parse it before any arithmetic.
     */
    public String getPrice() {
        return price;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getTitle() {
        return title;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stored as given, with no URL validation.
     */
    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public void setPageView(Integer pageView) {
        this.pageView = pageView;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
