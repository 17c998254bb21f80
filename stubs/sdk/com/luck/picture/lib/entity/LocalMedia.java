// Stand-in for PictureSelector 2 (com.luck.picture.lib.entity.LocalMedia): one picked media item.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * A readable file copy of the picked item in the app's cache directory, or null when the item
     * could not be read.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
