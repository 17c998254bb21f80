// Stand-in for PictureSelector 2 (com.luck.picture.lib.PictureSelectionModel): the gallery options
// chain; forResult starts the system picker (ACTION_GET_CONTENT) for a result from the fragment.
package com.luck.picture.lib;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {

    /**
     * With no maxSelectNum the picker, like the original, allows more than one item.
     */
    private static final int DEFAULT_MAX_SELECT_NUM = 9;

    private final Fragment fragment;

    private final int mimeType;

    private int maxSelectNum = DEFAULT_MAX_SELECT_NUM;

    PictureSelectionModel(Fragment fragment, int mimeType) {
        this.fragment = fragment;
        this.mimeType = mimeType;
    }

    /**
     * The system picker offers no crop step, so this stand-in never crops.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /**
     * The stand-in makes no smaller copy: its "compressed" file is a plain copy of the picked one.
     */
    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        return this;
    }

    /**
     * The stand-in always gives a file copy as the compress path (see minimumCompressSize).
     */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Any limit above one allows an unlimited pick here, unlike PictureSelector, which stops
        // the selection at maxSelectNum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        fragment.startActivityForResult(intent, requestCode);
    }
}
