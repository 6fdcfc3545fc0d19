/*
 * Shows a pay-method picker placed near the top of the screen and closes after passing WECHAT (1)
 * or ALIPAY (2) to the Callback given at construction; the close button only dismisses. The
 * callback must be non-null, because both pay cases call it directly.
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.loper7.base.utils.DisplayUtil;

public class ChoosePayWayDialog extends Dialog {

    /**
     * Public, non-final int codes handed to Callback.callback, so receivers compare the value
     * against these fields.
     */
    public static int WECHAT = 1;
    public static int ALIPAY = 2;

    
    private Callback callback;

    public ChoosePayWayDialog(@NonNull Context context, Callback callback) {
        super(context, R.style.MyDialogStyle);
        this.callback = callback;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_payway_choose, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP);
        // Writes a 130 dp vertical offset into the window attributes; with TOP gravity, y is
        // measured down from the top edge.
        lp.y = DisplayUtil.dip2px(context, 130);
    }

    @OnClick({R.id.btn_wechart, R.id.btn_alipay, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wechart:
                callback.callback(WECHAT);
                dismiss();
                break;
            case R.id.btn_alipay:
                callback.callback(ALIPAY);
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
        }
    }


    public interface Callback {
        void callback(int payWay);
    }
}
