/*
 * Builds a picker dialog that sits at the bottom of the screen. The Builder collects button labels
 * and a submit listener, then create() inflates the picker layout, wires the confirm and cancel
 * buttons and returns the dialog without showing it. Confirm reads the current value of the
 * NativePickerView found in that layout and passes it to SingleSubmitClickListener before
 * dismissing, while cancel only dismisses. A button whose label was never set is hidden. Setters
 * must be called before create(), because create() reads the builder's fields only once, and
 * show() then sizes the window.
 */
package com.eldevan.smarthomelearn.module.mine.personal.poppup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.mine.personal.view.nativepicker.NativePickerView;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器弹窗
 */
public class SelectedNativeDialog extends Dialog {

    private static final String TAG = "SelectedNativeDialog";

    public SelectedNativeDialog(Context context) {
        super(context);
    }

    public SelectedNativeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Window attributes are changed after super.show(): the dialog gets full width (-1,
     * MATCH_PARENT) and content height (-2, WRAP_CONTENT) and is placed at the bottom. The null
     * check skips this when the dialog has no window.
     */
    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        if(getWindow()!= null) {
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.width = -1;
            wlp.height = -2;
            getWindow().setAttributes(wlp);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * 单选按钮监听
     */
    public interface SingleSubmitClickListener {
        /**
         * Receives the picker's selected value as it is read when confirm is tapped.
         */
        void onSubmitClick(String data);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private List<String> dataList = new ArrayList<>();
        /**
         * Assigned in create() from the inflated layout and read later inside the confirm click
         * handler.
         */
        private NativePickerView mNativePicker;
        private SingleSubmitClickListener mSubmitListener;
        private boolean cycleList = false;

        public Builder(Context context) {
            this.context = context;
        }

        public SingleSubmitClickListener getSubmitListener() {
            return mSubmitListener;
        }

        public Builder setSubmitListener(SingleSubmitClickListener submitListener) {
            this.mSubmitListener = submitListener;
            return this;
        }

        public List<String> getDataList() {
            return dataList;
        }

        public Builder setDataList(List<String> dataList) {
            this.dataList = dataList;
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText) {
            // Resolves the resource through the context, so the label is fixed when this setter
            // runs, not when create() runs.
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            return this;
        }

        public Builder setCyleList(boolean cycleList) {
            this.cycleList = cycleList;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        /**
         * 创建自定义样式的dialog
         */
        public SelectedNativeDialog create() {
            // Each call makes a new dialog with the AlertDialogStyle theme and a freshly inflated
            // layout.
            final SelectedNativeDialog dialog = new SelectedNativeDialog(context, R.style.AlertDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_selected_native_dialog, null);
            dialog.addContentView(layout, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));
            mNativePicker = layout.findViewById(R.id.common_dialog_native_picker_view);

            // 设置确定按钮
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.common_dialog_submit_tv)).setText(positiveButtonText);
                ((TextView) layout.findViewById(R.id.common_dialog_submit_tv)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The listener is optional, and without it confirm just closes the dialog.
                        // The picker value is fetched here at click time, so it is whatever the
                        // picker holds when confirm is tapped.
                        if (mSubmitListener != null) {
                            mSubmitListener.onSubmitClick(mNativePicker.getSelectedNative());
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // With no positive label, the confirm view is set to GONE so it takes no space,
                // and no click handler is attached.
                View submitBtn = layout.findViewById(R.id.common_dialog_submit_tv);
                submitBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(submitBtn, View.GONE);
            }

            // 设置取消按钮
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.common_dialog_cancel_tv)).setText(negativeButtonText);
                ((TextView) layout.findViewById(R.id.common_dialog_cancel_tv)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        dialog.dismiss();
                    }
                });
            } else {
                // Cancel follows the same rule: with no label, the view is GONE and has no
                // handler.
                View cancelBtn = layout.findViewById(R.id.common_dialog_cancel_tv);
                cancelBtn.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(cancelBtn, View.GONE);
            }

            // Makes the inflated layout the dialog's content before returning it, and callers
            // still have to call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
