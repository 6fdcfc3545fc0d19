/*
 * Shows a choice dialog with two options and reports the pick through an optional Callback as an
 * int: 1 for the tvMoldCard view and 0 for tvWorkCard. The constructor inflates the layout and
 * binds the views. ButterKnife then sends each bound click to onViewClicked, which notifies the
 * callback and closes the dialog. setCallback returns the dialog, so it can be chained before
 * show().
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.DrawableTextView;

public class AlbumChooseDialog extends Dialog {
    @BindView(R.id.ivCancel)
    ImageView ivCancel;
    @BindView(R.id.tvMoldCard)
    DrawableTextView tvMoldCard;
    @BindView(R.id.tvWorkCard)
    DrawableTextView tvWorkCard;

    /**
     * Null until setCallback is called; while it is null, the option clicks still dismiss the
     * dialog but report nothing.
     */
    private Callback callback;

    public AlbumChooseDialog(@NonNull Context context) {
        super(context, R.style.MyDialogStyle);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_album_choose, null);
        setContentView(root);
        // Binding has to come after setContentView so that the annotated fields and the click
        // handler find their views in the inflated root.
        ButterKnife.bind(this, root);

        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.ivCancel, R.id.tvMoldCard, R.id.tvWorkCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
                dismiss();
                break;
            case R.id.tvMoldCard:
                if (callback != null) callback.callback(1);
                dismiss();
                break;
            case R.id.tvWorkCard:
                if (callback != null) callback.callback(0);
                dismiss();
                break;
        }
    }


    public AlbumChooseDialog setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public interface Callback {
        void callback(int type);
    }
}
