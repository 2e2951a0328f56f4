/*
 * Builds a message dialog with an optional title, optional content and up to two buttons,
 * configured through a fluent Builder. The Builder setters only store values. create inflates a
 * layout, shows or hides the title and content depending on whether their strings are empty,
 * chooses which buttons appear from the mode, and attaches click handlers only to the buttons left
 * visible. Each button handler may dismiss the dialog and then calls its matching listener. The
 * show override sizes the window to its content and centres it.
 */
package com.eldevan.smarthomelearn.module.mine.personal.poppup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevan.smarthomelearn.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CommonDialog extends Dialog {

    private static final String TAG = "CommonDialog";
    /**
     * These are the mode values for setMode; any other value, including the default 0, leaves both
     * buttons as the layout declares them.
     */
    public static final int SINGLE_NAVIGATION_MODE = 4097;
    public static final int SINGLE_POSITIVE_MODE = 4098;
    public static final int NO_BUTTON_MODE = 4099;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private int mMode;
        private String mContent;
        private String mTitle;
        /**
         * These view fields are overwritten on every create call, so they refer to the views of
         * the dialog created most recently.
         */
        private TextView mTitleTv;
        private TextView mContentTv;
        private TextView mNavigationButton;
        private TextView mPositiveButton;
        private OnPositiveClickListener mOnPositiveClickListener;
        private OnNavigationClickListener mOnNavigationClickListener;
        private DialogInterface.OnDismissListener mOnDismissListener;
        /**
         * When true, each button click asks the dialog to dismiss before its listener runs.
         */
        private boolean autoDismiss = true;
        /**
         * This is the layout create uses; create(int) replaces it for that call and for every
         * later create on the same builder.
         */
        int resourceId = R.layout.layout_common_dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveClickListener(OnPositiveClickListener listener) {
            mOnPositiveClickListener = listener;
            return this;
        }

        public Builder setNavigationClickListener(OnNavigationClickListener listener) {
            mOnNavigationClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        /**
         * The Boolean argument is unboxed on assignment, so passing null throws
         * NullPointerException.
         */
        public Builder setAutoDismiss(Boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /**
         * A custom layout must contain the title, content, navigation and positive views under the
         * same ids, plus the line view when NO_BUTTON_MODE is used; otherwise findViewById returns
         * null and create throws NullPointerException.
         */
        public CommonDialog create(int layoutResId) {
            this.resourceId = layoutResId;
            return create();
        }

        /**
         * Each call builds a new dialog from the builder's current values, always with the
         * R.style.Dialog theme.
         */
        public CommonDialog create() {
            // instantiate the dialog with the custom Theme
            final CommonDialog dialog = new CommonDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(resourceId, null);
            dialog.addContentView(layout, new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));

            mTitleTv = layout.findViewById(R.id.common_dialog_title_tv);
            // TextUtils.isEmpty treats null and the empty string alike, so either one hides the
            // title.
            int titleVisibility = TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE;
            mTitleTv.setVisibility(titleVisibility);
            VdsAgent.onSetViewVisibility(mTitleTv, titleVisibility);
            // Text is set only while the view is visible, which here is exactly when mTitle is
            // non-empty.
            if (mTitleTv.getVisibility() == View.VISIBLE) {
                mTitleTv.setText(mTitle);
            }

            mContentTv = layout.findViewById(R.id.common_dialog_content_tv);
            int contentVisibility = TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE;
            mContentTv.setVisibility(contentVisibility);
            VdsAgent.onSetViewVisibility(mContentTv, contentVisibility);
            if (mContentTv.getVisibility() == View.VISIBLE) {
                mContentTv.setText(mContent);
            }

            mNavigationButton = layout.findViewById(R.id.common_dialog_navigation_tv);
            mPositiveButton = layout.findViewById(R.id.common_dialog_positive_tv);
            // Empty or null button text keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                mPositiveButton.setText(positiveButtonText);
            }
            if (!TextUtils.isEmpty(negativeButtonText)) {
                mNavigationButton.setText(negativeButtonText);
            }
            // The mode has to be applied before the listener checks below, because those checks
            // read the visibility it sets.
            switch (mMode) {
                case SINGLE_NAVIGATION_MODE:
                    mNavigationButton.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mNavigationButton, View.VISIBLE);
                    mPositiveButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mPositiveButton, View.GONE);
                    break;
                case SINGLE_POSITIVE_MODE:
                    mNavigationButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mNavigationButton, View.GONE);
                    mPositiveButton.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(mPositiveButton, View.VISIBLE);
                    break;
                // This case also hides the divider, using INVISIBLE so that it still takes up
                // space, then falls through to the break under default.
                case NO_BUTTON_MODE:
                    mNavigationButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mNavigationButton, View.GONE);
                    mPositiveButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(mPositiveButton, View.GONE);
                    View line = layout.findViewById(R.id.common_dialog_line_1);
                    line.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(line, View.INVISIBLE);
                default:
                    break;
            }

            // Buttons hidden by the mode get no click listener at all.
            if (mNavigationButton.getVisibility() == View.VISIBLE) {
                mNavigationButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Dismiss is requested before the callback runs; with autoDismiss off, the
                        // dialog stays open unless the listener closes it.
                        if (autoDismiss) {
                            dialog.dismiss();
                        }
                        if (mOnNavigationClickListener != null) {
                            mOnNavigationClickListener.onNavigaitonClick();
                        }
                    }
                });
            }
            if (mPositiveButton.getVisibility() == View.VISIBLE) {
                mPositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (autoDismiss) {
                            dialog.dismiss();
                        }
                        if (mOnPositiveClickListener != null) {
                            mOnPositiveClickListener.onPositiveClick();
                        }
                    }
                });
            }
            dialog.setContentView(layout);
            // A null listener, the builder default, leaves the dialog with no dismiss callback.
            dialog.setOnDismissListener(mOnDismissListener);
            return dialog;
        }
    }

    /**
     * Callback for the navigation button, the one whose text setNegativeButton sets.
     */
    public interface OnNavigationClickListener {
        void onNavigaitonClick();
    }

    /**
     * Callback for the positive button.
     */
    public interface OnPositiveClickListener {
        void onPositiveClick();
    }

    /**
     * Window sizing runs after super.show(); both dimensions wrap the content, and Gravity.CENTER
     * places the dialog in the middle of the screen.
     */
    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        if (getWindow() != null) {
            final WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attr);
            getWindow().setGravity(Gravity.CENTER);
        }
    }
}
