/*
 * Draws a tiled, rotated text watermark behind a FrameLayout's children. The setters store color,
 * size in sp and rotation. show(text) copies those values and the text into a new
 * WatermarkDrawable, makes the view fill its parent and sets the drawable as its background. The
 * drawable rotates the canvas and draws the text in staggered rows spaced by a fifth of the
 * bounds' diagonal.
 */
package com.eldevan.smarthomelearn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * @Description 水印
 */
public class WatermarkView extends FrameLayout {
    private String mText = "";
    private int mTextColor = Color.parseColor("#B3AEAEAE");// 默认 #b3aeaeae
    private float mTextSize = 11;//默认单位SP
    private float mRotation = -15;//默认旋转角度

    public WatermarkView(Context context) {
        super(context);
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public void setTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
    }

    /**
     * Stores the angle for the watermark text instead of passing it to View.setRotation, so the
     * view itself is not rotated.
     */
    @Override
    public void setRotation(float rotation) {
        this.mRotation = rotation;
    }

    /**
     * Values are copied when this is called, so later setter calls take effect only on the next
     * show.
     */
    public void show(String text) {
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.mText = text;
        drawable.mTextColor = mTextColor;
        drawable.mTextSize = mTextSize;
        drawable.mRotation = mRotation;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackground(drawable);
    }

    private class WatermarkDrawable extends Drawable {
        private String mText;
        private Paint mPaint = new Paint();
        private int mTextColor;
        private float mTextSize;
        private float mRotation;

        @Override
        public void draw(Canvas canvas) {
            float textWidth;
            int width = getBounds().right;
            int height = getBounds().bottom;
            int diagonalLength = (int) Math.sqrt(width * width + height * height);
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(spToPx(mTextSize));
            mPaint.setAntiAlias(true);
            textWidth = mPaint.measureText(mText);
            int index = 0;
            canvas.drawColor(Color.TRANSPARENT);
            canvas.rotate(mRotation);
            // Example: bounds of 300x400 give a diagonal of 500 and a step of 100, so rows sit at
            // y = 100, 200, ... 500.
            int step = diagonalLength / 5;
            // Nothing to tile: the loops below would never advance
            if (step <= 0 || textWidth <= 0) {
                return;
            }
            for (int positionY = step; positionY <= diagonalLength; positionY += step){
                float posX = -width;
                // Odd rows start one text width later. With width 300 and textWidth 50, even rows
                // draw at x = -300, -200, ... 200 and odd rows at -250, -150, ... 250, each
                // stepping 2 * textWidth.
                float textOffset = (index % 2) * textWidth;
                while ((posX += textOffset) < width) {
                    canvas.drawText(mText, posX, positionY, mPaint);
                    textOffset = 2 * textWidth;
                }
                index++;
            }
            canvas.save();
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * 格式化单位
     *
     * @param spVal
     */
    public int spToPx(float spVal) {
        // Adds 0.5 before the int cast to round. For example, 11 sp at scaledDensity 2.75 gives
        // 30.25 + 0.5, which becomes 30.
        return (int) (spVal * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
