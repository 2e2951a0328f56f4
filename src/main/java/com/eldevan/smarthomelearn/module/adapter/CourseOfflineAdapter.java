/*
 * Binds offline course rows, styling and wiring each row's action button from the server's button
 * code, and opens details, the message board or a rating dialog on tap. Reserving and cancelling
 * go through orderOffline: the RPC runs on a background task, the result comes back on the main
 * looper, and on success refresh() is called on the host activity chosen by the page code. Sign-in
 * and sign-out open a scanner with startActivityForResult, using 5 or 6 as the request code.
 * Sign-out also stores the row in offCourse, so that showPingfenDialog can later rate that course.
 * Permission and scan results go to the host activity, not to this adapter.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alipay.mobile.common.rpc.RpcException;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.CourseActivity;
import com.eldevan.smarthomelearn.module.main.CourseTabActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.module.main.NewSearchActivity;
import com.eldevan.smarthomelearn.module.main.OfflineActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.widget.dialog.OfflinePingfDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseOfflineAdapter extends BaseQuickAdapter<OfflineCourseResDTO, BaseViewHolder> {

    /**
     * Must be an Activity because goScan and checkPermissions call Activity-only methods. It must
     * also be the activity class that matches page, or the refresh casts throw ClassCastException.
     */
    Activity context;

    /**
     * Set while a reservation RPC is in flight, so taps on any row are ignored until then. It is
     * cleared in the worker's finally block, whatever the call's outcome.
     */
    boolean orderOffline_ing = false;
    /**
     * True only when the row layout is item_home_offline. It picks the image field, shows the
     * message board only for courses with a lecturer, and skips the refresh event in goDetails.
     */
    boolean isHomePage;
    /**
     * Code of the hosting screen; the four refresh branches compare it against DefaultConfig
     * values.
     */
    private int page;
    /**
     * Row whose sign-out button was last tapped; read by showPingfenDialog.
     */
    private OfflineCourseResDTO offCourse;


    public CourseOfflineAdapter(int layoutResId, List<OfflineCourseResDTO> data, Activity context, int page) {
        super(layoutResId, data);
        this.context = context;
        this.page = page;
        isHomePage = R.layout.item_home_offline == layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder holder, final OfflineCourseResDTO course) {
        final ImageView iv = holder.getView(R.id.picImg);
        String url = isHomePage ? course.appBackgroundImgV2 : course.backgroundImg;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http:" + url;
        }
        Glide.with(context).load(url).into(iv);
        holder.setText(com.haier.lime.R.id.titleT, course.name);
        // If setting the description fails, the exception is printed and binding continues with
        // the other fields.
        try {
            holder.setText(R.id.infoT, course.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty gmtStart shows placeholder text instead of being passed to DateUtils.
        holder.setText(R.id.timeT, TextUtils.isEmpty(course.gmtStart) ? "待定" : DateUtils.dayTimeStrFromLongStr(course.gmtStart));
        holder.setText(R.id.addressT, course.address);
        // An enterCount of 12 shows as "已预约12人".
        holder.setText(R.id.countT, "已预约" + course.enterCount + "人");

        TextView operateAppraise = holder.getView(R.id.operateAppraise);
        TextView operateLiuyan = holder.getView(R.id.operateLiuyan);
        // Both branches set visibility explicitly because rows are recycled; a branch left unset
        // would keep a previous row's state.
        if (isHomePage) {
            //首页有讲师ID才显示留言板
            if (course.lecturerId == 0) {//没有设置讲师ID  不显示留言板
                operateLiuyan.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(operateLiuyan, View.GONE);
            } else {
                operateLiuyan.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(operateLiuyan, View.VISIBLE);
            }
        } else {
            //非首页不显示留言板
            operateLiuyan.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(operateLiuyan, View.GONE);
        }

        // Rebound on every bind so it captures this row's course. If no "messageBoard" link is
        // configured, nothing opens. The token is added first, then the course id is sent as both
        // courseId and scheduleId, with lecturerId as empId.
        operateLiuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!User.checkLogin()) return;
                String url = LimeApplication.getInstance().getLink("messageBoard");
                if (!TextUtils.isEmpty(url)) {
                    url = UrlUtils.addToken(url) + "&courseId=" + course.id + "&courseType=" + "1" + "&empId=" + course.lecturerId + "&type=1&scheduleId="+course.id;
                    WebViewActivity.open(getContext(), url);
                }
            }
        });
        Button btn = holder.getView(R.id.operateBtn);
        // The appraise link is shown only when toGradeButton is "1", but its label is set from
        // toGradeButtonName in every case.
        if (course.toGradeButton.equals("1")) {
            operateAppraise.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(operateAppraise, View.VISIBLE);
        } else {
            operateAppraise.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(operateAppraise, View.GONE);
        }
        operateAppraise.setText(course.toGradeButtonName);
        operateAppraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!User.checkLogin()) return;
                // An isGraded of "1" blocks a second rating with a toast before any dialog opens.
                if ("1".equals(course.isGraded)) {
                    Toastt.shortToast(getContext(), "当前角色已评价，无法再评价");
                    return;
                }
                // Opened with false and an empty remark, whereas showPingfenDialog passes true and
                // a caller-supplied remark.
                new OfflinePingfDialog(getContext(), Long.valueOf(course.id), 1, false, new OfflinePingfDialog.PingfenCallBack() {
                    @Override
                    public void success() {
                        // On success the host is cast from context according to page; a page code
                        // matching none of the four refreshes nothing.
                        if (page == DefaultConfig.HomeFragment) {
                            ((MainActivity) context).refresh();
                        } else if (page == DefaultConfig.CourseActivity) {
                            ((CourseActivity) context).refresh();
                        } else if (page == DefaultConfig.CourseTabFragment) {
                            ((CourseTabActivity) context).refresh();
                        }else if (page== DefaultConfig.SearchActivity){
                            ((NewSearchActivity) context).refresh();
                        }

                    }
                },"");
            }
        });
        // A tap anywhere on the row body goes to goDetails, which does its own login check.
        holder.getView(R.id.bodyV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                goDetails(course);
            }
        });

        // Sets styling only. Codes 1, 5 and 6 get the solid blue background, 2, 3 and 4 the light
        // blue one, and 0 and 7 the light gray one; all get white text. A code outside these eight
        // matches no case and keeps whatever styling the recycled button already had.
        switch (course.button) {
            case "1":
                makeReservation(btn);
                break;
            case "2":
                cancelReservation(btn);
                break;
            case "3":
                appointmentFull(btn);
                break;
            case "4":
                appointmentStarted(btn);
                break;
            case "5":
                signIn(btn);
                break;
            case "6":
                signOut(btn);
                break;
            case "7":
                finish(btn);
                break;
            case "0":
                start(btn);
                break;
        }
        // The label comes from the server's buttonName, independent of the styling chosen above.
        btn.setText(course.buttonName);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!User.checkLogin()) return;
                // Only 1, 2, 5 and 6 act on tap. Code 1 reserves with whetherToCancel "1", code 2
                // cancels with "0", and 5 and 6 open the scanner using their code as the request
                // code. Codes 3, 4 and 7 do nothing after the login check.
                switch (course.button) {
                    case "1":
                        orderOffline(course, "1", 1, btn);
                        break;
                    case "2":
                        orderOffline(course, "0", -1, btn);
                        break;
                    case "5":
                        goScan(5);
                        break;
                    case "6":
                        goScan(6);
                        // Stored after goScan returns, so it is set even when the permission was
                        // missing and no scanner opened.
                        offCourse = course;
                        break;
                    case "0":
                        //开课,无任何功能
                        break;
                }
            }
        });
    }

    /**
     * With the camera permission already granted, the scanner starts for a result with type as the
     * request code. Otherwise checkPermissions asks for the permission and a toast tells the user
     * to grant it, so the user must tap again after granting.
     */
    private void goScan(int type) {

        String[] permissions = new String[]{Manifest.permission.CAMERA};
        boolean b = checkPermissions(permissions, 1);
        if (b) {
            Intent intent = new Intent(context, CaptureActivity.class);
            context.startActivityForResult(intent, type);
        } else {
            Toastt.shortToast(context, "请授权相机权限");
        }
    }

    /**
     * Requires login. Outside the home layout, an "offlineRefresh" string event is posted on the
     * default EventBus before OfflineActivity opens with course.id as the "courseId" extra.
     */
    private void goDetails(OfflineCourseResDTO course) {
        if (!User.checkLogin()) return;
        if (!isHomePage)
            EventBus.getDefault().post("offlineRefresh");
        Intent intent = new Intent(context, OfflineActivity.class);
        intent.putExtra("courseId", course.id);
        context.startActivity(intent);
    }

    /**
     * 预约
     */
    private void makeReservation(Button button) {
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_blue);
    }

    /**
     * 取消预约
     */
    private void cancelReservation(Button button) {
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_blue_light2);
    }

    /**
     * 预约已满
     */
    private void appointmentFull(Button button) {
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_blue_light2);
    }

    /**
     * 已开课
     */
    private void appointmentStarted(Button button) {
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_blue_light2);
    }


    /**
     * 签到
     */
    private void signIn(Button button) {
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_blue);
    }

    /**
     * 签退
     */
    protected void signOut(Button button) {
        button.setBackgroundResource(R.drawable.bg_btn_live_item_blue);
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * 结束
     */
    protected void finish(Button button) {
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_gray_light);
    }

    /**
     * 开课
     */
    protected void start(Button button) {
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_gray_light);
    }

    /**
     * 预约课程
     */
    private void orderOffline(final OfflineCourseResDTO course, final String whetherToCancel, final int type, final Button button) {
        // The flag is set before the task is queued, so a quick second tap is dropped even before
        // the background work starts.
        if (orderOffline_ing) return;
        orderOffline_ing = true;
        // The RPC runs on the client's task service under the name "rpc-post", off the main
        // thread.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderPostReq req = new StudentIndexCourseCourseorderPostReq();
                    CourseOrderRecordDto dto = new CourseOrderRecordDto();
                    // whetherToCancel is passed through unchanged: "1" from a reserve tap, "0"
                    // from a cancel tap.
                    dto.courseId = Long.valueOf(course.id);
                    dto.source = "offline_course";
                    dto.whetherToCancel = whetherToCancel;//1是预约，0是取消预约
                    req._requestBody = dto;
                    final RestResponse orderOfflineResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderPost(req);

                    // Handled on the main looper because refresh() and the toast touch the UI. The
                    // flag in finally is cleared on the worker right after this post, possibly
                    // before the posted code runs.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            // Only retCode "000000" counts as success; any other code shows
                            // retInfo as a toast and leaves the list as it is.
                            if ("000000".equals(orderOfflineResult.retCode)) {
                                if (page == DefaultConfig.HomeFragment) {
                                    ((MainActivity) context).refresh();
                                } else if (page == DefaultConfig.CourseActivity) {
                                    ((CourseActivity) context).refresh();
                                } else if (page == DefaultConfig.CourseTabFragment) {
                                    ((CourseTabActivity) context).refresh();
                                } else if (page == DefaultConfig.SearchActivity) {
                                    ((NewSearchActivity) context).refresh();
                                }
                            } else {
                                Toastt.shortToast(context, orderOfflineResult.retInfo);
                            }

                        }
                    });
                } catch (RpcException e) {
                    // An RpcException is only logged: no toast and no refresh follow.
                    Logg.e(e);
                } finally {
                    orderOffline_ing = false;
                }
            }
        }, "rpc-post");
    }

    //权限检查  Android 6.0
    private boolean checkPermissions(String[] neededPermissions, int requestCode) {
        // Collects the permissions not yet granted and returns true at once when none are missing.
        boolean allGranted = true;
        List<String> listPermissionsNeed = new ArrayList<>();
        for (String perm : neededPermissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                listPermissionsNeed.add(perm);
            }
        }

        if (listPermissionsNeed.isEmpty()) {
            return true;
        }

        String[] p = new String[listPermissionsNeed.size()];
        // requestPermissions exists only from API 23 (M); on older versions nothing is requested.
        if (!listPermissionsNeed.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.requestPermissions(listPermissionsNeed.toArray(p), requestCode);
        }

        // Reached only when at least one permission is missing, so the result here is false. The
        // outcome of the request arrives at the activity under requestCode.
        return allGranted;
    }

    /**
     * Rates offCourse, so it must follow a tap on a sign-out button in this adapter; before that,
     * offCourse is null and this line throws NullPointerException. It passes true and the given
     * remark, and on success refreshes the host by page code as the other callbacks do.
     */
    public void showPingfenDialog(String remark) {
        new OfflinePingfDialog(getContext(), Long.valueOf(offCourse.id), 1, true, new OfflinePingfDialog.PingfenCallBack() {
            @Override
            public void success() {
                if (page == DefaultConfig.HomeFragment) {
                    ((MainActivity) context).refresh();
                } else if (page == DefaultConfig.CourseActivity) {
                    ((CourseActivity) context).refresh();
                } else if (page == DefaultConfig.CourseTabFragment) {
                    ((CourseTabActivity) context).refresh();
                }else if (page== DefaultConfig.SearchActivity){
                    ((NewSearchActivity) context).refresh();
                }

            }
        },remark);
    }


}
