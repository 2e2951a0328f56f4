/*
 * A full-screen notice dialog whose behaviour depends on the `canback` argument. When it is false,
 * the back key is blocked and tapping agree saves a per-user consent marker before closing. When
 * it is true, back works normally and agree only closes the dialog. `onStart` sizes the window to
 * full screen and makes it transparent.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class PublishDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // The fragment needs arguments that carry this flag; without arguments, `getArguments()`
        // returns null and this line throws.
        boolean canback = getArguments().getBoolean(DefaultConfig.canback);
        View btnAgree = view.findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The preferences file and the key are both the current user id, so consent is
                // kept per user and the value is `DefaultConfig.agree`.
                if (!canback) {
                    String key = User.getInstance().getUserId() + "";
                    SharedPreferences sharedPreferences = requireContext().getSharedPreferences(key, Context.MODE_PRIVATE);
                    // 分别为键和值，添加数据
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString(key, DefaultConfig.agree);
                    edit.apply();
                }
                dismiss();
            }
        });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes back only when `canback` is false. Otherwise returning false lets the
                // dialog handle back as usual.
                return keyCode == KeyEvent.KEYCODE_BACK && !canback;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Matches the consent dialog: a centered full-screen window with a transparent background.
        Dialog dialog = getDialog();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams attr = dialogWindow.getAttributes();
        attr.gravity = Gravity.CENTER;
        attr.width = LinearLayout.LayoutParams.MATCH_PARENT;
        attr.height = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attr);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(ActivityCompat.getColor(requireActivity(), android.R.color.transparent)));
    }

}
