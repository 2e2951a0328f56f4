/*
 * Fetches and books courses for CourseActivity. Each public method runs one RPC call as a
 * background task named "rpc-post" and passes the outcome back to the view's thread. Live and
 * offline lists and orders store their response in a field, then send an empty message that
 * onHandleMessage switches on by its what code. Catalogue tabs and online lists instead post a
 * Runnable that holds the response in a final local, and only when handler.isWorking() is true. A
 * response counts as success only when retCode equals "000000"; otherwise retInfo is logged and
 * toasted, and list requests also reset the view's refresh layout.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;
import com.eldevan.smarthomelearn.rpc.model.HomeEliteClassResultBean;
import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCatalogue1;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLiveCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForOfflineCourse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourse;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseCatalogueSecondGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseEliteCoursesSourceGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseResourceGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseLiveCoursesGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseOfflineCourseNewGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class CoursePresenter extends BasePresenter<CourseActivity> {

    /**
     * Message what codes. The four must all differ, since onHandleMessage picks its branch, and so
     * which result field it reads, only by this value.
     */
    final int orderLive = 1;
    /**
     * Written on the worker thread and read later by onHandleMessage on the handler's thread,
     * which reads whatever the field holds when the message is handled.
     */
    RestResponse orderLiveResult;

    final int orderOffline = 7;
    RestResponse orderOfflineResult;

    final int getLives = 2;
    RestResponseForLiveCourse liveResult;

    final int getOfflines = 3;
    RestResponseForOfflineCourse offlineResult;

    /**
     * Hands the view to BasePresenter, which supplies the getView() and handler that every
     * callback here uses.
     */
    public CoursePresenter(CourseActivity courseActivity) {
        super(courseActivity);
    }

    /**
     * Has no cleanup of its own: the result fields and any posted callbacks are left as they are.
     */
    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        // Runs on the handler's thread after a worker has stored the matching result field; a what
        // code not listed here is ignored.
        switch (msg.what) {
            case getLives:
                // On success the page data is put into the view's liveList before onLivesGot, so
                // the view can read it there. On failure the reset uses page 0 whatever page was
                // requested, while the RpcException path in getLives uses the requested page.
                if ("000000".equals(liveResult.retCode)) {
                    Logg.e("getLives，成功");
                    getView().liveList = liveResult.data;
                    getView().onLivesGot();
                } else {
                    getView().resetSmartRefreshLayout(0);
                    Logg.e("getLives，失败:" + liveResult.retInfo);
                    Toastt.shortToast(getView(), liveResult.retInfo);
                }
                break;
            case orderLive:
                // No list state to reset here; on success course.whetherOrder was already set to
                // "1" on the worker thread before this message was sent.
                if ("000000".equals(orderLiveResult.retCode)) {
                    Logg.e("orderLive，成功");
                    getView().onLiveOrdered();
                } else {
                    Logg.e("orderLive，失败:" + orderLiveResult.retInfo);
                    Toastt.shortToast(getView().getContext(), orderLiveResult.retInfo);
                }
                break;
            case getOfflines:
                if ("000000".equals(offlineResult.retCode)) {
                    Logg.e("getOfflines，成功");
                    getView().offlineList = offlineResult.data;
                    getView().onOfflinesGot();
                } else {
                    getView().resetSmartRefreshLayout(0);
                    Logg.e("getOfflines，失败:" + offlineResult.retInfo);
                    Toastt.shortToast(getView(), offlineResult.retInfo);
                }
                break;
            case orderOffline:
                if ("000000".equals(orderOfflineResult.retCode)) {
                    Logg.e("orderOffline，成功");
                    getView().onOfflineOrdered();
                } else {
                    Logg.e("orderOffline，失败:" + orderOfflineResult.retInfo);
                    Toastt.shortToast(getView().getContext(), orderOfflineResult.retInfo);
                }
                break;
        }
    }

    /**
     * page and size go out as strings for this request, so page 2 and size 10 become "2" and "10".
     */
    public void getLives(final int page, final int size) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseLiveCoursesGetReq req = new StudentIndexCourseLiveCoursesGetReq();
                    req.page = String.valueOf(page);
                    req.size = String.valueOf(size);
                    // The response is stored in the shared field before the message is sent, so
                    // onHandleMessage runs only after the field is written.
                    liveResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseLiveCoursesGet(req);

                    handler.sendEmptyMessage(getLives);
                } catch (RpcException e) {
                    // On an RPC failure, the reset with the requested page is posted; no message is sent.
                    postReset(page);
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Books a live course with source "live_course" and whetherToCancel "1". On success it marks
     * the passed DTO itself as ordered, so any list holding that same object shows the change.
     */
    public void orderLive(final LiveCourseDTO course) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderPostReq req = new StudentIndexCourseCourseorderPostReq();
                    CourseOrderRecordDto dto = new CourseOrderRecordDto();
                    dto.courseId = course.id;
                    dto.source = "live_course";
                    dto.whetherToCancel = "1";

                    req._requestBody = dto;
                    orderLiveResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderPost(req);
                    // The flag is set on the worker thread before the message goes out, so it
                    // already reads "1" when onLiveOrdered runs.
                    if ("000000".equals(orderLiveResult.retCode)) {
                        course.whetherOrder = "1";
                    }

                    handler.sendEmptyMessage(orderLive);
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Same order request as orderLive, but with source "offline_course", and with course.id passed
     * through Long.valueOf to fill courseId.
     */
    public void orderOffline(final OfflineCourseResDTO course) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderPostReq req = new StudentIndexCourseCourseorderPostReq();
                    CourseOrderRecordDto dto = new CourseOrderRecordDto();
                    dto.courseId = Long.valueOf(course.id);
                    dto.source = "offline_course";
                    dto.whetherToCancel = "1";

                    req._requestBody = dto;
                    orderOfflineResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderPost(req);
                    if ("000000".equals(orderOfflineResult.retCode)) {
                        course.whetherOrder = "1";
                    }

                    handler.sendEmptyMessage(orderOffline);
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Unlike getLives, page and size are set as ints here, and type is fixed to "course".
     */
    public void getOfflines(final int page, final int size) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseOfflineCourseNewGetReq req = new StudentIndexCourseOfflineCourseNewGetReq();
                    req.page = page;
                    req.size = size;
                    req.type = "course";

                    offlineResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseOfflineCourseNewGet(req);
                    handler.sendEmptyMessage(getOfflines);
                } catch (RpcException e) {
                    // An RPC failure resets the refresh layout for the requested page; a
                    // non-success retCode instead resets it with page 0 in onHandleMessage.
                    postReset(page);
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Loads the first-level catalogue. The response stays in a final local captured by the posted
     * Runnable, so no shared field or message code is involved.
     */
    public void getCourseTab1() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Called with no request object: this catalogue call takes no parameters.
                    final RestResponseForCatalogue1 result = MyRpcClient.getInstance().myDemoClient.studentCourseCatalogueGet();

                    // When handler.isWorking() is false the post is skipped, so the view is
                    // neither updated nor toasted.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("000000".equals(result.retCode)) {
                                    Logg.e("getOnlineFirstLevelTypes，成功");
                                    getView().courseTab1List = result.data;
                                    getView().onCourseTab1Got();
                                } else {
                                    Logg.e("getOnlineFirstLevelTypes，失败:" + result.retInfo);
                                    Toastt.shortToast(getView().getContext(), result.retInfo);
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
     * Loads the second-level catalogue under the given catalogue id and passes that id back to
     * onCourseTab2Got, so the view can match the list to the tab it was asked for.
     */
    public void getCourseTab2(final long id) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCourseCatalogueSecondGetReq req = new StudentCourseCatalogueSecondGetReq();
                    req.catalogueId = id;
                    final RestResponseForCatalogue1 result = MyRpcClient.getInstance().myDemoClient.studentCourseCatalogueSecondGet(req);

                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("000000".equals(result.retCode)) {
                                    Logg.e("getOnlineLevel2Types，成功");
                                    getView().courseTab2List = result.data;
                                    getView().onCourseTab2Got(id);
                                } else {
                                    Logg.e("getOnlineLevel2Types，失败:" + result.retInfo);
                                    Toastt.shortToast(getView().getContext(), result.retInfo);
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
     * Source codes for getOtherOnlines. Only sourceZhongou is ever compared, so any source other
     * than it, not just sourceHaier, lands in haierList.
     */
    public final String sourceZhongou = "ceibs";

    public final String sourceHaier = "histudy";

    /**
     * The source string is sent to the server as given and is also used afterwards to choose which
     * view list receives the data.
     */
    public void getOtherOnlines(final int page, final int size, final String source) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCourseEliteCoursesSourceGetReq req = new StudentCourseEliteCoursesSourceGetReq();
                    req.page = page;
                    req.size = size;
                    req.source = source;
                    final HomeEliteClassResultBean onlineResult = MyRpcClient.getInstance().myDemoClient.studentCourseEliteCoursesSourceGet(req);

                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("000000".equals(onlineResult.retCode)) {
                                    Logg.e("getOnlines，成功");
                                    // Case is ignored: "CEIBS" fills zhongouList and calls
                                    // onZhongouOnlinesGot, while "histudy" or any other value
                                    // fills haierList and calls onHaierOnlinesGot.
                                    if (sourceZhongou.equalsIgnoreCase(source)) {
                                        getView().zhongouList = onlineResult.data;
                                        getView().onZhongouOnlinesGot();
                                    } else {
                                        getView().haierList = onlineResult.data;
                                        getView().onHaierOnlinesGot();
                                    }
                                } else {
                                    // Here and in getAliOnlines a non-success reset uses the
                                    // requested page, matching what the RpcException path posts.
                                    getView().resetSmartRefreshLayout(page);
                                    Logg.e("getOnlines，失败:" + onlineResult.retInfo);
                                    Toastt.shortToast(getView().getContext(), onlineResult.retInfo);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    // The exception is not logged on this path; only the reset is posted.
                    postReset(page);
                }
            }
        }, "rpc-post");
    }

    /**
     * courseTabId is never sent to the server. Together with page and onlineTabId it is only
     * passed back to onAliOnlinesGot so the view can place the result, for example page 1 of
     * online tab 5 under course tab 3.
     */
    public void getAliOnlines(final int page, final int size, final long courseTabId, final long onlineTabId) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentCourseResourceGetReq req = new StudentCourseResourceGetReq();
                    req.page = page;
                    req.size = size;
                    // The resource list is filtered by onlineTabId alone.
                    req.catalogueId = onlineTabId;
                    final RestResponseForResourceCourse onlineResult = MyRpcClient.getInstance().myDemoClient.studentCourseResourceGet(req);

                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("000000".equals(onlineResult.retCode)) {
                                    Logg.e("getOnlines，成功");
                                    // The data is passed as an argument here, rather than stored
                                    // on a view field first as the other list callbacks do.
                                    getView().onAliOnlinesGot(page, courseTabId, onlineTabId, onlineResult.data);
                                } else {
                                    getView().resetSmartRefreshLayout(page);
                                    Logg.e("getOnlines，失败:" + onlineResult.retInfo);
                                    Toastt.shortToast(getView().getContext(), onlineResult.retInfo);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    postReset(page);
                }
            }
        }, "rpc-post");
    }

    /**
     * Resets the view's refresh indicators for the page after a failed request, on the view's
     * thread, while the view lives.
     */
    private void postReset(final int page) {
        // Every caller passes the page it requested, so the view can tell a failed first load from
        // a failed next page.
        if (handler.isWorking()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getView().resetSmartRefreshLayout(page);
                }
            });
        }
    }
}
