/*
 * Shows a full-screen consent dialog that links to the user agreement and privacy policy and asks
 * the user to accept or decline. `initView` styles the text, wires the two buttons and blocks the
 * back key, so the buttons are the only way out. Accepting writes a marker to shared preferences
 * and dismisses the dialog. Declining ends the process. The link taps go through `jump` and
 * `getUrl`, which look up page addresses in the application-wide `h5s` map and ask the application
 * to load it when it is still null.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.utils.GioUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Map;

import org.json.JSONObject;

/**
 * 信息保护条例
 */

public class InformationProtectionGuidelinesFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_protection_guidelines, container, false);
        initView(view);
        return view;
    }

    /**
     * Must run after the dialog exists, because it installs a key listener on `getDialog()`, which
     * is available by the time `onCreateView` runs.
     */
    private void initView(View view) {
        TextView tv = view.findViewById(R.id.tv0);
        SpannableStringBuilder style = new SpannableStringBuilder();
        String s0 = "为了让您更好地使用产品，请充分阅读并理解";
        String s1 = "《用户协议》";
        String s2 = "和";
        String s3 = "《隐私政策》";
        // The four pieces are joined so that span offsets can come from their lengths: s0 has 20
        // characters, s1 has 6, s2 has 1 and s3 has 6, so the links cover [20, 26) and [27, 33).
        style.append(s0 + s1 + s2 + s3);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                jump("userAgreement");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            }
        }, s0.length(), s0.length() + s1.length(), 0);
        // The start offset skips s0, s1 and s2 (20 + 6 + 1 = 27) and the end adds s3 (27 + 6 =
        // 33).
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                jump("privacyAgreement");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            }
        }, s0.length() + s1.length() + s2.length(), s0.length() + s1.length() + s2.length() + s3.length(), 0);
        tv.setText(style);
        // Without `LinkMovementMethod` the `TextView` does not send touches to the `ClickableSpan`
        // objects, and the links would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a coloured block from flashing over a link while it is
        // pressed.
        tv.setHighlightColor(Color.TRANSPARENT);

        // 特别注意
        String t3 = "3.摄像头、麦克风、相册等敏感权限均不会默认开启，只有经过明示授权才会在为实现功能或服务时使用，不会在功能或服务不需要是而通过您授权的全线收集信息。";
        tv = view.findViewById(R.id.tv3);
        SpannableString ss = new SpannableString(t3);
        // Characters 0–12 are made bold and black: the item number and the list of sensitive
        // permissions.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(0xFF000000), 0, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(ss);

        View btnConfirm = view.findViewById(R.id.btn_ok);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tracking errors are swallowed, so `setAgree` runs even if building or sending
                // the event fails.
                try {
                    JSONObject json = GioUtil.getCommJson();
                    json.put("appAuthorizationType", "YES");
                    GioUtil.track("app_information_authorization_click", json);
                } catch (Exception e) {
                }
                setAgree();
            }
        });
        View btnNo = view.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                try {
                    JSONObject json = GioUtil.getCommJson();
                    json.put("appAuthorizationType", "NO");
                    GioUtil.track("app_information_authorization_click", json);
                } catch (Exception e) {
                }
                // Declining ends the whole process instead of only closing the dialog.
                System.exit(0);
            }
        });

        // Returning true for the back key consumes it, so the dialog cannot be closed that way;
        // all other keys get default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Stores `DefaultConfig.agree` under its own name in a private preferences file of that same
     * name, then closes the dialog. `apply` writes asynchronously, so dismissal does not wait for
     * the disk.
     */
    private void setAgree() {
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences(DefaultConfig.agree, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(DefaultConfig.agree, DefaultConfig.agree);
        edit.apply();
        dismiss();
    }

    /**
     * Does nothing when no address is known yet (see `getUrl`), so the first tap before addresses
     * load is silently ignored.
     */
    private void jump(String url) {
        String h5url = getUrl(url);
        if (TextUtils.isEmpty(h5url)) {
            return;
        }
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        // The address gets a token added by `UrlUtils` before `WebViewActivity` opens it with its
        // toolbar shown.
        intent.putExtra("url", UrlUtils.addToken(h5url));
        intent.putExtra("hideTestLL", true);
        intent.putExtra("hideToolbar", false);
        startActivity(intent);
    }

    /**
     * Returns null both when the map has not loaded and when the key is missing. Only the first
     * case triggers a load.
     */
    private String getUrl(String key) {
        Map<String, String> h5s = LimeApplication.getInstance().h5s;
        if (h5s != null) {
            return h5s.get(key);
        }
        // 地址尚未加载，触发加载
        LimeApplication.getInstance().getH5s();
        return null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full screen and makes its background transparent, so the
        // inflated layout alone decides what is visible and where.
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
