// Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib), written from the app's callers.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Pick one image: a tap returns it at once. */
    public static final int SINGLE = 1;
    /** Tick several images, then confirm. */
    public static final int MULTIPLE = 2;
    /** Request code the app's pickers use by default. */
    public static final int CHOOSE_REQUEST = 188;
    /** Intent extra holding the chosen ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
