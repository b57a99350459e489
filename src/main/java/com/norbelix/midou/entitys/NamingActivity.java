/*
 * Plain bean for one naming activity in a list: twelve private fields, each returned unchanged by
 * its getter and overwritten without checks by its setter.
 */
package com.norbelix.midou.entitys;

public class NamingActivity {
    /**
     * allEnd, allowJoin, type and userEnd are bare ints with no constants or range checks in this
     * class; any value is accepted and an unset one reads 0.
     */
    private int allEnd;
    private int allowJoin;
    /**
     * The three date fields are raw strings; nothing here parses them or checks that the start
     * comes before either end date.
     */
    private String createrEndDate;
    private String icon;
    private int id;
    /**
     * Counts are plain ints, so a count missing from the source and a genuine zero look the same.
     */
    private int joinNumber;
    private String name;
    private int pageView;
    private String startDate;
    private int type;
    private int userEnd;
    private String userEndDate;

    public int getAllEnd() {
        return this.allEnd;
    }

    public int getAllowJoin() {
        return this.allowJoin;
    }

    public String getCreaterEndDate() {
        return this.createrEndDate;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getId() {
        return this.id;
    }

    public int getJoinNumber() {
        return this.joinNumber;
    }

    public String getName() {
        return this.name;
    }

    public int getPageView() {
        return this.pageView;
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

    public void setAllEnd(int allEnd) {
        this.allEnd = allEnd;
    }

    public void setAllowJoin(int allowJoin) {
        this.allowJoin = allowJoin;
    }

    public void setCreaterEndDate(String createrEndDate) {
        this.createrEndDate = createrEndDate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinNumber(int joinNumber) {
        this.joinNumber = joinNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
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
