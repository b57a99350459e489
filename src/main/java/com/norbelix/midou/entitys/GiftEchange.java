/*
 * Mutable bean for one gift exchange record: id, the code in number, the present name, and the
 * exchanging user's head icon and nickname, with plain getters and setters.
 */
package com.norbelix.midou.entitys;

/**
 * @Description:用户兑奖信息
 */
public class GiftEchange {
    /**
     * 主键id
     */
    private int id;
    /**
     * 礼品兑换码
     */
    private String number;
    /**
     * 礼品名称
     */
    private String presentName;
    
    /**
     * 兑换人头像url
     */
    private String userHeadIcon;
    /**
     * 兑换人昵称
     */
    private String userNickName;
    /**
     * An int id, so it reads 0 until set.
     */
    public int getId() {
        return id;
    }
    /**
     * number is a String, so a code keeps any leading zeros or letters exactly as set.
     */
    public String getNumber() {
        return number;
    }
    public String getPresentName() {
        return presentName;
    }
    public String getUserHeadIcon() {
        return userHeadIcon;
    }
    public String getUserNickName() {
        return userNickName;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public void setPresentName(String presentName) {
        this.presentName = presentName;
    }
    public void setUserHeadIcon(String userHeadIcon) {
        this.userHeadIcon = userHeadIcon;
    }
    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
    

}
