/*
 * Draws count circles of diameter dot, separated by gaps of dot and centred in the view. init sets
 * count and selected, then asks for a new measure and a redraw; onMeasure sizes the view to fit
 * the row plus padding.
 */
package com.eldevan.smarthomelearn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the selected page's dot in the accent colour.
 */
public class MyIndicator extends View {
    private int count;
    private int selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Six density-independent pixels turned into pixels once, when the view is built.
     */
    private final float dot = 6 * getResources().getDisplayMetrics().density;

    public MyIndicator(Context context) {
        super(context);
    }

    public MyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int count, int selected) {
        this.count = count;
        this.selected = selected;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots and gaps are the same size: count dots need 2 * count - 1 dot widths.
        int width = (int) (Math.max(2 * count - 1, 0) * dot) + getPaddingLeft() + getPaddingRight();
        int height = (int) dot + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row. Example: width 100, count 3 and dot 12 give a 60 px row, so left is 20
        // and the dot centres fall at 26, 50 and 74.
        float left = (getWidth() - (2 * count - 1) * dot) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // A selected value outside 0..count-1 leaves every dot in the second colour.
            paint.setColor(i == selected ? Color.parseColor("#2A61F6") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle(left + i * 2 * dot + dot / 2, cy, dot / 2, paint);
        }
    }
}
