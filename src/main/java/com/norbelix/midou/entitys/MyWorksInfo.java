/*
 * Plain bean for one of the user's works; besides its stored fields it derives a display label for
 * the work type by looking worksType up in the shared AppState.sparseCache.
 */
package com.norbelix.midou.entitys;

import com.norbelix.midou.util.AppState;

public class MyWorksInfo {
    private Integer id;
    private String imgUrl;
    private String soundDescription;
    private String txtDescription;
    private String uploadDate;
    private String worksTitle;
    /**
     * Primitive, so an unset type reads as 0 and is looked up as key 0.
     */
    private int worksType;

    public Integer getId() {
        return this.id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getSoundDescription() {
        return this.soundDescription;
    }

    public String getTxtDescription() {
        return this.txtDescription;
    }

    public String getUploadDate() {
        return this.uploadDate;
    }

    public String getWorksTitle() {
        return this.worksTitle;
    }

    public int getWorksType() {
        return this.worksType;
    }

    public String getWorksTypeString() {
        // Returns exactly what the shared cache yields for this key, with no fallback, whereas
        // NewPictureInfo substitutes an empty string. The result depends on the cache contents at
        // call time, and the cast throws ClassCastException if the stored value is not a String.
        return (String) AppState.sparseCache.get(this.worksType);
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSoundDescription(String soundDescription) {
        this.soundDescription = soundDescription;
    }

    public void setTxtDescription(String txtDescription) {
        this.txtDescription = txtDescription;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public void setWorksTitle(String worksTitle) {
        this.worksTitle = worksTitle;
    }

    public void setWorksType(int worksType) {
        this.worksType = worksType;
    }
}
