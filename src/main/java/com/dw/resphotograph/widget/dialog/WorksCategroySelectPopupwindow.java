/*
 * Runs a two-list picker in a full-screen popup. The selected category index drives both the left
 * list's highlight and the right list's contents. Tapping a left item changes the selection and
 * refills the right list; tapping a right item closes the popup and reports the pair. setData must
 * fill the lists before the popup is useful.
 */
package com.dw.resphotograph.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dw.resphotograph.R;
import com.dw.resphotograph.bean.PublishData;

import java.util.ArrayList;
import java.util.List;

/**
 * Works category picker: categories on the left, their sub-categories on the right; picking a
 * sub-category reports "category-sub" with both ids and closes the picker.
 */
public class WorksCategroySelectPopupwindow extends PopupWindow {
    private Activity activity;
    /**
     * The left adapter keeps this very list, so setData mutates it in place; assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<PublishData.CateListEntity> cateList = new ArrayList<>();
    /**
     * Index into cateList of the highlighted category; it is reset to 0 by setData.
     */
    private int selectPosition = 0;
    private ArrayAdapter<PublishData.CateListEntity> leftAdapter;
    private ArrayAdapter<PublishData.CateListEntity.ClistEntity> rightAdapter;
    private Callback callback;

    public WorksCategroySelectPopupwindow(Activity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_works_categroy, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView leftList = (ListView) view.findViewById(R.id.lv_left);
        ListView rightList = (ListView) view.findViewById(R.id.lv_right);
        leftAdapter = new ArrayAdapter<PublishData.CateListEntity>(activity, R.layout.item_categroy_left, R.id.tv_name, cateList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base view already shows the item's toString, which is replaced with the
                // name.
                View item = super.getView(position, convertView, parent);
                ((TextView) item.findViewById(R.id.tv_name)).setText(getItem(position).getName());
                boolean selected = position == selectPosition;
                ((TextView) item.findViewById(R.id.tv_name)).setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorAccent : R.color.colorTextBlack));
                // The selected category gets a white background and accent text; the others use
                // the grey background and black text.
                item.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.colorBackGround));
                return item;
            }
        };
        // Built without a list, so the right adapter owns its items, and clear and addAll refresh
        // it.
        rightAdapter = new ArrayAdapter<PublishData.CateListEntity.ClistEntity>(activity, R.layout.item_categroy_left, R.id.tv_name) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                ((TextView) item.findViewById(R.id.tv_name)).setText(getItem(position).getName());
                return item;
            }
        };
        leftList.setAdapter(leftAdapter);
        rightList.setAdapter(rightAdapter);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPosition = position;
                // Picking a category only refills the right list; the popup stays open.
                showChildren();
            }
        });
        rightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectPosition is valid here, since the right list has items only when it is
                // inside cateList.
                PublishData.CateListEntity parentBean = cateList.get(selectPosition);
                PublishData.CateListEntity.ClistEntity child = rightAdapter.getItem(position);
                dismiss();
                if (callback != null)
                    callback.select(parentBean.getName() + "-" + child.getName(), parentBean.getId(), child.getId());
            }
        });
    }

    public WorksCategroySelectPopupwindow setData(List<PublishData.CateListEntity> list) {
        cateList.clear();
        // A null list leaves the picker empty instead of failing.
        if (list != null) cateList.addAll(list);
        selectPosition = 0;
        showChildren();
        // Returns this so a caller can chain further calls on the popup.
        return this;
    }

    private void showChildren() {
        // Redraws the left rows so the highlight moves to the new selection.
        leftAdapter.notifyDataSetChanged();
        rightAdapter.clear();
        // An empty category list or a category with no sub-categories leaves the right list empty.
        if (selectPosition < cateList.size() && cateList.get(selectPosition).getClist() != null) {
            rightAdapter.addAll(cateList.get(selectPosition).getClist());
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void select(String name, String category_pid, String category_id);
    }
}
