/*
 * Fetches a course's details for a video id off the main thread, then starts playback.
 * getCourseAndPlay runs the RPC on the task service and posts the response to the inherited
 * handler, so result handling and the play call happen on the handler's thread. On success it
 * picks the video to play: the requested one, or the next in the course list when the requested
 * video's seek equals its total, wrapping to the first after the last. On failure it shows retInfo
 * as a toast; RPC exceptions are only logged.
 */
package com.eldevan.smarthomelearn.module.mine;

import android.os.Message;
import android.util.Log;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseVideoDTO;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourseDetail;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseResourceDetailGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class HistoryWebViewPresenter extends BasePresenter<WebViewActivity> {
    public HistoryWebViewPresenter(WebViewActivity view) {
        super(view);
    }

    public void getCourseAndPlay(String videoId) {
        // The runnable and the name "rpc-post" are handed to parallelExecute, so the blocking call
        // below does not run on the caller's thread.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {

                try {
                    StudentCourseResourceDetailGetReq request = new StudentCourseResourceDetailGetReq();
                    request.videoId = videoId;
                    Log.e("AAA", "getCourse，----------------------------------------------------------");
                    // Blocking RPC; an RpcException skips the post entirely and ends in the catch
                    // at the bottom.
                    RestResponseForResourceCourseDetail restResponse = MyRpcClient.getInstance().myDemoClient.studentCourseResourceDetailGet(request);
                    Log.e("AAA", "getCourse，============================================================");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the code "000000" counts as success; any other retCode takes
                            // the toast branch.
                            if ("000000".equals(restResponse.retCode)) {
                                Log.e("AAA", "getCourse，成功");
                                ResourceCourseDTO resourceCourseDTO = restResponse.data;
                                if (resourceCourseDTO != null) {
                                    // The default is the requested video; the loop below may
                                    // replace it.
                                    resourceCourseDTO.currentVideoId = videoId;
                                }
                                try {
                                    // Only courses with more than one video are checked, so a
                                    // single-video course replays the same video. Example: list
                                    // [a, b, c] with b finished (seek equals total) gives c; with
                                    // c finished it wraps to a.
                                    if(resourceCourseDTO.courseVideoDTOList!=null&&resourceCourseDTO.courseVideoDTOList.size()>1) {
                                        for (int yy = 0; yy < resourceCourseDTO.courseVideoDTOList.size(); yy++) {
                                            CourseVideoDTO dto = resourceCourseDTO.courseVideoDTOList.get(yy);
                                            // A null data, videoId, total or seek throws here. The
                                            // empty catch swallows it, and playback goes ahead
                                            // with whatever currentVideoId held before the throw.
                                            if (dto.videoId.equals(videoId)&&dto.total.intValue()==dto.seek.intValue()) {
                                                //到末尾了
                                                if (yy == (resourceCourseDTO.courseVideoDTOList.size() - 1)) {
                                                    resourceCourseDTO.currentVideoId = resourceCourseDTO.courseVideoDTOList.get(0).videoId;
                                                } else {
                                                    resourceCourseDTO.currentVideoId = resourceCourseDTO.courseVideoDTOList.get(yy + 1).videoId;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // Null data was not caught before this point, so this guard is
                                // what keeps play from getting a null course.
                                if(resourceCourseDTO!=null){
                                    PlayConst.play(getView(), resourceCourseDTO, getView().getTaskId(), false);
                                }
                            } else {
                                Log.e("AAA", "getCourse，失败:"+restResponse.retInfo);
                                Toastt.shortToast(getView(), restResponse.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    // The user gets no toast for an RPC exception, because the handler post is
                    // never reached.
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }
}
