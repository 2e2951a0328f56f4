/*
 * Binds course entries into list rows that show a cover image, title, description, teacher and
 * score, and routes a tap on the row body by course type once the login check passes. Courses of
 * type "xs" play in-app with a task id read from whichever of three host activities supplied the
 * context. "qxt" courses, and every other type, fetch a web link over RPC on a background task and
 * open it in a web view on the main thread. Each of the two link fetches has its own in-progress
 * flag, so repeated taps are ignored until the previous request ends.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alipay.mobile.common.rpc.RpcException;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.MyBaseQuickAdapter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.CourseActivity;
import com.eldevan.smarthomelearn.module.main.CourseTabActivity;
import com.eldevan.smarthomelearn.module.main.NewSearchActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.QxtCourseLinkResponse;
import com.eldevan.smarthomelearn.rpc.model.RealClassInfoRespModel;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.rpc.request.StudentGetQxtCourseLinkUrlGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseEliteCoursesGetlinkGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CourseOnlineAliAdapter extends MyBaseQuickAdapter<ResourceCourseDTO, BaseViewHolder> {
    public int page = 1;
    public int size = 999;
    /**
     * Set while an online-link request is running; getOnlineLink returns early while it is true,
     * and the worker's finally block clears it.
     */
    boolean getOnlineLink_ing;
    /**
     * Same guard for getQxtLink, kept apart so a pending request of one kind does not block the
     * other.
     */
    boolean getQxtLink_ing;

    /**
     * The base adapter gets a null data list, so rows appear only once data is set later; context
     * and handler go into fields declared by MyBaseQuickAdapter.
     */
    public CourseOnlineAliAdapter(int layoutId, Context context, Handler handler) {
        super(layoutId, null);
        this.context = context;
        this.handler = handler;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ResourceCourseDTO item) {
        ImageView picImg = baseViewHolder.getView(R.id.picImg);
        Glide.with(picImg.getContext()).load(UrlUtils.addHttp(item.icon)).into(picImg);
        baseViewHolder.setText(com.haier.lime.R.id.titleT, item.name);
        // Concatenating with an empty string turns a null content into the text "null" instead of
        // passing null to setText.
        baseViewHolder.setText(R.id.infoT, "" + item.content);
        baseViewHolder.setText(R.id.teacherT, "" + item.teacher + "-" + item.teacherPro);
        // For a score of 4.5 the label reads 评分：4.5分.
        baseViewHolder.setText(R.id.scoreT, "评分：" + item.score + "分");
        ImageView portraitImg = baseViewHolder.getView(R.id.picImg);
        View bodyV = baseViewHolder.getView(R.id.bodyV);
        bodyV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // A failed login check ends the click with no navigation.
                if (!User.checkLogin()) {
                    return;
                }
                // The constant is compared first, so a null courseType falls through to the online
                // branch instead of throwing.
                if ("xs".equals(item.courseType)) {
                    // Stays 0 if the context is none of the three activities checked below, and is
                    // then passed to PlayConst.play as is.
                    int taskId = 0;
                    if (context instanceof CourseActivity) {
                        taskId = ((CourseActivity) context).getTaskId();
                    } else if (context instanceof CourseTabActivity) {
                        taskId = ((CourseTabActivity) context).getTaskId();
                    } else if (context instanceof NewSearchActivity) {
                        taskId = ((NewSearchActivity) context).getTaskId();
                    }
                    PlayConst.play(context, item, taskId, false);
                } else if ("qxt".equals(item.courseType)) {
                    getQxtLink(String.valueOf(item.id));
                } else {//在线
                    getOnlineLink(String.valueOf(item.id));
                }
            }
        });


    }

    private void getOnlineLink(String id) {
        // Returns at once while a previous request is pending, so a double tap sends a single
        // request.
        if (getOnlineLink_ing) return;
        getOnlineLink_ing = true;
        // The RPC call blocks, so it runs on the client's task service instead of the UI thread.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {

                try {
                    StudentIndexCourseEliteCoursesGetlinkGetReq request = new StudentIndexCourseEliteCoursesGetlinkGetReq();
                    request.courseId = id;
                    RealClassInfoRespModel onlineLinkResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseEliteCoursesGetlinkGet(request);
                    // Result handling is posted to the main looper because opening an activity and
                    // showing a toast happen on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Only this retCode takes the success branch; any other code shows the
                            // server's retInfo as a toast.
                            if ("000000".equals(onlineLinkResult.retCode)) {
                                Logg.e("onlineLinkResult，成功");
                                // Playback is stopped before the web view opens with the link
                                // carried in data.
                                StaticMethods.stopPlay();
                                WebViewActivity.open(context, onlineLinkResult.data);

                            } else {
                                Logg.e("onlineLinkResult，失败:"+onlineLinkResult.retInfo);
                                Toastt.shortToast(context, onlineLinkResult.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    // An RPC failure is only logged, so the user sees no message.
                    Logg.e(e);
                } finally {
                    // Clears the flag as soon as the call returns or fails, which can be before
                    // the posted main-thread handler has run.
                    getOnlineLink_ing = false;
                }
            }
        }, "rpc-post");
    }

    private void getQxtLink(String id) {
        if (getQxtLink_ing) return;
        getQxtLink_ing = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {

                try {
                    StudentGetQxtCourseLinkUrlGetReq request = new StudentGetQxtCourseLinkUrlGetReq();
                    // The id was stringified by the caller and is parsed back here; a non-numeric
                    // value throws NumberFormatException, which the catch below logs.
                    request.courseId = Long.valueOf(id);
                    request.isMap = "0";

                    QxtCourseLinkResponse qxtCourseLinkResponse = MyRpcClient.getInstance().myDemoClient.studentGetQxtCourseLinkUrlGet(request);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if ("000000".equals(qxtCourseLinkResponse.retCode)) {
                                Logg.e("onlineLinkResult，成功");
                                StaticMethods.stopPlay();
                                WebViewActivity.open(context, qxtCourseLinkResponse.data);

                            } else {
                                Logg.e("onlineLinkResult，失败:"+qxtCourseLinkResponse.retInfo);
                                Toastt.shortToast(context, qxtCourseLinkResponse.retInfo);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logg.e(e);
                } finally {
                    getQxtLink_ing = false;
                }
            }
        }, "rpc-post");
    }
}
