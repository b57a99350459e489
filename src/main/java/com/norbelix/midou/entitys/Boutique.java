/*
 * Holds one boutique goods item as plain fields, each with a getter and setter; nothing here is
 * computed or checked.
 */
package com.norbelix.midou.entitys;

/**
 * A boutique goods row. pageView stays null when the server leaves it out.
 */
public class Boutique {
    private int id;
    private String image;
    private String name;
    /**
     * Boxed rather than int so that a missing value differs from zero; callers must check for null
     * before unboxing it.
     */
    private Integer pageView;

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public Integer getPageView() {
        return this.pageView;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageView(Integer pageView) {
        this.pageView = pageView;
    }
}
