/*
 * Plain mutable holder of one user's profile and follow counts, filled and read through its
 * getters and setters, with no logic or checks of its own.
 */
package com.norbelix.midou.entitys;

public class Attention {
private String backGround;
private int fansSum;
private int focusSum;
private String headIconUrl;
/**
 * id, userId and userType are boxed Integer, so they stay null until set, while the int counts and
 * isFocus read 0 until set.
 */
private Integer id;
/**
 * isFocus is a plain int flag; nothing in this class limits which values it may hold.
 */
private int isFocus;
private String nikeName;
private String sign;
private Integer userId;
private Integer userType;
public String getBackGround() {
    return backGround;
}
public int getFansSum() {
    return fansSum;
}
public int getFocusSum() {
    return focusSum;
}
public String getHeadIconUrl() {
    return headIconUrl;
}
public Integer getId() {
    return id;
}
public int getIsFocus() {
    return isFocus;
}
public String getNikeName() {
    return nikeName;
}
public String getSign() {
    return sign;
}
public Integer getUserId() {
    return userId;
}
public Integer getUserType() {
    return userType;
}
public void setBackGround(String backGround) {
    this.backGround = backGround;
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
public void setId(Integer id) {
    this.id = id;
}
public void setIsFocus(int isFocus) {
    this.isFocus = isFocus;
}
public void setNikeName(String nikeName) {
    this.nikeName = nikeName;
}
public void setSign(String sign) {
    this.sign = sign;
}
public void setUserId(Integer userId) {
    this.userId = userId;
}
public void setUserType(Integer userType) {
    this.userType = userType;
}



}
