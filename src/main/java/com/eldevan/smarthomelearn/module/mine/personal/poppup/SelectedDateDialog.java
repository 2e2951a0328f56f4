/*
 * Shows a date picker in a dialog pinned to the bottom of the screen, with optional submit and
 * cancel buttons. The Builder stores the button texts and the submit listener. create inflates the
 * layout, keeps the DatePicker in a builder field, and wires or hides each button depending on
 * whether its text is null. Submit asks the picker for its date as a string using a yyyy-MM-dd
 * pattern, passes that string to the listener and dismisses the dialog; cancel only dismisses it.
 * The show override spans the full window width and anchors the dialog to the bottom.
 */
package com.eldevan.smarthomelearn.module.mine.personal.poppup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.mine.personal.view.date.DatePicker;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SelectedDateDialog extends Dialog {


    private static final String TAG = "SelectedDateDialog";

    public SelectedDateDialog(Context context) {
        super(context);
    }

    public SelectedDateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private SingleSubmitClickListener mSubmitListener;
        private boolean cycleList = false;
        private List<String> dataList = new ArrayList<>();
        /**
         * Set in create and read when submit is clicked, so it holds the picker from the last
         * dialog this builder created.
         */
        private DatePicker mDatePicker;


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

        public Builder setCyleList(boolean cycle) {
            cycleList = cycle;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        /**
         * The same cast rule as setPositiveButton(int) applies: a styled string resource fails the
         * cast to String.
         */
        public Builder setNegativeButton(int negativeButtonText) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }


        /**
         * Button texts are read once here; the listener is read when the button is clicked, so it
         * can still be set after create.
         */
        public SelectedDateDialog create() {
            // instantiate the dialog with the custom Theme
            final SelectedDateDialog dialog = new SelectedDateDialog(context, R.style.AlertDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_selected_date_dialog, null);
            dialog.addContentView(layout, new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));
            mDatePicker = layout.findViewById(R.id.common_dialog_date_picker_view);
            // A null text hides the button; an empty string still shows it, clickable, with no
            // text.
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.common_dialog_submit_tv)).setText(positiveButtonText);
                ((TextView) layout.findViewById(R.id.common_dialog_submit_tv)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (mSubmitListener != null) {
                            // A new SimpleDateFormat is created on each click; the SuppressLint
                            // silences the lint warning about its implicit default locale.
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            // The listener gets whatever string getDate produces for this pattern;
                            // if no listener is set, the date is not read at all.
                            mSubmitListener.onSubmitClick(mDatePicker.getDate(format));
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
                        // Cancel reports nothing to the caller.
                        dialog.dismiss();
                    }
                });
            } else {
                View cancelView = layout.findViewById(R.id.common_dialog_cancel_tv);
                cancelView.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(cancelView, View.GONE);
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }


    /**
     * Sizing runs after super.show(): full width, height fitted to the content, anchored with
     * Gravity.BOTTOM.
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
     * This is separate from the CommonSingleDialog interface of the same name; it receives the
     * formatted date string.
     */
    public interface SingleSubmitClickListener {
        void onSubmitClick(String item);
    }
}
