/*
 * Builds one profile-form row from XML attributes: a title plus either a CustomerEditText for
 * typing or a TextView for showing a picked value, chosen once by the pdtMode attribute in init.
 * In input mode a text watcher shows the trailing icon only while the field holds text, and
 * tapping the icon clears the field, which in turn hides the icon again. setContentText and
 * getContentText route to whichever view the mode made visible, so callers can use them without
 * knowing the mode.
 */
package com.eldevan.smarthomelearn.module.mine.personal.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevan.smarthomelearn.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PersonDataEditThroughItemView extends ConstraintLayout {

    private static final String TAG = "PersonDataEditThroughIt";

    private TextView mTitleTv;
    public CustomerEditText mContentEt;
    private TextView mContentSelectTv;
    private ImageView mContentIcon;

    /**
     * Default hint for the content view; it is replaced by pdtSubText only when that attribute is
     * non-empty.
     */
    private String mSubHeadText = "请输入";
    private int mSubHeadColorNormal;
    private int mSubHeadColorEmpty;
    /**
     * -1 marks that no pdtSubIcon resource was given, matching the fallback passed to
     * getResourceId in init.
     */
    private int mSubDrawable = -1;
    /**
     * Holds INPUT_MODEL or SELECT_MODEL; it is set only in init, so the mode is fixed once the
     * view is inflated.
     */
    private int mModel;
    public static final int INPUT_MODEL = 0;
    public static final int SELECT_MODEL = 1;

    public PersonDataEditThroughItemView(Context context) {
        this(context,null);
    }

    public PersonDataEditThroughItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PersonDataEditThroughItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.person_data_edit_through_item_layout,this);
        mTitleTv = findViewById(R.id.edit_through_title_tv);
        mContentEt = findViewById(R.id.edit_through_content_tv);
        mContentIcon = findViewById(R.id.edit_through_content_icon_iv);
        mContentSelectTv = findViewById(R.id.edit_through_content_select_tv);

        // Reads this view's styleable attributes; a missing pdtMode falls back to INPUT_MODEL, and
        // a missing pdtTitle leaves the title empty.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PersonDataEditThroughItemView);
        //输入模式类型
        mModel = typedArray.getInt(R.styleable.PersonDataEditThroughItemView_pdtMode, INPUT_MODEL);
        //标题文字
        String titleText = typedArray.getString(R.styleable.PersonDataEditThroughItemView_pdtTitle);
        mTitleTv.setText(titleText);
        //底下提示文字
        String subHeadText = typedArray.getString(R.styleable.PersonDataEditThroughItemView_pdtSubText);
        if (!TextUtils.isEmpty(subHeadText)){
            mSubHeadText = subHeadText;
        }
        mSubHeadColorNormal = typedArray.getColor(R.styleable.PersonDataEditThroughItemView_pdtSubColorNormal, Color.parseColor("#1D1F22"));
        mSubHeadColorEmpty = typedArray.getColor(R.styleable.PersonDataEditThroughItemView_pdtSubColorEmpty, Color.parseColor("#999999"));
        mSubDrawable = typedArray.getResourceId(R.styleable.PersonDataEditThroughItemView_pdtSubIcon, -1);
        // The image is set only when an icon was supplied; in input mode this icon doubles as the
        // clear button.
        if (mSubDrawable != -1) {
            mContentIcon.setImageResource(mSubDrawable);
        }
        //判断模式
        if (mModel == INPUT_MODEL){
            mContentEt.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mContentEt, VISIBLE);
            mContentSelectTv.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mContentSelectTv, GONE);
            mContentEt.setHint(mSubHeadText);
            // Starts hidden because the field starts empty; the watcher below reveals it once text
            // appears.
            mContentIcon.setVisibility(GONE);

            mContentEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // Checks the field's whole content rather than the edit delta, so a
                    // programmatic setText from setContentText also toggles the icon.
                    if (TextUtils.isEmpty(mContentEt.getText().toString())){
                        mContentIcon.setVisibility(GONE);
                    }else {
                        mContentIcon.setVisibility(VISIBLE);
                    }
                }
            });

            mContentIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clearing fires afterTextChanged with empty text, which hides this icon
                    // again.
                    mContentEt.setText("");
                }
            });
        }else {
            // Select mode shows the TextView hinted with mSubHeadText; the icon's visibility is
            // left as inflated.
            mContentSelectTv.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(mContentSelectTv, VISIBLE);
            mContentEt.setVisibility(GONE);
            VdsAgent.onSetViewVisibility(mContentEt, GONE);
            mContentSelectTv.setHint(mSubHeadText);
        }

    }

    /**
     * 设置标题
     */
    public void setTitleText(String title){
        if (mTitleTv != null){
            mTitleTv.setText(title);
        }
    }

    /**
     * 设置内容
     */
    public void setContentText(String content){
        // Writes to the view that matches the mode; in input mode this triggers the text watcher
        // and so updates the icon.
        if (mModel == INPUT_MODEL){
            if (mContentEt != null){
                mContentEt.setText(content);
            }
        }else {
            if (mContentSelectTv != null){
                mContentSelectTv.setText(content);
            }
        }
    }

    /**
     * 获取输入框的文字
     */
    public String getContentText(){
        // Returns an empty string, never null, when the view for the current mode was not found in
        // the layout.
        if (mModel == INPUT_MODEL){
            if (mContentEt != null){
                return mContentEt.getText().toString();
            }
            return "";
        }else {
            if (mContentSelectTv != null){
                return mContentSelectTv.getText().toString();
            }
            return "";
        }
    }
}
