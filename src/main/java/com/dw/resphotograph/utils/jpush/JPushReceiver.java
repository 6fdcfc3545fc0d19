/*
 * Turns a notification-opened broadcast into a single activity launch. It parses the JSON extra
 * with Gson, picks a destination class, and attaches the relation id under the extra key that
 * destination is given. It then starts the destination in a new task.
 */
package com.dw.resphotograph.utils.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.ui.SplashActivity;
import com.dw.resphotograph.ui.mine.active.RegNumberActivity;
import com.dw.resphotograph.ui.mine.integral.IntegralActivity;
import com.dw.resphotograph.ui.mine.message.MessageActivity;
import com.dw.resphotograph.ui.mine.order.active.OrderActiveDetailActivity;
import com.dw.resphotograph.ui.mine.order.notice.OrderNoticeDetailActivity;
import com.dw.resphotograph.ui.mine.order.service.OrderServiceDetailActivity;
import com.dw.resphotograph.ui.mine.service.order.MyServiceOrderDetailActivity;
import com.dw.resphotograph.ui.notice.NoticeDetailAty;
import com.google.gson.Gson;

/**
 * Opens the screen a tapped push notification names: its extras are a JpushBean, whose type is the
 * message type of the message list (3 to 9 open that order, notice or points screen; any other the
 * message centre). Without a session the app starts from the splash screen.
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * The receiver acts only on this action and returns at once for any other.
     */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) return;
        Intent target = new Intent();
        String extra = intent.getStringExtra(EXTRA_EXTRA);
        // A missing or empty extra gives no bean, which sends a logged-in user to the message
        // centre.
        JpushBean bean = TextUtils.isEmpty(extra) ? null : new Gson().fromJson(extra, JpushBean.class);
        if (!LoginManager.getInstance().isLogin() || bean == null || bean.getType() == null) {
            // Logged out always means the splash screen, even when the bean is valid. Logged in
            // without a bean or type means the message centre.
            target.setClass(context, LoginManager.getInstance().isLogin() ? MessageActivity.class : SplashActivity.class);
        } else {
            // The id goes out under "id" for types 3 to 6, "announcement_id" for 7 and "code" for
            // 8, so a new type has to choose its key.
            String id = bean.getRelation_id();
            switch (bean.getType()) {
                case "3":
                    target.setClass(context, MyServiceOrderDetailActivity.class).putExtra("id", id);
                    break;
                case "4":
                    target.setClass(context, NoticeDetailAty.class).putExtra("id", id);
                    break;
                case "5":
                    target.setClass(context, RegNumberActivity.class).putExtra("id", id);
                    break;
                case "6":
                    target.setClass(context, OrderServiceDetailActivity.class).putExtra("id", id);
                    break;
                case "7":
                    target.setClass(context, OrderNoticeDetailActivity.class).putExtra("announcement_id", id);
                    break;
                case "8":
                    target.setClass(context, OrderActiveDetailActivity.class).putExtra("code", id);
                    break;
                case "9":
                    // Type 9 carries no id to its screen.
                    target.setClass(context, IntegralActivity.class);
                    break;
                // Unknown types, such as "10", fall back to the message centre rather than being
                // dropped.
                default:
                    target.setClass(context, MessageActivity.class);
                    break;
            }
        }
        // The context here is not an activity, so starting one from it needs a new task.
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(target);
    }
}
