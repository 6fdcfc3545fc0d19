// Stand-in for XEditText (com.xw.repo), written from the app's callers: an EditText that shows a clear
// icon at its end while focused and not empty (a tap on it clears the text) and, for password input, an
// icon that shows or hides the password. Built in code; com.xw.repo.R of the first commit is not used.
package com.xw.repo;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XEditText extends AppCompatEditText {

    private Drawable clearIcon, toggleIcon, ownEnd;
    private boolean password, passwordShown;

    public XEditText(Context context) {
        this(context, null);
    }

    /**
     * Only the plain EditText attributes are read in this stub, unlike the XEditText library,
     * which can take its clear and password icons and a separator pattern from its own XML
     * attributes; the icons here are always these two platform drawables.
     */
    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        toggleIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view);
        int size = Math.round(getTextSize() * 1.2f);
        clearIcon.setBounds(0, 0, size, size);
        toggleIcon.setBounds(0, 0, size, size);
        ownEnd = getCompoundDrawables()[2];
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        password = variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateIcon();
            }
        });
        updateIcon();
    }

    private Drawable endIcon() {
        if (password) {
            return length() > 0 ? toggleIcon : ownEnd;
        }
        return hasFocus() && length() > 0 ? clearIcon : ownEnd;
    }

    private void updateIcon() {
        if (clearIcon == null) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        Drawable end = endIcon();
        if (d[2] != end) {
            setCompoundDrawables(d[0], d[1], end, d[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (event.getAction() == MotionEvent.ACTION_UP && end != null && end != ownEnd
                && event.getX() >= getWidth() - getPaddingRight() - end.getBounds().width()) {
            if (end == clearIcon) {
                setText("");
            } else {
                passwordShown = !passwordShown;
                setTransformationMethod(passwordShown ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                setSelection(length());
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
