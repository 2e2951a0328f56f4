// Stand-in for the ImageCheckBox library (not served by any registry): an ImageView that is
// Checkable. A click toggles it and tells the listener; setChecked only sets the state. The
// checked state is a drawable state, so a selector with android:state_checked as the view's
// src shows it.
package com.wzb.imagecheckbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class ImageCheckBox extends ImageView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    public interface OnCheckedChangeListener {
        void chang(ImageCheckBox view, boolean isChecked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;

    public ImageCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        toggle();
        if (listener != null) listener.chang(this, checked);
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        refreshDrawableState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED_STATE);
        return state;
    }
}
