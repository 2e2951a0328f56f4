/*
 * Runs the server calls behind the course playback screen: play URL lookup, progress upload,
 * reading and submitting a rating, favourite status, adding and cancelling a favourite, course
 * detail and recommendations. Each public method fills a request object and runs the blocking RPC
 * inside a Runnable queued with MyRpcClient's task service through parallelExecute. Most methods
 * then post the reply to the inherited handler, where a retCode of "000000" counts as success and
 * the PlayPictxtActivity returned by getView() is updated or shown retInfo in a toast. The calls
 * do not wait on one another. Only getUrl refuses to start while the flag getUrl_ing is set, and
 * several other methods also clear that flag when they finish.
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
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseScore;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForPlayUrl;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourseSingle;
import com.eldevan.smarthomelearn.rpc.model.ScoreDto;
import com.eldevan.smarthomelearn.rpc.model.StudentGetcoursedetailGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCollectionAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCollectionCancelPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCollectionStatusGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCoursePlayurlGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseResourceRecommandGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseViewProcessPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentScoreAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentScoreGetscorebyidGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

import java.util.List;

/**
 * Presenter bound to one PlayPictxtActivity, which is passed to BasePresenter; the getView() and
 * handler used by the callbacks below come from that base class.
 */
public class PlayTxtPicPresenter extends BasePresenter<PlayPictxtActivity> {

    public PlayTxtPicPresenter(PlayPictxtActivity view) {
        super(view);
    }

