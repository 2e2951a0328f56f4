/*
 * Shows one offline course's details and handles its reservation, camera scan sign-in and
 * sign-out, rating, like and message-board actions. init reads the course id from the launching
 * intent and asks the presenter for the course. setData receives a loaded course, fills the views,
 * picks the action button's colors from data.button, and then requests the like information.
 * setSupport shows the like state and counts. The course kept in data is shared by the click
 * handlers and scan callbacks, so they depend on setData having run. Successful reservations,
 * sign-ins and ratings call refresh to reload the course, and onResume asks for the like
 * information again once the first setData has finished.
 */
package com.eldevan.smarthomelearn.module.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.widget.dialog.OfflinePingfDialog;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 线下课程
 */
public class OfflineActivity extends BaseActivity<OfflinePresenter> {

    @BindView(com.haier.lime.R.id.titleT)
    TextView titleT;

    @BindView(R.id.picImg)
    ImageView picImg;
    @BindView(R.id.timeT)
    TextView timeT;
    @BindView(R.id.addressT)
    TextView addressT;
    @BindView(R.id.contentT)
    TextView contentT;
    @BindView(R.id.reservedT)
    ImageView reservedPic;
    @BindView(R.id.activity_offline_btn)
    TextView textBtn;
    @BindView(R.id.countT)
    TextView countT;
    @BindView(R.id.title_title)
    TextView title_title;
    @BindView(R.id.full_count)
    TextView full_count;
    @BindView(R.id.sign_time)
    TextView sign_time; // 签到时间
    @BindView(R.id.sign_time_in)
    TextView sign_time_in;
    @BindView(R.id.sign_time_out)
    TextView sign_time_out;
    @BindView(R.id.sign_in_record)
    LinearLayout sign_in_record; //签到记录

