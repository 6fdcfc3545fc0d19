/*
 * Builds and starts a share through a Umeng ShareAction bound to one Activity. getInstance creates
 * a fresh instance on every call, and the constructor records it in a static field. setWeb or
 * setImage returns an inner settings object; its ready() attaches the media to the action and
 * returns that static instance. A chain then goes on with setUMShareListener(...) and ends with
 * share(platform). The order is: media first, then an optional listener, then share.
 */
package com.dw.resphotograph.utils.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dw.resphotograph.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ShareUtils {

    private static ShareUtils shareUtils = null;
    private Activity activity;
    private ShareAction shareAction;

    /**
     * Each constructor call replaces the static instance. Calling new therefore has the same
     * effect on ready() and setUMShareListener as getInstance.
     */
    public ShareUtils(Activity activity) {
        this.activity = activity;
        shareUtils = this;
        shareAction = new ShareAction(activity);
    }

    public static ShareUtils getInstance(Activity activity) {
        shareUtils = new ShareUtils(activity);
        return shareUtils;
    }

    /**
     * The setters only store values. Nothing is copied into the UMWeb until ready().
     */
    public  class WebSetting {
        private UMWeb web;
        private String title;
        private String url;
        private String description;
        private String thumb;
        public WebSetting(String url) {
            this.url = url;
            web = new UMWeb(this.url);
        }

        public WebSetting setTitle(String title) {
            this.title = title;
            return this;
        }

        public WebSetting setThumb(String thumb) {
            this.thumb = thumb;
            return this;
        }

        public WebSetting setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * A null or empty title or description falls back to the app_name string. A non-empty
         * thumb string becomes the thumbnail; otherwise the launcher icon is used. Example:
         * setWeb(url).ready() shares url with the app name as both title and description and the
         * launcher icon as thumbnail.
         */
        public ShareUtils ready() {
            web.setTitle(TextUtils.isEmpty(title) ? activity.getResources().getString(R.string.app_name) : title);
            web.setDescription(TextUtils.isEmpty(description) ? activity.getResources().getString(R.string.app_name) : description);
            UMImage umImage = null;
            if (!TextUtils.isEmpty(thumb)){
                umImage = new UMImage(activity, thumb);
            }else {
                umImage= new UMImage(activity, R.mipmap.ic_launcher);
            }
            web.setThumb(umImage);
            shareAction.withMedia(web);
            // This returns the static field, which is the most recently constructed ShareUtils. It
            // is not necessarily the instance this WebSetting belongs to.
            return shareUtils;
        }
    }

    public WebSetting setWeb(String url) {
        return new WebSetting(url);
    }

    /**
     * Wraps one UMImage built from a string, a resource id, a Bitmap or a File. setImage reaches
     * only the String constructor. The others need an outer instance, for example shareUtils.new
     * ImageSetting(bitmap).
     */
    public  class ImageSetting {
        private UMImage umImage;

        public ImageSetting(String image) {
            umImage = new UMImage(activity, image);
        }

        public ImageSetting(int imageResId) {
            umImage = new UMImage(activity, imageResId);
        }

        public ImageSetting(Bitmap bitmap) {
            umImage = new UMImage(activity, bitmap);
        }

        public ImageSetting(File file) {
            umImage = new UMImage(activity, file);
        }

        public ShareUtils ready() {
            shareAction.withMedia(umImage);
            return shareUtils;
        }
    }

    public ImageSetting setImage(String image) {
        return new ImageSetting(image);
    }

    /**
     * Sets the share result callback on the action and returns the static instance so the chain
     * can continue.
     */
    public ShareUtils setUMShareListener(UMShareListener umShareListener) {
        if (shareAction != null) {
            shareAction.setCallback(umShareListener);
        }
        return shareUtils;
    }

    /**
     * Sets the target platform and starts the share. The media must already be attached through a
     * ready() call.
     */
    public void share(SHARE_MEDIA platform) {
        if (shareAction != null) {
            shareAction.setPlatform(platform).share();
        }
    }

}
