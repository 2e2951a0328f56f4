/*
 * Sends a video's view, follow, like and dislike requests over RPC for VideoActivity, and reports
 * each result back to it. Each public method builds a request model and runs the blocking call on
 * MyRpcClient's task service. It stores the response in a field and sends an empty message whose
 * what code names the action. onHandleMessage then reads the field for that code: retCode "000000"
 * calls the matching view callback, and any other code shows retInfo as a toast. If the call
 * throws RpcException, the error is only logged and no message is sent, so the view gets no reply.
 */
package com.eldevan.smarthomelearn.module.find;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.FollowModel;
import com.eldevan.smarthomelearn.rpc.model.LikeModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.VideoViewModel;
import com.eldevan.smarthomelearn.rpc.request.StudentFollowPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLikesPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentVideoViewPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class VideoPresenter extends BasePresenter<VideoActivity>{
    /**
     * Written on the worker thread before the message is sent. onHandleMessage reads the field
     * when the message for its code arrives.
     */
    RestResponse playResult;
    RestResponse followResult;

    /**
     * Like and dislike share this one field, so the what code is the only thing that tells their
     * replies apart.
     */
    RestResponse likeResult;
    /**
     * Reset to false in like's finally block. The shown code never sets it to true.
     */
    boolean like_ing;

    boolean disLikeing;

    /**
     * Message what codes, one per request type. Each sendEmptyMessage call below uses one, and
     * onHandleMessage switches on the same values.
     */
    final int what_play = 1;
    final int what_follow =2;
    final int what_like = 3;
    final int what_dislike = 4;



    public VideoPresenter(VideoActivity view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what){
            case what_play:
                // The literal is put first, so a null retCode goes to the failure branch.
                if ("000000".equals(playResult.retCode)) {
                    Logg.e("请求，成功");
                    getView().onPlay();
                }else{
                    Logg.e("请求，失败:"+playResult.retInfo);
                    Toastt.shortToast(getView(),playResult.retInfo);
                }
                break;
            case what_follow:
                if ("000000".equals(followResult.retCode)) {
                    Logg.e("请求，成功");
                    getView().onFollow();
                }else{
                    Logg.e("请求，失败:"+followResult.retInfo);
                    Toastt.shortToast(getView(),followResult.retInfo);
                }
                break;
            case what_like:
                if ("000000".equals(likeResult.retCode)) {
                    Logg.e("请求，成功");
                    getView().onLike();
                }else{
                    Logg.e("请求，失败:"+likeResult.retInfo);
                    Toastt.shortToast(getView(),likeResult.retInfo);
                }
                break;
            case what_dislike:
                // Reads likeResult, the field disLike writes, and on success calls onDislike
                // rather than onLike.
                if ("000000".equals(likeResult.retCode)) {
                    Logg.e("请求，成功");
                    getView().onDislike();
                }else{
                    Logg.e("请求，失败:"+likeResult.retInfo);
                    Toastt.shortToast(getView(),likeResult.retInfo);
                }
        }
    }

    /**
     * For example, play(42) posts a VideoViewModel with newsId 42. A "000000" reply then leads to
     * getView().onPlay().
     */
    public void play(long id){
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentVideoViewPostReq req = new StudentVideoViewPostReq();
                    VideoViewModel model = new VideoViewModel();
                    model.newsId=id;
                    req._requestBody = model;

                    playResult = MyRpcClient.getInstance().myDemoClient.studentVideoViewPost(req);
                    handler.sendEmptyMessage(what_play);
                } catch (RpcException e) {
                    Logg.e(e);
                }

            }
        }, "rpc-post");
    }

    /**
     * userId and type are copied into the FollowModel unchanged. Any reply is handled under
     * what_follow.
     */
    public void follow(long userId,String type){
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentFollowPostReq req = new StudentFollowPostReq();
                    FollowModel model = new FollowModel();
                    model.userId=userId;
                    model.type=type;
                    req._requestBody = model;

                    followResult = MyRpcClient.getInstance().myDemoClient.studentFollowPost(req);
                    handler.sendEmptyMessage(what_follow);
                } catch (RpcException e) {
                    Logg.e(e);
                }

            }
        }, "rpc-post");
    }

    public void like(long newsId){
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentLikesPostReq req = new StudentLikesPostReq();
                    LikeModel model = new LikeModel();
                    model.newsId=newsId;
                    // Type "1" marks the request as a like. disLike sends the same request type
                    // with "0".
                    model.type= "1";
                    req._requestBody = model;

                    likeResult = MyRpcClient.getInstance().myDemoClient.studentLikesPost(req);
                    handler.sendEmptyMessage(what_like);
                } catch (RpcException e) {
                    Logg.e(e);
                }finally {
                    // Runs on success and on RpcException, so the flag is cleared even when the
                    // request fails.
                    like_ing=false;
                }

            }
        }, "rpc-post");
    }

    /**
     * Same request as like, but with type "0" and the what_dislike code. The flag is cleared in
     * finally.
     */
    public void disLike(long newsId){
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentLikesPostReq req = new StudentLikesPostReq();
                    LikeModel model = new LikeModel();
                    model.newsId=newsId;
                    model.type= "0";
                    req._requestBody = model;

                    likeResult = MyRpcClient.getInstance().myDemoClient.studentLikesPost(req);
                    handler.sendEmptyMessage(what_dislike);
                } catch (RpcException e) {
                    Logg.e(e);
                }finally {
                    disLikeing=false;
                }

            }
        }, "rpc-post");
    }

    @Override
    protected void onViewDestroy() {

    }

}
