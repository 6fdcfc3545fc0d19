package com.ixvirel.interceptor;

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

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ResponseInterceptor on a real OkHttp call to a loopback server that answers with the given body. */
@RunWith(RobolectricTestRunner.class)
public class ResponseInterceptorTest {
    private HttpServer server;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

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
        JSONObject ok = call("{\"status\":1,\"message\":\"ok\",\"data\":{\"error_code\":\"00001\",\"list\":[]}}");
        assertEquals(1, ok.getInt("status"));
        assertTrue(ok.getJSONObject("data").isNull("list"));

        assertTrue(call("{\"status\":1,\"message\":\"ok\",\"data\":\"\"}").isNull("data"));
        assertTrue(call("{\"status\":1,\"message\":\"ok\",\"data\":{}}").isNull("data"));
    }
}
