/*
 * Loads the message-type summary for the logged-in employee on a background task. When the reply
 * passes ok() and carries a non-empty list, the handler stores it in MessageActivity's list field
 * and calls showList. An empty or rejected reply leaves the view unchanged, and an RpcException is
 * only logged.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMessage;
import com.eldevan.smarthomelearn.rpc.request.AppMessageGetmessagestypePostReq;
import com.eldevan.smarthomelearn.utils.Logg;

public class MessagePresenter extends BasePresenter<MessageActivity> {

    public MessagePresenter(MessageActivity view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    public void getList() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppMessageGetmessagestypePostReq req = new AppMessageGetmessagestypePostReq();
                    // Login data must already be present, since its employee number is the only
                    // request field set.
                    req.empSn = User.getInstance().getLoginData().empNo;
                    final RestResponseForMessage result = MyRpcClient.getInstance().myDemoClient.appMessageGetmessagestypePost(req);
                    // The result is posted to the view only while handler.isWorking() holds.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    // A null or empty list is skipped, so the view keeps whatever
                                    // it showed before.
                                    if (result.data != null && !result.data.isEmpty()) {
                                        // The field is assigned before showList is called, so
                                        // showList runs with this reply's data in place.
                                        getView().list = result.data;
                                        getView().showList();
                                    }

                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    // No reset or retry follows a failure; the error is only logged and the view
                    // is left unchanged.
                    Logg.e(e);
                }
            }
        }, "rpc-post");

    }


    @Override
    protected void onViewDestroy() {

    }

}
