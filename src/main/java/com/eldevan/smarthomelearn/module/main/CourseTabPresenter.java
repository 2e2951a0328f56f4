/*
 * Fetches the course-tab catalogues and paged course lists over RPC and hands them to
 * CourseTabFragment. Each public getter builds a request from its arguments and makes a blocking
 * call through MyRpcClient. If the handler is still working, it then posts a runnable that checks
 * the reply with the overridden ok() before touching the view. The two catalogue getters write
 * into the fragment's courseTab1List or courseTab2List field and then fire a no-data callback. The
 * four list getters pass requsetCode, page and the data straight to a callback. The shared rule is
 * that the view is only read or written inside posted runnables, never on the RPC thread.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.HomeEliteClassResultBean;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCatalogue1;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLiveCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForOfflineCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourse;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseCatalogueGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseCatalogueSecondGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseEliteCoursesSourceGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseLiveGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseOfflineGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseResourceGetReq;

/**
 * Presenter for CourseTabFragment. Each getter runs its RPC on a background task named "rpc-post"
 * and posts the result to the handler. An RpcException never reaches ok(). The catalogue getters
 * swallow it, while the course list getters post a reset of the refresh layout.
 */
public class CourseTabPresenter extends BasePresenter<CourseTabFragment> {
    /**
     * The fragment given here is what getView() returns, typed as CourseTabFragment, in every
     * posted runnable below.
     */
    public CourseTabPresenter(CourseTabFragment view) {
        super(view);
    }

