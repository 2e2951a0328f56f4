/*
 * Rotates the canvas by DEGREES about the view's centre, lets TextView draw onto it and then
 * restores the canvas. Only the drawing is tilted; the view's size, layout and touch area stay
 * upright.
 */
package com.eldevan.smarthomelearn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn tilted about its centre, for the watermark over the player (same
 * angle as WatermarkView).
 */
public class RotateTextView extends TextView {
    private static final float DEGREES = -15;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
