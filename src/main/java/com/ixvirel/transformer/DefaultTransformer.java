package com.ixvirel.transformer;

import com.ixvirel.bean.HttpResult;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler, unwraps the envelope and delivers on the main thread:
 * status 1 gives data (null when the reply carried none), any other status an ApiException.
 */
public class DefaultTransformer<T> implements Observable.Transformer<HttpResult<T>, T> {

    @Override
    public Observable<T> call(Observable<HttpResult<T>> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<HttpResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(HttpResult<T> result) {
                        if (result.getStatus() == ErrorType.SUCCESS) {
                            return Observable.just(result.getData());
                        }
                        return Observable.error(toApiException(result));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * ResponseInterceptor rewrites error_code "00001" to status -101 and "00002" to -102; those, and
     * the same codes sent directly as 121/122, become RE_LOGIN and UN_BIND_PHONE. Every other status
     * is a refused operation whose message the user is shown.
     */
    static ApiException toApiException(HttpResult<?> result) {
        String message = result.getMessage() == null ? "" : result.getMessage();
        switch (result.getStatus()) {
            case -101:
            case ErrorType.RE_LOGIN:
                return new ApiException(ErrorType.RE_LOGIN, message);
            case -102:
            case ErrorType.UN_BIND_PHONE:
                return new ApiException(ErrorType.UN_BIND_PHONE, message);
            default:
                return new ApiException(ErrorType.OPERATE_ERROR, message);
        }
    }
}
