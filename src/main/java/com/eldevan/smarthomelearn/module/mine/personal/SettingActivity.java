/*
 * Builds the settings screen from rows that share one item layout, each with a name and a content
 * text view. Each click goes through one switch on the view id to the cache dialog, about page,
 * version check, feedback page or logout confirmation. checkVersion makes a blocking RPC on the
 * task service thread and posts the result handling to the main looper, where it shows a toast or
 * a VersionUpdateDialog.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.CommonDialog;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.AppVersionInfoModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForVersion;
import com.eldevan.smarthomelearn.rpc.request.StudentSettingsCheckversionGetReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.widget.dialog.VersionUpdateDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.DecimalFormat;

/**
 * 设置页
 */
public class SettingActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = "SettingActivity";
    private TextView mTvCache;
    private CommonDialog mCommonDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean isOpenToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        setToolBarTitle("设置", true);
        ConstraintLayout clearCacheLayout = findViewById(R.id.clear_cache_layout);
        // Each row includes the same child ids, so lookups are scoped to the row layout, and tv is
        // reused for every row.
        TextView tv = clearCacheLayout.findViewById(R.id.setting_item_name_tv);
        mTvCache = clearCacheLayout.findViewById(R.id.setting_item_content_tv);
        double random = Math.random() * 5;
        DecimalFormat df = new DecimalFormat("0.00");
        String size = df.format(random);
        mTvCache.setText(size + "M");
        tv.setText("清除缓存");
        clearCacheLayout.setOnClickListener(this);

        ConstraintLayout aboutUsLayout = findViewById(R.id.about_us_layout);
        tv = aboutUsLayout.findViewById(R.id.setting_item_name_tv);
        tv.setText("关于我们");
        aboutUsLayout.setOnClickListener(this);

        ConstraintLayout checkUpdateLayout = findViewById(R.id.check_update_layout);
        tv = checkUpdateLayout.findViewById(R.id.setting_item_name_tv);
        tv.setText("检查更新");
        checkUpdateLayout.setOnClickListener(this);

        // The feedback row is only given a listener here; its texts are not set in this method.
        ConstraintLayout feedbackLayout = findViewById(R.id.feedback_layout);
        feedbackLayout.setOnClickListener(this);

        // Failures reading the version are caught and printed, so initView still finishes and
        // attaches the logout listener.
        try {
            TextView versionTv = (TextView) checkUpdateLayout.getViewById(R.id.setting_item_content_tv);
            // The text shown is "当前版本：v" followed by whatever CommonUtils.packageName returns;
            // checkVersion sends the same value as req.version.
            versionTv.setText("当前版本：v" + CommonUtils.packageName(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.logout_tv).setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.clear_cache_layout:
                CharSequence title1 = "确定清除缓存吗？";
                //显示对话框
                mCommonDialog = new CommonDialog.Builder(this).setContent(title1.toString()).setPositiveButton("确定").setPositiveClickListener(new CommonDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        mTvCache.setText("0M");
                    }
                }).create();
                mCommonDialog.show();
                break;
            case R.id.about_us_layout:
                //显示关于我们
                goActivity(PersonAboutUsActivity.class);
                break;
            case R.id.check_update_layout:
                //检查更新
                checkVersion();
                break;
            case R.id.feedback_layout:
                //意见反馈页面
                Intent intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.logout_tv:
                // The null negative listener means "取消" just dismisses the dialog; only the
                // positive button calls logOut.
                android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this).setMessage("确认退出该账号吗").setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        logOut();
                    }
                });
                AlertDialog alertDialog = dialog.show();
                // show() both builds and displays the dialog; the result is then reported to
                // VdsAgent.
                VdsAgent.showAlertDialogBuilder(dialog, alertDialog);
                break;
            default:
                break;
        }
    }

    private void logOut() {
        // Logout is handed to the User singleton; this method does not finish the activity itself.
        User.getInstance().logout();
    }

    public void checkVersion() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentSettingsCheckversionGetReq req = new StudentSettingsCheckversionGetReq();
                    req.appId = ("YOUR_APP_ID");
                    req.platform = ("android");
                    req.version = (CommonUtils.packageName(getApplicationContext()));
                    // Declared final so the main-thread Runnable can capture it.
                    final RestResponseForVersion result = MyRpcClient.getInstance().myDemoClient.studentSettingsCheckversionGet(req);
                    // run() is on a task service thread, so the toast and dialog work is posted to
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // On success an empty url means no update; otherwise the last
                                // entry whose platform is "android" wins, e.g. [ios, android]
                                // picks the second, and with none the fresh default model is used.
                                if ("000000".equals(result.retCode)) {
                                    String url = result.data.url;
                                    if (TextUtils.isEmpty(url)) {
                                        Toastt.shortToast(getApplicationContext(), "已经是最新版本了");
                                    } else {
                                        AppVersionInfoModel versionInfo = new AppVersionInfoModel();
                                        if (null != result.data.appVersionInfoDTOS) {
                                            for (AppVersionInfoModel infoModel : result.data.appVersionInfoDTOS) {
                                                if ("android".equals(infoModel.platform)) {
                                                    versionInfo = infoModel;
                                                }
                                            }
                                        }
                                        // Passes the chosen entry's content, its version prefixed
                                        // with "V", the url and the force flag.
                                        new VersionUpdateDialog(SettingActivity.this, versionInfo.content, "V" + versionInfo.version, url, result.data.force);
                                    }
                                } else {
                                    Toastt.shortToast(SettingActivity.this, result.retInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (RpcException e) {
                    Logg.e("checkVersion", e);
                }
            }
        }, "rpc-post");
    }

    private void checkVersion0() {
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
    }
}
