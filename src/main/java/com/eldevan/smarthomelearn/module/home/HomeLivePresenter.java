/*
 * Books a live course for the student over RPC and reports the outcome to HomeLiveFragment. order
 * runs the call as a background task, keeps the response in orderLiveResult, and then sends the
 * orderLive message. onHandleMessage runs on the handler's thread and reads that field to either
 * refresh the list or toast the server's retInfo. The field is written before the message is sent,
 * which is the order the handler depends on.
 */
package com.eldevan.smarthomelearn.module.home;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;
import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class HomeLivePresenter extends BasePresenter<HomeLiveFragment> {
    public HomeLivePresenter(HomeLiveFragment view) {
        super(view);
    }  final int orderLive = 1;
    /**
     * Shared between the worker in order and onHandleMessage. orderLive, value 1, is the message
     * code that signals this field is filled.
     */
    RestResponse orderLiveResult;

    @Override protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == orderLive) {
            if ("000000".equals(orderLiveResult.retCode)) {
                Logg.e("orderResult，成功");
                getView().onOrderLiveSuccess();
            } else {
                Logg.e("orderResult，失败:" + orderLiveResult.retInfo);
                Toastt.shortToast(getView().getContext(), orderLiveResult.retInfo);
            }
        }
    }

    public void order(LiveCourseDTO course) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderPostReq request = new StudentIndexCourseCourseorderPostReq();
                    CourseOrderRecordDto requestBody = new CourseOrderRecordDto();
                    requestBody.courseId = course.id;
                    requestBody.source = "live_course";
                    requestBody.whetherToCancel = "1";
                    request._requestBody = requestBody;
                    orderLiveResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderPost(request);
                    // On success the passed course is marked as booked in place, so a list holding
                    // that same object shows it after the refresh.
                    if ("000000".equals(orderLiveResult.retCode)) {
                        course.whetherOrder = "1";
                    }
                    handler.sendEmptyMessage(orderLive);
                } catch (RpcException e) {
                    Logg.e(e);
                    // The toast is posted only while the handler is still working. Unlike the
                    // normal path, no orderLive message is sent.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toastt.shortToast(getView().getContext(), e.getMessage());
                            }
                        });
                    }
                }
            }
        }, "rpc-post");

    }


}
