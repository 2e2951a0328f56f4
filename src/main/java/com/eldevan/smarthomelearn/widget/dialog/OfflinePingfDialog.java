/*
 * A full-screen rating dialog for an offline course that shows itself as soon as it is
 * constructed. `getPingfen` fetches the list of evaluation items on a worker thread and adds one
 * rating row per item to `ll_rating_bar` on the UI thread. On submit, each row must have at least
 * half a star. The rows are then turned into DTOs, matched by index against
 * `elearnOfflineEvaluateRes.data`, and posted through one of two endpoints, chosen by `signOut`.
 * On a success code the caller's `PingfenCallBack` fires and the dialog closes.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.ElearnOfflineEvaluateModel;
import com.eldevan.smarthomelearn.rpc.model.ElearnOfflineEvaluateRes;
import com.eldevan.smarthomelearn.rpc.model.EvaluateUserParamDTO;
import com.eldevan.smarthomelearn.rpc.model.UserGradeResponse;
import com.eldevan.smarthomelearn.rpc.request.StudentLecturerUsergradePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLecturerUsergradeandsignoutPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;

public class OfflinePingfDialog extends Dialog {
    private Context context;
    private View contentView;
    private LinearLayout ll_rating_bar;
    private EditText tvContent;
    private long sourceId;
    /**
     * Copied unchanged into every submitted item as its type.
     */
    private int type;
    /**
     * Chooses both the button label and which submit endpoint is used.
     */
    private boolean signOut;
    /**
     * Written by `getPingfen` on a worker thread. Its `data` list lines up index by index with the
     * rows in `ll_rating_bar`, and the submit methods rely on that.
     */
    private ElearnOfflineEvaluateRes elearnOfflineEvaluateRes;
    private PingfenCallBack pingfenCallBack;
    /**
     * Only sent by the sign-out submission.
     */
    private String key;
    /**
     * The context is later cast to `BaseActivity` to post results back to the UI thread, so it
     * must be one. Constructing the object displays the dialog and starts loading the items.
     */
    public OfflinePingfDialog(@NonNull Context context, long sourceId, int type, boolean signOut, PingfenCallBack pingfenCallBack, String key) {
        super(context, R.style.Dialog);
        this.context = context;
        this.sourceId = sourceId;
        this.type = type;
        this.signOut = signOut;
        this.pingfenCallBack = pingfenCallBack;
        this.key = key;
        init();
    }

    private void init() {

        contentView = LayoutInflater.from(context).inflate(R.layout.layout_alert_offline_pingjia, null);
        ll_rating_bar = contentView.findViewById(R.id.ll_rating_bar);
        tvContent = contentView.findViewById(R.id.tvContent);
        NestedScrollView scrollView = contentView.findViewById(R.id.scroll);
        // The window is set to match the parent before `show`, so the dialog opens at full screen.
        getWindow().setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        this.show();
        VdsAgent.showDialog(this);

        // Looked up on the dialog, not on `contentView`. This works because `contentView` is
        // already the window's content.
        TextView tvSure = findViewById(com.haier.lime.R.id.tvSure);
        contentView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                OfflinePingfDialog.this.dismiss();
            }
        });
        // With sign-out, the extra sign-out note is shown and the button says "submit and sign
        // out"; otherwise the note is hidden and the button says "submit".
        if (signOut) {
            View tvSignText = contentView.findViewById(R.id.tvSignText);
            tvSignText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvSignText, View.VISIBLE);
            tvSure.setText("提交并签退");
        } else {
            View tvSignText = contentView.findViewById(R.id.tvSignText);
            tvSignText.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvSignText, View.GONE);
            tvSure.setText("提交");
        }
        // Loading is asynchronous, so the list can still be empty when the user taps submit.
        getPingfen();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Rejects the submission at the first row below half a star. With no rows,
                // validation is skipped and an empty list is sent.
                if (ll_rating_bar.getChildCount() > 0) {
                    for (int i = 0; i < ll_rating_bar.getChildCount(); i++) {
                        View view = ll_rating_bar.getChildAt(i);
                        AppCompatRatingBar ratingBar = view.findViewById(R.id.rating_bar);
                        if (ratingBar.getRating()<0.5){
                            Toastt.shortToast(context,"每条评分最少半颗星");
                            return;
                        }
                        Log.e("ratingbar===", "" +ratingBar.getRating());
                    }
                }
                if (signOut){
                    postPingfenSignOut(OfflinePingfDialog.this.key);
                }else {
                    postPingfen();
                }

            }
        });
    }

    /**
     * 提交评价，带签退
     */
    private void postPingfenSignOut(String key) {
        // Runs off the UI thread because the client call blocks. The request and its items are
        // built on the worker thread, then the response is handled back on the UI thread.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentLecturerUsergradeandsignoutPostReq req = new StudentLecturerUsergradeandsignoutPostReq();
                    req.accessToken = User.getInstance().getLoginData().accessToken;
                    req._requestBody = new ArrayList<>();
                    // Row i is paired with `elearnOfflineEvaluateRes.data.get(i)` to get its id,
                    // sort order and subject, so the rows must come from that same list and keep
                    // its order.
                    if (ll_rating_bar.getChildCount() > 0) {
                        for (int i = 0; i < ll_rating_bar.getChildCount(); i++) {
                            View view = ll_rating_bar.getChildAt(i);
                            AppCompatRatingBar ratingBar = view.findViewById(R.id.rating_bar);
                            EvaluateUserParamDTO dto = new EvaluateUserParamDTO();
                            // Stars are scaled by 20 and truncated, e.g. 3.5 stars give 70 and 0.5
                            // stars give 10.
                            int rating = (int) (ratingBar.getRating() * 20);
                            dto.score = rating;
                            // The single comment box is copied into every item.
                            dto.opinion = tvContent.getText().toString();
                            dto.sourceId = sourceId;
                            dto.evaluateId = "" + elearnOfflineEvaluateRes.data.get(i).id;
                            dto.type = type;
                            dto.sort = elearnOfflineEvaluateRes.data.get(i).sort;
                            dto.sourceName = elearnOfflineEvaluateRes.data.get(i).subject;
                            dto.key = key;
                            req._requestBody.add(dto);
                        }
                    }
                    UserGradeResponse userGradeResponse = MyRpcClient.getInstance().myDemoClient.studentLecturerUsergradeandsignoutPost(req);
                    ((BaseActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only "000000" counts as success. It fires the callback and closes
                            // the dialog; other codes leave the dialog open so the user can retry.
                            if ("000000".equals(userGradeResponse.retCode)) {
                                if (pingfenCallBack != null) {
                                    pingfenCallBack.success();
                                }
                                OfflinePingfDialog.this.dismiss();
                            }
                            // The server's message is toasted for both success and failure codes.
                            Toastt.shortToast(context, userGradeResponse.retInfo);
                        }
                    });
                } catch (Exception e) {
                    // Any exception, including a failed call or a missing list, ends in a generic
                    // "rating failed" toast.
                    Logg.e(e);
                    ((BaseActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toastt.shortToast(context, "评价失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * 提交评价
     */
    private void postPingfen() {
        // Same flow as `postPingfenSignOut` but with a different request type and endpoint, and
        // without the key.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentLecturerUsergradePostReq req = new StudentLecturerUsergradePostReq();
                    req.accessToken = User.getInstance().getLoginData().accessToken;
                    req._requestBody = new ArrayList<>();
                    if (ll_rating_bar.getChildCount() > 0) {
                        for (int i = 0; i < ll_rating_bar.getChildCount(); i++) {
                            View view = ll_rating_bar.getChildAt(i);
                            AppCompatRatingBar ratingBar = view.findViewById(R.id.rating_bar);
                            EvaluateUserParamDTO dto = new EvaluateUserParamDTO();
                            int rating = (int) (ratingBar.getRating() * 20);
                            dto.score = rating;
                            dto.opinion = tvContent.getText().toString();
                            dto.sourceId = sourceId;
                            dto.evaluateId = "" + elearnOfflineEvaluateRes.data.get(i).id;
                            dto.type = type;
                            dto.sort = elearnOfflineEvaluateRes.data.get(i).sort;
                            dto.sourceName = elearnOfflineEvaluateRes.data.get(i).subject;
                            req._requestBody.add(dto);
                        }
                    }
                    UserGradeResponse userGradeResponse = MyRpcClient.getInstance().myDemoClient.studentLecturerUsergradePost(req);
                    ((BaseActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ("000000".equals(userGradeResponse.retCode)) {
                                if (pingfenCallBack != null) {
                                    pingfenCallBack.success();
                                }
                                OfflinePingfDialog.this.dismiss();
                            }

                            Toastt.shortToast(context, userGradeResponse.retInfo);
                        }
                    });
                } catch (Exception e) {
                    Logg.e(e);
                    ((BaseActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toastt.shortToast(context, "评价失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取评价列表
     */
    private void getPingfen() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is assigned here, before the UI-thread step reads it.
                    elearnOfflineEvaluateRes = MyRpcClient.getInstance().myDemoClient.studentLecturerGetevaluatelistsGet();
                    ((BaseActivity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rows are added only on the success code. Any other code leaves the
                            // list empty, and submit then sends no items.
                            if ("000000".equals(elearnOfflineEvaluateRes.retCode)) {
                                for (ElearnOfflineEvaluateModel model : elearnOfflineEvaluateRes.data) {
                                    View view = LayoutInflater.from(context).inflate(R.layout.item_rating_bar, null);
                                    TextView tvName = view.findViewById(com.haier.lime.R.id.tvName);
                                    AppCompatRatingBar ratingBar = view.findViewById(R.id.rating_bar);
                                    tvName.setText(model.subject);
                                    // Each inflated row keeps the list's order, which the submit
                                    // methods depend on.
                                    ll_rating_bar.addView(view);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failed fetch is only logged; the dialog stays open with no rating rows.
                    Logg.e(e);
                }
            }
        });
    }

    /**
     * Called on the UI thread after a successful submission, just before the dialog closes.
     */
    public interface PingfenCallBack {
        void success();
    }
}
