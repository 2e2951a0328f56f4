/*
 * Sends the current user's daily sign-in, with the mood index as status and the note as content,
 * and reports the outcome to TargetSignFragment. sign runs the RPC on the client's task service
 * and posts what_sign. onHandleMessage then reads result: it calls onSigned(true) when retCode is
 * "000000", and otherwise toasts retInfo and calls onSigned(false). A busy flag rejects new sign
 * calls while one is still running.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetSignModel;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetDaySignPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class TargetSignPresenter extends BasePresenter<TargetSignFragment> {
    final int what_sign=1;
    public TargetSignPresenter(TargetSignFragment view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what){
            case what_sign:
                // result was assigned by the sign worker just before it posted what_sign.
                if ("000000".equals(result.retCode)) {
                    Logg.e("请求，成功");
                    getView().onSigned(true);
                } else {
                    Logg.e("请求，失败:" + result.retInfo);
                    Toastt.shortToast(getView().getContext(), result.retInfo);
                    getView().onSigned(false);
                }
                break;
        }

    }

    @Override
    protected void onViewDestroy() {

    }
    /**
     * Written on the worker thread and read when what_sign is handled.
     */
    RestResponse result;

    /**
     * True from the start of a sign request until its worker finishes.
     */
    boolean getGoingList_ing=false;
    public void sign(String status,String content){
        // A second commit while a request is running is dropped without any message to the user.
        if (getGoingList_ing){
            //没有加载完
            return;
        }
        getGoingList_ing=true;

        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StudentTargetDaySignPostReq req=new StudentTargetDaySignPostReq();
                            SmallTargetSignModel requestBody=new SmallTargetSignModel();
                            requestBody.userId= User.getInstance().getUserId();
                            requestBody.content=content;
                            requestBody.status=status;
                            req._requestBody=requestBody;
                            result = MyRpcClient.getInstance().myDemoClient.studentTargetDaySignPost(req);
                            // When an RpcException is thrown, nothing is posted, so onSigned is
                            // not called and the screen stays open.
                            handler.sendEmptyMessage(what_sign);
                        } catch (RpcException e) {
                            Logg.e(e);
                        }finally {
                            // Cleared on the worker thread whether or not the call succeeded, so
                            // the user can retry after a failure.
                            getGoingList_ing=false;
                        }

                    }
                },
                "rpc-post");
    }


}
