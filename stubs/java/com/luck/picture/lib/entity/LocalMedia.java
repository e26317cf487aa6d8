/*
 * Stand-in for PictureSelector 2.x's LocalMedia (not served): one picked media item. Serializable,
 * as the app passes lists of them in a Bundle.
 */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;
    private String pictureType;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** A local file of the item, the one the app uploads. */
    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The mime type, e.g. image/jpeg. */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    /**
     * The flag is kept but has no getter here; PictureSelector's LocalMedia reads it back with
     * isCompressed().
     */
    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
