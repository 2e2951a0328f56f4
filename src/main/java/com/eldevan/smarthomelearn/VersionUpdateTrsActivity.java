/*
 * Shows a version-update dialog built from the intent extras content, newVersion, url and force.
 * The update button opens the url and posts VersionBtnClickEvent; it closes the screen only when
 * the update is optional. In forced mode the cancel button is hidden and disabled, and the back
 * key is ignored, so the user cannot dismiss the dialog. finish() suppresses the exit animation.
 */
package com.eldevan.smarthomelearn;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.eldevan.smarthomelearn.event.VersionBtnClickEvent;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 版本更新展示activity
 */
public class VersionUpdateTrsActivity extends Activity {
    
    private String content;
    private String newVersion;
    private String url;
    private boolean force;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translucent_new_version);
        content = getIntent().getStringExtra("content");
        newVersion = getIntent().getStringExtra("newVersion");
        url = getIntent().getStringExtra("url");
        // A missing extra means optional, so the dialog can be dismissed.
        force = getIntent().getBooleanExtra("force", false);
        TextView tvContent = findViewById(R.id.tvContent);
        // Lets long release notes scroll inside the text view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvContent.setText(content);

        TextView tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText(newVersion);

        Button btnVer = findViewById(R.id.btnUpdateVersion);
        btnVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                CommonUtils.openUrl(VersionUpdateTrsActivity.this, url);
                EventBus.getDefault().post(new VersionBtnClickEvent());
                // In forced mode the screen stays open after opening the link, so it keeps
                // blocking the app.
                if (!force) {
                    finish();
                }

            }
        });
        TextView btnCancelVer = findViewById(R.id.btnCancelVersion);
        // Hiding alone would leave the button clickable by accessibility services, so it is also
        // disabled.
        if (force) {
            btnCancelVer.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(btnCancelVer, View.INVISIBLE);
            btnCancelVer.setEnabled(false);
        }
        btnCancelVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new VersionBtnClickEvent());
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Swallows the back key in forced mode; otherwise it behaves normally.
        if (!force) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources make the close instant instead of animated.
        overridePendingTransition(0, 0);
    }

}
