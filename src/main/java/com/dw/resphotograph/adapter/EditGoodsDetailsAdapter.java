/*
 * Backs an editable list of product details, where each entry is either an image or a block of
 * text. Each holder binds one Data item and shows either its image or an EditText. While a text
 * row is bound, every edit is written straight back into that item's value in the adapter's list,
 * so the list holds the current content. The type passed to the constructor decides whether text
 * can be edited. Removal taps go by position to an optional OnHandlerListener.
 */
package com.dw.resphotograph.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.resphotograph.R;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.TEasyRecyclerAdapter;
import com.loper7.base.utils.img.ImageLoad;

import java.io.Serializable;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class EditGoodsDetailsAdapter extends TEasyRecyclerAdapter<EditGoodsDetailsAdapter.Data> {
    private OnHandlerListener onHandlerListener;
    //类型  0为是创建商品，1为查看商品

    private int type = 0;

    public EditGoodsDetailsAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // Returns 0 only for items whose type equals "1" and 1 for all others; OnCreateViewHolder
        // ignores the value, so both share one layout.
        return TextUtils.equals(getItem(position).getType(), "1") ? 0 : 1;
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    /**
     * Serializable so the whole list can be passed between components as it is.
     */
    public static class Data implements Serializable {
        //类型 ：img 为图片，text 为文字
        private String type;

        /**
         * Text content for "text" items; for "img" items the holder shows show_url instead and
         * never displays this field.
         */
        private String value;

        private String show_url;

        public Data() {
        }

        public Data(String type, String value, String url) {
            this.type = type;
            this.value = value;
            this.show_url = url;
        }

        /**
         * Leaves show_url null, which suits text items.
         */
        public Data(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getShow_url() {
            return show_url;
        }

        public void setShow_url(String show_url) {
            this.show_url = show_url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    class ViewHolder extends BaseViewHolder<Data> {
        @BindView(R.id.image_img)
        ImageView imageImg;
        @BindView(R.id.edit_content)
        EditText editContent;
        @BindView(R.id.btn_drop)
        LinearLayout btnDrop;
        @BindView(R.id.linear_delete)
        LinearLayout linearDelete;
        /**
         * Live subscription to the text field's changes, at most one per holder.
         */
        Subscription textSubscription;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods_details);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Data data) {
            super.setData(data);
            // Holders are reused, so the previous item's subscription is cancelled first;
            // otherwise it would keep running alongside the new one and both would write on every
            // keystroke.
            if (textSubscription != null) {
                textSubscription.unsubscribe();
                textSubscription = null;
            }

            if (EditGoodsDetailsAdapter.this.type == 1){
                editContent.setEnabled(false);
            }else if (EditGoodsDetailsAdapter.this.type == 0){
                editContent.setEnabled(true);
            }
            // Types other than "img" and "text" change neither view's visibility, so those rows
            // keep whatever the last bind set.
            if (data.getType().equals("img")) {//图片
                ImageLoad.load(getContext(), imageImg, data.getShow_url());
                imageImg.setVisibility(View.VISIBLE);
                editContent.setVisibility(View.GONE);
            } else if (data.getType().equals("text")) { //文本
                editContent.setText(data.getValue());
                imageImg.setVisibility(View.GONE);
                editContent.setVisibility(View.VISIBLE);
                // Subscribed after setText, so the first emission, which RxTextView gives on
                // subscribe, only writes back the value just set.
                textSubscription = RxTextView.textChanges(editContent).map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence == null ? "" : charSequence.toString();
                    }
                }).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Looks up the holder's current position on each keystroke, so an edit
                        // lands in whichever item the row shows at that moment.
                        getAllData().get(getDataPosition()).setValue(s);
                    }
                });
            }
        }

        @OnClick(R.id.linear_delete)
        public void onViewClicked() {
            // Only reports the position; the adapter itself does not remove the item.
            if (onHandlerListener != null) {
                onHandlerListener.onRemove(getDataPosition());
            }
        }
    }

    public interface OnHandlerListener {
        void onRemove(int position);
    }
}
