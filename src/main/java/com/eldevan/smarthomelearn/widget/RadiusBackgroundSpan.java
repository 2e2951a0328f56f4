/*
 * Replaces the spanned characters with a box. getSize reports the box width so the text layout
 * leaves room for it, and draw paints the rounded rectangle and then the text inside it, sizing
 * the rectangle with the same getSize.
 */
package com.eldevan.smarthomelearn.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text in textColor on a rounded box of bgColor, padded by radius on each side
 * (the countdown digits of a training card).
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private final int textColor;
    private final int radius;
    private final int bgColor;

    public RadiusBackgroundSpan(int textColor, int radius, int bgColor) {
        this.textColor = textColor;
        this.radius = radius;
        this.bgColor = bgColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text width plus radius on each side: 40 px of digits with radius 8 gives 56. fm is left
        // untouched, so the line height stays the text's own.
        return (int) (paint.measureText(text, start, end) + 2 * radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and put back
        // at the end.
        int color = paint.getColor();
        paint.setColor(bgColor);
        RectF rect = new RectF(x, y + paint.ascent(), x + getSize(paint, text, start, end, null), y + paint.descent());
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(color);
    }
}
