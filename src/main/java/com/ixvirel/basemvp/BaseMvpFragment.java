package com.ixvirel.basemvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvirel.http.exception.ApiException;
import com.ixvirel.http.exception.ErrorType;
import com.loper7.base.ui.BaseActivity;
import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.SnackbarUtil;
import com.loper7.base.widget.dialog.SweetAlertDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment twin of BaseMvpActivity: the presenter lives from onCreate to onDestroy; each time the
 * view is made, the layout of getLayout is inflated and bound, then initData, initView and
 * initListener run in that order.
 */
public abstract class BaseMvpFragment<V, T extends BasePresenter<V>> extends Fragment {
    public T presenter;
    public int page = 1;
    public boolean isFirst = true;
    public SweetAlertDialog loadingDialog;
    public Context context;
    public BackHelper backHelper;
    public Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        backHelper = new BackHelper(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        presenter.attach((V) this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        loadingDialog = new SweetAlertDialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        initData();
        initView();
        initListener();
        return view;
    }

    /**
     * Releases the bound views. The unbinder is left as a no-op, so a subclass that bound again
     * into this field and unbinds after super does not fail.
     */
    @Override
    public void onDestroyView() {
        hideLoading();
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = Unbinder.EMPTY;
        }
    }

    @Override
    public void onDestroy() {
        presenter.dettach();
        super.onDestroy();
    }

    protected abstract int getLayout();

    public abstract T initPresenter();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * ==============================loading====================
     */
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing() && isAdded())
            loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * ==============================messages====================
     * Shown by the host screen when it is a BaseActivity, else as a snackbar on this view.
     */
    public void showMessage(String message) {
        showMessage(message, SnackbarUtil.defaultX);
    }

    public void showSuccessMessage(String message) {
        showMessage(message, SnackbarUtil.Confirm);
    }

    public void showWarningMessage(String message) {
        showMessage(message, SnackbarUtil.Warning);
    }

    public void showErrorMessage(String message) {
        showMessage(message, SnackbarUtil.Alert);
    }

    private void showMessage(String message, int type) {
        if (TextUtils.isEmpty(message))
            return;
        if (getActivity() instanceof BaseActivity) {
            BaseActivity host = (BaseActivity) getActivity();
            switch (type) {
                case SnackbarUtil.Confirm:
                    host.showSuccessMessage(message);
                    break;
                case SnackbarUtil.Warning:
                    host.showWarningMessage(message);
                    break;
                case SnackbarUtil.Alert:
                    host.showErrorMessage(message);
                    break;
                default:
                    host.showMessage(message);
                    break;
            }
        } else if (getView() != null) {
            SnackbarUtil.ShortSnackbar(getView(), message, type).show();
        }
    }

    /**
     * ==============================errors====================
     * The same handling as BaseMvpActivity.requestException.
     */
    public void requestException(ApiException ex) {
        switch (ex.code) {
            case ErrorType.RE_LOGIN:
                try {
                    Intent intent = new Intent(AppManager.getAppManager().currentActivity(), Class.forName("com.dw.resphotograph.ui.login.LoginActivity"));
                    BaseMvpActivity.LOGIN_PUSH_OUT = true;
                    AppManager.getAppManager().currentActivity().startActivity(intent);
                    AppManager.getAppManager().finishActivity();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case ErrorType.UNKNOWN:
                if (ex.message != null && ex.message.length() < 28)
                    showErrorMessage(ex.message);
                break;
            case ErrorType.PARSE_ERROR:
            case ErrorType.OPERATE_ERROR:
                showErrorMessage(ex.message);
                break;
            case ErrorType.NETWORD_ERROR:
            case ErrorType.HTTP_ERROR:
                showWarningMessage(ex.message);
                break;
            default:
                break;
        }
    }
}
