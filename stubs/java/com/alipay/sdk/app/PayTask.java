// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): billing. No Alipay is here, so a payment
// answers unpaid, result status 6001 (cancelled by the user), unless a test's own call has set the
// status for the next payment (answerNext, e.g. "9000"). The answer has the SDK's form
// resultStatus={..};memo={..};result={..}, and the last order string is kept (getLastOrderInfo).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextStatus;
    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** A test's own call: the result status the next payment answers with. */
    public static synchronized void answerNext(String resultStatus) {
        nextStatus = resultStatus;
    }

    public static synchronized String getLastOrderInfo() {
        return lastOrderInfo;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            lastOrderInfo = orderInfo;
            status = nextStatus == null ? "6001" : nextStatus;
            nextStatus = null;
        }
        String memo = "9000".equals(status) ? "" : "6001".equals(status) ? "用户中途取消" : "支付未完成";
        String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
