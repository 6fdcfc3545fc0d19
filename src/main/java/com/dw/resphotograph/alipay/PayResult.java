/*
 * Splits the raw payment result on semicolons and keeps the resultStatus, result and memo values.
 * All parsing happens in the constructor, so the getters only return what it found; a field stays
 * null when the input is empty or lacks that key.
 */
package com.dw.resphotograph.alipay;

import android.text.TextUtils;

/**
 * Reads what PayTask.pay returns: "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) return;
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result" and would otherwise be stored as result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * The text between the braces after "key=".
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        int end = content.lastIndexOf("}");
        // A missing key or closing brace yields an empty string. For "memo={}", start is 0 and end
        // is 6, so substring(6, 6) returns "".
        if (start < 0 || end < start + prefix.length()) return "";
        return content.substring(start + prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
