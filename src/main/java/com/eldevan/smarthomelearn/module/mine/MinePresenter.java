/*
 * Fetches the logged-in user's base info on a background task and delivers it to MineFragment
 * through the presenter's handler. getBaseInfo runs the RPC, stores the response in baseInfoResult
 * and posts what_getBaseInfo. onHandleMessage then either hands data to the view and calls
 * showInfo, or shows the server's retInfo as a toast. The baseInfo flag drops new requests while
 * one is running.
 */
package com.eldevan.smarthomelearn.module.mine;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForBaseInfo;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class MinePresenter extends BasePresenter<MineFragment> {
    final int what_getBaseInfo = 1;
    private boolean baseInfo = false;
    RestResponseForBaseInfo baseInfoResult;


    public MinePresenter(MineFragment view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case what_getBaseInfo:
                // Only this return code counts as success; any other code logs and toasts retInfo.
                if ("000000".equals(baseInfoResult.retCode)) {
                    Logg.e("请求，成功");
                    getView().data = baseInfoResult.data;
                    getView().showInfo();
                } else {
                    Logg.e("请求，失败:" + baseInfoResult.retInfo);
                    Toastt.shortToast(getView().getContext(), baseInfoResult.retInfo);
                }
                break;
        }
    }


    @Override
    protected void onViewDestroy() {

    }


    public void getBaseInfo() {
        if (!User.getInstance().isLogin()) return;
        if (baseInfo) return;
        baseInfo = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    baseInfoResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoBaseinfoPersonalGet();
                    // On RpcException no message is posted, so the view keeps its previous data.
                    handler.sendEmptyMessage(what_getBaseInfo);
                } catch (RpcException e) {
                    Logg.e(e);
                } finally {
                    // Cleared in finally so a failed call still lets the next getBaseInfo start a
                    // request.
                    baseInfo = false;

                }
            }
        }, "rpc-post");
    }


}
