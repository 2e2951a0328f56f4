/*
 * Builds a profile-form row whose title, content text, hint, text color and editability all come
 * from XML attributes, with an optional trailing icon. The content EditText is disabled unless
 * bdeEditable is true, so by default the row only displays a value and callers react to taps
 * through setBaseRootClickListener or setOnRightIconClickListener. Callers read and write the
 * value with getContentText and setContentText, and can observe edits through
 * addOnEditTextChangeListener.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevan.smarthomelearn.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 个人资料编辑界面的item布局(文案内部编辑)
 */
public class PersonalBaseDataEditItemView extends ConstraintLayout {

    private TextView mEditTitleTv;
    private LimeImageButtonView mEditIconIv;
    /**
     * Exposed publicly in addition to the null-guarded accessors below.
     */
    public EditText mContentEt;
    private View mRootView;

    public PersonalBaseDataEditItemView(Context context) {
        this(context,null);
    }

    public PersonalBaseDataEditItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PersonalBaseDataEditItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_personal_base_data_item,this);
        mEditTitleTv = findViewById(R.id.edit_item_title_tv);
        mEditIconIv = findViewById(R.id.edit_item_icon_iv);
        mContentEt = findViewById(R.id.edit_item_content_tv);
        mRootView = findViewById(R.id.item_bg);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PersonalBaseDataEditItemView);
        //标题
        String titleText = typedArray.getString(R.styleable.PersonalBaseDataEditItemView_bdeTitle);
        mEditTitleTv.setText(titleText);
        //昵称内容以及其他内容
        String contentText = typedArray.getString(R.styleable.PersonalBaseDataEditItemView_bdeText);
        //hint
        String hintStr = typedArray.getString(R.styleable.PersonalBaseDataEditItemView_bdeHint);
        //text color
        int textColor = typedArray.getColor(R.styleable.PersonalBaseDataEditItemView_bdeContentColor, Color.parseColor("#1D1F22"));
        //可编辑的状态
        boolean isEdited = typedArray.getBoolean(R.styleable.PersonalBaseDataEditItemView_bdeEditable, false);

        // Content, color, hint and editable state are applied together after all attributes are
        // read; a missing bdeText or bdeHint leaves the field without text or hint.
        mContentEt.setText(contentText);
        mContentEt.setTextColor(textColor);
        mContentEt.setHint(hintStr);
        // bdeEditable defaults to false, so the field stays disabled unless the XML opts in.
        mContentEt.setEnabled(isEdited);

        int resourceId = typedArray.getResourceId(R.styleable.PersonalBaseDataEditItemView_bdeTrailingIcon, -1);
        // -1 is the getResourceId fallback when no bdeTrailingIcon was given; the icon view is
        // then removed from layout with GONE.
        if (resourceId != -1){
            mEditIconIv.setImageLabelResourceId(resourceId);
        }else {
            mEditIconIv.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mEditIconIv, GONE);
        }

        // Recycled last, after every attribute read, since a recycled TypedArray must not be read
        // again.
        typedArray.recycle();
    }

    public void setOnRightIconClickListener(OnClickListener listener){
        if (mEditIconIv != null){
            mEditIconIv.setOnClickListener(listener);
        }
    }

    /**
     * 监听输入框的内容
     */
    public void addOnEditTextChangeListener(TextWatcher textWatcher){
        if (mContentEt != null){
            mContentEt.addTextChangedListener(textWatcher);
        }
    }

    /**
     * 获取输入框的内容
     */
    public String getContentText(){
        if (mContentEt != null){
            return mContentEt.getText().toString();
        }
        return "";
    }

    /**
     * 设置输入框的内容
     */
    public void setContentText(String contentText){
        if (mContentEt != null){
            mContentEt.setText(contentText);
        }
    }

    /**
     * Attaches to the item_bg child rather than to this layout itself, so the tap area is whatever
     * that background view covers.
     */
    public void setBaseRootClickListener(OnClickListener listener){
        if (mRootView != null){
            mRootView.setOnClickListener(listener);
        }
    }
}
