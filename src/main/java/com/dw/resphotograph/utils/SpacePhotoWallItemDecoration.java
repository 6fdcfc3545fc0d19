/*
 * Applies the spacing of SpaceBaseItemDecoration with a fixed space of DisplayUtil.dip2px(context,
 * 14).
 */
package com.dw.resphotograph.utils;

import android.content.Context;

import com.loper7.base.utils.DisplayUtil;

public class SpacePhotoWallItemDecoration extends SpaceBaseItemDecoration {
    private Context context;

    public SpacePhotoWallItemDecoration(Context context) {
        super(context, DisplayUtil.dip2px(context, 14));
        this.context = context;
    }
}
