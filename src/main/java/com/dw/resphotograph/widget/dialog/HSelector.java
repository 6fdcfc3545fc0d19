/*
 * Builds and shows modal dialogs through static methods: single-choice lists, text input, confirm
 * and alert prompts, an image viewer, a call prompt, a payment-password pad, and date, month and
 * time-range pickers. Most methods inflate their own layout, size it to 80% of the screen width,
 * wrap it in an AlertDialog, and attach listeners that close the dialog and pass the picked value
 * to a callback from the nested DialogListener interfaces. Overloads fill in default labels and
 * cancel behaviour, then delegate to the full form. The three date pickers share the static
 * startTime and endTime fields and reset them to empty when opened; the range picker uses that
 * empty start to tell its first step from its second.
 */
package com.dw.resphotograph.widget.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dw.resphotograph.R;
import com.dw.resphotograph.widget.DialogItemAdapter;
import com.dw.resphotograph.widget.PayPwdEditText;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.UIHelper;
import com.loper7.base.utils.img.ImageLoad;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every member is static, so callers never create an instance; the only state kept between calls
 * is the two static date strings.
 */
public class HSelector {
    // 无
    public static final int NONE = 0;
    // 向上
    public static final int UP = 1;
    // 向下
    public static final int DOWM = 2;

    /**
     * Shared by the three date dialogs, each of which resets it to empty on opening. chooseDate
     * reads an empty value as "start date not yet picked".
     */
    private static String startTime = null; // 开始时间
    /**
     * Written only by chooseDate's second step; the other date dialogs clear it and never read it.
     */
    private static String endTime = null; //  结束时间

