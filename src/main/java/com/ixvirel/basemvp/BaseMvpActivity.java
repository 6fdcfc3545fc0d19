/*
 * Base activity for MVP screens. It creates the presenter through the subclass's initPresenter and
 * attaches itself as the view before the parent's onCreate runs, then detaches it in onDestroy. It
 * owns one cancelable loading dialog, which showLoading and hideLoading toggle and onStop
 * dismisses. requestException turns an ApiException code into a re-login jump, an error popup, a
 * warning popup or nothing.
 */
package com.ixvirel.basemvp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.widget.dialog.SweetAlertDialog;
import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;

public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends BaseActivity {
    /**
     * Static, so every activity shares one flag. It is set just before the login screen opens
     * after a RE_LOGIN error.
     */
    public static boolean LOGIN_PUSH_OUT = false;
    public T presenter;
    public int page = 1;
    public V view;
    public boolean isFirst = true;
    public SweetAlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = initPresenter();
        // This is an unchecked cast, so the subclass must itself implement V or the presenter's
        // view calls fail at run time.
        presenter.attach((V) this);
        loadingDialog = new SweetAlertDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only a fresh back press counts, not auto-repeats from a held key, and returning
                // false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    loadingDialog.cancel();
                    // By default, backing out of the loading dialog also leaves the activity.
                    // Override onDialogBackPressed to return false to stay.
                    if (onDialogBackPressed())
                        backHelper.backward();
                }
                return false;
            }
        });
        super.onCreate(savedInstanceState);
    }

    public abstract T initPresenter();

    @Override
    protected void onDestroy() {
        presenter.dettach();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected boolean onDialogBackPressed() {
        return true;
    }

    /**
     * ==============================loading 相关====================
     */

    public void showLoading(String title) {
        loadingDialog.setTitleText(title);
        showLoading();
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onStop() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        super.onStop();
    }

    /**
     * ==============================异常处理相关====================
     */
    public void requestException(ApiException ex) {

        switch (ex.code) {
            case ErrorType.RE_LOGIN:
                try {
                    // The login screen is loaded by class name through reflection. If that class
                    // is absent, the trace is printed and nothing else happens.
                    Intent intent = new Intent(AppManager.getAppManager().currentActivity(), Class.forName("com.dw.resphotograph.ui.login.LoginActivity"));
                    LOGIN_PUSH_OUT = true;
                    AppManager.getAppManager().currentActivity().startActivity(intent);
                    AppManager.getAppManager().finishActivity();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            // Messages of 28 characters or more are dropped silently, so a 10-character reason is
            // shown but a longer text is not.
            case ErrorType.UNKNOWN:
                //弹出错误框
                if (ex.message.length() < 28)
                    showErrorMessage(ex.getMessage());
                break;
            case ErrorType.PARSE_ERROR: //解析错误
                showErrorMessage(ex.message);
                break;
            case ErrorType.NETWORD_ERROR://网络错误
                showWarningMessage(ex.message);
                break;
            case ErrorType.HTTP_ERROR:
                showWarningMessage(ex.message);
                break;
            case ErrorType.OPERATE_ERROR: //操作错误
                showErrorMessage(ex.message);
                break;
            // Any other code, such as UN_BIND_PHONE (122), is ignored here.
            default:
                break;
        }
    }
}
