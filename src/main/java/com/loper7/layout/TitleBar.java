/*
 * Builds the title bar in code. The constructor adds four children to this RelativeLayout, places
 * them with layout rules, and then applies the XML attributes through the same setters used at run
 * time. It wires the two click listeners last. A back click goes to the OnBackListener when one is
 * set; otherwise the bar walks its context's wrapper chain to the hosting Activity, closes the
 * keyboard and finishes that Activity. The listeners are read at click time, so they can be set or
 * replaced after inflation.
 */
package com.loper7.layout;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loper7.base.R;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.KeyboardUtil;

/**
 * The screens' title bar: a back arrow on the left, the title in the middle, an optional text menu
 * on the right and a hairline border at the bottom. In XML: app:titleText, app:menuText,
 * app:showBack (default true), app:showBorder (default true). The back arrow finishes the screen
 * unless an OnBackListener is set; the menu shows only while it has text.
 */
public class TitleBar extends RelativeLayout {
    private final ImageView backView;
    private final TextView titleView;
    private final TextView menuView;
    private final View borderView;
    private OnBackListener onBackListener;
    private OnMenuListener onMenuListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = DisplayUtil.dip2px(context, 48);
        // Only a missing background becomes white, so a background set in XML and applied by super
        // is kept.
        if (getBackground() == null)
            setBackgroundColor(Color.WHITE);

        backView = new ImageView(context);
        backView.setImageResource(R.drawable.ic_base_back);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        // A square as high as the bar gives the arrow a touch target the full height of the bar.
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Leaves 80dp free on each side for the arrow and the menu; for example, a 1080px-wide
        // screen at density 3 allows 1080 - 480 = 600px before the title is cut with an ellipsis.
        titleView.setMaxWidth(DisplayUtil.getWindowWidth(context) - 2 * DisplayUtil.dip2px(context, 80));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // Centred in the whole bar rather than between the arrow and the menu, so the title stays
        // centred whether or not they show.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        menuView = new TextView(context);
        menuView.setTextColor(0xFF333333);
        menuView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        menuView.setGravity(Gravity.CENTER);
        int padding = DisplayUtil.dip2px(context, 15);
        menuView.setPadding(padding, 0, padding, 0);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        menuParams.addRule(CENTER_VERTICAL);
        addView(menuView, menuParams);

        borderView = new View(context);
        borderView.setBackgroundColor(0xFFE5E5E5);
        // At density 0.75, 0.5dp gives 0.875, which truncates to 0; Math.max keeps the hairline at
        // least 1px high.
        LayoutParams borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, DisplayUtil.dip2px(context, 0.5f)));
        borderParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(borderView, borderParams);

        // Read only after the children exist, because the setters below change them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitleText(a.getString(R.styleable.TitleBar_titleText));
        setMenuText(a.getString(R.styleable.TitleBar_menuText));
        backView.setVisibility(a.getBoolean(R.styleable.TitleBar_showBack, true) ? VISIBLE : GONE);
        setShowBorder(a.getBoolean(R.styleable.TitleBar_showBorder, true));
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        a.recycle();

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set OnBackListener fully replaces the default: the keyboard is not closed and
                // the screen is not finished.
                if (onBackListener != null) {
                    onBackListener.onBackClick();
                    return;
                }
                Activity activity = findActivity();
                if (activity != null) {
                    // The keyboard is closed first, while the focused view still has its window,
                    // so it does not linger after finish.
                    KeyboardUtil.closeKeyboard(activity);
                    activity.finish();
                }
            }
        });
        menuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuListener != null)
                    onMenuListener.onMenuClick();
            }
        });
    }

    private Activity findActivity() {
        Context context = getContext();
        // Inside a dialog or a themed wrapper, getContext() can be a ContextWrapper around the
        // Activity. Unwrapping stops at the first Activity, or returns null once it reaches a
        // context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * An empty text hides the menu.
     */
    public void setMenuText(String text) {
        menuView.setText(text);
        // Visibility follows the text, so null or an empty string hides the menu together with its
        // click area.
        menuView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setShowBorder(boolean show) {
        borderView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnBackListener(OnBackListener onBackListener) {
        // Passing null restores the default behaviour of finishing the screen.
        this.onBackListener = onBackListener;
    }

    public void setOnMenuListener(OnMenuListener onMenuListener) {
        this.onMenuListener = onMenuListener;
    }

    public interface OnBackListener {
        void onBackClick();
    }

    public interface OnMenuListener {
        void onMenuClick();
    }
}
