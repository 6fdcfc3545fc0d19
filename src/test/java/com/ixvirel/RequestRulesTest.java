/*
 * Starts a JDK HttpServer on a loopback port before each test, which answers every path with the
 * status and JSON body last set and records the sessionid header it received. call() sends a plain
 * OkHttp request through ResponseInterceptor alone and returns the rewritten JSON. request() goes
 * the app's full way instead: a ServiceFactory service reaching this server through the
 * app.baseUrl property, then DefaultTransformer and an RxSubscriber, waiting on the main looper
 * for the data or the ApiException. The fields are volatile because the server's thread reads body
 * and httpStatus and writes sessionSent while the test thread does the reverse.
 */
package com.ixvirel;

import android.os.Looper;

import com.ixvirel.basemvp.BaseView;
import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.ServiceFactory;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;
import com.ixvirel.interceptor.ResponseInterceptor;
import com.ixvirel.subscribers.RxSubscriber;
import com.ixvirel.transformer.DefaultTransformer;
import com.loper7.base.utils.SharedPreferencesUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.http.GET;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request rules every job rests on, through real calls to a loopback server that answers with the given
 * status and body: ResponseInterceptor's rewrites, and ServiceFactory + DefaultTransformer + RxSubscriber
 * turning each reply into data or into the ApiException code the screens act on.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {
    private HttpServer server;
    /**
     * Must be set before each request; the handler reads it for every reply.
     */
    private volatile String body;
    /**
     * call() never sets this, so its replies rely on the default 200 of the fresh instance each
     * test gets.
     */
    private volatile int httpStatus = 200;
    /**
     * Overwritten on every request, and null when the request carried no sessionid header.
     */
    private volatile String sessionSent;

    /**
     * The relative path resolves against the base URL, so the server sees
     * /public/member/app/probe; it answers any path the same way.
     */
    interface Api {
        @GET("member/app/probe")
        Observable<HttpResult<Map<String, Object>>> probe();
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back later through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            sessionSent = exchange.getRequestHeaders().getFirst("sessionid");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the UTF-8 byte count, not the character count: 请重新登录 is 5 characters
            // but 15 bytes.
            exchange.sendResponseHeaders(httpStatus, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Retrofit needs a base URL that ends in a slash, hence the trailing /public/.
        System.setProperty("app.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/public/");
    }

    @After
    public void stopServer() {
        // Cleared before stopping so no later test picks up the address of a stopped server.
        System.clearProperty("app.baseUrl");
        server.stop(0);
    }

    /**
     * Uses only the interceptor, without Retrofit, so the tests see the JSON exactly as it was
     * rewritten.
     */
    private JSONObject call(String reply) throws Exception {
        body = reply;
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ResponseInterceptor()).build();
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/api").build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void errorCodesBecomeReloginStatuses() throws Exception {
        // error_code 00001 turns status 0 into -101 and removes data; 00002 gives -102; any other
        // code leaves status 0.
        JSONObject expired = call("{\"status\":0,\"message\":\"请重新登录\",\"data\":{\"error_code\":\"00001\"}}");
        assertEquals(-101, expired.getInt("status"));
        assertEquals("请重新登录", expired.getString("message"));
        assertFalse(expired.has("data"));

        JSONObject elsewhere = call("{\"status\":0,\"message\":\"异地登录\",\"data\":{\"error_code\":\"00002\"}}");
        assertEquals(-102, elsewhere.getInt("status"));

        JSONObject other = call("{\"status\":0,\"message\":\"x\",\"data\":{\"error_code\":\"00003\"}}");
        assertEquals(0, other.getInt("status"));
    }

    @Test
    public void successAndEmptyDataAreNormalised() throws Exception {
        // With status 1 the error_code has no effect, and an empty list inside data becomes null.
        JSONObject ok = call("{\"status\":1,\"message\":\"ok\",\"data\":{\"error_code\":\"00001\",\"list\":[]}}");
        assertEquals(1, ok.getInt("status"));
        assertTrue(ok.getJSONObject("data").isNull("list"));

        // Data given as an empty string or an empty object becomes JSON null.
        assertTrue(call("{\"status\":1,\"message\":\"ok\",\"data\":\"\"}").isNull("data"));
        assertTrue(call("{\"status\":1,\"message\":\"ok\",\"data\":{}}").isNull("data"));
    }

    /** What a screen's RxSubscriber hands on: the data, or the ApiException given to requestException. */
    private Object request(int status, String reply) throws Exception {
        body = reply;
        httpStatus = status;
        // A one-slot array, because the anonymous classes can capture only effectively final
        // variables; whichever of onNext or requestException fires fills it.
        final Object[] outcome = new Object[1];
        BaseView view = new BaseView() {
            public void showLoading() { }
            public void hideLoading() { }
            public void showSuccessMessage(String message) { }
            public void showWarningMessage(String message) { }
            public void showErrorMessage(String message) { }
            public void requestException(ApiException ex) { outcome[0] = ex; }
        };
        ServiceFactory.createService(Api.class).probe()
                .compose(new DefaultTransformer<Map<String, Object>>())
                .subscribe(new RxSubscriber<Map<String, Object>>(view) {
                    @Override
                    public void onNext(Map<String, Object> data) {
                        outcome[0] = data;
                    }
                });
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each time so that work
        // posted there runs; on a timeout the result is null.
        for (int i = 0; i < 500 && outcome[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome[0];
    }

    private int code(int status, String reply) throws Exception {
        // The cast fails with ClassCastException if data arrived instead of an error, and a null
        // outcome fails with NullPointerException.
        return ((ApiException) request(status, reply)).code;
    }

    @Test
    public void statusOneGivesDataAndCarriesTheSavedSession() throws Exception {
        // The session saved in SharedPreferences must reach the server as the sessionid header.
        SharedPreferencesUtils.setParam("sessionid", "s-42");
        Object data = request(200, "{\"status\":1,\"message\":\"ok\",\"data\":{\"name\":\"x\"}}");
        assertEquals("x", ((Map<?, ?>) data).get("name"));
        assertEquals("s-42", sessionSent);

        // An empty saved session must send no header at all.
        SharedPreferencesUtils.setParam("sessionid", "");
        request(200, "{\"status\":1,\"message\":\"ok\",\"data\":{\"name\":\"x\"}}");
        assertNull(sessionSent);
    }

    @Test
    public void errorRepliesBecomeTheCodesTheScreensHandle() throws Exception {
        // Error_code 00001 and status 121 both give RE_LOGIN, and 00002 and 122 both give
        // UN_BIND_PHONE; any other status 0 gives OPERATE_ERROR with the server's message, HTTP
        // 500 gives HTTP_ERROR and truncated JSON gives PARSE_ERROR.
        assertEquals(ErrorType.RE_LOGIN, code(200, "{\"status\":0,\"message\":\"m\",\"data\":{\"error_code\":\"00001\"}}"));
        assertEquals(ErrorType.RE_LOGIN, code(200, "{\"status\":121,\"message\":\"m\"}"));
        assertEquals(ErrorType.UN_BIND_PHONE, code(200, "{\"status\":0,\"message\":\"m\",\"data\":{\"error_code\":\"00002\"}}"));
        assertEquals(ErrorType.UN_BIND_PHONE, code(200, "{\"status\":122,\"message\":\"m\"}"));
        ApiException refused = (ApiException) request(200, "{\"status\":0,\"message\":\"余额不足\"}");
        assertEquals(ErrorType.OPERATE_ERROR, refused.code);
        assertEquals("余额不足", refused.message);
        assertEquals(ErrorType.HTTP_ERROR, code(500, "{}"));
        assertEquals(ErrorType.PARSE_ERROR, code(200, "{\"status\":1,\"data\":[1,2"));
    }
}
