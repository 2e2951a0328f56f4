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

/**
 * Runs the same four RPC requests as VideoPresenter, but on behalf of VideoActivityNew. Each
 * method builds its model, runs the blocking call on MyRpcClient's task service, stores the
 * response in a field, and sends an empty message with its what code. onHandleMessage matches the
 * four codes but does nothing for any of them, so the view gets no callback. The stored responses
 * are only kept in the fields, each replaced by the next reply of its kind.
 */
public class VideoPresenterNew extends BasePresenter<VideoActivityNew>{
    RestResponse playResult;
    RestResponse followResult;

    /**
     * Shared by like and disLike, so whichever reply arrives last replaces the other.
     */
    RestResponse likeResult;
    /**
     * Reset to false in like's finally block. The shown code never sets it to true.
     */
    boolean like_ing;

    boolean disLikeing;

    /**
     * what codes for the empty messages sent after each RPC reply. onHandleMessage switches on the
     * same values.
     */
    final int what_play = 1;
    final int what_follow =2;
    final int what_like = 3;
    final int what_dislike = 4;



    public VideoPresenterNew(VideoActivityNew view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Every case is empty, so a message for any code has no effect on the view.
        switch (msg.what){
            case what_play:
                break;
            case what_follow:
                break;
            case what_like:
                break;
            case what_dislike:
        }
    }

    /**
     * Posts a VideoViewModel holding the given id. If RpcException is thrown it is only logged,
     * and no message is sent.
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
     * userId and type are passed through unchanged. The reply goes into followResult, followed by
     * a what_follow message.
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
                    // Type "1" marks a like. disLike sends the same request type with "0".
                    model.type= "1";
                    req._requestBody = model;

                    likeResult = MyRpcClient.getInstance().myDemoClient.studentLikesPost(req);
                    handler.sendEmptyMessage(what_like);
                } catch (RpcException e) {
                    Logg.e(e);
                }finally {
                    // Runs whether the call returns or throws, so the flag is always cleared when
                    // this runnable ends.
                    like_ing=false;
                }

            }
        }, "rpc-post");
    }

    /**
     * Same as like but with type "0" and the what_dislike code. The reply also lands in
     * likeResult.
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
