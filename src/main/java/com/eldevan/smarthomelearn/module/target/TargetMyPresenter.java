/*
 * Backs TargetMyFragment with four RPC calls: fetching ongoing targets, fetching ended targets,
 * and setting a target's status to "1" through start or "0" through stop. Each call runs on the
 * client's task service, stores its response in a field and posts a what code. onHandleMessage
 * reads that field: when retCode is "000000" it updates the fragment, and otherwise it logs and
 * toasts retInfo. start and stop share updagteResult and what_update, and a successful update
 * calls the fragment's refresh, which issues both list requests again. An RpcException is only
 * logged, so no message is posted and the view stays unchanged.
 */
package com.eldevan.smarthomelearn.module.target;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForProcessTarget;
import com.eldevan.smarthomelearn.rpc.model.RestResponseHotTarget;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetModel;
import com.eldevan.smarthomelearn.rpc.request.StudentTargetUpdatePutReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

/**
 * 目标，进行中和已结束
 */
public class TargetMyPresenter extends BasePresenter<TargetMyFragment> {

    /**
     * Distinct codes that tie each posted message to the response field it should read.
     */
    final int what_going=1;
    final int what_finished=2;
    final int what_update=3;
    public TargetMyPresenter(TargetMyFragment view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what){
            case what_going:
                // goingResult was assigned by getGoingList's worker before it posted what_going.
                if ("000000".equals(goingResult.retCode)) {
                    Logg.e("请求，成功");
                    // The fragment owns the list. showGoingList turns null into an empty list, so
                    // a success with no data shows a count of 0.
                    getView().goingList=goingResult.data;
                    getView().showGoingList();
                } else {
                    Logg.e("请求，失败:" + goingResult.retInfo);
                    Toastt.shortToast(getView().getContext(), goingResult.retInfo);
                }
                break;

            case what_finished:
                // finishedResult was assigned by getFinishedList's worker before it posted
                // what_finished.
                if ("000000".equals(finishedResult.retCode)) {
                    Logg.e("请求，成功");
                    getView().finishedList=finishedResult.data;
                    getView().showFinishedList();
                } else {
                    Logg.e("请求，失败:" + finishedResult.retInfo);
                    Toastt.shortToast(getView().getContext(), finishedResult.retInfo);
                }
                break;
            case what_update:
                // Either start or stop leads here. On success both lists are fetched again,
                // instead of the existing ones being edited.
                if ("000000".equals(updagteResult.retCode)) {
                    Logg.e("请求，成功");
                    getView().refresh();
                } else {
                    Logg.e("请求，失败:" + updagteResult.retInfo);
                    Toastt.shortToast(getView().getContext(), updagteResult.retInfo);
                }
                break;

        }
    }

    @Override
    protected void onViewDestroy() {

    }
    /**
     * Written on the worker thread and read when what_going is handled.
     */
    RestResponseForProcessTarget goingResult;
    public void getGoingList() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            goingResult = MyRpcClient.getInstance().myDemoClient.studentTargetProcessingSumGet();
                            handler.sendEmptyMessage(what_going);
                        } catch (RpcException e) {
                            Logg.e(e);
                        }

                    }
                },
                "rpc-post");
    }

    /**
     * Written on the worker thread and read when what_finished is handled.
     */
    RestResponseHotTarget finishedResult;
    public void getFinishedList() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            finishedResult = MyRpcClient.getInstance().myDemoClient.studentTargetFinishSumGet();
                            handler.sendEmptyMessage(what_finished);
                        } catch (RpcException e) {
                            Logg.e(e);
                        }

                    }
                },
                "rpc-post");
    }

    /**
     * Holds the response of the most recent start or stop call.
     */
    RestResponse updagteResult;
    public void start(long id) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StudentTargetUpdatePutReq req=new StudentTargetUpdatePutReq();
                            SmallTargetModel requestBody=new SmallTargetModel();
                            requestBody.id=id;
                            requestBody.userId= User.getInstance().getUserId();
                            // Status "1" is what start sends. stop builds the same request with
                            // "0".
                            requestBody.status="1";
                            req._requestBody=requestBody;
                            updagteResult = MyRpcClient.getInstance().myDemoClient.studentTargetUpdatePut(req);
                            handler.sendEmptyMessage(what_update);
                        } catch (RpcException e) {
                            Logg.e(e);
                        }

                    }
                },
                "rpc-post");
    }
    public void stop(long id) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StudentTargetUpdatePutReq req=new StudentTargetUpdatePutReq();
                            SmallTargetModel requestBody=new SmallTargetModel();
                            requestBody.id=id;
                            requestBody.userId= User.getInstance().getUserId();
                            // Status "0" marks the stop. Everything else matches start.
                            requestBody.status="0";
                            req._requestBody=requestBody;
                            updagteResult = MyRpcClient.getInstance().myDemoClient.studentTargetUpdatePut(req);
                            handler.sendEmptyMessage(what_update);
                        } catch (RpcException e) {
                            Logg.e(e);
                        }

                    }
                },
                "rpc-post");
    }
}