    @BindView(R.id.llOffPingjia)
    LinearLayout llOffPingjia;
    @BindView(R.id.operateAppraise)
    TextView operateAppraise;
    @BindView(R.id.llOffMessage)
    LinearLayout llOffMessage;
    @BindView(R.id.llOffSupport)
    LinearLayout llOffSupport;
    @BindView(R.id.tvOffSupport)
    TextView tvOffSupport;
    @BindView(R.id.ivOffSupport)
    ImageView ivOffSupport;
    @BindView(R.id.tvOffMessage)
    TextView tvOffMessage;
    /**
     * Last course passed to setData. It is null until then, and the click handlers, getSupportInfo
     * and signOutSuccess all read it.
     */
    OfflineCourseResDTO data;
    /**
     * Course id parsed from the intent's "courseId" string extra; refresh sends it on each reload.
     */
    private long coureId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through the generated binding;
        // the view fields stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected OfflinePresenter registPresenter() {
        return new OfflinePresenter(this);
    }

    @Override
    protected void init() {
        // A missing or non-numeric "courseId" extra makes parseLong throw; the empty catch
        // swallows it, so refresh is not called and no course is requested.
        try {
            coureId = Long.parseLong(getIntent().getStringExtra("courseId"));
            refresh();
        } catch (Exception e) {
        }
    }

    /**
     * Stores the course first, so the handlers created below and the later clicks see this copy.
     * Errors in the first block (image, start date, address, content) are only logged, so the rest
     * of the screen is still filled.
     */
    public void setData(final OfflineCourseResDTO data) {
        this.data = data;
        try {
            titleT.setText("课程详情");
            GlideUtil.show(data.backgroundImg,picImg);
            String time;
            // An empty gmtStart shows a placeholder text instead of a formatted start day.
            if (TextUtils.isEmpty(data.gmtStart)){
                time ="待定";
            }else {
                time =  DateUtils.dayStrFromLong(data.gmtStart);
            }
            timeT.setText(time);
            addressT.setText(data.address);
            contentT.setText(data.content);
        } catch (Exception e) {
            Logg.e(e);
        }
        title_title.setText(data.name);
        countT.setText(data.enterCount+"人 已预约");
        full_count.setText(data.reckonCount+"人 场地容量");
        // A lecturerId of 0 hides the message entry; the message link built in onViewClicked
        // passes lecturerId as empId.
        if (data.lecturerId==0){
            llOffMessage.setVisibility(View.GONE);
        }else {
            llOffMessage.setVisibility(View.VISIBLE);
        }
        //有签到时间时展示签到时间，否则有签退时间时展示签退时间
        if (!TextUtils.isEmpty(data.signDate)){
            sign_time.setVisibility(View.VISIBLE);
            String timeSign =  DateUtils.yyyyFromLong(data.signDate);
            sign_time.setText(timeSign);
        }else if (!TextUtils.isEmpty(data.signoutDate)){
            sign_time.setVisibility(View.VISIBLE);
            String timeSign =  DateUtils.yyyyFromLong(data.signoutDate);
            sign_time.setText(timeSign);
        }else {
            sign_time.setVisibility(View.GONE);
        }

        //签到时间和签退时间
        if (TextUtils.isEmpty(data.signDate)){
            // Each time is shown on its own row as hours, while sign_time above shows one full
            // date.
            sign_time_in.setVisibility(View.GONE);
        }else {
            sign_time_in.setVisibility(View.VISIBLE);
            sign_time_in.setText(DateUtils.hhFromLong(data.signDate));
        }

        if (TextUtils.isEmpty(data.signoutDate)){
            sign_time_out.setVisibility(View.GONE);
        }else {
            sign_time_out.setVisibility(View.VISIBLE);
            sign_time_out.setText(DateUtils.hhFromLong(data.signoutDate));
        }

        // The record row is hidden only when both time rows were hidden above, so this check must
        // stay after those two blocks.
        if (sign_time_in.getVisibility()==View.GONE&&sign_time_out.getVisibility()==View.GONE){
            sign_in_record.setVisibility(View.GONE);
        }else {
            sign_in_record.setVisibility(View.VISIBLE);
        }


        //操作评分：toGradeButton 为 "1" 时展示评分按钮
        if (data.toGradeButton.equals("1")){
            llOffPingjia.setVisibility(View.VISIBLE);
        }else {
            llOffPingjia.setVisibility(View.GONE);
        }
        operateAppraise.setText(data.toGradeButtonName);
        // The listener is set again on each setData, so it always reads the latest course. An
        // already graded course ("1" in isGraded) only shows a toast, and otherwise the rating
        // dialog opens and reloads the course when it reports success.
        llOffPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(data.isGraded)) {
                    Toastt.shortToast(getContext(), "当前角色已评价，无法再评价");
                } else {
                    // Passes false and an empty string where signOutSuccess passes true and the
                    // scanned text.
                    new OfflinePingfDialog(getContext(), Long.valueOf(data.id), 1, false, new OfflinePingfDialog.PingfenCallBack() {
                        @Override
                        public void success() {
                            refresh();
                        }
                    },"");
                }

            }
        });

        // isOrdered is a Boolean; null is treated the same as false and hides the reserved mark.
        if (data.isOrdered != null && data.isOrdered) {
            reservedPic.setVisibility(View.VISIBLE);
        } else {
            reservedPic.setVisibility(View.GONE);
        }
        textBtn.setText(data.buttonName);
        // Here the code only picks the button's colors; onViewClicked switches on the same code
        // again to choose the action. The code needs button to be non-null, and codes other than
        // "0" to "7" keep the colors already on the button.
        switch (data.button) {
            case "0":
                startA();
                break;
            case "1":
                makeReservation();
                break;
            case "2":
                cancelReservation();
                break;
            case "3":
                appointmentFull();
                break;
            case "4":
                appointmentStarted();
                break;
            case "5":
                signIn();
                break;
            case "6":
                signOut();
                break;
            case "7":
                thanks();
                break;
        }
        // Called only after data is set because getSupportInfo parses data.id; clearing first then
        // lets onResume repeat this request.
        getSupportInfo();
        first = false;
    }

    public void getSupportInfo() {
        // Sends the stored "token" preference, the literal 1 and the course id parsed from data.id
        // as a long.
        presenter.getOfflineCourseSupport(new MySharedPreferences(LimeApplication.getInstance()).readStr("token"), 1, Long.parseLong(data.id));
    }

    public void refresh() {
        // Reloads the course with the id parsed in init.
        presenter.getOfflineData(coureId);
    }

    /**
     * Last support value given to setSupport; the like click sends 1 when this is 0 and 0
     * otherwise.
     */
    private int supportStatus; //点赞的状态

    /**
     * support 0 shows the plain icon, and shows the like label when reckonStr is not positive. Any
     * other support value shows the filled icon and reckonStr as is. enterStr works the same way
     * for the message entry. Example: setSupport(0, 0, 3) shows the like label, the plain icon and
     * "3" on the message entry.
     */
    public void setSupport(int support, int reckonStr, int enterStr) {
        supportStatus = support;
        if (support == 0) {
            if (reckonStr <= 0) {
                tvOffSupport.setText("点赞");
            } else {
                tvOffSupport.setText("" + reckonStr);
            }
            ivOffSupport.setImageResource(R.mipmap.icon_offline_suport);
        } else {
            tvOffSupport.setText("" + reckonStr);
            ivOffSupport.setImageResource(R.mipmap.icon_offline_suport_has);
        }
        if (enterStr <= 0) {
            tvOffMessage.setText("留言");
        } else {
            tvOffMessage.setText("" + enterStr);
        }
    }

    /**
     * Stays true until the first setData ends, so onResume does not call getSupportInfo while data
     * is still null.
     */
    private boolean first = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!first) {
            getSupportInfo();
        }
    }

    @OnClick({com.haier.lime.R.id.backImgBtn, R.id.activity_offline_btn, R.id.llOffMessage, R.id.llOffSupport})
    public void onViewClicked(View view) {
        // Every case except back reads data, so these clicks need a course from setData.
        switch (view.getId()) {
            case com.haier.lime.R.id.backImgBtn:
                finish();
                break;
            case R.id.activity_offline_btn:
                // Only codes "1", "2", "5" and "6" start an action; any other code does nothing on
                // click.
                switch (data.button) {
                    case "1":
                        orderOffline(data, "1", 1);      //预约线下课
                        break;
                    case "2":
                        orderOffline(data, "0", -1);    //取消预约线下课
                        break;
                    case "5":
                        goScan(5);      //扫码签到
                        break;
                    case "6":
                        goScan(6);      //扫码签退
                        break;
                }

                break;
            case R.id.llOffMessage:
                String m = LimeApplication.getInstance().getLink("messageBoard");
                // Runs only when the application returns a non-empty "messageBoard" link. The
                // token is added first, then the course id, lecturer id and data.id (again as
                // scheduleId) are appended.
                if (!TextUtils.isEmpty(m)) {
                    m = UrlUtils.addToken(m) + "&courseId=" + data.id+"&courseType=1&empId="+data.lecturerId+"&type=1&scheduleId="+data.id;
                    WebViewActivity.open(getContext(), m);
                }
                break;
            case R.id.llOffSupport:
                // Toggles the like: current status 0 sends 1, anything else sends 0.
                presenter.postOfflineCourseSupport(new MySharedPreferences(LimeApplication.getInstance()).readStr("token"), 1, Long.parseLong(data.id), supportStatus == 0 ? 1 : 0);
                break;
        }

    }

    //扫码签到 签退
    private void goScan(int requestCode) {
        // The request code is also the scan mode: 5 is sign-in and 6 is sign-out. Without camera
        // permission, checkPermissions asks for it, and onRequestPermissionsResult starts the scan
        // later.
        if (checkPermissions(new String[]{Manifest.permission.CAMERA}, requestCode)) {
            startActivityForResult(new Intent(OfflineActivity.this, CaptureActivity.class), requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or null extras ends here without any message. Only a successful scan is
        // forwarded with its decoded text: code 5 goes to sign and any other code to signOutCheck.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                if (requestCode == 5) { //签到
                    presenter.sign(requestCode, bundle.getString(CodeUtils.RESULT_STRING));
                } else {
                    presenter.signOutCheck(requestCode, bundle.getString(CodeUtils.RESULT_STRING));
                }
                Logg.e("dataStr = " + requestCode);
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                Logg.e("RESULT_FAILED");
            }
        }
    }

    //预约
    private void makeReservation() {
        // Codes "1", "5" and "6" use white text on colorPrimary70, code "2" white on grayD8, and
        // codes "0", "3", "4" and "7" text3 on white.
        textBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        textBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary70));
    }

    //取消
    private void cancelReservation() {
        textBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        textBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.grayD8));
    }

    //预约成功已满
    private void appointmentFull() {
        textBtn.setTextColor(ContextCompat.getColor(this, R.color.text3));
        textBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    //活动已开始
    private void appointmentStarted() {
        textBtn.setTextColor(ContextCompat.getColor(this, R.color.text3));
        textBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    //签到
    private void signIn() {
        textBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        textBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary70));
    }

    //签退
    protected void signOut() {
        textBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary70));
        textBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    protected void thanks() {
        textBtn.setTextColor(ContextCompat.getColor(this, R.color.text3));
        textBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    //开始
    protected void startA() {
        textBtn.setTextColor(ContextCompat.getColor(this, R.color.text3));
        textBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    //签到成功
    public void signInSuccess() {
        // Sign-in opens no dialog; the reload shows the new sign time and button state.
        refresh();
    }

    //签退成功
    public void signOutSuccess(String scanResult) {
        // After sign-out the rating dialog opens with true and the scanned text; when it reports
        // success, the course is reloaded.
        new OfflinePingfDialog(this, Long.valueOf(data.id), 1, true, new OfflinePingfDialog.PingfenCallBack() {
            @Override
            public void success() {
                refresh();
            }
        },scanResult);
    }

    // 操作 预约和取消预约
    private void orderOffline(final OfflineCourseResDTO course, final String whetherToCancel, final int change) {
        // The reservation call returns its response directly, so it runs on the RPC task service
        // under the name "rpc-post". The result is posted back to the main looper because refresh
        // and the toast touch views. The click handler passes "1" to reserve and "0" to cancel as
        // whetherToCancel.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderPostReq req = new StudentIndexCourseCourseorderPostReq();
                    CourseOrderRecordDto requestBody = new CourseOrderRecordDto();
                    requestBody.courseId = Long.valueOf(course.id);
                    requestBody.source = "offline_course";
                    requestBody.whetherToCancel = whetherToCancel;
                    req._requestBody = requestBody;
                    final RestResponse orderOfflineResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderPost(req);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A retCode of "000000" counts as success and reloads the course; any
                            // other code shows retInfo in a toast.
                            if ("000000".equals(orderOfflineResult.retCode)) {
                                refresh();
                            } else {
                                Toastt.shortToast(OfflineActivity.this, orderOfflineResult.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    // An RpcException is only logged, so the user sees no toast and the screen
                    // keeps its current state.
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * 检查权限
     */
    private boolean checkPermissions(String[] needPermissions, int RC) {
        // Collects only the permissions not yet granted.
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : needPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }
        // When any are missing, it asks for them with RC as the request code (only on Android M
        // and later) and returns false, so the caller waits for onRequestPermissionsResult. It
        // returns true only when every permission is already granted.
        if (!needRequestPermissionList.isEmpty()) {
            String[] permissions = new String[needRequestPermissionList.size()];
            if (!needRequestPermissionList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(needRequestPermissionList.toArray(permissions), RC);
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty or null result arrays are ignored.
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0) {
            return;
        }
        // Only the first entry is checked, which matches goScan asking for the camera alone. A
        // grant starts the scan with the same code, and a denial shows a toast.
        switch (requestCode) {
            case 5: //签到
                if (permissions[0].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(OfflineActivity.this, CaptureActivity.class), 5);
                    } else {
                        //提示没有摄像头权限
                        Toastt.shortToast(getApplicationContext(), "授权失败,请打开相机权限");
                    }
                }
                break;

            case 6: //签退
                if (permissions[0].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startActivityForResult(new Intent(OfflineActivity.this, CaptureActivity.class), 6);
                    } else {
                        //提示没有摄像头权限
                        Toastt.shortToast(getApplicationContext(), "授权失败,请打开相机权限");
                    }
                }
                break;
        }

    }

    @Override
    public void finish() {
        // Posts the "offline_fresh" string on the default EventBus before closing. It is sent on
        // every finish, including the back button, not only after a change.
        EventBus.getDefault().post("offline_fresh");
        super.finish();
    }
}
