/*
 * Builds a WeChat mini-program message from the given fields, loads the cover with Glide, and
 * sends the message to a chat once the image has either loaded or failed.
 */
package com.dw.resphotograph.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares a WeChat mini-program page (with a web page as fallback for old WeChat versions) to a
 * WeChat chat.
 */
public class WxShareUtil {

    public static void shareMiniProgram(final Context context, String icon, String xcxAppId, String xcxPagePath,
                                        String title, String desc, String url) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // Without WeChat installed, nothing is built: a toast is shown and the method returns.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = url;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = xcxAppId;
        miniProgram.path = xcxPagePath;
        final WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = desc;
        // The cover is fetched first; the share goes out with or without it.
        Glide.with(context).asBitmap().load(icon).into(new SimpleTarget<Bitmap>(300, 240) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The cover is packed as JPEG at quality 80 into thumbData. On failure thumbData
                // stays unset.
                resource.compress(Bitmap.CompressFormat.JPEG, 80, out);
                msg.thumbData = out.toByteArray();
                send(api, msg);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                send(api, msg);
            }
        });
    }

    private static void send(IWXAPI api, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time gives each request its own transaction label.
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat, not to Moments or favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
