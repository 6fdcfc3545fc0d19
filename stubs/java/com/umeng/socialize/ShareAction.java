// Stand-in for UMeng social's ShareAction (com.umeng.socialize): a share of a link or an image to a
// platform. With no platform apps here, a share with a platform and content is taken as delivered:
// it becomes the last share (getLastShared) and the listener gets onResult; without either the
// listener gets onError. The listener is called on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static ShareAction lastShared;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    /**
     * The activity is ignored in this stub, unlike UMeng's ShareAction, which uses it to open the
     * chosen platform's share screen.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final boolean complete = platform != null && media != null;
        if (complete) {
            synchronized (ShareAction.class) {
                lastShared = this;
            }
        }
        final UMShareListener l = callback;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(platform);
                if (complete) {
                    l.onResult(platform);
                } else {
                    l.onError(platform, new IllegalStateException("no platform or nothing to share"));
                }
            }
        });
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    /** The UMWeb or UMImage shared. */
    public Object getMedia() {
        return media;
    }

    public static synchronized ShareAction getLastShared() {
        return lastShared;
    }
}
