// Stand-in for UMeng social's UMShareAPI (com.umeng.socialize): third-party sign-in. No WeChat or QQ
// app is here, so a sign-in answers onCancel unless a test's own call has set an account for the
// platform (setAccount); then authorising and fetching the profile answer onComplete with that
// account's fields (e.g. "uid" or "unionid", "name", "iconurl"). Listeners run on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Map<SHARE_MEDIA, Map<String, String>> accounts = new EnumMap<>(SHARE_MEDIA.class);
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** A test's own call: the account a platform's sign-in answers with; null removes it. */
    public static void setAccount(SHARE_MEDIA platform, Map<String, String> profile) {
        synchronized (INSTANCE) {
            if (profile == null) {
                INSTANCE.accounts.remove(platform);
                INSTANCE.authorized.remove(platform);
            } else {
                INSTANCE.accounts.put(platform, new HashMap<>(profile));
            }
        }
    }

    public synchronized boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account;
        synchronized (this) {
            account = accounts.get(platform);
            if (account != null) {
                authorized.add(platform);
            }
        }
        answer(platform, ACTION_AUTHORIZE, account, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> account;
        synchronized (this) {
            account = accounts.get(platform);
        }
        answer(platform, ACTION_GET_PROFILE, account, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        synchronized (this) {
            authorized.remove(platform);
        }
        answer(platform, ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    /** Sign-in answers come straight to the listener here, so there is no result to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data,
                               final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (data == null) {
                    listener.onCancel(platform, action);
                } else {
                    listener.onComplete(platform, action, new HashMap<>(data));
                }
            }
        });
    }
}
