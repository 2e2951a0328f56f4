/*
 * Bottom-anchored dialog offering to report a video or to cancel. Report opens a web page in
 * WebViewActivity with the video id, the login access token and the user id in its query, then
 * closes the dialog; cancel only closes it. onStart stretches the window to full width at the
 * bottom of the screen and makes its background transparent.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.NetConst;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;

public class VideoReportDialogFragment extends DialogFragment {
    /**
     * Set through setId before the dialog is shown. If it is never set, the text "null" goes into
     * the URL.
     */
    private String id;
    private Unbinder unbinder;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_report, container, false);
        // The binder is kept so onDestroyView can remove the click listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_video_report, R.id.btn_video_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_video_report:
                //举报
                jump(id);
                break;
            case R.id.btn_video_cancel:
                //取消
                dismiss();
                break;
        }
    }

    private void jump(String id) {
        String token = User.getInstance().getLoginData().accessToken;
        long userId = User.getInstance().getUserId();
        // Values are appended as they are. For id "42" and user id 7, the result is webHost +
        // "/#/phone/userCenter/report?id=42&token=" + token + "&userId=7".
        String url = NetConst.webHost + "/#/phone/userCenter/report?id=" + id + "&token=" + token + "&userId=" + userId;
        WebViewActivity.open(getContext(), url);
        // Closes the dialog right after the web page is started.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        // Runs each time the fragment starts, after super.onStart, so the window settings are
        // applied again whenever the dialog comes back.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        // Pinned to the bottom edge, full width, and as tall as its content.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        //设置背景为透明背景
        int color = ActivityCompat.getColor(requireActivity(), android.R.color.transparent);
        ColorDrawable drawable = new ColorDrawable(color);
        window.setBackgroundDrawable(drawable);
    }
}
