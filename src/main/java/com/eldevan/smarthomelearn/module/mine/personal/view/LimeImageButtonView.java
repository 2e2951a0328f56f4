package com.eldevan.smarthomelearn.module.mine.personal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.utils.CommonUtils;

/**
 * 自定义ImageButtonView
 */
public class LimeImageButtonView extends View {

    private Paint mPaintBackGround;
    private Paint mPaintImage;
    private Paint mPaintText;

    /**
     * Any value below 1, including this -1 default, means no badge.
     */
    private int mUnreadCount = -1;
    private float mTextSize;

    private int mWidth;
    private int mHeight;

    private Bitmap mImageLabel; //图片

    /**
     * 背景颜色
     */
    private int mBackGroundColor;
    /**
     * 文字颜色
     */
    private int mTextColor;
    /**
     * 文字背景颜色
     */
    private int mTextBgColor;

    public LimeImageButtonView(Context context) {
        this(context, null);
    }

    public LimeImageButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimeImageButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaintBackGround = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintBackGround.setStyle(Paint.Style.FILL);

        mPaintImage = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * mPaintText设置为填充样式，居中
         */
        mPaintText.setStyle(Paint.Style.FILL);
        mPaintText.setTextAlign(Paint.Align.CENTER);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LimeImageButtonView);
        mBackGroundColor = typedArray.getColor(R.styleable.LimeImageButtonView_libBackground,
                Color.parseColor("#00000000"));
        // -1 means the icon attribute is unset. No bitmap is then loaded, and neither icon nor
        // badge is drawn.
        int iconResourceId = typedArray.getResourceId(R.styleable.LimeImageButtonView_libIcon, -1);
        // The default 15 is in raw pixels, not sp.
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.LimeImageButtonView_libUnreadTextSize, 15);
        mTextColor = typedArray.getColor(R.styleable.LimeImageButtonView_libUnreadTextColor,
                Color.parseColor("#FFFFFF"));
        mTextBgColor = typedArray.getColor(R.styleable.LimeImageButtonView_libUnreadBg,
                Color.parseColor("#00000000"));
        mUnreadCount = typedArray.getInt(R.styleable.LimeImageButtonView_libUnreadCount,
                -1);

        if(iconResourceId != -1) {
            mImageLabel = CommonUtils.getAvatar(getResources(), iconResourceId);
        }

        typedArray.recycle();
    }

    /**
     * mWidth and mHeight persist between passes and drive onDraw. Two wrap_content sides give a
     * 32dp square. In the first two branches only one field is assigned, and the other keeps its
     * previous value.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        /**
         * UNSPECIFIED 父容器没有对当前View有任何限制，当前View可以任意选择大小，
         *             一般用于系统内部，表示一种测量的状态
         * EXACTLY     父容器已经检测出View所需要的精确大小，此时View的最终大小就是SpecSize所指定的值，
         *             它对应于LayoutParams中的MATCH_PARENT和具体的数值两种模式
         * AT_MOST     父容器指定了一个可用大小，即SpecSize，View的大小不能大于这个值，具体是什么值要看不同View的具体实现
         *             它对应于LayoutParams中的WRAP_CONTENT
         */
        if(widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.EXACTLY) {
            // The width is taken from the exact height.
            mWidth = MeasureSpec.getSize(heightMeasureSpec);
        } else if(heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.EXACTLY) {
            mHeight = MeasureSpec.getSize(widthMeasureSpec);
        } else if(heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            mWidth = (int) CommonUtils.dpToPixel(32);
            mHeight = (int) CommonUtils.dpToPixel(32);
        } else {
            mWidth = MeasureSpec.getSize(widthMeasureSpec);
            mHeight = MeasureSpec.getSize(heightMeasureSpec);
        }

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaintBackGround.setColor(mBackGroundColor);
        // The circle is centred with a radius of half the width. For a 96x96 view that is centre
        // (48,48) and radius 48. A height below the width clips the circle top and bottom.
        canvas.drawCircle(mWidth / 2, mHeight / 2, mWidth / 2, mPaintBackGround);

        // The bitmap is drawn at its own size and centred. A 48px bitmap in a 96px view lands at
        // offset 24, and odd gaps round down.
        if(mImageLabel != null) {
            /**
             * 居中绘制位图(bitmap)，图片大小不变
             */
            canvas.drawBitmap(mImageLabel, (mWidth - mImageLabel.getWidth()) / 2,
                    (mHeight - mImageLabel.getHeight()) / 2, mPaintImage);

            // The badge is drawn only when there is an icon and the count is above 0.
            if(mUnreadCount > 0) {
                /**
                 * 设置未读信息
                 */
                String text;
                // Counts above 99 are capped in text as "99+".
                if(mUnreadCount > 99) {
                    text = "99+";
                } else {
                    text = "" + mUnreadCount;
                }

                /**
                 * 设置画笔的字体
                 */
                mPaintText.setTextSize(mTextSize);
                /**
                 * 文字的边框矩形
                 */
                Rect textBoundRect = new Rect();
                /**
                 * 获得绘制文件对应的矩形区域，指定了文字的上下左右边界
                 */
                mPaintText.getTextBounds(text, 0, text.length(), textBoundRect);

                /**
                 * 得到未读标签绘制的位置，在右上角
                 */
                int markX = (mWidth + mImageLabel.getWidth()) / 2;
                // markX is the icon's right edge, (96+48)/2 = 72. Subtracting half of bounds
                // top+bottom centres the text on the icon's top edge. Bounds top -11 and bottom 0
                // with icon top 24 give a baseline of 24 + 5 = 29.
                int markY = (mHeight - mImageLabel.getHeight()) / 2
                        - (textBoundRect.bottom + textBoundRect.top) / 2;

                /**
                 * 绘制文字背景色
                 */
                mPaintText.setColor(mTextBgColor);
                // The badge is a 4dp circle centred on the icon's top-right corner. Wider text
                // like "99+" can extend past it.
                canvas.drawCircle(markX, (mHeight - mImageLabel.getHeight()) / 2,
                        CommonUtils.dpToPixel(4), mPaintText);

                /**
                 * 绘制文字颜色
                 */
                mPaintText.setColor(mTextColor);
                /**
                 * 绘制文字
                 */
                canvas.drawText(text, markX, markY, mPaintText);
            }
        }
    }

    /**
     * 设置图片的资源id
     */
    public void setImageLabelResourceId(int resouceId) {
        // invalidate() only redraws without a new measure, so a bitmap of another size is centred
        // within the old size.
        this.mImageLabel = CommonUtils.getAvatar(getResources(), resouceId);
        invalidate();
    }

    /**
     * 设置未读数
     */
    public void setUnReadCount(int unreadCount) {
        // 0 or a negative count hides the badge.
        this.mUnreadCount = unreadCount;
        invalidate();
    }
}
