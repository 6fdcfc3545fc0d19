// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** Copies the bitmap, since callers hand over a view's drawing cache that is reused later. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap == null ? null : bitmap.copy(bitmap.getConfig() != null
                ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
    }
}
