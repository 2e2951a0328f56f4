/*
 * Runs the video-list and follow RPCs on MyRpcClient's task service and passes list results back
 * to FindVideoFragment. getVideoList skips the call when the user is not logged in or a list
 * request is already running. The worker stores the response, and after_getVideoList posts it to
 * the handler. There, a response with retCode "000000" and non-empty data goes to showVideoList,
 * and anything else goes to onRequestFailed.
 */
package com.eldevan.smarthomelearn.module.find;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.FollowModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForNewsList;
import com.eldevan.smarthomelearn.rpc.request.StudentFollowPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentNewsVideoGetReq;
import com.eldevan.smarthomelearn.utils.Logg;

public class FindVideoPresenter extends BasePresenter<FindVideoFragment> {
    final int getVideoList = 1;
    /**
     * Set before the task is queued and cleared in finally, so a request that throws still frees
     * the way for the next one.
     */
    boolean getVideoList_ing;
    RestResponseForNewsList getVideoListResult;

    final int getVideoListFailed = 11;

    int page = 1;

    public FindVideoPresenter(FindVideoFragment view) {
        super(view);

    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {

        }
    }


    public void getVideoList(int page, int pageSize) {
        if (!User.getInstance().isLogin()) return;
        if (getVideoList_ing) return;
        getVideoList_ing = true;

        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    @Override
                    public void run() {

                        try {
                            StudentNewsVideoGetReq request = new StudentNewsVideoGetReq();
                            // The request carries page and size as strings.
                            request.page = String.valueOf(page);
                            request.size = String.valueOf(pageSize);
                            getVideoListResult = MyRpcClient.getInstance()
                                    .myDemoClient.studentNewsVideoGet(request);
                            after_getVideoList(page, getVideoListResult);
                        } catch (RpcException e) {
                            Logg.e(e);
                            // An RpcException becomes a null result, so the view still gets
                            // onRequestFailed and can stop its spinner.
                            after_getVideoList(page, null);
                        } finally {
                            getVideoList_ing = false;
                        }
                    }
                }, "rpc-post");
    }

    private void after_getVideoList(int page, RestResponseForNewsList getVideoListResult) {
        // Posts only when handler.isWorking() is true; otherwise the result is dropped and the
        // view gets no callback.
        if (handler.isWorking()) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    if (getVideoListResult != null && "000000".equals(getVideoListResult.retCode)
                            && getVideoListResult.data != null && !getVideoListResult.data.isEmpty()) {
                        getView().showVideoList(page, getVideoListResult.data);
                    } else {
                        getView().onRequestFailed(page);
                    }
                }
            });

        }
    }

    /**
     * Fire-and-forget follow RPC: it sends userId with type "0", ignores the reply and only logs
     * an RpcException.
     */
    public void unfollow(long userId, String type) {

        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StudentFollowPostReq request = new StudentFollowPostReq();
                            FollowModel body = new FollowModel();
                            body.userId = userId;
                            body.type = "0";
                            request._requestBody = body;
                            MyRpcClient.getInstance().myDemoClient.studentFollowPost(request);
                        } catch (RpcException e) {
                            Logg.e(e);
                        }
                    }
                }, "rpc-post");
    }
}
