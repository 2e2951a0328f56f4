/*
 * Runs the add form's network calls and reports back to TargetAddFragment. Each call executes on
 * MyRpcClient's task service, stores its response in a field and sends a message code to the
 * handler. onHandleMessage then treats retCode "000000" as success and updates the fragment; on
 * any other code it toasts retInfo. add and update share addResult and the what_add code, so the
 * fragment closes on success from either one.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseHotTarget;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetModel;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetUpdatePutReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class TargetAddPresenter extends BasePresenter<TargetAddFragment> {

    public TargetAddPresenter(TargetAddFragment fragment) {
        super(fragment);
    }

    /**
     * Each response field is written on the worker before its message is sent, and is read back in
     * onHandleMessage when that message arrives.
     */
    RestResponseHotTarget hotResult;
    final int what_getHots = 1;
    RestResponse addResult;
    final int what_add = 2;
    boolean adding;

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // hotList is assigned before showHotList is called because showHotList reads that
            // field to build or refresh the list.
            case what_getHots:
                if ("000000".equals(hotResult.retCode)) {
                    Logg.e("请求，成功");
                    getView().hotList = hotResult.data;
                    getView().showHotList();
                } else {
                    Logg.e("请求，失败:" + hotResult.retInfo);
                    Toastt.shortToast(getView().getContext(), hotResult.retInfo);
                }
                break;
            case what_add:
                if ("000000".equals(addResult.retCode)) {
                    Logg.e("请求，成功");
                    getView().onSaved();
                } else {
                    Logg.e("请求，失败:" + addResult.retInfo);
                    Toastt.shortToast(getView().getContext(), addResult.retInfo);
                }
                break;

        }
    }

    /**
     * An RpcException here is only logged: no message is sent, so showHotList is not called and no
     * toast appears.
     */
    public void getHots() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    hotResult = MyRpcClient.getInstance().myDemoClient.studentTargetPopularGet();
                    handler.sendEmptyMessage(what_getHots);
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * adding drops repeated calls while a request is in flight. It is set on the calling thread
     * and cleared in finally on the worker, whether the request succeeded, returned an error code
     * or threw.
     */
    public void add(long id, String name, long templateId) {
        if (adding) return;
        adding = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentTargetAddPostReq req = new StudentTargetAddPostReq();
                    SmallTargetModel requestBody = new SmallTargetModel();
                    requestBody.id = id;
                    requestBody.userId = User.getInstance().getUserId();
                    requestBody.targetContent = name;
                    requestBody.templateId = templateId;
                    // Status is sent as "1" by both add and update.
                    requestBody.status = "1";
                    req._requestBody = requestBody;
                    addResult = MyRpcClient.getInstance().myDemoClient.studentTargetAddPost(req);
                    handler.sendEmptyMessage(what_add);
                } catch (RpcException e) {
                    Logg.e(e);
                    // The failure toast is posted to the handler instead of being shown from the
                    // worker thread, and it is skipped when getView() returns null.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                Toastt.shortToast(getView().getContext(), e.getMessage());
                            }
                        }
                    });
                } finally {
                    adding = false;
                }
            }
        }, "rpc-post");
    }

    /**
     * Builds the same request body as add but sends it through the update call. It has no adding
     * guard, so each call starts a new request.
     */
    public void update(long id, String name, long templateId) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentTargetUpdatePutReq req = new StudentTargetUpdatePutReq();
                    SmallTargetModel requestBody = new SmallTargetModel();
                    requestBody.id = id;
                    requestBody.userId = User.getInstance().getUserId();
                    requestBody.targetContent = name;
                    requestBody.templateId = templateId;
                    requestBody.status = "1";
                    req._requestBody = requestBody;
                    addResult = MyRpcClient.getInstance().myDemoClient.studentTargetUpdatePut(req);
                    handler.sendEmptyMessage(what_add);
                } catch (RpcException e) {
                    Logg.e(e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                Toastt.shortToast(getView().getContext(), e.getMessage());
                            }
                        }
                    });
                }
            }
        }, "rpc-post");
    }
}
