/*
 * A settings screen with rows for the pay password, feedback, logout, version check, about page
 * and cache clearing. initView fills the cache size label and the version text once, and
 * onViewClicked handles each row by its id. Logout and cache clearing each run only after a
 * confirmation dialog. The version check shows a loading indicator that each of its result
 * callbacks hides again. The MineCollection.View callbacks have empty bodies here.
 */
package com.dw.resphotograph.ui.mine.Setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.resphotograph.LoginManager;
import com.dw.resphotograph.R;
import com.dw.resphotograph.UpdateManager;
import com.dw.resphotograph.bean.MessageCenterBean;
import com.dw.resphotograph.bean.UserInfoBean;
import com.dw.resphotograph.presenter.MineCollection;
import com.dw.resphotograph.ui.WebActivity;
import com.dw.resphotograph.ui.mine.Setting.feedback.FeedbackActivity;
import com.dw.resphotograph.widget.dialog.HSelector;
import com.loper7.base.utils.CacheUtil;
import com.loper7.base.utils.HUtil;
import com.ixvirel.basemvp.BaseMvpActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.Update;

public class SettingActivity extends BaseMvpActivity<MineCollection.View, MineCollection.Presenter>
        implements MineCollection.View {

    @BindView(R.id.btn_set_pay_password)
    LinearLayout btnSetPayPassword;
    @BindView(R.id.btn_feedback)
    LinearLayout btnFeedback;
    @BindView(R.id.btn_login_out)
    TextView btnLoginOut;
    @BindView(R.id.btn_check_version)
    LinearLayout btnCheckVersion;
    @BindView(R.id.btn_about_us)
    LinearLayout btnAboutUs;
    @BindView(R.id.btn_clear_cache)
    LinearLayout btnClearCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The label is read only here; after a clear it is set to "0KB" directly, not measured
        // again.
        tvCache.setText(CacheUtil.getTotalCacheSize(context));
        // The package version name is prefixed with "v", so a versionName of 1.2.0 shows as
        // v1.2.0.
        tvVersionName.setText("v" + UpdateManager.getInstance().getPackageInfo().versionName);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.btn_set_pay_password, R.id.btn_feedback, R.id.btn_login_out, R.id.btn_check_version, R.id.btn_about_us, R.id.btn_clear_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_set_pay_password:
                backHelper.forward(SetPayPasswordActivity.class);
                break;
            case R.id.btn_feedback:
                backHelper.forward(FeedbackActivity.class);
                break;
            case R.id.btn_login_out:
                // Logout runs only from the dialog's confirm callback.
                HSelector.choose(context, "您确认要退出当前账号吗？", new HSelector.DialogListener.OnClick() {
                    @Override
                    public void onClick() {
                        LoginManager.getInstance().loginOutToLoginActivity();
                    }
                });

                break;
            case R.id.btn_check_version:
                // onCheckStart shows the loading indicator and each of the other five callbacks
                // hides it, so it is cleared whether an update is found, absent, failed, cancelled
                // or ignored.
                UpdateManager.getInstance().startCheck(new CheckCallback() {
                    @Override
                    public void onCheckStart() {
                        showLoading();
                    }

                    @Override
                    public void hasUpdate(Update update) {
                        //有新版本
                        hideLoading();
                    }

                    @Override
                    public void noUpdate() {
                        hideLoading();
                        //没有新版本
                        HSelector.alert(context, "当前版本已是最新版本，感谢您的支持！");
                    }

                    @Override
                    public void onCheckError(Throwable throwable) {
                        hideLoading();
                    }

                    @Override
                    public void onUserCancel() {
                        hideLoading();
                    }

                    @Override
                    public void onCheckIgnore(Update update) {
                        hideLoading();
                    }
                });
                break;
            case R.id.btn_about_us:
                // Opens the about page in the in-app web screen.
                WebActivity.start(backHelper, "https://www.photo-app.example/public/member/app/home/aboutus");
                break;
            case R.id.btn_clear_cache:
                // A label of either "0KB" or "0K" counts as an empty cache, so no dialog appears;
                // after a clear the label reads "0KB", so a second tap lands in the else branch.
                if (!TextUtils.equals(HUtil.ValueOf(tvCache), "0KB") && !TextUtils.equals(HUtil.ValueOf(tvCache), "0K")) {
                    HSelector.choose(context, "您确认要清除应用缓存数据吗？", new HSelector.DialogListener.OnClick() {
                        @Override
                        public void onClick() {
                            showLoading();
                            // The single dummy item is delayed one second and delivered on the
                            // main thread, so the clearing, hideLoading and label update all run
                            // there after the loading indicator has been up for about that second.
                            Observable.just("").delay(1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            CacheUtil.clearAllCache(context);
                                            hideLoading();
                                            tvCache.setText("0KB");
                                        }
                                    });
                        }
                    });
                } else {
                    showSuccessMessage("已经很干净了，无需清理");
                }
                break;
        }
    }

    /**
     * Required by MineCollection.View and left empty, as is setNewMessageCount.
     */
    @Override
    public void setUserInfo(UserInfoBean data) {

    }

    @Override
    public void setNewMessageCount(MessageCenterBean data) {

    }

    @Override
    public MineCollection.Presenter initPresenter() {
        return new MineCollection.Presenter();
    }
}
