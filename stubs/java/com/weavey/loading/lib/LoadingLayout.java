// Stand-in for LoadingLayout (com.weavey.loading.lib), written from the app's callers: a FrameLayout
// around a screen's content that shows, in its place, a loading page, an empty page, an error page
// or a no-network page (the last two with a reload button), styled by one global Config.
package com.weavey.loading.lib;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Settings shared by every LoadingLayout; colours are resource ids, sizes sp / dp. */
    public static class Config {
        int loadingLayout, errorImage, emptyImage, noNetworkImage, tipTextColor, reloadBackground,
                reloadTextColor;
        int tipTextSize = 14, reloadTextSize = 14, reloadWidth = -2, reloadHeight = -2;
        String errorText = "加载失败", emptyText = "暂无数据", noNetworkText = "无网络连接",
                reloadText = "重新加载";

        public Config setLoadingPageLayout(int layout) {
            loadingLayout = layout;
            return this;
        }

        public Config setErrorImage(int res) {
            errorImage = res;
            return this;
        }

        public Config setEmptyImage(int res) {
            emptyImage = res;
            return this;
        }

        public Config setNoNetworkImage(int res) {
            noNetworkImage = res;
            return this;
        }

        public Config setAllTipTextColor(int colorRes) {
            tipTextColor = colorRes;
            return this;
        }

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setAllTipTextSize(int sp) {
            tipTextSize = sp;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadText = text;
            return this;
        }

        public Config setReloadButtonTextSize(int sp) {
            reloadTextSize = sp;
            return this;
        }

        public Config setReloadButtonBackgroundResource(int res) {
            reloadBackground = res;
            return this;
        }

        public Config setReloadButtonTextColor(int colorRes) {
            reloadTextColor = colorRes;
            return this;
        }

        public Config setReloadButtonWidthAndHeight(int widthDp, int heightDp) {
            reloadWidth = widthDp;
            reloadHeight = heightDp;
            return this;
        }
    }

    private static final Config config = new Config();

    public static Config getConfig() {
        return config;
    }

    private View page;
    private int status = Success;
    private String errorText;
    private OnReloadListener onReloadListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    /** Message of this layout's error page (instead of the global one). */
    public void setErrorText(String text) {
        errorText = text;
        if (status == Error) {
            setStatus(Error);
        }
    }

    public void setStatus(int status) {
        this.status = status;
        if (page != null) {
            removeView(page);
            page = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(status == Success ? VISIBLE : GONE);
        }
        if (status == Success) {
            return;
        }
        page = status == Loading ? loadingPage() : tipPage(status);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View loadingPage() {
        if (config.loadingLayout != 0) {
            return LayoutInflater.from(getContext()).inflate(config.loadingLayout, this, false);
        }
        return new android.widget.ProgressBar(getContext());
    }

    private int dp(int dp) {
        return dp < 0 ? dp : Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    private View tipPage(int status) {
        Context c = getContext();
        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setClickable(true);
        int image = status == Empty ? config.emptyImage : status == Error ? config.errorImage : config.noNetworkImage;
        if (image != 0) {
            ImageView iv = new ImageView(c);
            iv.setImageResource(image);
            box.addView(iv);
        }
        TextView tip = new TextView(c);
        tip.setText(status == Empty ? config.emptyText
                : status == Error ? (errorText != null ? errorText : config.errorText) : config.noNetworkText);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.tipTextSize);
        if (config.tipTextColor != 0) {
            tip.setTextColor(ContextCompat.getColor(c, config.tipTextColor));
        }
        tip.setGravity(Gravity.CENTER);
        box.addView(tip);
        if (status != Empty) {
            Button reload = new Button(c);
            reload.setText(config.reloadText);
            reload.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.reloadTextSize);
            if (config.reloadTextColor != 0) {
                reload.setTextColor(ContextCompat.getColor(c, config.reloadTextColor));
            }
            if (config.reloadBackground != 0) {
                reload.setBackgroundResource(config.reloadBackground);
            }
            reload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            box.addView(reload, new LinearLayout.LayoutParams(dp(config.reloadWidth), dp(config.reloadHeight)));
        }
        return box;
    }
}
