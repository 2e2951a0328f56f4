/*
 * Builds its content in code, a vertical column with the message text above a button, and shows
 * itself at the end of the constructor, so creating an instance is all a caller does. Both the
 * click and the show are reported to VdsAgent.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * Tells the user the check-in was published. Like the share dialogs beside it, building it shows
 * it at once; its button closes it.
 */
public class ClockSuccessDialog extends Dialog {

    public ClockSuccessDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects window features requested after content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 24 dp converted to pixels, used as padding on every side.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER_HORIZONTAL);
        body.setPadding(pad, pad, pad, pad);
        TextView messageT = new TextView(context);
        messageT.setText("打卡成功");
        messageT.setTextSize(18);
        messageT.setTextColor(Color.parseColor("#333333"));
        body.addView(messageT);
        Button okBtn = new Button(context);
        okBtn.setText("知道了");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported first, then the dialog closes.
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        body.addView(okBtn);
        setContentView(body);
        show();
        VdsAgent.showDialog(this);
    }
}
