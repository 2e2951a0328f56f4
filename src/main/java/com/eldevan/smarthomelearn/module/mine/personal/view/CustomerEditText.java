/*
 * An edit text that ignores every touch while disabled: onTouchEvent returns false without passing
 * the event to the superclass, so the event is not consumed. When the view is enabled, touches are
 * handled normally.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomerEditText extends AppCompatEditText {

    public CustomerEditText(Context context) {
        super(context);
    }

    public CustomerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isEnabled() && super.onTouchEvent(event);
    }
}
