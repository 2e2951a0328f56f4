/*
 * Fetches one page of user messages of a given content type on a background task and delivers the
 * outcome to MessageListActivity through the presenter's handler. A reply accepted by ok() goes to
 * onListGot, with a null list when the data object is missing. A rejected reply or an RpcException
 * calls resetSmartRefreshLayout instead. Results are posted only while handler.isWorking() holds.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMessageList;
import com.eldevan.smarthomelearn.rpc.request.AppMessageGetmessagesPostReq;

public class MessageListPresenter extends BasePresenter<MessageListActivity>{

    public MessageListPresenter(MessageListActivity view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * contentType and page are passed back to the view, so it can pick the adapter and choose
     * between replacing and appending.
     */
    public void getList(final String contentType, final int page, final int size) {
        //支付宝的rpc框架 MyTaskService
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    AppMessageGetmessagesPostReq req = new AppMessageGetmessagesPostReq();
                    req.page = page;
                    req.size = size;
                    // Login data must already be present, since its employee number is sent as
                    // empSn.
                    req.empSn = User.getInstance().getLoginData().empNo;
                    req.contentType = contentType;
                    req.isRead = "";
                    // This call blocks the worker thread; its result reaches the view only through
                    // handler.post below.
                    final RestResponseForMessageList result = MyRpcClient.getInstance().myDemoClient.appMessageGetmessagesPost(req);
                    //handler仍在工作时才把结果交给界面
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only a reply that ok() accepts reaches the view. Otherwise
                                // the indicators are reset.
                                if(ok(result.retCode,result.retInfo)){
                                    if(result.data!=null){
                                        // records may hold fewer items than size, and for pages
                                        // after the first the view treats a short page as the last
                                        // one.
                                        getView().onListGot(contentType, result.data.records,page);
                                    }else{
                                        getView().onListGot(contentType, null,page);
                                    }
                                }else{
                                    getView().resetSmartRefreshLayout();
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    // A failure is reported only by resetting the indicators, which also steps
                    // currentPage back so the same page is asked for again.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().resetSmartRefreshLayout();
                            }
                        });
                    }
                }

            }
        }, "rpc-post");

    }

    @Override
    protected void onViewDestroy() {

    }
}
