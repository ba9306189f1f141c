// Stand-in for PictureSelector's LocalMedia (com.luck.picture.lib.entity): one picked file.
package com.luck.picture.lib.entity;

/**
 * The stand-in neither crops nor compresses: the picked file is the result, given as the cut path
 * and reported as not compressed.
 */
public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }
}
