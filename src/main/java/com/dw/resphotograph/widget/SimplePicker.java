/*
 * Wraps the library's single-item wheel picker for any item type: setDatas turns each item into a
 * display string through a caller callback and applies the app's styling, and show maps the picked
 * row back to the original item. setDatas must run before show, because show reads the stored
 * list. choose builds, styles and shows a string picker in one call.
 */
package com.dw.resphotograph.widget;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import cn.qqtheme.framework.picker.SinglePicker;

import com.dw.resphotograph.R;
import com.loper7.base.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 简单选择器
 */
public class SimplePicker<T> extends SinglePicker {
    public interface GetItemStr<T> {
        String getItem(T t);
    }

    private Callback<T> callback;

    private Activity activity;

    public SimplePicker(Activity activity) {
        // Starts with no items; the real ones are set later by setDatas.
        super(activity, new String[0]);
        this.activity = activity;
    }

    private List<T> dataList;

    /**
     * 设置数据
     *
     * @param list     数据源
     * @param callback 回调
     */
    public SimplePicker<T> setDatas(List<T> list, GetItemStr<T> callback) {
        initSimplePicker(list, callback);
        return this;
    }

    public SimplePicker<T> setTitle(String str) {
        this.setTitleText(str);
        return this;
    }

    /**
     * 设置数据
     *
     * @param array    数据数组
     * @param callback 回调
     */
    public SimplePicker<T> setDatas(T[] array, GetItemStr<T> callback) {
        // Arrays.asList wraps the array as a fixed-size list backed by it, so writes to the array
        // show up in dataList.
        setDatas(Arrays.asList(array), callback);
        return this;
    }

    /**
     * 选择监听
     */
    public interface Callback<T> {
        void select(T t, int index);
    }

    /**
     * 初始化简单的选择器
     *
     * @param list     数据源
     * @param callback 取每项显示文字的回调
     */
    private void initSimplePicker(List<T> list, GetItemStr<T> callback) {
        // An empty list arrives as null (the response interceptor turns [] into null).
        if (list == null) list = new ArrayList<>();
        // Kept so show can hand back the item object, not just its label, for the picked index.
        dataList = list;

        String[] items = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            T t = list.get(i);
            // The callback must return a non-null value for every item, or toString throws.
            items[i] = callback.getItem(t).toString();
        }

        setItems(items);
        setAnimationStyle(R.style.Animation_CustomPopup);

        //文字颜色
        setCancelTextColor(ContextCompat.getColor(activity, R.color.colorAccentBlue));
        setSubmitTextColor(ContextCompat.getColor(activity, R.color.colorAccentBlue));

        // The top line starts hidden; choose raises it to 1 when a title is given, which takes
        // effect only because choose calls setDatas first.
        setTopLineHeight(0);
        setTopHeight(40);

        setLineSpaceMultiplier(3);
        setDividerColor(Color.parseColor("#ffe8e8e8"));
        setTextColor(
                ContextCompat.getColor(activity, R.color.colorTextBlack),
                ContextCompat.getColor(activity, R.color.colorTextGray));
    }

    public void show(Callback<T> callback) {
        this.callback = callback;
        setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                if (callback != null) {
                    // The picker reports the row index among the strings built in
                    // initSimplePicker, which equals the position in dataList since both come from
                    // the same list in the same order.
                    callback.select(dataList.get(index), index);
                }
            }
        });

        // The soft keyboard is closed before the picker opens.
        KeyboardUtil.closeKeyboard(activity);
        show();
    }

    public static void choose(Activity activity, String title, String[] items, Callback<String> callback) {
        SimplePicker<String> simplePicker = new SimplePicker<>(activity);
        simplePicker.setDatas(items, new GetItemStr<String>() {
            @Override
            public String getItem(String s) {
                return s;
            }
        });
        // An empty or null title hides the line under the top bar; a real title gets a line of
        // height 1 in the border color.
        if (!TextUtils.isEmpty(title)){
            simplePicker.setTopLineVisible(true);
            simplePicker.setTopLineHeight(1);
            simplePicker.setTopLineColor(ContextCompat.getColor(activity,R.color.colorBorder));
        }else {
            simplePicker.setTopLineVisible(false);
        }
        simplePicker.setTitle(title).show(callback);
    }
}
