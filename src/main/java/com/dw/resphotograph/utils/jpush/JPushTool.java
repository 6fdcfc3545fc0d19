/*
 * Wraps the JPush SDK around one application context. initJpush turns on SDK logging, initialises
 * push and resumes it. setAlias stores an alias and a tag set in fields, then posts a message; the
 * handler passes those fields to setAliasAndTags. The callback logs the result and, on code 6002,
 * reposts the same message for a retry. clearJpush stops push, clears shown notifications and then
 * registers an empty alias with an empty tag set through setAlias.
 */
package com.dw.resphotograph.utils.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

public class JPushTool {

    private static final String TAG = "JPush";

    private static final int MSG_SET_ALIAS = 1001;

    private Context context;
    private static JPushTool instance = null;

    public JPushTool(Context context) {
        this.context = context;
    }

    /**
     * Lazy singleton: only the context from the first call is kept, and contexts passed on later
     * calls are ignored.
     */
    public static JPushTool getInstance(Context context) {
        if (instance == null) {
            instance = new JPushTool(context);
        }
        return instance;
    }

    /**
     * The alias and tags go into fields rather than into the message. The handler, and any delayed
     * retry, therefore read the values from the latest setAlias call.
     */
    public void setAlias(String alias, Set tags) {

        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        this.alias = alias;
        this.tags = tags;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS));

    }


    private String alias;
    private Set tags;
    /**
     * Code 0 logs success. Code 6002 schedules a retry after 1000 * 60 = 60000 ms. Any other code
     * is logged as an error. The retry message carries the alias as obj, but handleMessage ignores
     * obj and uses the fields.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "设置成功";
                    Log.i(TAG, logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }
    };


    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this JPushTool; that thread must have a Looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(context, alias, tags, mAliasCallback);
                    break;

                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    public void clearJpush() {
        JPushInterface.stopPush(context);
        JPushInterface.clearAllNotifications(context);
        // An empty alias with an empty tag set is registered through the usual setAlias path.
        HashSet<String> stringHashSet = new HashSet<>();
        setAlias("", stringHashSet);
    }

    public void initJpush() {
        //开启Jpush日志
        JPushInterface.setDebugMode(true);     //此处设置true可以查看到极光输出的日志
        //初始化JPush
        JPushInterface.init(context);
        // Push is resumed right after init, so a stop left from an earlier clearJpush does not
        // carry over.
        JPushInterface.resumePush(context);
    }

}
