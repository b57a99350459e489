/*
 * Serializable bean for one newly posted picture: poster details, image URL with its pixel size,
 * an okTimes counter and a works type. Stored fields come back unchanged; getWorksTypeString
 * derives a label from the shared AppState.sparseCache and falls back to an empty string when the
 * cache has no entry.
 */
package com.norbelix.midou.entitys;

import com.norbelix.midou.util.AppState;

import java.io.Serializable;

public class NewPictureInfo implements Serializable {
    /**
     * Fixed at 1L, so Java serialization accepts streams written by other layouts of this class;
     * added fields read back as null or 0.
     */
    private static final long serialVersionUID = 1L;
    private int age;
    /**
     * The only nullable numeric field; the others are primitives that read 0 when unset.
     */
    private Integer assessStatus;
    private String headIcon;
    private int height;
    private int id;
    private String imgUrl;
    private String nickName;
    private int okTimes;
    private int userId;
    private int width;
    private String worksTitle;
    private int worksType;

    public int getAge() {
        return this.age;
    }

    public Integer getAssessStatus() {
        return this.assessStatus;
    }

    public String getHeadIcon() {
        return this.headIcon;
    }

    public int getHeight() {
        return this.height;
    }

    public int getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getOkTimes() {
        return this.okTimes;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getWidth() {
        return this.width;
    }

    public String getWorksTitle() {
        return this.worksTitle;
    }

    public int getWorksType() {
        return this.worksType;
    }

    public String getWorksTypeString() {
        // Looks the key up twice: if the first lookup finds nothing the result is the empty
        // string, otherwise the second lookup's value is cast to String. Example: worksType 5 with
        // no cached entry gives an empty string rather than null.
        return (String) (AppState.sparseCache.get(this.worksType) == null ? "" : AppState.sparseCache.get(this.worksType));
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAssessStatus(Integer assessStatus) {
        this.assessStatus = assessStatus;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOkTimes(int okTimes) {
        this.okTimes = okTimes;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWorksTitle(String worksTitle) {
        this.worksTitle = worksTitle;
    }

    public void setWorksType(int worksType) {
        this.worksType = worksType;
    }
}
