package com.ixvirel.basemvp;

import com.ixvirel.http.exception.ApiException;

/**
 * What every presenter and subscriber may ask of a screen: the loading state, the three kinds of
 * message, and the shared handling of a failed request.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showSuccessMessage(String message);

    void showWarningMessage(String message);

    void showErrorMessage(String message);

    void requestException(ApiException ex);
}
