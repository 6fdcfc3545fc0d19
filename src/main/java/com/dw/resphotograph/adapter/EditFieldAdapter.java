/*
 * Edits an event's list of sessions, one row per Data entry, with text fields for name, number and
 * price and tap-to-pick start and end times. Edits are written straight into the bound Data
 * objects, so the caller's list already holds the user's input and needs no separate save step.
 * When type is 1, fields are disabled, the time pickers are unhooked and the delete label is
 * hidden. Deletion itself is left to the Callback, which receives the row's position.
 */
package com.dw.resphotograph.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dw.resphotograph.R;
import com.dw.resphotograph.utils.TimePickerUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.loper7.base.adapter.EasyRecyclerAdapter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 活动场次编辑：名称、人数、价格、开始/结束时间；type 1 只查看
 */
public class EditFieldAdapter extends EasyRecyclerAdapter<EditFieldAdapter.Data> {
    /**
     * Optional. Delete taps do nothing while it is null.
     */
    private Callback callback;
    //类型 0为编辑，1为查看
    private int type = 0;

    /**
     * Only the value 1 makes rows read-only. Any other value keeps them editable, not just 0.
     */
    public EditFieldAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * One session of an event; travels as JSON ("dataStr") between the publish screen and this
     * list.
     */
    public static class Data implements Serializable {
        private String id;
        private String name;
        private String number;
        private String price;
        private String start_time;
        private String end_time;

        public Data() {
        }

        /**
         * Presets only the name and the id. Number, price and both times stay null until the user
         * fills them in.
         */
        public Data(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    class ViewHolder extends BaseViewHolder<Data> {
        @BindView(R.id.etName)
        EditText etName;
        @BindView(R.id.etNumber)
        EditText etNumber;
        @BindView(R.id.etPrice)
        EditText etPrice;
        @BindView(R.id.tvStartTime)
        TextView tvStartTime;
        @BindView(R.id.tvEndTime)
        TextView tvEndTime;
        @BindView(R.id.tvDelect)
        TextView tvDelect;

        /**
         * The Data this holder currently writes to. The three text watchers update it, and it is
         * null while setData is refilling the fields.
         */
        private Data data;

        ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_edit_field);
            ButterKnife.bind(this, itemView);
            // The watchers are added once and write into whichever row is bound at the time.
            etName.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (data != null) data.setName(s.toString());
                }
            });
            etNumber.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (data != null) data.setNumber(s.toString());
                }
            });
            etPrice.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (data != null) data.setPrice(s.toString());
                }
            });
        }

        @Override
        public void setData(final Data data) {
            super.setData(data);
            // Cleared before the setText calls below because each of them fires the watchers. If
            // the old reference were still set, the new row's values would be copied into the
            // previously bound Data.
            this.data = null;
            boolean editable = type != 1;
            etName.setText(data.getName());
            etNumber.setText(data.getNumber());
            etPrice.setText(data.getPrice());
            tvStartTime.setText(data.getStart_time());
            tvEndTime.setText(data.getEnd_time());
            etName.setEnabled(editable);
            etNumber.setEnabled(editable);
            etPrice.setEnabled(editable);
            tvDelect.setVisibility(editable ? View.VISIBLE : View.GONE);
            // Set only after the fields are filled, so from this point on typing updates this
            // row's Data.
            this.data = data;

            // In view mode null is passed, which removes any time-picker listener left from an
            // earlier bind of this recycled view.
            tvStartTime.setOnClickListener(editable ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickTime(tvStartTime, data, true);
                }
            } : null);
            tvEndTime.setOnClickListener(editable ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickTime(tvEndTime, data, false);
                }
            } : null);
            // Set in both modes, but in view mode the label is GONE and cannot be tapped.
            tvDelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) callback.delect(getDataPosition());
                }
            });
        }
    }

    /**
     * Opens the time picker. On confirm, it stores the chosen time in the start or end field of
     * the given Data and shows the same text in the TextView. It returns without doing anything
     * when the adapter's context is not an Activity, since newInstance takes an Activity.
     */
    private void pickTime(final TextView textView, final Data data, final boolean start) {
        if (!(getContext() instanceof Activity)) return;
        TimePickerUtils.newInstance((Activity) getContext()).setCallback(new TimePickerUtils.Callback() {
            @Override
            public void callback(Date date, View v) {
                // Minute precision on a 24-hour clock. Example: hour 14 and minute 7 end the
                // string with "14:07".
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
                if (start) data.setStart_time(time);
                else data.setEnd_time(time);
                textView.setText(time);
            }
        }).show();
    }

    /**
     * Empty implementations of the other two methods, so each field's watcher only has to supply
     * afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public interface Callback {
        void delect(int position);
    }
}
