// Stand-in for SuperButton (com.allen.library), written from the app's callers: a plain Button (its
// shape attributes are not read; style it with android: attributes or a background drawable).
package com.allen.library;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
