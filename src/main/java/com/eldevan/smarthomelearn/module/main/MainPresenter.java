/*
 * Runs the main screen's server requests off the UI thread and returns their results to
 * MainActivity. Each method builds a request and sends it through MyRpcClient's task service as an
 * "rpc-post" task. Most then post a Runnable to the presenter's handler, which reads getView() and
 * calls a view method. Some flows chain: getCourse either starts playback or calls getOnlineLink,
 * and getPkInfo with first set to false calls getUserInGame, which may jump into a PK room. Four
 * flows keep a boolean in-flight flag that drops repeat calls; each flag is cleared in a finally
 * once the request returns or throws.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;
import android.util.Log;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RealClassInfoRespModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseInfo;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMatchMap;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForVersion;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForWaitingUserModel;
import com.eldevan.smarthomelearn.rpc.model.SignDto;
import com.eldevan.smarthomelearn.rpc.model.waitingUserModel;
import com.eldevan.smarthomelearn.rpc.request.MapQueryCourseinfoPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignCheckPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseEliteCoursesGetlinkGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentMatchGetmatchinfoGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentMatchUserisingameappGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentSettingsCheckversionGetReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class MainPresenter extends BasePresenter<MainActivity> {
    final int what_checkVersion = 0x01;


    public MainPresenter(MainActivity activity) {
        super(activity);
    }

    /**
     * Left empty because results in this presenter come back as Runnables posted to handler, not
     * as Messages.
     */
    @Override
    public void onHandleMessage(Message message) {

    }

    /**
     * Sends the platform, plus the value of CommonUtils.packageName as the version. It passes
     * result.data to showNewVersion only when retCode is "000000" and the view still exists; any
     * other code is ignored without feedback.
     */
    public void checkVersion() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentSettingsCheckversionGetReq req = new StudentSettingsCheckversionGetReq();
                    req.appId = "YOUR_APP_ID";
                    req.platform = "android";
                    req.version = CommonUtils.packageName(getView().getApplicationContext());
                    RestResponseForVersion result =
                            MyRpcClient.getInstance().myDemoClient.studentSettingsCheckversionGet(req);
                    // When handler.isWorking() is false, the reply is dropped and the view is
                    // never touched.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("000000".equals(result.retCode)) {
                                    // The activity can be gone by the time the callback runs, so
                                    // the view is checked for null first.
                                    if (getView() != null) {
                                        getView().showNewVersion(result.data);
                                    }
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    // RPC failures are only logged under the "checkVersion" tag; the user sees
                    // nothing.
                    Logg.e("checkVersion", e);
                }
            }
        }, "rpc-post");
    }

    @Override
    public void onViewDestroy() {

    }

    /**
     * In-flight guard for getCourse. It is set on the calling thread and cleared on the worker in
     * the finally as soon as the request returns, which is before the posted callback runs.
     */
    boolean is_getCourse_ing = false;

    /**
     * Looks up course info by type and id. On success, a courseType of "xs" is played directly
     * through PlayConst.play with the activity's task id, and any other type goes to getOnlineLink
     * with data.id as text. For example, id 42 with a non-"xs" type leads to getOnlineLink("42").
     */
    public void getCourse(String type, long courseId) {
        if (is_getCourse_ing) {
            return;
        }
        is_getCourse_ing = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    MapQueryCourseinfoPostReq req = new MapQueryCourseinfoPostReq();
                    req.type = type;
                    req.courseId = courseId;
                    RestResponseForCourseInfo result =
                            MyRpcClient.getInstance().myDemoClient.mapQueryCourseinfoPost(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // ok, from BasePresenter, receives both retCode and retInfo. A
                                // success with null data stops here and nothing is played.
                                if (ok(result.retCode, result.retInfo)) {
                                    if (result.data == null) {
                                        return;
                                    }
                                    if ("xs".equals(result.data.courseType)) {
                                        PlayConst.play(getView(), result.data, getView().getTaskId(),true, "1");
                                    } else {

                                        getOnlineLink(String.valueOf(result.data.id));
                                    }
                                }
                            }
                        });
                    }
                } catch (

                        RpcException e) {
                    // A failed lookup is only logged; the finally still clears the flag, so the
                    // next call can retry.
                    Logg.e(e);
                } finally {
                    is_getCourse_ing = false;
                }
            }
        }

                , "rpc-post");
    }

    /**
     * In-flight guard for getOnlineLink, set and cleared the same way as is_getCourse_ing.
     */
    boolean getOnlineLink_ing = false;

    /**
     * Asks for the link of a non-"xs" course. On success it calls StaticMethods.stopPlay and then
     * opens onlineLinkResult.data in WebViewActivity; otherwise it logs retInfo and shows it as a
     * short toast. Because getCourse's callback calls this method, getCourse's flag is already
     * clear while this request runs.
     */
    private void getOnlineLink(String id) {
        if (getOnlineLink_ing) {
            return;
        }
        getOnlineLink_ing = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseEliteCoursesGetlinkGetReq req = new StudentIndexCourseEliteCoursesGetlinkGetReq();
                    req.courseId = id;
                    RealClassInfoRespModel onlineLinkResult =
                            MyRpcClient.getInstance().myDemoClient.studentIndexCourseEliteCoursesGetlinkGet(req);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("000000".equals(onlineLinkResult.retCode)) {
                                Logg.e("onlineLinkResult，成功");
                                StaticMethods.stopPlay();
                                WebViewActivity.open(getView(), onlineLinkResult.data);
                            } else {
                                Logg.e("onlineLinkResult，失败:" + onlineLinkResult.retInfo);
                                Toastt.shortToast(getView(), onlineLinkResult.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    // An RPC failure shows a fixed failure toast as well as being logged.
                    Toastt.shortToast(getView(), "获取播放链接失败");
                    Logg.e(e);
                } finally {
                    getOnlineLink_ing = false;
                }
            }
        }, "rpc-post");

    }

    /**
     * Wraps key in a SignDto as the request body for the sign endpoint. A "000000" reply calls
     * refresh on the view, and retInfo is shown through showToast for every reply that arrives,
     * success or not. An RpcException skips both and is only logged.
     */
    public void sign(int i, String key) {
        Log.e("AAA", "retCode =-----------------------------------= ");
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderSignPostReq req = new StudentIndexCourseCourseorderSignPostReq();
                    SignDto signDto = new SignDto();
                    signDto.key = key;
                    req._requestBody = signDto;
                    RestResponse response = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderSignPost(req);
                    Log.e("AAA", "retCode = " + response.retCode);
                    if ("000000".equals(response.retCode)) {
                        getView().refresh();
                    }
                    getView().showToast(response.retInfo);
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /*
     * 签到后的评分
     * */
    public void signOutCheck(int i, String key) {
        Log.e("AAA", "retCode =-----------------------------------= ");
        // Uses the same request shape as sign but sends it to the sign-check endpoint. Only a
        // "000000" reply posts showOfflinePingfen(key) to the handler; other replies and RPC
        // failures make no view call.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderSignCheckPostReq req = new StudentIndexCourseCourseorderSignCheckPostReq();
                    SignDto signDto = new SignDto();
                    signDto.key = key;
                    req._requestBody = signDto;
                    RestResponse response = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderSignCheckPost(req);
                    Log.e("AAA", "retCode = " + response.retCode);
                    if ("000000".equals(response.retCode)) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().showOfflinePingfen(key);
                            }
                        });

                    }
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * In-flight guard for getPkInfo(String, boolean); the field shares the method's name.
     */
    boolean getPkInfo = false;

    /**
     * Loads match info for room id. With first true, success opens showClipDialog(data, id) and
     * failure opens showPkFailDialog with retInfo. With first false, success checks data.ownCount:
     * a count of 0 shows a fixed failure dialog saying the match entries are used up, and any
     * other count calls getUserInGame with the current user's id and the same room. For example,
     * ownCount 2 leads to getUserInGame(data, userId, id).
     */
    public void getPkInfo(String id, boolean first) {
        if (getPkInfo) {
            return;
        }
        getPkInfo = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("getPkInfo", "getPkInfo=" + id);
                    StudentMatchGetmatchinfoGetReq req = new StudentMatchGetmatchinfoGetReq();
                    req.roomId = id;
                    RestResponseForWaitingUserModel uModel =
                            MyRpcClient.getInstance().myDemoClient.studentMatchGetmatchinfoGet(req);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (first) {
                                if ("000000".equals(uModel.retCode)) {
                                    Logg.e("onlineLinkResult，成功");
                                    getView().showClipDialog(uModel.data, id);
                                } else {
                                    Logg.e("onlineLinkResult，失败:" + uModel.retInfo);
                                    getView().showPkFailDialog(uModel.data, uModel.retInfo);
                                }
                            } else {
                                if ("000000".equals(uModel.retCode)) {
                                    if (uModel.data.ownCount == 0) {
                                        getView().showPkFailDialog(uModel.data, "比赛次数已用完，不能参赛");
                                    } else {
                                        getUserInGame(uModel.data, User.getInstance().getUserId(), id);
                                    }
                                } else {
                                    getView().showPkFailDialog(uModel.data, uModel.retInfo);
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    Logg.e(e);
                } finally {
                    // Cleared once the reply has been posted, not when the dialog or getUserInGame
                    // finishes.
                    getPkInfo = false;
                }

            }
        }, "rpc-post");
    }

    /**
     * In-flight guard for getUserInGame, cleared in the finally like the others.
     */
    boolean getInGame = false;

    /**
     * Checks whether user id is already in a match before entering roomId. On a "000000" reply,
     * null data jumps straight to jumpPk. Data with a type other than 0 shows a dialog naming
     * userModel.matchName as still in progress, and type 0 with a non-null waitingRoom shows the
     * same dialog. Type 0 with no waitingRoom jumps, so type 0 and waitingRoom null gives
     * jumpPk(userModel, roomId). Any other retCode makes no view call.
     */
    public void getUserInGame(waitingUserModel userModel, Long id, String roomId) {
        if (getInGame) {
            return;
        }
        getInGame = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("getInGame", "getInGame=" + String.valueOf(id));
                    StudentMatchUserisingameappGetReq req = new StudentMatchUserisingameappGetReq();
                    // The request carries the user id; roomId is used only in the callback.
                    req.id = id;
                    RestResponseForMatchMap matchMap =
                            MyRpcClient.getInstance().myDemoClient.studentMatchUserisingameappGet(req);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("000000".equals(matchMap.retCode)) {
                                if (matchMap.data == null) {
                                    getView().jumpPk(userModel, roomId);

                                } else {
                                    if (matchMap.data.type != 0) {
                                        getView().showPkFailDialog(userModel, "您有正在进行中的" + userModel.matchName + "PK赛，请结束后再PK");
                                    } else {
                                        if (matchMap.data.waitingRoom != null) {
                                            getView().showPkFailDialog(userModel, "您有正在进行中的" + userModel.matchName + "PK赛，请结束后再PK");
                                        } else {
                                            getView().jumpPk(userModel, roomId);
                                        }
                                    }

                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    Logg.e(e);
                } finally {
                    getInGame = false;
                }
            }
        }, "rpc-post");
    }


}