    /**
     * In-flight guard for getUrl. It is set before the RPC is queued and cleared in the worker's
     * finally, so a second getUrl while the first is pending returns at once. getRating,
     * setRating, getStatus, setFavourite and cancelFavourite also set it to false in their finally
     * blocks, so any of them finishing lets a new getUrl start.
     */
    boolean getUrl_ing = false;
    /*
 *获取课程播放Url
 */
    public void getUrl(final String videoId) {
        // The flag is checked and set on the calling thread before the task is queued, so the
        // guard is already in place before the worker starts running.
        if (getUrl_ing) return;
        getUrl_ing = true;

        MyRpcClient.getInstance().myTaskService.parallelExecute(
                new Runnable() {
                    public void run() {
                        try {
                            StudentCoursePlayurlGetReq req = new StudentCoursePlayurlGetReq();
                            req.videoId = videoId;
                            // This blocking call runs on the worker thread. If it throws
                            // RpcException, no callback is posted, so the view gets no toast and
                            // the failure shows up only in the log.
                            final RestResponseForPlayUrl result = MyRpcClient.getInstance().myDemoClient
                                    .studentCoursePlayurlGet(req);
                            // Reply handling is posted to handler so that the toast and the view
                            // access run outside the RPC worker. getView() may be null by the time
                            // it runs, and then the reply is dropped.
                            handler.post(
                                    new Runnable() {
                                        public void run() {
                                            if (getView()==null) return;
                                            // Success is only logged. Any other code shows the
                                            // server's retInfo as a short toast on the view.
                                            if ("000000".equals(result.retCode)) {
                                                Logg.e("getUrl，成功");
                                            } else {
                                                Logg.e("getUrl，失败:"+result.retInfo);
                                                Toastt.shortToast(getView(), result.retInfo);
                                            }
                                        }
                                    });
                        } catch (RpcException e) {
                            Logg.e(e);
                        } finally {
                            // finally runs whatever happens in the try, so the guard is released
                            // after success, after RpcException, and after any other exception
                            // thrown by the call.
                            getUrl_ing = false;
                        }

                    }
                },
                "rpc-post");
    }
    /*
  *上传播放进度
  */
    public void uploadProgress(final String videoId, final long seek, final long total, final boolean isCompletion) {
        // There is no in-flight guard here, so every call queues and sends its own upload.
        MyRpcClient.getInstance()
                .myTaskService
                .parallelExecute(
                        new Runnable() {
                            public void run() {
                                try {
                                    StudentCourseViewProcessPostReq req = new StudentCourseViewProcessPostReq();
                                    CourseProcessModel model = new CourseProcessModel();
                                    model.videoId = videoId;
                                    model.seek = seek;
                                    model.total = total;
                                    // The request field is numeric, so the completion flag becomes
                                    // 1 when playback finished and 0 otherwise. For example, seek
                                    // 30000 and total 60000 with isCompletion false send isPlayed
                                    // 0.
                                    model.isPlayed = (isCompletion ? 1 : 0);
                                    req._requestBody = model;
                                    final RestResponse resp =
                                            MyRpcClient.getInstance()
                                                    .myDemoClient
                                                    .studentCourseViewProcessPost(req);
                                    // The posted callback only writes to the log, so it needs no
                                    // getView() check.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if ("000000".equals(resp.retCode)) {
                                                Logg.e("uploadSeek---，成功");
                                            } else {
                                                Logg.e("uploadSeek---，失败:"+resp.retInfo);
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    // Any exception is caught here, not only RpcException, so a
                                    // failed upload is logged and never reaches the caller or the
                                    // view.
                                    Logg.e(e);
                                }
                            }
                        },
                        "rpc-post");

    }
    /*
  *获取评分数据
  */
    public void getRating(final Integer courseId) {
        MyRpcClient.getInstance()
                .myTaskService
                .parallelExecute(
                        new Runnable() {
                            public void run() {
                                try {
                                    StudentScoreGetscorebyidGetReq studentScoreGetscorebyidGetReq = new StudentScoreGetscorebyidGetReq();
                                    studentScoreGetscorebyidGetReq.courseId = courseId;
                                    // The reply is a bare string rather than a response object.
                                    // The literal text "null" means no score is stored. Anything
                                    // else is parsed as a float, so "4.5" becomes 4.5f for
                                    // changeRating.
                                    final  String  result = MyRpcClient.getInstance()
                                            .myDemoClient
                                            .studentScoreGetscorebyidGet(studentScoreGetscorebyidGetReq);
                                    handler.post(
                                            new Runnable() {
                                                public void run() {
                                                     Log.e("AAA", "getRating，成功 " + result);
                                                    if (!"null".equals(result)){
                                                        if (getView() == null) return ;
                                                        // The parsed value goes straight to the view with no
                                                        // range check or rounding.
                                                        getView().changeRating(Float.parseFloat(result));
                                                    }else {
                                                        Log.e("AAA", "getRating，失败:" + result );
                                                        // This branch drops the reply when the view is
                                                        // gone.
                                                        if (getView() == null) return ;
                                                        getView().cancelRating();
                                                    }
                                                }
                                            });
                                } catch (Exception e) {
                                    // Because Exception is caught, any failure of the RPC itself
                                    // is only logged and neither changeRating nor cancelRating is
                                    // called.
                                    Logg.e(e);
                                } finally {
                                    getUrl_ing = false;
                                }
                            }
                        },
                        "rpc-post");
    }
    /*
  *
  * 向服务器提交评分
  */
    public void setRating(final Integer  courseId, final Double score) {
        MyRpcClient.getInstance()
                .myTaskService
                .parallelExecute(
                        new Runnable() {
                            public void run() {
                                try {
                                    StudentScoreAddPostReq req = new StudentScoreAddPostReq();
                                    ScoreDto dto = new ScoreDto();
                                    dto.courseId = courseId;
                                    // The score is sent exactly as the caller gave it. This method
                                    // does no range check.
                                    dto.score = score;
                                    req._requestBody = dto;
                                    final RestResponseForCourseScore result =
                                            MyRpcClient.getInstance().myDemoClient.studentScoreAddPost(req);
                                    handler.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (getView() == null) return;
                                                    if ("000000".equals(result.retCode)) {
                                                        Log.e("AAA", "setRating，成功 " + result.retInfo);
                                                        // dismissRating is called in both branches. It
                                                        // receives true only for retCode "000000", and it
                                                        // always gets the server's retInfo as the message.
                                                        getView().dismissRating(true,result.retInfo);
                                                    } else {
                                                        Log.e("AAA", "setRating，失败:" + result.retInfo);
                                                        getView().dismissRating(false,result.retInfo);
                                                    }
                                                }
                                            });
                                } catch (RpcException e) {
                                    // Only RpcException is caught. No callback is posted in that
                                    // case, so dismissRating is not called after a transport
                                    // failure.
                                    Logg.e(e);
                                } finally {
                                    getUrl_ing = false;
                                }
                            }
                        },
                        "rpc-post");
    }


    /*
  *获取收藏数据
  */


    public void getStatus(final String courseId) {
        MyRpcClient.getInstance()
                .myTaskService
                .parallelExecute(
                        new Runnable() {
                            public void run() {
                                try {
                                    StudentCollectionStatusGetReq req = new StudentCollectionStatusGetReq();
                                    req.courseId = courseId;
                                    // The favourite status comes back as a plain string and is
                                    // passed to changeFavourite unchanged.
                                    final String result =
                                            MyRpcClient.getInstance().myDemoClient.studentCollectionStatusGet(req);
                                    // TextUtils.isEmpty treats both null and "" as empty, so
                                    // either one counts as failure and is only logged.
                                    if(!TextUtils.isEmpty(result)){
                                        Log.e("AAA", "getStatus，成功 " + result);
                                        if(getView()==null)return;
                                        getView().changeFavourite(result);
                                    }else {
                                        Log.e("AAA", "getStatus，失败:" + result );
                                    }
                                } catch (Exception e) {
                                    Logg.e(e);
                                } finally {
                                    getUrl_ing = false;
                                }
                            }
                        },
                        "rpc-post");
    }

    /*
 *
 * 向服务器添加收藏
 */
    public void setFavourite(final Long courseId) {
        Log.e("AAA", "getStatus，成功 " + courseId);
        MyRpcClient.getInstance()
                .myTaskService
                .parallelExecute(
                        new Runnable() {
                            public void run() {
                                try {
                                    StudentCollectionAddPostReq req = new StudentCollectionAddPostReq();
                                    CollectionDto dto = new CollectionDto();
                                    // CollectionDto holds an int id, so the Long is narrowed with
                                    // intValue(). For example, 42L becomes 42, while a value
                                    // beyond the int range wraps around.
                                    dto.courseId = courseId.intValue();
                                    req._requestBody = dto;
                                    final RestResponse result =
                                            MyRpcClient.getInstance().myDemoClient.studentCollectionAddPost(req);
                                    handler.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (getView() == null) return;
                                                    if ("000000".equals(result.retCode)) {
                                                        Log.e("AAA", "setFavourite，成功 " +result.retInfo);
                                                        // On "000000" the view's setFavourite() is called.
                                                        // Any other code toasts retInfo and leaves the
                                                        // view's favourite state untouched.
                                                        getView().setFavourite();
                                                    } else {
                                                        Log.e("AAA", "setFavourite，失败:" + result.retInfo);
                                                        Toastt.shortToast(getView(),result.retInfo);
                                                    }
                                                }
                                            });
                                } catch (RpcException e) {
                                    Logg.e(e);
                                } finally {
                                    getUrl_ing = false;
                                }
                            }
                        },
                        "rpc-post");
    }


    /*
  *
  * 向服务器取消收藏
  */
    public void cancelFavourite(final String  courseId) {
        MyRpcClient.getInstance()
                .myTaskService
                .parallelExecute(
                        new Runnable() {
                            public void run() {
                                try {
                                    StudentCollectionCancelPostReq req = new StudentCollectionCancelPostReq();
                                    CollectionDto dto = new CollectionDto();
                                    // courseId must be a decimal int string: "42" parses to 42.
                                    // Integer.parseInt throws NumberFormatException for other
                                    // input, and that exception is not an RpcException, so the
                                    // catch below does not handle it.
                                    dto.courseId = Integer.parseInt(courseId);
                                    req._requestBody = dto;
                                    final RestResponse result =
                                            MyRpcClient.getInstance().myDemoClient.studentCollectionCancelPost(req);
                                    handler.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (getView() == null) return;
                                                    if ("000000".equals(result.retCode)) {
                                                        Log.e("AAA", "cancelFavourite，成功 " +result.retInfo);
                                                        // cancelFavourite() on the view runs only for
                                                        // "000000". Any other code toasts retInfo instead.
                                                        getView().cancelFavourite();
                                                    } else {
                                                        Log.e("AAA", "cancelFavourite，失败:" + result.retInfo);
                                                        Toastt.shortToast(getView(),result.retInfo);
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
                        },
                        "rpc-post");
    }

    /*
          *
          * 获取课程详情
          */
    public void getCourse(final long courseId,final  String courseType,final String isMap) {
        MyRpcClient.getInstance()
                .myTaskService
                .parallelExecute(
                        new Runnable() {
                            public void run() {
                                try {
                                    StudentGetcoursedetailGetReq req = new StudentGetcoursedetailGetReq();
                                    // The id, course type and isMap string are copied into the
                                    // request as given, with no checks.
                                    req.courseId = courseId;
                                    req.courseType = courseType;
                                    req.isMap = isMap;
                                    final RestResponseForResourceCourseSingle reply =
                                            MyRpcClient.getInstance().myDemoClient.studentGetcoursedetailGet(req);
                                    handler.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                   // Success and a live view are tested in one
                                                   // condition, so any other retCode, or a missing
                                                   // view, drops the reply with no log or toast.
                                                   if ("000000".equals(reply.retCode) && getView() != null) {
                                                        getView().showCourse(reply.data);
                                                    }
                                                }
                                            });
                                } catch (RpcException e) {

                                }
                            }
                        },
                        "rpc-post");
    }

    public void onHandleMessage(Message msg) {

    }

    @Override
    protected void onViewDestroy() {

    }
    /*
   *  获取播放页面猜你喜欢的相关选项
   */
    public void getPlayLikes(final ResourceCourseDTO courseDTO) {
        // A null course returns before anything is queued, which also keeps courseDTO.id safe to
        // read inside the worker.
        if (courseDTO == null) return;
        Logg.e("-----getLikes------");
        MyRpcClient.getInstance()
                .myTaskService
                .parallelExecute(
                        new Runnable() {
                            public void run() {
                                try {
                                    StudentCourseResourceRecommandGetReq req = new StudentCourseResourceRecommandGetReq();
                                    // Only the course's id goes into the recommendation request.
                                    req.courseId = courseDTO.id;
                                    final RestResponseForResourceCourse result =
                                            MyRpcClient.getInstance().myDemoClient.studentCourseResourceRecommandGet(req);
                                    handler.post(
                                            new Runnable() {
                                                public void run() {
                                                    if(getView()==null) return;
                                                    if ("000000".equals(result.retCode)) {
                                                        Logg.e("getPlayLikes，成功");
                                                        List<ResourceCourseDTO> courseDTOList = result.data;
                                                        if (courseDTOList!=null){
                                                            courseDTOList.isEmpty();
                                                        }
                                                    } else {
                                                        Logg.e("getPlayLikes，失败:"+result.retInfo);
                                                        // The failure toast uses getView().getContext(),
                                                        // whereas the other methods pass the view itself.
                                                        // getView() has already been checked just above.
                                                        Toastt.shortToast(getView().getContext(),result.retInfo);
                                                    }
                                                }
                                            });
                                } catch (RpcException e) {
                                    Logg.e(e);
                                }
                            }
                        },
                        "rpc-post");
    }

}
