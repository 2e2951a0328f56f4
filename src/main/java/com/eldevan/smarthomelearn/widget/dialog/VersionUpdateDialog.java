/*
 * Update prompt that shows itself as soon as it is constructed, displaying the new version name
 * and scrollable release notes. The update button opens the given url. When force is set, the
 * dialog stays up after that, and the cancel button is hidden and disabled, so there is no way to
 * close it from the dialog. The back key and outside touches are disabled in every case, forced or
 * not.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.utils.CommonUtils;

public class VersionUpdateDialog extends Dialog {
    private Context context;
    private View contentView;
    private String newVersion;
    private String content;
    private String url;
    private boolean force;

    public VersionUpdateDialog(Context context, String content, String newVersion, String url, boolean force) {
        super(context, R.style.Dialog);
        this.context = context;
        this.content = content;
        this.newVersion = newVersion;
        this.url = url;
        this.force = force;
        // init calls show(), so constructing the dialog also displays it.
        init();
    }

    private void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_new_version, null);
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(contentView);
        show();
        // Applies to every dialog, not only forced ones. Without force, the two buttons are the
        // only way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //强制升级不允许取消
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        // Lets long release notes scroll inside the text view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(content);
        TextView tvVersion = contentView.findViewById(R.id.tvVersion);
        tvVersion.setText(newVersion);
        Button btnUpdateVersion = contentView.findViewById(R.id.btnUpdateVersion);
        btnUpdateVersion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                CommonUtils.openUrl(getContext(), url);
                // With force set, the dialog stays open after the url is opened, so the prompt is
                // still there when the user comes back.
                if(!force){
                    dismiss();
                }
            }
        });
        TextView btnCancelVersion = contentView.findViewById(R.id.btnCancelVersion);
        //强制升级不显示取消按钮
        if(force) {
            // INVISIBLE keeps the button's space in the layout, and disabling the button also
            // blocks the click listener set below.
            btnCancelVersion.setVisibility(View.INVISIBLE);
            btnCancelVersion.setEnabled(false);
        }
        btnCancelVersion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
    }
}
