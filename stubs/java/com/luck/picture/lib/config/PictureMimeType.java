// Stand-in for PictureSelector's PictureMimeType (com.luck.picture.lib), written from the app's callers.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Gallery of images (the MIME prefix the picker lists is "image/"). */
    public static int ofImage() {
        return 1;
    }

    private PictureMimeType() {
    }
}
