/*
 * Shows a full-screen guide overlay that is anchored at the top and sized to the display's width
 * and height. Tapping the image or touching outside it closes the dialog.
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dw.resphotograph.R;
import com.loper7.base.utils.DisplayUtil;

public class EditUserGuideDialog extends Dialog {
    public EditUserGuideDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_edit_user_guide, null);
        setContentView(root);
        setCanceledOnTouchOutside(true);
        // The size and gravity are changed on the fetched attributes and written back with
        // setAttributes, so they apply to the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.width = DisplayUtil.getWindowWidth(context);
        params.height = DisplayUtil.getWindowHeight(context);
        getWindow().setAttributes(params);

        // Looked up directly because the class has no bound fields; this image and an outside
        // touch are the only ways to close the overlay.
        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
