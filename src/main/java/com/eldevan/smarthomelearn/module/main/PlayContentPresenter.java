/*
 * Fetches course info for PlayContentFragment. getCourse runs the request on a background task,
 * then posts to the handler, which calls showCourse when the return code is "000000" and the view
 * still exists. Handled messages and view teardown need no work here.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseInfo;
import com.eldevan.smarthomelearn.rpc.request.MapQueryCourseinfoPostReq;

public class PlayContentPresenter extends BasePresenter<PlayContentFragment> {

    public PlayContentPresenter(PlayContentFragment view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * courseType is sent as the request's type field; PlayContentFragment passes "xs".
     */
    public void getCourse(final long courseId, final String courseType) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                // An RpcException ends the task with nothing posted and nothing logged.
                try {
                    MapQueryCourseinfoPostReq courseinfoPostReq = new MapQueryCourseinfoPostReq();
                    courseinfoPostReq.courseId = courseId;
                    courseinfoPostReq.type = courseType;

                    final RestResponseForCourseInfo result = MyRpcClient.getInstance().myDemoClient.mapQueryCourseinfoPost(courseinfoPostReq);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // getView is checked on the handler thread because the fragment may be
                            // gone by the time the response arrives.
                            if ("000000".equals(result.retCode) && getView() != null) {
                                getView().showCourse(result.data);
                            }
                        }
                    });
                } catch (RpcException e) {
                }
            }
        }, "rpc-post");
    }

    @Override
    protected void onViewDestroy() {

    }
}
