/*
 * A custom action bar that inflates its own layout into itself and fills the left icon and text,
 * the title, and the right icon and text from XML attributes. The constructor must call init()
 * before reading attributes, because applying them uses the child views that init() looks up.
 * After construction, callers can attach click listeners to the left icon, left text and right
 * text, and can change the title.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldevan.smarthomelearn.R;

/**
 * 自定义ActionBar
 */
public class LimeCustomActionBar extends RelativeLayout {

    private static final String TAG = "LimeCustomActionBar";

    /**
     * View.inflate with this as root returns the root, so this field holds the action bar itself.
     */
    private View mRootView; //布局的view

    /**
     * 属性部分：颜色、文字、图片
     */
    private int mLeftImageResourceId;
    private String mLeftTextContent;
    private int mLeftTextColor;
    private int mLeftVisible;
    private int mRightImageResourceId;
    private String mRightTextContent;
    private int mRightTextColor;
    private int mRightVisible;
    private String mTitle;
    private int mTitleColor;

    /**
     * UI组件部分：文本框、图片控件
     */
    private ImageView mLeftLabelIv;
    private TextView mLeftTextTv;
    private ImageView mRightLabelIv;
    private TextView mRightTextTv;
    private TextView mTitleTv;

    public LimeCustomActionBar(Context context) {
        this(context, null);
    }

    public LimeCustomActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimeCustomActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        // Attributes missing from XML fall back to defaults: #222222 for the title and text
        // colours, the back-arrow image for both icons, and GONE for both icon visibilities.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LimeCustomActionBar);
        mTitle = typedArray.getString(R.styleable.LimeCustomActionBar_cabTitleContent);
        mTitleColor = typedArray.getColor(R.styleable.LimeCustomActionBar_cabTitleColor, Color.parseColor("#222222"));
        mLeftImageResourceId = typedArray.getResourceId(R.styleable.LimeCustomActionBar_cabLeftIcon,
                R.mipmap.icon_back_arrow);
        mLeftTextContent = typedArray.getString(R.styleable.LimeCustomActionBar_cabLeftTextContent);
        mLeftTextColor = typedArray.getColor(R.styleable.LimeCustomActionBar_cabLeftTextColor,
                Color.parseColor("#222222"));
        // Read as a plain int and passed straight to setVisibility, so the attribute must hold a
        // View visibility constant such as 0 (VISIBLE), 4 (INVISIBLE) or 8 (GONE).
        mLeftVisible = typedArray.getInt(R.styleable.LimeCustomActionBar_cabLeftIconVisibility, View.GONE);
        mRightImageResourceId = typedArray.getResourceId(R.styleable.LimeCustomActionBar_cabRightIcon,
                R.mipmap.icon_back_arrow);
        mRightTextContent = typedArray.getString(R.styleable.LimeCustomActionBar_cabRightTextContent);
        mRightTextColor = typedArray.getColor(R.styleable.LimeCustomActionBar_cabRightTextColor,
                Color.parseColor("#222222"));
        mRightVisible = typedArray.getInt(R.styleable.LimeCustomActionBar_cabRightIconVisibility, GONE);
        // Recycled once every value has been copied into fields, and the array must not be read
        // after this.
        typedArray.recycle();

        /**
         * 设置属性部分
         */
        mLeftLabelIv.setImageResource(mLeftImageResourceId);
        mLeftTextTv.setTextColor(mLeftTextColor);
        mLeftTextTv.setText(mLeftTextContent);
        mRightLabelIv.setImageResource(mRightImageResourceId);
        mRightTextTv.setTextColor(mRightTextColor);
        mRightTextTv.setText(mRightTextContent);
        mTitleTv.setText(mTitle);
        mTitleTv.setTextColor(mTitleColor);
        // Only the icons get their visibility from attributes, and the text views keep the
        // visibility set by the inflated layout.
        mLeftLabelIv.setVisibility(mLeftVisible);
        mRightLabelIv.setVisibility(mRightVisible);
    }

    private void init() {
        mRootView = inflate(getContext(), R.layout.layout_action_bar, this);

        mLeftLabelIv = (ImageView) this.findViewById(R.id.action_bar_left_iv);
        mLeftTextTv = (TextView) this.findViewById(R.id.action_bar_left_text);
        mRightTextTv = (TextView) this.findViewById(R.id.action_bar_right_text);
        mTitleTv = (TextView) this.findViewById(R.id.action_bar_title_tv);
        mRightLabelIv = (ImageView) this.findViewById(R.id.action_bar_right_iv);
    }

    /**
     * Each listener setter skips the call when its child view is null, which happens only if
     * findViewById found no view with that id.
     */
    public void setRightTextClickListener(OnClickListener listener) {
        if(mRightTextTv != null) {
            mRightTextTv.setOnClickListener(listener);
        }
    }

    public void setLeftTextClickListener(OnClickListener listener) {
        if(mLeftTextTv != null) {
            mLeftTextTv.setOnClickListener(listener);
        }
    }

    public void setLeftImageClickListener(OnClickListener listener) {
        if(mLeftLabelIv != null) {
            mLeftLabelIv.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the title taken from cabTitleContent and leaves the title colour unchanged.
     */
    public void setTitle(String title) {
        mTitleTv.setText(title);
    }
}
