package com.loper7.base.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.loper7.base.utils.AppManager;
import com.loper7.base.utils.BackHelper;
import com.loper7.base.utils.SnackbarUtil;
import com.loper7.base.utils.StatusBarHelper;

import butterknife.ButterKnife;

/**
 * The template every screen fills: onCreate sets the layout of getContentViewId, binds the views,
 * then calls setStatusBar, initData, initView and initListener in that order. The screen is on
 * AppManager's stack from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public AppCompatActivity activity;
    public Context context;
    public BackHelper backHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        backHelper = new BackHelper(this);
        AppManager.getAppManager().addActivity(this);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        setStatusBar();
        initData();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    protected abstract int getContentViewId();

    /**
     * Default: a white status bar with dark icons. Screens that draw under the bar override this.
     */
    protected void setStatusBar() {
        StatusBarHelper.setStatusBar(this, 0xFFFFFFFF);
        StatusBarHelper.setDarkStatusIcon(this, true);
    }

    /**
     * Reads the intent and builds what the views need; runs before initView.
     */
    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * ==============================messages====================
     * A short snackbar at the bottom of the screen, coloured by kind; empty messages are not shown.
     */
    public void showMessage(String message) {
        showSnackbar(message, SnackbarUtil.defaultX);
    }

    public void showSuccessMessage(String message) {
        showSnackbar(message, SnackbarUtil.Confirm);
    }

    public void showWarningMessage(String message) {
        showSnackbar(message, SnackbarUtil.Warning);
    }

    public void showErrorMessage(String message) {
        showSnackbar(message, SnackbarUtil.Alert);
    }

    private void showSnackbar(String message, int type) {
        if (TextUtils.isEmpty(message))
            return;
        View view = findViewById(android.R.id.content);
        try {
            SnackbarUtil.ShortSnackbar(view, message, type).show();
        } catch (RuntimeException e) {
            // A snackbar needs an AppCompat theme and a parent to sit in; without them a toast says it.
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
