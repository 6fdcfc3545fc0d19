package com.ixvirel.http;

import android.text.TextUtils;

import com.ixvirel.interceptor.ResponseInterceptor;
import com.loper7.base.utils.BaseApplication;
import com.loper7.base.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app's backend. The base URL is the system property
 * "app.baseUrl" when set, else DEFAULT_BASE_URL. Every call carries the saved session as the
 * "sessionid" header (left out while none is saved), and every reply passes ResponseInterceptor
 * before Gson reads it.
 */
public class ServiceFactory {
    public static final String DEFAULT_BASE_URL = "https://www.photoshoot.example/public/";

    private static Retrofit retrofit;

    public static <T> T createService(Class<T> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    public static String getBaseUrl() {
        return System.getProperty("app.baseUrl", DEFAULT_BASE_URL);
    }

    /**
     * One Retrofit is kept and rebuilt only when the base URL setting has changed.
     */
    private static synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new SessionInterceptor())
                    .addInterceptor(new ResponseInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Reads the session at each call, so a login or logout takes effect on the next request.
     */
    private static class SessionInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String sessionId = BaseApplication.getBaseApplication() == null ? ""
                    : String.valueOf(SharedPreferencesUtils.getParam("sessionid", ""));
            if (!TextUtils.isEmpty(sessionId) && !"null".equals(sessionId)) {
                request = request.newBuilder().header("sessionid", sessionId).build();
            }
            return chain.proceed(request);
        }
    }
}
