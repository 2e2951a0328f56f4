/*
 * Runs the screen's two RPC calls on the task service's threads and posts results back through the
 * handler to the activity. getCourseTab2 fetches the second-level catalogues and hands them to the
 * activity. getAliOnlines fetches one page of course resources and passes back the page, rows and
 * total. Replies go through ok, which resets the activity's refresh layout when a call fails.
 * Posting happens only while handler.isWorking() returns true.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCatalogue1;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourse;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseCatalogueSecondGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseResourceGetReq;

public class CourseCommPresenter extends BasePresenter<CourseCommActivity> {

    public CourseCommPresenter(CourseCommActivity view) {
        super(view);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }
    /**
     * 二级目录
     */
    public void getCourseTab2(long catalogueId) {
        //注：android的http请求不能在主线程中进行
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            // Written on the worker thread and read by the runnable posted to the handler.
            private RestResponseForCatalogue1 result;

            public void run() {
                try {
                    StudentCourseCatalogueSecondGetReq secondGetReq = new StudentCourseCatalogueSecondGetReq();
                    secondGetReq.catalogueId = catalogueId;
                    result = MyRpcClient.getInstance().myDemoClient.studentCourseCatalogueSecondGet(secondGetReq);

                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    // The list is assigned before onCourseTab2Got, which reads it
                                    // from the field.
                                    getView().courseTab2List = result.data;
                                    getView().onCourseTab2Got();
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                }
            }
        }, "rpc-post");
    }

    public void getAliOnlines(long catalogueId, int page, int size) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            private RestResponseForResourceCourse result;
            public void run() {
                try {
                    StudentCourseResourceGetReq req = new StudentCourseResourceGetReq();
                    // page is also passed back to the activity so it can tell a first-page
                    // response apart.
                    req.page = page;
                    req.size = size;
                    req.catalogueId = catalogueId;
                    result = MyRpcClient.getInstance().myDemoClient.studentCourseResourceGet(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            public void run() {
                                // isWorking is checked again on the handler side because its state
                                // can change between posting and running.
                                if (handler.isWorking() && ok(result.retCode, result.retInfo)) {
                                    getView().onAliOnlineGot(page, result.data, result.total);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    // On a failed course call, the spinners are stopped so the user can pull or
                    // load again.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (handler.isWorking()) {
                                    getView().resetSmartRefreshLayout();
                                }
                            }
                        });
                    }

                }
            }
        }, "rpc-post");
    }

    @Override
    protected boolean ok(String retCode, String retInfo) {
        boolean ok = super.ok(retCode, retInfo);
        //失败就重置为可进行刷新的状态
        if (!ok) {
            // Applies to both requests, so a failed reply also leaves the layout ready to retry.
            getView().resetSmartRefreshLayout();
        }
        return ok;
    }
}
