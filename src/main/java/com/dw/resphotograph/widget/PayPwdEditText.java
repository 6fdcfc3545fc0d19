/*
 * Lays a row of dot cells over a full-size number field whose own text is invisible, so the dots
 * are all the user sees. initStyle must run before use: it sets the length limit and builds the
 * cells. Every text change redraws one dot per typed digit and calls the listener when the length
 * is reached.
 */
package com.dw.resphotograph.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.graphics.Color;

/**
 * Pay password entry: a row of cells showing one dot per typed digit over a hidden number field;
 * when every cell is filled the listener gets the password.
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    private LinearLayout cellLayout;
    /**
     * Empty until initStyle, so typing before that shows no dots.
     */
    private TextView[] cells = new TextView[0];
    /**
     * 0 until initStyle; while 0, the finish callback never fires.
     */
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setCursorVisible(false);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // Colour 0 is fully transparent, hiding the typed digits.
        editText.setTextColor(0);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cellLayout = new LinearLayout(context);
        cellLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the field, so the cells are drawn on top and receive the taps.
        addView(cellLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Taps on the cells go to the hidden field.
        cellLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFocus();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < cells.length; i++) {
                    // Example with length 6 and three digits typed: cells 0 to 2 show a dot and
                    // cells 3 to 5 are blank.
                    cells[i].setText(i < s.length() ? "●" : "");
                }
                // Fires every time the length reaches the limit, so deleting the last digit and
                // retyping it calls the listener again.
                if (pwdLength > 0 && s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    /**
     * @param bgRes          background of the whole box
     * @param pwdLength      number of digits
     * @param splitLineWidth width of the lines between cells, in dp
     * @param splitLineColor colour resource of those lines
     * @param pwdColor       colour resource of the dots
     * @param pwdSize        text size of the dots, in px
     */
    public void initStyle(int bgRes, int pwdLength, float splitLineWidth, int splitLineColor, int pwdColor, int pwdSize) {
        this.pwdLength = pwdLength;
        // The filter caps input at the cell count, so the text never outruns the cells; a length
        // of 0 blocks all input.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        cellLayout.setBackgroundResource(bgRes);
        // Old cells and lines are removed, so calling this again rebuilds the row rather than
        // appending.
        cellLayout.removeAllViews();
        cells = new TextView[pwdLength];
        // Example: 0.5 dp at density 1.5 gives 0.75, which truncates to 0 and is raised to 1 px.
        int lineWidth = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, splitLineWidth, getResources().getDisplayMetrics()));
        for (int i = 0; i < pwdLength; i++) {
            // Lines go only between cells, so 6 cells get 5 lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(ContextCompat.getColor(getContext(), splitLineColor));
                cellLayout.addView(line, new LinearLayout.LayoutParams(lineWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(ContextCompat.getColor(getContext(), pwdColor));
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, pwdSize);
            // Zero width with weight 1 gives every cell an equal share of what the lines leave.
            cellLayout.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
    }

    public void setFocus() {
        // Focusability is restored first so that requestFocus can take effect.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public EditText getEditText() {
        return editText;
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
