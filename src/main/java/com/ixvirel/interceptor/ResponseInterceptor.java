/*
 * Rewrites every HTTP response body before the caller sees it. Plain text replacement swaps empty
 * arrays, empty objects, empty-string data and a few near-empty shapes for null. A failed status
 * whose data.error_code is "00001" or "00002" is replaced by a small body with status -101 or -102
 * and the original message. The result is wrapped in a new body with the original content type.
 */
package com.ixvirel.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        // string() reads and consumes the body, so the response must be rebuilt with a new body
        // afterwards.
        String bodyString = body.string();
        if (bodyString.contains("[]")) {
            bodyString = bodyString.replace("[]", "null");
        }
        if (bodyString.contains("{}")) {
            bodyString = bodyString.replace("{}", "null");
        }
        /**
         * 如果data数据为"data":""时
         * 替换为 "data":null 防止JSONException
         */
        if (bodyString.contains("\"data\":\"\"")) {
            bodyString = bodyString.replace("\"data\":\"\"", "\"data\":null");
        }
        // These run after the first two replacements, so nested empties collapse: [[]] becomes
        // [null], then null.
        if (bodyString.contains("[null]")) {
            bodyString = bodyString.replace("[null]", "null");
        }
        if (bodyString.contains("{null}")) {
            bodyString = bodyString.replace("{null}", "null");
        }
        if (bodyString.contains("{\"items\":\"\"}")) {
            bodyString = bodyString.replace("{\"items\":\"\"}", "null");
        }
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            // A missing status reads as 0, so a body without one is still checked for error codes.
            if(jsonObject.optInt("status") != 1){
                if(jsonObject.optJSONObject("data")!= null && jsonObject.optJSONObject("data").has("error_code")){
                    if(TextUtils.equals(jsonObject.optJSONObject("data").optString("error_code"),"00001")){
                        JSONObject json = new JSONObject();
                        json.put("status",-101);
                        json.put("message",jsonObject.optString("message"));
                        // With org.json, putting null removes the key, so the new body has no data
                        // field at all.
                        json.put("data", null);
                        bodyString = json.toString();
                    } else if(TextUtils.equals(jsonObject.optJSONObject("data").optString("error_code"),"00002")){
                        JSONObject json = new JSONObject();
                        json.put("status",-102);
                        json.put("message",jsonObject.optString("message"));
                        json.put("data", null);
                        bodyString = json.toString();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Response newResponse = response.newBuilder().body(ResponseBody.create(body.contentType(), bodyString)).build();
        return newResponse;
    }
}
