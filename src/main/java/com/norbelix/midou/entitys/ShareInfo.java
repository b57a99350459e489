/*
 * Serializable bean for one shared post: poster details, description, image list, counters and
 * type codes. Most getters return stored values, but getFileType derives its answer from the
 * stored fileType together with the semicolon-separated images string, so the value read back can
 * differ from the value set.
 */
package com.norbelix.midou.entitys;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int assessSum;
    private String description;
    private int descriptionType;
    private int fileType;
    private String headIcon;
    private int id;
    private String images;
    private String nickName;
    private int okTimes;
    private int pageView;
    private int topicType;
    private String uploadDate;
    private int userId;
    /**
     * Stored as a short, so callers passing an int must cast it.
     */
    private short userType;
    private int worksType;

    /**
     * Codes returned by getFileType: 0 for one picture, 1 for several pictures, 2 for voice.
     */
    public static final int PICTURE_MORE_THEN_ONE = 1;
    public static final int PICTURE_ONE = 0;
    public static final int VOICE = 2;

    public int getAssessSum() {
        return this.assessSum;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDescriptionType() {
        return this.descriptionType;
    }

    public int getFileType() {
        // Splitting happens before the type is checked, so images must be non-null even for a
        // voice post, otherwise this throws NullPointerException.
        String[] strs = images.split(";");
        // Voice stays voice; a stored 1 becomes 0 unless the split finds more than one piece; any
        // other stored value, including 0 or an unknown code, gives 0.
        if (fileType == VOICE) {
            return VOICE;
        } else {
            if (fileType == PICTURE_MORE_THEN_ONE) {
                // Example: "a.jpg;b.jpg" splits into 2 pieces and gives 1; "a.jpg" and "a.jpg;"
                // both give 1 piece, since String.split drops trailing empty strings, and so give
                // 0.
                return strs.length > 1 ? PICTURE_MORE_THEN_ONE : PICTURE_ONE;
            }
        }

        return PICTURE_ONE;
    }

    public String getHeadIcon() {
        return this.headIcon;
    }

    public int getId() {
        return this.id;
    }

    public String getImages() {
        return this.images;
    }

    public String getNickName() {
        return this.nickName;
    }

    public int getOkTimes() {
        return this.okTimes;
    }

    public int getPageView() {
        return this.pageView;
    }

    public int getTopicType() {
        return this.topicType;
    }

    public String getUploadDate() {
        return this.uploadDate;
    }

    public int getUserId() {
        return this.userId;
    }

    public short getUserType() {
        return this.userType;
    }

    public int getWorksType() {
        return this.worksType;
    }

    public void setAssessSum(int assessSum) {
        this.assessSum = assessSum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionType(int descriptionType) {
        this.descriptionType = descriptionType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOkTimes(int okTimes) {
        this.okTimes = okTimes;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserType(short userType) {
        this.userType = userType;
    }

    public void setWorksType(int worksType) {
        this.worksType = worksType;
    }
}