    /**
     * 单项选择器
     *
     * @param context   上下文
     * @param title     标题
     * @param values    选择项
     * @param choose    已选
     * @param onClick   选择回调
     */
    public static void item(Context context, String title, final String[] values, int choose, String chooseValue, final DialogListener.OnItemClick onClick) {
        // The view is inflated without a parent, so the layout params set next are its only size.
        // Width is 80% of DisplayUtil.getMobileWidth, truncated to an int, so 1080 gives 864.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_item, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back press and outside touch both close the list without calling onClick.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        DialogItemAdapter adapter = new DialogItemAdapter(context);
        // Items are added in array order, so the position handed to the callback indexes straight
        // into values. values must not be null, because Arrays.asList rejects a null array.
        adapter.addAll(Arrays.asList(values));
        TextView tvTitle = view.findViewById(R.id.dialog_title);
        RecyclerView recyclerView = view.findViewById(R.id.dialog_recyclerView);
        tvTitle.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 1)));
        recyclerView.setAdapter(adapter);
        // Both an index marker and a text marker are passed. The short overloads send -1 or an
        // empty string for whichever one they lack.
        adapter.choosePosition(choose);
        adapter.chooseValue(chooseValue);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The callback receives the position and the adapter's item at that position. The
                // dialog closes after any tap, even when there is no callback.
                if (onClick != null) {
                    onClick.onItemClick(position, adapter.getItem(position));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Preselects by index only; the text marker is empty.
     */
    public static void item(Context context, String title, final String[] values, int choose, final DialogListener.OnItemClick onClick) {
        item( context,  title,  values,  choose, "",  onClick);
    }

    /**
     * Preselects by text only; an index of -1 marks no position.
     */
    public static void item(Context context, String title, final String[] values, String chooseValue, final DialogListener.OnItemClick onClick) {
        item( context,  title,  values, -1, chooseValue,  onClick);
    }


    /**
     * 输入框
     *
     * @param context   上下文
     * @param cancel    取消按钮文字
     * @param submit    确认按钮文字
     * @param value     输入框默认值
     * @param hint      提示语
     * @param onClick   输入完成回调
     */
    public static void input(Context context, boolean cancelable, String title, String cancel, String submit, String value, String hint, final DialogListener.OnInputFinish onClick, final DialogListener.OnClick onCancel) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_input, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cancelable flag controls both back-press and outside-touch dismissal. When it is
        // false, the only exits are the two buttons.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        final TextView tv_title = view.findViewById(R.id.dialog_input_title);
        final EditText et = view.findViewById(R.id.dialog_input_et);
        final TextView tv_cancel = view.findViewById(R.id.dialog_input_cancel);
        final TextView tv_submit = view.findViewById(R.id.dialog_input_submit);
        tv_title.setText(title);
        et.setHint(hint);
        tv_cancel.setText(cancel);
        tv_submit.setText(submit);
        et.setText(value);
        // Puts the cursor after the prefilled text, so typing appends to it.
        et.setSelection(et.getText().length());
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is cancelled first, and then onCancel runs if one was supplied.
                dialog.cancel();
                if (onCancel != null) {
                    onCancel.onClick();
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    // Empty input keeps the dialog open and shows a toast. TextUtils.isEmpty does
                    // not trim, so whitespace-only text passes through. Valid text reaches the
                    // callback before the dialog closes. With no callback, submit simply closes
                    // the dialog.
                    if (TextUtils.isEmpty(et.getText().toString())) {
                        UIHelper.makeToast(context, "请输入内容").show();
                    } else {
                        onClick.onInputFinish(et.getText().toString());
                        dialog.cancel();
                    }
                } else {
                    dialog.cancel();
                }
            }
        });
        dialog.show();
    }

    public static void input(Context context, boolean cancelable, String title, String submit, String value, String hint, final DialogListener.OnInputFinish onClick) {
        // Uses a fixed cancel label and no cancel callback.
        input(context, cancelable, title, "取消", submit, value, hint, onClick, null);
    }


    /**
     * 信息选择框
     *
     * @param context   上下文
     * @param content   提示语
     * @param cancel    取消按钮文字
     * @param submit    确认按钮文字
     * @param onClick   确认回调
     * @param onCancel  取消回调
     *
     */
    public static void choose(Context context, boolean cancelable, String content, String cancel, String submit, final DialogListener.OnClick onClick, final DialogListener.OnClick onCancel) {
        // Both buttons cancel the dialog first and then run their callback if it is non-null. Back
        // or outside-touch dismissal, when allowed, runs neither callback.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_choice, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        final TextView tv_content = view.findViewById(R.id.dialog_select_content);
        final TextView tv_cancel = view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = view.findViewById(R.id.dialog_select_submit);
        tv_content.setText(content);
        tv_cancel.setText(cancel);
        tv_submit.setText(submit);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (onCancel != null) {
                    onCancel.onClick();
                }
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (onClick != null) {
                    onClick.onClick();
                }
            }
        });
        dialog.show();
    }

    /**
     * Always cancelable, with no cancel callback.
     */
    public static void choose(Context context, String content, String cancel, String submit, final DialogListener.OnClick onClick) {
        choose(context, true, content, cancel, submit, onClick, null);
    }

    /**
     * Uses the default cancel and confirm labels, and only the confirm callback.
     */
    public static void choose(Context context, String content, final DialogListener.OnClick yes) {
        choose(context, true, content, "取消", "确认", yes, null);
    }
    /**
     * Uses a custom confirm label with the default cancel label.
     */
    public static void choose(Context context, String content, String submit, final DialogListener.OnClick yes) {
        choose(context, true, content, "取消", submit, yes, null);
    }

    /**
     * Uses default labels, but keeps a callback for the cancel button.
     */
    public static void choose(Context context, String content, final DialogListener.OnClick onClick, final DialogListener.OnClick onCancel) {
        choose(context, true, content, "取消", "确认", onClick, onCancel);
    }

    /**
     * Uses default labels, with the caller choosing whether back or outside touch may dismiss it.
     */
    public static void choose(Context context, boolean cancelable, String content, final DialogListener.OnClick onClick, final DialogListener.OnClick onCancel) {
        choose(context, cancelable, content, "取消", "确认", onClick, onCancel);
    }


    /**
     * Shows a single-button notice built on the choice layout. The cancel button and its divider
     * are hidden, and back press and outside touch are disabled, so the submit button is the only
     * way out.
     */
    public static void alert(Context context, String content, String submit, final DialogListener.OnClick onClick) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_choice, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        final TextView tv_content = view.findViewById(R.id.dialog_select_content);
        final TextView tv_cancel = view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = view.findViewById(R.id.dialog_select_submit);
        final View tv_border = view.findViewById(R.id.dialog_select_border);
        tv_border.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_content.setText(content);
        tv_submit.setText(submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the callback runs before the dialog closes; in choose, closing comes first.
                if (onClick != null) {
                    onClick.onClick();
                }
                dialog.cancel();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public static void alert(Context context, String content) {
        // Passes no callback, so the button only closes the notice.
        alert(context, content, "确认",  null);
    }
    /**
     * 图片显示框
     *
     * @param context   上下文
     * @param imgPath   图片地址
     */
    public static void showImg(Context context, String imgPath) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_img, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        ImageView imageView =view.findViewById(R.id.img_code);
        // imgPath is handed to ImageLoad as given; no path check is made here.
        ImageLoad.load(context, imageView, imgPath);
        // A tap anywhere on the content closes the viewer, as do back press and outside touch.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * 拨打电话对话框
     * @param context 上下文
     * @param tel 电话号码
     */
    public static void cell(Context context, String tel) {
        // Reuses choose for the confirmation step. Dialing is attempted only from the "拨打" button;
        // cancelling does nothing more.
        HSelector.choose(context, "拨打电话：" + tel, "取消", "拨打", new DialogListener.OnClick() {
            @Override
            public void onClick() {
                // ACTION_CALL with a tel: URI places the call directly instead of opening the
                // dialer with the number filled in.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                // 仅在已授予拨打电话权限时拨打
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    // Without the CALL_PHONE permission, confirming only closes the prompt. No
                    // permission request is made here.
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 输入支付密码对话框
     *
     * @param context   上下文
     * @param onPassword 输入密码回调
     */
    public static void payPassword(Context context, final DialogListener.OnPassword onPassword) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_pay_pwd, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Back press and outside touch are disabled. The exits are finishing the code, the cancel
        // text, and the forget link.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);
        PayPwdEditText payPwdEditText =view.findViewById(R.id.ppe_pwd);
        payPwdEditText.initStyle(R.drawable.shape_bg_fang_gary, 6, 0.6f, R.color.colorGaryDark,
                R.color.colorTextBlack, DisplayUtil.sp2px(context, 14));
        payPwdEditText.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) { //输入完成
                // The dialog is cancelled before the callback runs, but it is still passed along.
                // onPassword is used without a null check, here and in the forget handler, so
                // callers must supply one.
                dialog.cancel();
                onPassword.onPasswordFinish(dialog, str);
            }
        });
        TextView tv_cance = view.findViewById(R.id.dialog_select_cancel);
        tv_cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the dialog without notifying onPassword.
                dialog.cancel();
            }
        });
        TextView tvForget = view.findViewById(R.id.ppe_forget);
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                onPassword.onForget();
            }
        });
        dialog.show();
        // Focus is requested once the dialog is showing.
        payPwdEditText.setFocus();
        // The soft keyboard request runs 300 ms later on a Timer background thread, not on the UI
        // thread. The Timer is created for this single task.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) payPwdEditText.getEditText().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(payPwdEditText.getEditText(), 0);
            }
        }, 300);
    }

    /**
     * 日期段选择框，先选开始日期再选结束日期
     *
     * @param context 上下文
     * @param chooseTime 时间选择回调
     */
    public static void chooseDate(Context context, final DialogListener.OnChooseTime chooseTime ){
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);

        // Clearing the shared fields puts the dialog into its first step. If a non-empty start
        // were left over, the first press would be treated as the end-date step.
        startTime = "";
        endTime = "";
        final TextView tv_cancel = view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = view.findViewById(R.id.dialog_select_submit);
        final TextView tvTitle = view.findViewById(R.id.dialog_select_title);
        final DatePicker datePicker = view.findViewById(R.id.dialog_select_datePicker);
        tvTitle.setText("选择开始日期");
        tv_cancel.setText("取消");
        tv_submit.setText("下一步");
        // The start date cannot be later than now.
        datePicker.setMaxDate(System.currentTimeMillis());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press records the start as year-month-day, with the 0-based month made
                // 1-based and nothing zero-padded, so month index 2 and day 5 give "-3-5". It then
                // retitles the dialog and raises the minimum date to that day. The second press
                // closes the dialog and reports both dates.
                if(TextUtils.isEmpty(startTime)){
                    tvTitle.setText("选择结束日期");
                    tv_submit.setText("确定");
                    startTime =  datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                    // Appending 00:00:00 makes the minimum the very start of the chosen day, so
                    // the same day stays selectable as the end date.
                    Date date = stringToDate(startTime+" 00:00:00", "yyyy-MM-dd HH:mm:ss");
                    datePicker.setMinDate(date.getTime());
                }else {
                    dialog.cancel();
                    // The end date uses the same unpadded format. The maximum set earlier still
                    // caps it at now.
                    endTime =  datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
                    if (chooseTime != null) {
                        chooseTime.onChooseTime(startTime, endTime);
                    }
                }
            }
        });
        dialog.show();
    }

    /**
     * 单个日期选择框
     *
     * @param context 上下文
     * @param title 标题
     * @param start 默认日期（yyyy-MM-dd），为空时为1990-01-01
     * @param limit 日期限制：UP 不早于今天，DOWM 不晚于今天
     * @param chooseTime 时间选择回调
     */
    public static void chooseSingleDate(Context context, String title, String start,  int limit, final DialogListener.OnChooseSingleTime chooseTime ){
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);

        // Resets the shared fields; only startTime is written again, on submit.
        startTime = "";
        endTime = "";
        final TextView tv_cancel = view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = view.findViewById(R.id.dialog_select_submit);
        final TextView tv_title = view.findViewById(R.id.dialog_select_title);
        final DatePicker datePicker = view.findViewById(R.id.dialog_select_datePicker);
        tv_cancel.setText("取消");
        tv_submit.setText("确定");
        tv_title.setText(title);

        // The default or given string is split on '-'. Anything other than three parts leaves the
        // picker on its initial date, and a non-numeric part throws NumberFormatException. The
        // month is converted to 0-based for updateDate, so "07" becomes 6.
        String[] times = TextUtils.isEmpty(start)?"1990-01-01".split("-"): start.split("-");
        if(times.length==3){
            datePicker.updateDate(Integer.parseInt(times[0]),Integer.parseInt(times[1])-1,Integer.parseInt(times[2]));
        }
        Date date = new Date();
        // UP makes now the earliest pickable moment and DOWM makes it the latest. NONE, or any
        // other value, sets no bound.
        switch (limit){
            case UP:
                datePicker.setMinDate(date.getTime());
                break;
            case DOWM:
                datePicker.setMaxDate(date.getTime());
                break;
            default:
                break;
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The result is zero-padded to yyyy-MM-dd, so month index 2 and day 5 become
                // "-03-05".
                startTime =  datePicker.getYear() + "-" + (datePicker.getMonth() + 1 > 9 ? datePicker.getMonth() + 1 : "0" + (datePicker.getMonth() + 1))
                        + "-" + (datePicker.getDayOfMonth() > 9 ? datePicker.getDayOfMonth() : "0" + datePicker.getDayOfMonth());
                if (chooseTime != null) {
                    chooseTime.onChooseSingleTime(startTime);
                }
            }
        });
        dialog.show();
    }
    /**
     * 月份选择框（隐藏日选择列）
     *
     * @param context 上下文
     * @param limit 日期限制：UP 不早于今天，DOWM 不晚于今天
     * @param chooseTime 时间选择回调
     */
    public static void chooseSingleDateNoDay(Context context, int limit, final DialogListener.OnChooseSingleTime chooseTime ){
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);

        // Resets the shared fields; only startTime is written again, on submit.
        startTime = "";
        endTime = "";
        final TextView tv_cancel = view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = view.findViewById(R.id.dialog_select_submit);
        final TextView tv_title = view.findViewById(R.id.dialog_select_title);
        final DatePicker datePicker = view.findViewById(R.id.dialog_select_datePicker);
        tv_cancel.setText("取消");
        tv_submit.setText("确定");
        tv_title.setText("请选择一个月份");

        // Hides the day column by walking the picker's view tree: its first child, that view's
        // first child, then the third child of that group. This assumes the platform's spinner
        // layout and child order.
        if (datePicker != null) {
            ViewGroup root = (ViewGroup) datePicker.getChildAt(0);
            View body = root.getChildAt(0);
            ViewGroup vg = (ViewGroup) body;
            View dview = vg.getChildAt(2);
            dview.setVisibility(View.GONE);
        }

        // Applies the same UP and DOWM bounds as chooseSingleDate.
        Date date = new Date();
        switch (limit){
            case UP:
                datePicker.setMinDate(date.getTime());
                break;
            case DOWM:
                datePicker.setMaxDate(date.getTime());
                break;
            default:
                break;
        }



        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // Still reports a full yyyy-MM-dd string. The day part is whatever the hidden
                // column currently holds.
                startTime =  datePicker.getYear() + "-" + (datePicker.getMonth() + 1 > 9 ? datePicker.getMonth() + 1 : "0" + (datePicker.getMonth() + 1))
                        + "-" + (datePicker.getDayOfMonth() > 9 ? datePicker.getDayOfMonth() : "0" + datePicker.getDayOfMonth());
                if (chooseTime != null) {
                    chooseTime.onChooseSingleTime(startTime);
                }
            }
        });
        dialog.show();
    }

    /**
     * start and end must be "hour:minute" strings. Each is split on ':' and parsed, so a null
     * string, a missing colon or non-numeric text throws before the dialog is shown.
     */
    @SuppressLint("NewApi")
    public static void chooseTimeFrame(Context context, String start, String end, final DialogListener.OnChooseTime onChooseTime){
        @SuppressLint("InflateParams")  final View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_time, null);
        int width = (int) (DisplayUtil.getMobileWidth(context) * 0.8);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
                .create();
        dialog.setCanceledOnTouchOutside(true);

        final TextView tv_cancel = view.findViewById(R.id.dialog_select_cancel);
        final TextView tv_submit = view.findViewById(R.id.dialog_select_submit);
        final TextView tv_title = view.findViewById(R.id.dialog_select_title);
        final TimePicker startTimePicker = view.findViewById(R.id.dialog_select_s_timePicker);
        // 24-hour mode means hours run from 0 to 23 and can be compared as plain numbers.
        startTimePicker.setIs24HourView(true);
        startTimePicker.setCurrentHour(Integer.parseInt(start.split(":")[0]));
        startTimePicker.setCurrentMinute(Integer.parseInt(start.split(":")[1]));

        final TimePicker endTimePicker = view.findViewById(R.id.dialog_select_e_timePicker);
        endTimePicker.setIs24HourView(true);
        endTimePicker.setCurrentHour(Integer.parseInt(end.split(":")[0]));
        endTimePicker.setCurrentMinute(Integer.parseInt(end.split(":")[1]));
        tv_cancel.setText("取消");
        tv_submit.setText("确定");
        tv_title.setText("请选择一段时间");

        // Cancelling closes the dialog without calling onChooseTime.
        tv_cancel.setOnClickListener(cancelView -> dialog.cancel());
        tv_submit.setOnClickListener(submitView -> {
            // getHour and getMinute exist from API 23 onward; older releases use getCurrentHour
            // and getCurrentMinute instead. Both branches apply the same rule and produce the same
            // output.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                // The end must be strictly later than the start. An earlier hour, or the same hour
                // with an equal or earlier minute, keeps the dialog open and shows an error in the
                // title. 09:30 to 09:30 is rejected; 09:30 to 10:00 is accepted.
                if(startTimePicker.getHour()>endTimePicker.getHour()){
                    tv_title.setText("结束时间必须大于开始时间");
                }else if(startTimePicker.getHour() == endTimePicker.getHour() && startTimePicker.getMinute()>=endTimePicker.getMinute()){
                    tv_title.setText("结束时间必须大于开始时间");
                }else {
                    dialog.cancel();
                    // Each part is zero-padded to two digits, so 9 and 5 give 09:05. These locals
                    // shadow the static fields, which stay untouched.
                    String startTime = (startTimePicker.getHour() < 10 ? "0" + startTimePicker.getHour() : startTimePicker.getHour()) + ":" + (startTimePicker.getMinute() < 10 ? "0" + startTimePicker.getMinute() : startTimePicker.getMinute());
                    String endTime = (endTimePicker.getHour() < 10 ? "0" + endTimePicker.getHour() : endTimePicker.getHour()) + ":" + (endTimePicker.getMinute() < 10 ? "0" +  endTimePicker.getMinute() : endTimePicker.getMinute());
                    // onChooseTime is called without a null check, so callers must supply one.
                    onChooseTime.onChooseTime(startTime, endTime);
                }
            }else {
                if(startTimePicker.getCurrentHour()>endTimePicker.getCurrentHour()){
                    tv_title.setText("结束时间必须大于开始时间");
                }else if(startTimePicker.getCurrentHour() == endTimePicker.getCurrentHour() && startTimePicker.getCurrentMinute()>=endTimePicker.getCurrentMinute()){
                    tv_title.setText("结束时间必须大于开始时间");
                }else {
                    dialog.cancel();
                    String startTime = (startTimePicker.getCurrentHour() < 10 ? "0" + startTimePicker.getCurrentHour() : startTimePicker.getCurrentHour()) + ":" + (startTimePicker.getCurrentMinute() < 10 ? "0" + startTimePicker.getCurrentMinute() : startTimePicker.getCurrentMinute());
                    String endTime = (endTimePicker.getCurrentHour() < 10 ? "0" + endTimePicker.getCurrentHour() : endTimePicker.getCurrentHour()) + ":" + (endTimePicker.getCurrentMinute() < 10 ? "0" +  endTimePicker.getCurrentMinute() : endTimePicker.getCurrentMinute());
                    onChooseTime.onChooseTime(startTime, endTime);
                }
            }
        });
        dialog.show();
    }

    /**
     * 字符串转日期时间，解析失败时返回null
     * @param strTime 时间字符串
     * @param formatType 格式
     * @return 日期
     */
    private static Date stringToDate(String strTime, String formatType) {
        // Parses with the default locale and time zone. A ParseException is printed and null is
        // returned instead of being thrown.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Callback types for the dialogs above. Each one is invoked only from a view listener;
     * back-press and outside-touch dismissals call none of them.
     */
    public interface DialogListener {
        interface OnItemClick {
            void onItemClick(int position, String value);
        }

        interface OnClick{
            void onClick();
        }

        interface OnInputFinish {
            void onInputFinish(String value);
        }

        /**
         * onPasswordFinish receives a dialog that has already been cancelled. onForget runs after
         * cancelling as well.
         */
        interface OnPassword {
            void onPasswordFinish(AlertDialog dialog, String passWord);
            void onForget();
        }

        /**
         * Used for unpadded dates by chooseDate and for zero-padded HH:mm times by
         * chooseTimeFrame.
         */
        interface OnChooseTime {
            void onChooseTime(String startTime, String endTime);
        }

        /**
         * Receives a zero-padded yyyy-MM-dd string from both single-date dialogs.
         */
        interface OnChooseSingleTime {
            void onChooseSingleTime(String time);
        }
    }
}
