/*
 * Loads the student's weekly target list and marks a target finished, both as RPC calls run on the
 * client's task service instead of the calling thread. Each call stores its response in its own
 * field and posts a what code. onHandleMessage then reads that field: on a retCode of "000000" it
 * updates TargetMainFragment, and otherwise it logs and toasts retInfo. A successful finish calls
 * getDayList again, so the list on screen is reloaded after every completed finish.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForWeekSignAndTarget;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetModel;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetFinishAddPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class TargetMainPresenter extends BasePresenter<TargetMainFragment> {
    /**
     * Message codes that must differ, because onHandleMessage uses them to decide which response
     * field to read.
     */
    final int what_getDayList=1;
    final int what_finish=2;
    public TargetMainPresenter(TargetMainFragment view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what){
            case what_getDayList:
                // Reads the field that getDayList's worker assigned just before posting this code.
                if ("000000".equals(getDayListResult.retCode)) {
                    Logg.e("成功");
                    // The list is handed to the fragment before showDayList, so that method
                    // renders the fresh data.
                    getView().dayList=getDayListResult.data;
                    getView().showDayList();
                } else {
                    Logg.e("失败:" + getDayListResult.retInfo);
                    Toastt.shortToast(getView().getContext(), getDayListResult.retInfo);
                }
                break;

            case what_finish:
                if ("000000".equals(finishResult.retCode)) {
                    Logg.e("成功");
                    // Reloads the week list so the screen matches the server after the finish.
                    getDayList();
                } else {
                    Logg.e("失败:" + finishResult.retInfo);
                    Toastt.shortToast(getView().getContext(), finishResult.retInfo);
                }
                break;
        }



    }

    /**
     * Written on the worker thread and read in onHandleMessage once what_getDayList arrives.
     */
    private RestResponseForWeekSignAndTarget getDayListResult;
    public void getDayList() {
        // The request runs on the task service, and the posted what code brings control back to
        // onHandleMessage.
        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getDayListResult = MyRpcClient.getInstance().myDemoClient.studentTargetWeekGet();
                            handler.sendEmptyMessage(what_getDayList);
                        } catch (RpcException e) {
                            // On an RpcException no message is posted, so the view keeps its
                            // current list and shows no toast.
                            Logg.e(e);
                        }

                    }
                },
                "rpc-post");
    }

    /**
     * Written by finish's worker and read when what_finish is handled.
     */
    private RestResponse finishResult;
    public void finish(long id) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StudentTargetFinishAddPostReq req=new StudentTargetFinishAddPostReq();
                            SmallTargetModel requestBody=new SmallTargetModel();
                            // The request carries only the target id and the current user's id.
                            requestBody.id=id;
                            requestBody.userId= User.getInstance().getUserId();
                            req._requestBody=requestBody;
                            finishResult = MyRpcClient.getInstance().myDemoClient.studentTargetFinishAddPost(req);
                            handler.sendEmptyMessage(what_finish);
                        } catch (RpcException e) {
                            Logg.e(e);
                        }

                    }
                },
                "rpc-post");
    }
    @Override
    protected void onViewDestroy() {

    }
}
