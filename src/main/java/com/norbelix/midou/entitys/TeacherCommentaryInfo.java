/*
 * Plain bean for one commentary written by an expert, holding the text and the expert's id, name
 * and head icon; accessors pass values through unchanged. Unlike MyWorksCommentaryInfo it has no
 * voice fields.
 */
package com.norbelix.midou.entitys;

public class TeacherCommentaryInfo {
    private String expertHeadIcon;
    /**
     * Both ids are boxed and null until set, so unboxing without a check throws
     * NullPointerException.
     */
    private Integer expertId;
    private String expertName;
    private Integer id;
    private String txtAssess;

    public String getExpertHeadIcon() {
        return this.expertHeadIcon;
    }

    public Integer getExpertId() {
        return this.expertId;
    }

    public String getExpertName() {
        return this.expertName;
    }

    public Integer getId() {
        return this.id;
    }

    public String getTxtAssess() {
        return this.txtAssess;
    }

    public void setExpertHeadIcon(String expertHeadIcon) {
        this.expertHeadIcon = expertHeadIcon;
    }

    public void setExpertId(Integer expertId) {
        this.expertId = expertId;
    }

    public void setExpertName(String expertName) {
        this.expertName = expertName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTxtAssess(String txtAssess) {
        this.txtAssess = txtAssess;
    }
}