    /**
     * Loads the first-level catalogue for a tab index; the list is assigned to the fragment before
     * onCourseTab1Got() so the callback can read it from the field.
     */
    public void getCourseTab1(int type) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {

                    final StudentCourseCatalogueGetReq req = new StudentCourseCatalogueGetReq();
                    // tab index -> catalogue type sent to the server
                    int t = 1;
                    // Tab 0 sends type 1, tab 1 sends 2 and tab 2 sends 3; any other index, such
                    // as -1 or 5, falls back to type 1, the same as tab 0.
                    switch (type) {
                        case 0:
                            t = 1;
                            break;
                        case 1:
                            t = 2;
                            break;
                        case 2:
                            t = 3;
                            break;
                        default:
                            t = 1;
                    }
                    req.type = t;
                    // Blocks this background thread until the server answers; an RpcException
                    // jumps to the empty catch, so nothing is posted and the view gets no
                    // callback.
                    final RestResponseForCatalogue1 result = MyRpcClient.getInstance().myDemoClient.studentCourseCatalogueGet(req);
                    // Skips the post once the handler has stopped working, so no view update is
                    // queued for a presenter that is shutting down.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This is the override at the bottom of the class, so a
                                // non-success code also resets the fragment's refresh layout.
                                if (ok(result.retCode, result.retInfo)) {
                                    getView().courseTab1List = result.data;
                                    getView().onCourseTab1Got();
                                }
                            }
                        });
                    }

                } catch (RpcException e) {

                }
            }
        }, "rpc-post");

    }

    /**
     * Loads the second-level catalogue under a first-level id; requsetCode is returned unchanged
     * to onCourseTab2Got so the fragment can tell which request the new courseTab2List answers.
     */
    public void getCourseTab2(int requsetCode, long id) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {

                    final StudentCourseCatalogueSecondGetReq req = new StudentCourseCatalogueSecondGetReq();
                    req.catalogueId = id;
                    // Same blocking call and silent failure as getCourseTab1, so a transport error
                    // leaves courseTab2List untouched.
                    final RestResponseForCatalogue1 result = MyRpcClient.getInstance().myDemoClient.studentCourseCatalogueSecondGet(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    getView().courseTab2List = result.data;
                                    getView().onCourseTab2Got(requsetCode);
                                }
                            }
                        });
                    }

                } catch (RpcException e) {

                }
            }
        }, "rpc-post");
    }

    /**
     * Fetches one page of resource courses for a second-level catalogue; requsetCode and page come
     * back with data and total so the fragment can match the reply to its request.
     */
    public void getAliOnlines(int requsetCode, long courseTab2Id, int page, int size) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {

                    final StudentCourseResourceGetReq req = new StudentCourseResourceGetReq();
                    req.page = page;
                    req.size = size;
                    req.catalogueId = courseTab2Id;
                    final RestResponseForResourceCourse result = MyRpcClient.getInstance().myDemoClient.studentCourseResourceGet(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // This is the only getter that checks isWorking again inside the
                                // posted runnable, so a handler that stopped between post and run
                                // drops the result.
                                if (handler.isWorking()) {
                                    if (ok(result.retCode, result.retInfo)) {
                                        getView().onAliOnlineGot(requsetCode, page, result.data, result.total);
                                    }
                                }
                            }
                        });
                    }


                } catch (RpcException e) {
                    // A transport failure never reaches ok(), so the refresh layout is reset here,
                    // again only through a posted runnable.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().resetSmartRefreshLayout();
                            }
                        });
                    }
                }
            }
        }, "rpc-post");
    }

    /**
     * Pages elite courses by a source string rather than a catalogue id; the reply carries no
     * total, so only requsetCode, page and data reach onOtherOnlineGot.
     */
    public void getOtherOnlines(int requsetCode, String source, int page, int size) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {

                    final StudentCourseEliteCoursesSourceGetReq req = new StudentCourseEliteCoursesSourceGetReq();
                    req.page = page;
                    req.size = size;
                    req.source = source;
                    final HomeEliteClassResultBean result = MyRpcClient.getInstance().myDemoClient.studentCourseEliteCoursesSourceGet(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    getView().onOtherOnlineGot(requsetCode, page, result.data);
                                }
                            }
                        });
                    }

                } catch (RpcException e) {
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().resetSmartRefreshLayout();
                            }
                        });
                    }
                } catch (Throwable e) {
                    // Any other Throwable is rethrown unchanged, so only RpcException is turned
                    // into a layout reset.
                    throw e;
                }
            }
        }, "rpc-post");
    }

    /**
     * Same flow as getAliOnlines but for offline courses; data and total go to onOfflineGot, and a
     * transport error resets the layout.
     */
    public void getOfflines(int requsetCode, long courseTab2Id, int page, int size) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {

                    final StudentCourseOfflineGetReq req = new StudentCourseOfflineGetReq();
                    req.page = page;
                    req.size = size;
                    req.catalogueId = courseTab2Id;
                    final RestResponseForOfflineCourse result = MyRpcClient.getInstance().myDemoClient.studentCourseOfflineGet(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    getView().onOfflineGot(requsetCode, page, result.data, result.total);
                                }
                            }
                        });
                    }

                } catch (RpcException e) {
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().resetSmartRefreshLayout();
                            }
                        });
                    }
                }
            }
        }, "rpc-post");
    }

    /**
     * Same flow for live courses, reporting through onLiveGot with data and total.
     */
    public void getLives(int requsetCode, long courseTab2Id, int page, int size) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {

                    final StudentCourseLiveGetReq req = new StudentCourseLiveGetReq();
                    req.page = page;
                    req.size = size;
                    req.catalogueId = courseTab2Id;
                    final RestResponseForLiveCourse result = MyRpcClient.getInstance().myDemoClient.studentCourseLiveGet(req);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    getView().onLiveGot(requsetCode, page, result.data, result.total);
                                }
                            }
                        });
                    }

                } catch (RpcException e) {
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().resetSmartRefreshLayout();
                            }
                        });
                    }
                }
            }
        }, "rpc-post");
    }

    /**
     * Every failed response resets the SmartRefreshLayout, whichever request it came from.
     * RpcException failures never get here; the course list getters reset it themselves.
     */
    @Override
    protected boolean ok(String retCode, String retInfo) {
        // The base class decides success; this override only adds the reset and returns the same
        // verdict, so callers still skip the view update on failure.
        boolean ok = super.ok(retCode, retInfo);
        if (!ok) {
            getView().resetSmartRefreshLayout();
        }
        return ok;
    }

    /**
     * Results arrive as posted runnables, not Message objects, so there is nothing to handle here.
     */
    @Override
    public void onHandleMessage(Message message) {

    }

    /**
     * The presenter holds no resources of its own to release when the view is destroyed.
     */
    @Override
    protected void onViewDestroy() {

    }
}
