package com.norbelix.midou.entitys;

/**
 * An ad slide: its image, a link for web ads (objectType 9) and the object that a tap opens.
 */
public class AdInfo {
    private String image;
    private String linkUrl;
    private int objectId;
    private int objectType;

    public String getImage() {
        return this.image;
    }

    public String getLinkUrl() {
        return this.linkUrl;
    }

    public int getObjectId() {
        return this.objectId;
    }

    public int getObjectType() {
        return this.objectType;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }
}
