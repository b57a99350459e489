/*
 * Holds one works type as plain fields, each with a getter and setter; nothing here is computed,
 * checked or copied.
 */
package com.norbelix.midou.entitys;

/**
 * A works (sharing) type. fileType 2 is the voice type; checked marks the type picked in a list.
 */
public class ShareType {
    /**
     * Starts false, as any boolean field does, so a new instance is unpicked until
     * setChecked(true) is called.
     */
    private boolean checked;
    private String description;
    private int fileType;
    private int id;
    private String image;
    private String name;

    public String getDescription() {
        return this.description;
    }

    public int getFileType() {
        return this.fileType;
    }

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Named isChecked rather than getChecked, following the bean rule for boolean properties.
     */
    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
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
}
