/*
 * Shows the current course's videos as a play list and drives switching between them. Each row
 * compares its videoId with playingVideoId to choose the playing icon and the title colour.
 * Tapping a row calls playVideo. It requires login, ignores the video already playing, hands the
 * index to PlayConst, asks a PlayActivityCollapse host to play, then records the id and rebinds
 * every row. playNextVideo steps through PlayConst and wraps to the first video at the end.
 * getOnlineLink fetches a play URL on a background task and applies the result through the
 * handler.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alipay.mobile.common.rpc.RpcException;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.MyBaseQuickAdapter;
import com.eldevan.smarthomelearn.module.main.PlayActivityCollapse;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseVideoDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForPlayUrl;
import com.eldevan.smarthomelearn.rpc.request.StudentCoursePlayurlGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 播放列表
 */
public class PlayListAdapterNew extends MyBaseQuickAdapter<CourseVideoDTO, BaseViewHolder> {

    /**
     * Id of the video shown as playing; while it is null, no row is highlighted.
     */
    public String playingVideoId;

    public PlayListAdapterNew(Context context, Handler handler) {
        // The context is used for colours and toasts, and the handler carries RPC results back to
        // its own thread.
        super(R.layout.item_play_video_new, null);
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final CourseVideoDTO video) {

        // A null videoId never counts as playing, even when playingVideoId is also null.
        boolean isPlaying = video.videoId != null && video.videoId.equals(playingVideoId);

        baseViewHolder.setImageResource(R.id.picImg, isPlaying ?
                R.mipmap.videolist_playing : R.mipmap.videolist_notplaying);

        baseViewHolder.setText(com.haier.lime.R.id.titleT, video.name);

        baseViewHolder.setTextColor(com.haier.lime.R.id.titleT, isPlaying ?
                context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.text9));

        final View bodyV = baseViewHolder.getView(R.id.bodyV);
        bodyV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The position is read at click time, not captured at bind time, so later
                // insertions don't shift it. A negative position, such as a row being removed,
                // ignores the tap.
                if (baseViewHolder.getAdapterPosition() >= 0) {
                    playVideo(bodyV.getContext(), video, baseViewHolder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 播放指定视频
     *
     * @param context 上下文
     * @param video   当前视频信息
     * @param index   当前视频所在下标
     */
    public void playVideo(Context context, CourseVideoDTO video, int index) {

        // Nothing is played or highlighted unless User.checkLogin passes.
        if (!User.checkLogin()) {
            return;
        }

        // Re-selecting the video already playing does nothing; TextUtils.equals also treats two
        // nulls as equal.
        if (TextUtils.equals(playingVideoId, video.videoId)) {
            return;
        }

        // The index always goes to PlayConst first. Only a PlayActivityCollapse host is then told
        // to start playback; any other context gets the PlayConst call alone.
        PlayConst.play(context, index);

        if (context instanceof PlayActivityCollapse) {
            ((PlayActivityCollapse) context).playNext();
        }

        // The full rebind repaints both the previously playing row and the new one.
        playingVideoId = video.videoId;
        notifyDataSetChanged();
    }

    public void playNextVideo(Context context) {
        // If a next video exists, it plays at currentVideoIndex + 1. If not, and the index is at
        // or past the last slot (index 4 in a 5-video list), the index resets to 0 and the first
        // video plays. Otherwise nothing happens.
        CourseVideoDTO nextVideo = PlayConst.getNextVideo();
        if (nextVideo != null) {
            playVideo(context, nextVideo, PlayConst.currentVideoIndex + 1);
        } else {
            if (PlayConst.currentVideoIndex + 1 >= PlayConst.currentCourse.courseVideoDTOList.size()) {
                //跳转至第一个视频
                PlayConst.currentVideoIndex = 0;
                playVideo(context, PlayConst.getCurrentVideo(), PlayConst.currentVideoIndex);
            }
        }
    }

    /**
     * Set before a URL request starts and cleared in the worker's finally block, so a second call
     * made while a request is running returns at once.
     */
    boolean getLink_ing;

    private void getOnlineLink(String id) {
        if (getLink_ing) {
            return;
        }

        getLink_ing = true;

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCoursePlayurlGetReq req = new StudentCoursePlayurlGetReq();
                    req.videoId = id;
                    // The RPC runs on the background task; its result is read only inside the
                    // posted runnable.
                    final RestResponseForPlayUrl onlineLinkResult = MyRpcClient.getInstance().myDemoClient.studentCoursePlayurlGet(req);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // "000000" marks success, which makes this id the playing one and
                            // rebinds. Any other code logs retInfo and shows it as a toast.
                            if ("000000".equals(onlineLinkResult.retCode)) {
                                Logg.e("onlineLinkResult，成功");

                                PlayListAdapterNew.this.playingVideoId = id;
                                notifyDataSetChanged();
                            } else {
                                Logg.e("onlineLinkResult，失败:" + onlineLinkResult.retInfo);
                                Toastt.shortToast(context, onlineLinkResult.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    // An RpcException is only logged; nothing is posted, so the list is left
                    // unchanged.
                    Logg.e(e);
                } finally {
                    // The flag clears once the request returns and the post is scheduled, possibly
                    // before the posted runnable has run.
                    getLink_ing = false;
                }
            }
        }, "rpc-post");
    }
}
