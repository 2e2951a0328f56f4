/*
 * Shows a dialog pinned to the bottom of the screen, holding a WheelPicker of strings with
 * optional submit and cancel buttons. The Builder stores the list, the cyclic flag, the button
 * texts and the submit listener. create inflates the layout, wires or hides each button depending
 * on whether its text is null, then fills the wheel. Submit reads the wheel's current position,
 * passes the string at that index to the listener and dismisses the dialog; cancel only dismisses
 * it. The show override spans the full window width and anchors the dialog to the bottom.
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
import com.eldevan.smarthomelearn.module.mine.personal.view.wheel.WheelPicker;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class CommonSingleDialog extends Dialog {


    private static final String TAG = "CommonSingleDialog";

    public CommonSingleDialog(Context context) {
        super(context);
    }

    public CommonSingleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private SingleSubmitClickListener mSubmitListener;
        /**
         * Passed to WheelPicker.setCyclic in create; it stays false unless setCyleList is called.
         */
        private boolean cycleList = false;
        /**
         * Starts empty; setDataList stores the caller's list reference rather than a copy.
         */
        private List<String> dataList = new ArrayList<>();


        public Builder(Context context) {
            this.context = context;
        }

        public SingleSubmitClickListener getSubmitListener() {
            return mSubmitListener;
        }

        public Builder setSubmitListener(SingleSubmitClickListener listener) {
            mSubmitListener = listener;
            return this;
        }


        public List<String> getDataList() {
            return dataList;
        }

        public Builder setDataList(List<String> dataList) {
            this.dataList = dataList;
            return this;
        }


        /**
         * context.getText returns a CharSequence, and the cast to String throws ClassCastException
         * for a styled string resource, so only plain text resources work here.
         */
        public Builder setPositiveButton(int positiveButtonText) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            return this;
        }

        public Builder setCyleList(boolean cycle){
            cycleList = cycle;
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
         * Button texts are read once here, so set them before create; mSubmitListener is read when
         * the button is clicked, so a later setSubmitListener still takes effect.
         */
        public CommonSingleDialog create() {
            // instantiate the dialog with the custom Theme
            final CommonSingleDialog dialog = new CommonSingleDialog(context, R.style.AlertDialogStyle);
            final View layout = LayoutInflater.from(context).inflate(R.layout.layout_common_single_dialog, null);
            // The list reference is captured at this point, so a later setDataList does not affect
            // this dialog, but submit still reads this same list object when it is clicked.
            final List<String> items = dataList;
            dialog.addContentView(layout, new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));
            // A null text hides the button; an empty string still shows it, with no text and a
            // working listener.
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.common_dialog_submit_tv)).setText(positiveButtonText);
                ((TextView) layout.findViewById(R.id.common_dialog_submit_tv)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mSubmitListener != null) {
                            // The chosen string is items.get at the wheel's current position; with
                            // an empty list this throws IndexOutOfBoundsException, as List.get
                            // does for any index.
                            mSubmitListener.onSubmitClick( items.get(((WheelPicker) layout.findViewById(R.id.common_dialog_wheel_view)).getCurrentPosition()));
                        }
                        // The dialog closes after the callback returns, or straight away if no
                        // listener is set.
                        dialog.dismiss();
                    }
                });
            } else {
                View submitView = layout.findViewById(R.id.common_dialog_submit_tv);
                submitView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(submitView, View.GONE);
            }
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.common_dialog_cancel_tv)).setText(negativeButtonText);
                ((TextView) layout.findViewById(R.id.common_dialog_cancel_tv)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Cancel reports nothing to the caller; it only closes the dialog.
                        dialog.dismiss();
                    }
                });
            } else {
                View cancelView = layout.findViewById(R.id.common_dialog_cancel_tv);
                cancelView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(cancelView, View.GONE);
            }
            WheelPicker wheelPicker = layout.findViewById(R.id.common_dialog_wheel_view);
            wheelPicker.setDataList(items);
            // The wheel is given the same list that submit indexes into, along with the cyclic
            // flag.
            wheelPicker.setCyclic(cycleList);
            dialog.setContentView(layout);
            return dialog;
        }

    }


    /**
     * Sizing runs after super.show(): full width, height fitted to the content, anchored to the
     * bottom edge.
     */
    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        if (getWindow() != null) {
            final WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(attr);
            getWindow().setGravity(Gravity.BOTTOM);
        }

    }

    /**
     * Receives the string selected from the wheel's list.
     */
    public interface SingleSubmitClickListener {
        void onSubmitClick(String item);
    }
}
