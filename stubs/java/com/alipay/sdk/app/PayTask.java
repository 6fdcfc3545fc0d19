// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): billing. No Alipay is here, so a payment
// answers unpaid, result status 6001 (cancelled by the user), unless a test's own call has set the
// status for the next payment (answerNext, e.g. "9000"). The answer has the SDK's form
// resultStatus={..};memo={..};result={..}, and the last order string is kept (getLastOrderInfo).
// A paid answer first posts, as Alipay's server does, the order's out_trade_no to the notify_url the
// order string names (the backend then marks the order paid).
package com.alipay.sdk.app;

import android.app.Activity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PayTask {
    private static String nextStatus;
    private static String lastOrderInfo;

    /**
     * The activity is ignored, unlike the SDK, where PayTask uses it to open its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** A test's own call: the result status the next payment answers with. */
    public static synchronized void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    public static synchronized String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * showPayLoading is ignored and the call returns at once without showing any payment screen,
     * unlike the SDK's blocking pay.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            status = nextStatus == null ? "6001" : nextStatus;
            nextStatus = null;
        }
        if ("9000".equals(status)) notifyPaid(orderInfo);
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "支付未完成";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    private static void notifyPaid(String orderInfo) {
        String url = null, code = "";
        for (String kv : orderInfo.split("&")) {
            if (kv.startsWith("notify_url=")) url = kv.substring("notify_url=".length());
            if (kv.startsWith("out_trade_no=")) code = kv.substring("out_trade_no=".length());
        }
        if (url == null) return;
        try {
            FormBody form = new FormBody.Builder().add("out_trade_no", code).build();
            new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute().close();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
