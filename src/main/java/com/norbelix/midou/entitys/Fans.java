/*
 * Mutable bean for one follower entry: counts, head icon URL, id, isFocus flag, nickname and user
 * fields, each behind a getter and setter. Every numeric field is a primitive int, so no getter
 * here returns null and each reads 0 until set, which a caller cannot tell apart from a real 0.
 */
package com.norbelix.midou.entitys;

/**
 * @Description:谁在关注我个人的粉丝
 */
public class Fans {
    /**
     * 粉丝的粉丝
     */
    private int fansSum;

    /**
     * 粉丝关注的人数
     */
    private int focusSum;

    /**
     * 粉丝的头像url
     */
    private String headIconUrl;

    /**
     * 粉丝的的id
     */
    private int id;

    /**
     * 当前用户是否关注该粉丝,1代表关注，0代表未关注
     */
    private int isFocus;

    /**
     * 该粉丝的昵称
     */
    private String nikeName;

    /**
     * 用户的用户id
     */
    private int userId;

    /**
     * 用户类型
     */
    private int userType;
    public int getFansSum() {
        return fansSum;
    }
    public int getFocusSum() {
        return focusSum;
    }
    public String getHeadIconUrl() {
        return headIconUrl;
    }
    public int getId() {
        return id;
    }
    public int getIsFocus() {
        return isFocus;
    }
    public String getNikeName() {
        return nikeName;
    }
    /**
     * userId is a field separate from id; both are ints set independently, and this class does not
     * link them.
     */
    public int getUserId() {
        return userId;
    }
    public int getUserType() {
        return userType;
    }
    public void setFansSum(int fansSum) {
        this.fansSum = fansSum;
    }
    public void setFocusSum(int focusSum) {
        this.focusSum = focusSum;
    }
    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }
    /**
     * Stored as given; null is accepted, and getNikeName then returns null.
     */
    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }
    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setUserType(int userType) {
        this.userType = userType;
    }
    
    
}
