// Stand-in for PictureSelector's PictureSelectionModel (com.luck.picture.lib), written from the app's
// callers: collects the picker options and starts PictureSelectorActivity for a result.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {

    static final String MODE = "mode", MAX = "max", MIN = "min", CROP = "crop", RATIO_X = "ratioX",
            RATIO_Y = "ratioY", COMPRESS = "compress";

    private final Activity activity;
    private final Intent intent;

    /**
     * mimeType is ignored and only image files are ever listed, whereas PictureSelector uses it to
     * choose between images, videos and audio.
     */
    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(MODE, PictureConfig.MULTIPLE);
        intent.putExtra(MAX, 9);
    }

    public PictureSelectionModel selectionMode(int mode) {
        intent.putExtra(MODE, mode);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        intent.putExtra(MAX, max);
        return this;
    }

    public PictureSelectionModel minSelectNum(int min) {
        intent.putExtra(MIN, min);
        return this;
    }

    /** Crop each picked image to the aspect ratio of {@link #withAspectRatio}. */
    public PictureSelectionModel enableCrop(boolean crop) {
        intent.putExtra(CROP, crop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        intent.putExtra(RATIO_X, x);
        intent.putExtra(RATIO_Y, y);
        return this;
    }

    /** Write a smaller JPEG copy of each picked image; its path is LocalMedia.getCompressPath(). */
    public PictureSelectionModel compress(boolean compress) {
        intent.putExtra(COMPRESS, compress);
        return this;
    }

    // Options of the original picker's own screens (preview, camera tile, crop frame look); this
    // picker has no such screens.
    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
