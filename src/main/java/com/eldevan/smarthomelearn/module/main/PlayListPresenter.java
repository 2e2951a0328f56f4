/*
 * Fetches recommended courses for PlayConst.currentCourse and hands them to the fragment.
 * getPlayLikes runs the remote request on myTaskService, then posts the result to handler, so the
 * fragment is touched only on that handler's thread and only while getView() still returns it. A
 * success code with a non-empty list replaces the fragment's likeList and redraws its grid; any
 * other code shows retInfo as a toast.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForResourceCourse;
import com.eldevan.smarthomelearn.rpc.request.StudentCourseResourceRecommandGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class PlayListPresenter extends BasePresenter<PlayListFragment> {
    public PlayListPresenter(PlayListFragment v) {
        super(v);
    }

    public void getPlayLikes() {
        // Without a current course there is no id to ask about, so nothing is requested.
        if (PlayConst.currentCourse == null) {
            return;
        }
        Logg.e("-----getLikes------");
        //获取猜你喜欢
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {

                try {
                    StudentCourseResourceRecommandGetReq studentCourseResourceRecommandGetReq = new StudentCourseResourceRecommandGetReq();
                    // Read when the task runs on the worker, so it uses the course current at that
                    // moment rather than when getPlayLikes was called.
                    studentCourseResourceRecommandGetReq.courseId = PlayConst.currentCourse.id;
                    RestResponseForResourceCourse result = MyRpcClient.getInstance().myDemoClient.studentCourseResourceRecommandGet(studentCourseResourceRecommandGetReq);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The fragment may have gone away while the request was in flight;
                            // this check skips the update then.
                            if (getView() != null) {
                                if ("000000".equals(result.retCode) ) {
                                    Logg.e("getPlayLikes，成功");
                                    // A null or empty list leaves the previous recommendations on
                                    // screen.
                                    if (  result.data != null && !result.data.isEmpty()) {
                                        getView().likeList = result.data;
                                        getView().showLikeList();
                                    }
                                } else {
                                    Logg.e("getPlayLikes，失败:" + result.retInfo);
                                    Toastt.shortToast(getView().getContext(), result.retInfo);
                                }
                            }
                        }
                    });
                } catch (RpcException e2) {
                    Logg.e(e2);
                }
            }
        }, "rpc-post");
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {

    }

}
