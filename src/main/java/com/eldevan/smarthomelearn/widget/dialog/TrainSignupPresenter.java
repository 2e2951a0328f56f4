/*
 * Signs the current user up for an offline course by sending a course-order request off the main
 * thread and reporting the outcome to a listener. signup builds the order and runs it as a task
 * named "rpc-post" on the client's task service. The result is handed to the presenter's handler,
 * so the toast and the listener run through that handler and not on the worker. If
 * handler.isWorking() is false when the result arrives, nothing is posted and the listener gets no
 * callback.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class TrainSignupPresenter extends BasePresenter<TrainingSignupDialogFragment> {
    public TrainSignupPresenter(TrainingSignupDialogFragment trainingSignupDialogFragment) {
        super(trainingSignupDialogFragment);
    }

    /**
     * id becomes the order's course id. listener may be null: the request still runs, and only the
     * failure toast can appear.
     */
    public void signup(final long id, final OnSignupListener listener) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderPostReq req=new StudentIndexCourseCourseorderPostReq();
                    final CourseOrderRecordDto dto=new CourseOrderRecordDto();
                    dto.courseId=id;
                    // Fixed values mark the order as coming from an offline course;
                    // whetherToCancel is sent as the string "1", not as a boolean.
                    dto.source="offline_course";
                    dto.whetherToCancel="1";
                    req._requestBody=dto;
                    final RestResponse orderOfflineResult=MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderPost(req);
                    // Checked once, after the blocking call returns; a result that arrives after
                    // the handler stops working is dropped.
                    if(handler.isWorking()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the exact code "000000" counts as success. Any other code,
                                // including null, shows retInfo as a toast and then fails.
                                if("000000".equals(orderOfflineResult.retCode)){
                                    if(listener != null){
                                        listener.onSuccess();
                                    }
                                }else{
                                    Toastt.shortToast(getView().context, orderOfflineResult.retInfo);
                                    if(listener != null){
                                        listener.onFailed();
                                    }
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    // Only RpcException is caught here. This failure path shows no toast and only
                    // calls onFailed.
                    Logg.e(e);
                    if(handler.isWorking()){
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(listener != null){
                                    listener.onFailed();
                                }
                            }
                        });
                    }
                }
            }
        }, "rpc-post");
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Separate from the dialog's nested listener of the same name; the dialog calls its own
     * listener from each of these callbacks.
     */
    public interface OnSignupListener{
        void onSuccess();
        void onFailed();
    }
}
