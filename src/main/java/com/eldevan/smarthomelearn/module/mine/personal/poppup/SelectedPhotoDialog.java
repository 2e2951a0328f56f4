/*
 * Builds a dialog at the bottom of the screen with three fixed actions. Two of them report a fixed
 * label string to SingleSubmitClickListener and then dismiss, and a cancel action only dismisses.
 * The Builder stores a submit listener, an optional dismiss listener and button labels. create()
 * inflates the photo layout and attaches it so its views can be looked up. It then wires the three
 * click handlers and returns the dialog unshown, and show() stretches the window across the bottom
 * of the screen.
 */
package com.eldevan.smarthomelearn.module.mine.personal.poppup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.eldevan.smarthomelearn.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class SelectedPhotoDialog extends Dialog {

    private static final String TAG = "SelectedPhotoDialog";

    public SelectedPhotoDialog(Context context) {
        super(context);
    }

    public SelectedPhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // Layout changes come after super.show(): full width (-1), content height (-2) and bottom
        // gravity. This step is skipped when there is no window.
        super.show();
        VdsAgent.showDialog(this);
        if(getWindow() != null) {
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
         * Called with a constant label that identifies which of the two action views was tapped.
         */
        void onSubmitClick(String data);
    }

    public static class Builder {
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private SingleSubmitClickListener mSubmitListener;
        /**
         * This listener is optional. create() installs it on the dialog only when it is non-null,
         * and it then runs on every dismissal, including those caused by the action views.
         */
        private DialogInterface.OnDismissListener mOnDismissListener;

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

        public Builder setPositiveButton(int positiveButtonText) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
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

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.mOnDismissListener = listener;
            return this;
        }

        /**
         * 创建自定义样式的dialog
         */
        public SelectedPhotoDialog create() {
            final SelectedPhotoDialog dialog = new SelectedPhotoDialog(context, R.style.AlertDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_selected_photo_dialog, null);
            // Adding the layout here, before the findViewById calls below, is what lets
            // dialog.findViewById locate the action views.
            dialog.addContentView(layout, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));
            dialog.findViewById(R.id.search_photo_take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The listener is called without a null check, so setSubmitListener must be
                    // given a listener before either action is tapped.
                    mSubmitListener.onSubmitClick("拍照");
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.search_photo_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    mSubmitListener.onSubmitClick("从相册中选择");
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.search_photo_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Cancel reports nothing to the submit listener, but a dismiss listener, if
                    // one is set, still fires.
                    dialog.dismiss();
                }
            });
            if(mOnDismissListener != null) {
                dialog.setOnDismissListener(mOnDismissListener);
            }

            // Sets the same layout as the content view, then hands the dialog back for the caller
            // to show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
