package com.dw.resphotograph.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * description:照片选择工具
 */

public class PictureSelectorUtils {
    /**
     * 图片选择
     *
     * @param isCrop      是否裁剪
     * @param requestCode 请求码
     * @param cropX       裁剪X
     * @param cropY       裁剪Y
     */
    public static void simpleSelecter(Activity activity, boolean isCrop, int cropX, int cropY, int requestCode) {
        // Single image pick, from the gallery or the camera, with optional crop and compression.
        PictureSelector.create(activity)
                // 图片
                .openGallery(PictureMimeType.ofImage())
                //单选或者多选 PictureConfig.SINGLE：单选 PictureConfig.MULTIPLE：多选
                .selectionMode(PictureConfig.SINGLE)
                //预览图片
                .previewImage(true)
                //拍摄
                .isCamera(true)
                //是否裁剪
                .enableCrop(isCrop)
                //裁剪 W：H
                .withAspectRatio(cropX, cropY)
                .showCropFrame(true)
                .showCropGrid(true)
                //是否压缩
                .compress(true)
                .forResult(requestCode == 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);
    }

    /**
     * 图片选择
     *
     * @param isCrop 是否裁剪
     */
    public static void simpleSelecter(Activity activity, boolean isCrop) {
        // Crop is at a 1:1 ratio when enabled, and the result comes back with request code 188.
        simpleSelecter(activity, isCrop, 1, 1, 0);
    }

    /**
     * 图片选择
     *
     * @param cropX 裁剪X
     * @param cropY 裁剪Y
     */
    public static void simpleSelecter(Activity activity, int cropX, int cropY) {
        // Always crops, using the given width to height ratio.
        simpleSelecter(activity, true, cropX, cropY, 0);
    }

    /**
     * 图片选择
     *
     * @param maxSelectNum 最大选择数量
     * @param requestCode  请求码
     */
    public static void moreSelecter(Activity activity, int maxSelectNum, int requestCode) {
        // Multi-pick with cropping turned off. The crop frame and grid flags have no effect then.
        PictureSelector.create(activity)
                // 图片
                .openGallery(PictureMimeType.ofImage())
                //单选或者多选 PictureConfig.SINGLE：单选 PictureConfig.MULTIPLE：多选
                .selectionMode(PictureConfig.MULTIPLE)
                //可选择图片的数量
                .maxSelectNum(maxSelectNum)
                //预览图片
                .previewImage(true)
                //拍摄
                .isCamera(true)
                //是否裁剪
                .enableCrop(false)
                .showCropFrame(true)
                .showCropGrid(true)
                //是否压缩
                .compress(true)
                .forResult(requestCode == 0 ? PictureConfig.CHOOSE_REQUEST : requestCode);
    }

    /**
     * 图片选择
     *
     * @param maxSelectNum 最大选择数量
     */
    public static void moreSelecter(Activity activity, int maxSelectNum) {
        // The result arrives with request code 188.
        moreSelecter(activity, maxSelectNum, 0);
    }
}
