package com.ixvirel.subscribers;

import com.ixvirel.http.exception.ApiException;
import com.orhanobut.logger.Logger;

import rx.Subscriber;

/**
 * Subscriber of a request made without a view: no loading state, and failures, turned into an
 * ApiException as in RxSubscriber, are only logged unless onError(ApiException) is overridden.
 */
public abstract class CommonSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        onError(RxSubscriber.toApiException(e));
    }

    protected void onError(ApiException ex) {
        Logger.e("code " + ex.code + ": " + ex.message);
    }
}
