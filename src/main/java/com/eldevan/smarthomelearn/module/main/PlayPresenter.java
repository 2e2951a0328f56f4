/*
 * Runs the player screen's network calls for PlayActivityCollapse: play URL, viewing progress,
 * course rating and favourite status. Each public method hands a blocking MyRpcClient call to the
 * task service under the "rpc-post" tag and returns at once. Most then post the outcome to the
 * inherited handler, which checks getView() for null before updating the view. A retCode of
 * "000000" means success; otherwise retInfo is toasted or logged. Only getUrl guards against
 * repeated calls, through getUrl_ing.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CollectionDto;
import com.eldevan.smarthomelearn.rpc.model.CourseProcessModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseScore;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForPlayUrl;
import com.eldevan.smarthomelearn.rpc.model.ScoreDto;
import com.eldevan.smarthomelearn.rpc.request.StudentCollectionAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCollectionCancelPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCollectionStatusGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCoursePlayurlGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseViewProcessPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentScoreAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentScoreGetscorebyidGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class PlayPresenter extends BasePresenter<PlayActivityCollapse> {

    /**
     * Set before the task is queued and cleared in the worker's finally block, so getUrl calls
     * made while a request is pending return without doing anything.
     */
    boolean getUrl_ing;

    public PlayPresenter(PlayActivityCollapse mView) {
        super(mView);
    }

    public void getUrl(final String videoId) {
        // A second tap while the first request runs is dropped, not queued; the caller gets no
        // signal that it was ignored.
        if (getUrl_ing) {
            return;
        }
        getUrl_ing = true;

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCoursePlayurlGetReq req = new StudentCoursePlayurlGetReq();
                    req.videoId = videoId;
                    final RestResponseForPlayUrl result = MyRpcClient.getInstance().myDemoClient.studentCoursePlayurlGet(req);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null) {
                                if ("000000".equals(result.retCode)) {
                                    Logg.e("getUrl，成功");
                                    // The URL is stored on the view before playUrl is called with
                                    // the same videoId, so both steps happen in one handler pass.
                                    getView().url = result.data;
                                    getView().playUrl(videoId);
                                } else {
                                    Logg.e("getUrl，失败:" + result.retInfo);
                                    Toastt.shortToast(getView(), result.retInfo);
                                }
                            }
                        }
                    });
                } catch (RpcException e) {
                    Logg.e(e);
                } finally {
                    getUrl_ing = false;
                }
            }
        }, "rpc-post");
    }

    /**
     * Sends the current position and length for a video and only logs the answer, so the view
     * never hears about success or failure.
     */
    public void uploadProgress(final String videoId, final long seek, final long total, final boolean isComp) {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCourseViewProcessPostReq req = new StudentCourseViewProcessPostReq();
                    CourseProcessModel data = new CourseProcessModel();
                    data.videoId = videoId;
                    data.seek = seek;
                    data.total = total;
                    // The boolean becomes the integer flag the model expects: true sends 1, false
                    // sends 0.
                    data.isPlayed = isComp ? 1:0;
                    req._requestBody = data;

                    final RestResponse result = MyRpcClient.getInstance().myDemoClient.studentCourseViewProcessPost(req);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("000000".equals(result.retCode)) {
                                Logg.e("uploadSeek---，成功");
                            } else {
                                Logg.e("uploadSeek---，失败:" + result.retInfo);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    public void getRating(final Integer courseId) {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentScoreGetscorebyidGetReq req = new StudentScoreGetscorebyidGetReq();
                    req.courseId = courseId;

                    // The service returns the score as a raw string rather than a response object,
                    // so success is judged by its content instead of a retCode.
                    final String result = MyRpcClient.getInstance().myDemoClient.studentScoreGetscorebyidGet(req);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Log.e("AAA", "getRating，成功 " + result);
                                // The literal text "null" means there is no score and leads to
                                // cancelRating. Any other value is parsed as a float, so "4.5"
                                // becomes 4.5f for changeRating.
                                if(!"null".equals(result)){
                                    if(getView() != null){
                                        getView().changeRating(Float.parseFloat(result));
                                    }
                                }else{
                                    Log.e("AAA", "getRating，失败:" + result);
                                    getView().cancelRating();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } catch (Exception e) {
                    Logg.e(e);
                } finally {
                    getUrl_ing = false;
                }
            }
        }, "rpc-post");
    }

    /**
     * Posts a score for a course; on either outcome dismissRating gets a success flag plus the
     * server's retInfo to show.
     */
    public void setRating(final Integer courseId, final Double score) {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentScoreAddPostReq req = new StudentScoreAddPostReq();
                    ScoreDto dto = new ScoreDto();
                    dto.courseId = courseId;
                    dto.score = score;
                    req._requestBody = dto;

                    final RestResponseForCourseScore result = MyRpcClient.getInstance().myDemoClient.studentScoreAddPost(req);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            if ("000000".equals(result.retCode)) {
                                Log.e("AAA", "setRating，成功 " + result.retInfo);
                                getView().dismissRating(true , result.retInfo);
                            } else {
                                Log.e("AAA", "setRating，失败:" + result.retInfo);
                                getView().dismissRating(false , result.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    Logg.e(e);
                } finally {
                    getUrl_ing = false;
                }
            }
        }, "rpc-post");
    }

    /**
     * Asks whether the course is in the student's favourites and passes the returned status string
     * to changeFavourite as is.
     */
    public void getStatus(final String courseId) {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCollectionStatusGetReq req = new StudentCollectionStatusGetReq();
                    req.courseId = courseId;

                    // The status is handled right here, without a handler post, unlike the other
                    // methods.
                    final String status = MyRpcClient.getInstance().myDemoClient.studentCollectionStatusGet(req);

                    // A null or empty status is only logged and the favourite display is left as
                    // it was.
                    if (!TextUtils.isEmpty(status)) {
                        Log.e("AAA", "getStatus，成功 " + status);
                        if(getView() != null){
                            getView().changeFavourite(status);
                        }
                    } else {
                        Log.e("AAA", "getStatus，失败:" + status);
                    }
                } catch (Exception e) {
                    Logg.e(e);
                } finally {
                    getUrl_ing = false;
                }

            }
        }, "rpc-post");
    }

    /**
     * Adds the course to favourites; on success the view's setFavourite updates the display,
     * otherwise retInfo is toasted.
     */
    public void setFavourite(final Long courseId) {
        Log.e("AAA", "getStatus，成功 " + courseId);
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCollectionAddPostReq req = new StudentCollectionAddPostReq();
                    CollectionDto dto = new CollectionDto();
                    // The Long id is narrowed to int for the DTO, so 12L becomes 12; values beyond
                    // the int range wrap around.
                    dto.courseId = courseId.intValue();
                    req._requestBody = dto;

                    final RestResponse result = MyRpcClient.getInstance().myDemoClient.studentCollectionAddPost(req);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            if ("000000".equals(result.retCode)) {
                                Log.e("AAA", "setFavourite，成功 " + result.retInfo);
                                getView().setFavourite();
                            } else {
                                Log.e("AAA", "setFavourite，失败:" + result.retInfo);
                                Toastt.shortToast(getView(), result.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    Logg.e(e);
                } finally {
                    getUrl_ing = false;
                }
            }
        }, "rpc-post");
    }

    /**
     * Removes the course from favourites; the success and failure handling mirrors setFavourite,
     * calling cancelFavourite on the view.
     */
    public void cancelFavourite(final String courseId) {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCollectionCancelPostReq req = new StudentCollectionCancelPostReq();
                    CollectionDto dto = new CollectionDto();
                    // Here the id arrives as a String and is parsed to int, so "12" becomes 12.
                    dto.courseId = Integer.parseInt(courseId);
                    req._requestBody = dto;

                    final RestResponse result = MyRpcClient.getInstance().myDemoClient.studentCollectionCancelPost(req);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null) return;
                            if ("000000".equals(result.retCode)) {
                                Log.e("AAA", "cancelFavourite，成功 " + result.retInfo);
                                getView().cancelFavourite();
                            } else {
                                Log.e("AAA", "cancelFavourite，失败:" + result.retInfo);
                                Toastt.shortToast(getView(), result.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    Logg.e(e);
                    Log.e("AAA", "cancelFavourite，失败:" + e);
                } finally {
                    getUrl_ing = false;
                }
            }
        }, "rpc-post");
    }

    /**
     * Nothing to release when the view is destroyed; the null checks on getView() in the posted
     * tasks cover late replies.
     */
    @Override
    protected void onViewDestroy() {

    }

    /**
     * Messages sent to the presenter's handler are ignored; results arrive only as posted
     * Runnables.
     */
    @Override
    public void onHandleMessage(Message msg) {

    }
}
