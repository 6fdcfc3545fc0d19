// Stand-in for UMeng social's UMImage (com.umeng.socialize.media): an image to share, given as a URL,
// a resource, a bitmap or a file.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    /** The URL, resource id, Bitmap or File the image was made from. */
    public Object getSource() {
        return source;
    }
}
