package com.norbelix.midou.entitys;

/**
 * A folder of local images: its path, its first image and how many images it holds.
 */
public class ImageFolder {
    private int count;
    private String dir;
    private String firstImagePath;

    public int getCount() {
        return this.count;
    }

    public String getDir() {
        return this.dir;
    }

    public String getFirstImagePath() {
        return this.firstImagePath;
    }

    /**
     * The last path segment, with its leading "/".
     */
    public String getName() {
        return this.dir.substring(this.dir.lastIndexOf('/'));
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }
}
