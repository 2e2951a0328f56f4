/*
 * Runs attendance sign-in, sign-out check, course thumbs-up and offline course detail requests on
 * background tasks, then passes results to OfflineActivity through the handler. sign and
 * signOutCheck first store type (and signOutCheck stores keyCode), then send message 19 when the
 * server returns "000000". onHandleMessage reads those fields when the message arrives to choose
 * sign-in or sign-out. The other three methods post view updates directly. Every method returns at
 * once, and an RpcException is only logged, so the view gets no callback.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;
import android.util.Log;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseScheduleThumbsUp;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForOfflineCourse;
import com.eldevan.smarthomelearn.rpc.model.SignDto;
import com.eldevan.smarthomelearn.rpc.request.StudentCoursescheduleThumbsupGetGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCoursescheduleThumbsupPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignCheckPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseDetailPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class OfflinePresenter extends BasePresenter<OfflineActivity> {

    /**
     * Message code sent by both sign and signOutCheck on success; onHandleMessage matches it.
     */
    final int sign = 19;

    public OfflinePresenter(OfflineActivity view) {
        super(view);
    }

    /**
     * Last response from sign or signOutCheck, written on the worker thread.
     */
    private RestResponse restResponse;
    /**
     * Set by sign and signOutCheck before their request starts; read on the handler thread, so it
     * holds the value from whichever of them was called last.
     */
    private int type;
    /**
     * Written only by signOutCheck on success; a success from sign with a type other than 5 passes
     * whatever value was stored last, possibly null.
     */
    String keyCode;

    @Override
    public void onHandleMessage(Message msg) {
        // Only message 19 is handled; any other what value is ignored.
        switch (msg.what) {
            case sign:
                // Type 5 selects sign-in; any other value takes the sign-out path.
                if (5 == type) {
                    getView().signInSuccess();
                } else {
                    getView().signOutSuccess(keyCode);
                }
                break;
        }
    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * 考勤签到
     */
    public void sign(int type, final String key) {
        // Stored before the task is queued so the handler can read it when the success message
        // arrives.
        this.type = type;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                // Toastt.shortToast is posted to the handler's thread, which already has a Looper.
                try {
                    StudentIndexCourseCourseorderSignPostReq req = new StudentIndexCourseCourseorderSignPostReq();
                    SignDto signDto = new SignDto();
                    signDto.key = key;
                    req._requestBody = signDto;
                    restResponse = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderSignPost(req);
                    Log.e("XXX", "sign = " + restResponse.retCode);
                    // The success message is sent before the toast is posted, and the toast below
                    // shows retInfo for every return code, success included.
                    if ("000000".equals(restResponse.retCode)) {
                        handler.sendEmptyMessage(sign);
                    }
                    // Copied into a final local so the posted runnable shows this call's text, not
                    // the shared field, which a later call may replace.
                    final String signRetInfo = restResponse.retInfo;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toastt.shortToast(getView().getContext(), signRetInfo);
                        }
                    });
                } catch (RpcException e) {
                    // On failure neither the message nor a toast is sent.
                    Logg.e(e);

                }
            }
        }, "rpc-post");
    }

    /**
     * 考勤签退前校验keyCode
     */
    public void signOutCheck(int type, final String key) {
        // Same flow as sign but against the check endpoint; a toast appears only when the check
        // fails.
        this.type = type;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderSignCheckPostReq req = new StudentIndexCourseCourseorderSignCheckPostReq();
                    SignDto signDto = new SignDto();
                    signDto.key = key;
                    req._requestBody = signDto;
                    restResponse = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderSignCheckPost(req);
                    Log.e("XXX", "sign = " + restResponse.retCode);
                    if ("000000".equals(restResponse.retCode)) {
                        // keyCode is set before the message is sent so onHandleMessage passes this
                        // key to signOutSuccess.
                        keyCode = key;
                        handler.sendEmptyMessage(sign);
                    } else {
                        final String checkRetInfo = restResponse.retInfo;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toastt.shortToast(getView().getContext(), checkRetInfo);
                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);

                }
            }
        }, "rpc-post");
    }

    /**
     * 获取点赞数量、获取点赞状态、消息数量
     */
    public void getOfflineCourseSupport(String accessToken, int courseType, long courseId) {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCoursescheduleThumbsupGetGetReq studentCoursescheduleThumbsupGetGetReq = new StudentCoursescheduleThumbsupGetGetReq();
                    studentCoursescheduleThumbsupGetGetReq.courseId = courseId;
                    studentCoursescheduleThumbsupGetGetReq.courseType = courseType;
                    final RestResponseForCourseScheduleThumbsUp restResponseForCourseScheduleThumbsUp = MyRpcClient.getInstance().myDemoClient.studentCoursescheduleThumbsupGetGet(studentCoursescheduleThumbsupGetGetReq);
                    // The view is updated only for return code "000000", and only when data is
                    // present.
                    if ("000000".equals(restResponseForCourseScheduleThumbsUp.retCode)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ((restResponseForCourseScheduleThumbsUp != null && restResponseForCourseScheduleThumbsUp.data != null)) {
                                    getView().setSupport(restResponseForCourseScheduleThumbsUp.data.status
                                            , restResponseForCourseScheduleThumbsUp.data.courseThumbsUpCount
                                            , restResponseForCourseScheduleThumbsUp.data.courseMessageCount);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * 点赞
     */
    public void postOfflineCourseSupport(String accessToken, int courseType, long courseId, int status) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCoursescheduleThumbsupPostReq studentCoursescheduleThumbsupPostReq = new StudentCoursescheduleThumbsupPostReq();
                    studentCoursescheduleThumbsupPostReq.accessToken = accessToken;
                    studentCoursescheduleThumbsupPostReq.courseId = courseId;
                    studentCoursescheduleThumbsupPostReq.courseType = courseType;
                    studentCoursescheduleThumbsupPostReq.status = status;
                    // Only retCode is read; on success the view's getSupportInfo is called on the
                    // handler thread.
                    if ("000000".equals(MyRpcClient.getInstance().myDemoClient.studentCoursescheduleThumbsupPost(studentCoursescheduleThumbsupPostReq).retCode)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().getSupportInfo();
                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);

                }

            }
        }, "rpc-post");
    }
    /**
     * 获取离线课程
     */
    public void getOfflineData(long courseId) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseDetailPostReq studentIndexCourseDetailPostReq = new StudentIndexCourseDetailPostReq();
                    studentIndexCourseDetailPostReq._requestBody = new CourseOrderRecordDto();
                    studentIndexCourseDetailPostReq._requestBody.courseId = courseId;
                    // Marks the detail request with the source tag "offline_course".
                    studentIndexCourseDetailPostReq._requestBody.source = "offline_course";
                    // This local shadows the restResponse field, so the shared field is left
                    // unchanged.
                    final RestResponseForOfflineCourse restResponse = MyRpcClient.getInstance().myDemoClient.studentIndexCourseDetailPost(studentIndexCourseDetailPostReq);
                    if ("000000".equals(restResponse.retCode)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Only the first record is shown; a null or empty list throws
                                    // inside this try and the view is left as it was.
                                    getView().setData(restResponse.data.get(0));
                                } catch (Exception e) {

                                }

                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);

                }

            }
        }, "rpc-post");
    }
}
