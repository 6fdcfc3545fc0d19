package com.ixvirel.subscribers;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.ixvirel.basemvp.BaseView;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;
import com.orhanobut.logger.Logger;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber of a request made for a screen: shows the view's loading when subscribed, hides it when
 * the request ends, and turns every failure into an ApiException that onError(ApiException) hands
 * to the view's requestException.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    private BaseView mView;

    public RxSubscriber(BaseView view) {
        this.mView = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mView != null)
            mView.showLoading();
    }

    @Override
    public void onCompleted() {
        if (mView != null)
            mView.hideLoading();
    }

    @Override
    public final void onError(Throwable e) {
        if (mView != null)
            mView.hideLoading();
        onError(toApiException(e));
    }

    /**
     * The base handling: the view shows or acts on the error by its code. Overrides call super first
     * to keep it.
     */
    protected void onError(ApiException ex) {
        if (mView != null)
            mView.requestException(ex);
    }

    /**
     * Maps a failure to ErrorType's codes: an ApiException from DefaultTransformer keeps its own,
     * an HTTP error status is HTTP_ERROR, unreadable JSON is PARSE_ERROR, a failed connection
     * NETWORD_ERROR, and anything else UNKNOWN.
     */
    public static ApiException toApiException(Throwable e) {
        Logger.e(e, "request failed");
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            return new ApiException(e, ErrorType.HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof MalformedJsonException) {
            return new ApiException(e, ErrorType.PARSE_ERROR, "数据解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ErrorType.NETWORD_ERROR, "网络连接超时，请检查网络");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof IOException) {
            return new ApiException(e, ErrorType.NETWORD_ERROR, "网络连接失败，请检查网络");
        }
        return new ApiException(e, ErrorType.UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage());
    }
}
