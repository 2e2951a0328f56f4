/*
 * Binds online course rows from search results with icon, title, detail and rating. Tapping a row
 * while logged in fetches that course's live link in the background, then opens it in
 * WebViewActivity or shows the server's message. The RPC runs on the client's task service, and
 * its result is posted to the handler passed to the constructor. A flag prevents overlapping
 * fetches.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.alipay.mobile.common.rpc.RpcException;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.MyBaseQuickAdapter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RealClassInfoRespModel;
import com.eldevan.smarthomelearn.rpc.model.SearchRespModelOnlineCourses;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseEliteCoursesGetlinkGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class CourseOnlineAdapterSearch extends MyBaseQuickAdapter<SearchRespModelOnlineCourses, BaseViewHolder> {
    /**
     * Guards getOnlineLink against overlapping requests. It is reset in finally on the worker
     * thread, so it clears whether the call succeeds or throws.
     */
    boolean getOnlineLink_ing;

    public int page = 1;
    /**
     * Starts at ten items per page, with page starting at 1.
     */
    public int size = 10;

    /**
     * Created empty. context and handler are MyBaseQuickAdapter fields; the result step runs on
     * the handler's thread and opens an activity or shows a toast there.
     */
    public CourseOnlineAdapterSearch(int layoutResId, Context context, Handler handler) {
        super(layoutResId, null);
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void convert(BaseViewHolder holder, final SearchRespModelOnlineCourses item) {
        final ImageView iv = holder.getView(R.id.picImg);
        Glide.with(iv.getContext()).load(UrlUtils.addHttp(item.icon)).into(iv);

        holder.setText(com.haier.lime.R.id.titleT, item.name);//  列表的“Title”
        // A null detail reference is shown as the text "null" because of the concatenation with
        // "".
        holder.setText(R.id.infoT, "" + item.detail);//“详情”  列表的”info“
        holder.setText(R.id.teacherT, "");
        // A rating of 3 shows as "评分：3分".
        holder.setText(R.id.scoreT, "评分：" + item.rating + "分");

        final ImageView onlineIv = holder.getView(R.id.picImg);

        holder.getView(R.id.bodyV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!User.checkLogin()) return;
                // Requires login; the item id goes to the server as a string.
                getOnlineLink(String.valueOf(item.id));
            }
        });
    }


    /**
     * 获取在线直播的直播链接，点击条目的时候才调用
     */
    private void getOnlineLink(final String id) {
        if (getOnlineLink_ing) return;
        getOnlineLink_ing = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseEliteCoursesGetlinkGetReq req = new StudentIndexCourseEliteCoursesGetlinkGetReq();
                    req.courseId = id;
                    final RealClassInfoRespModel onlineLinkResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseEliteCoursesGetlinkGet(req);

                    handler.post(new Runnable() {
                        public void run() {
                            // Success is the exact retCode "000000". The home player is stopped
                            // first, then data is opened as the page URL; otherwise retInfo is
                            // logged and shown as a toast.
                            if ("000000".equals(onlineLinkResult.retCode)) {
                                Logg.e("onlineLinkResult，成功");
                                StaticMethods.stopPlay();//播放在线直播前停止首页的直播播放
                                WebViewActivity.open(context, onlineLinkResult.data);
                            } else {
                                Logg.e("onlineLinkResult，失败:" + onlineLinkResult.retInfo);
                                Toastt.shortToast(context, onlineLinkResult.retInfo);
                            }

                        }
                    });
                } catch (RpcException e) {
                    // An RpcException ends the request with only a log entry and no toast.
                    Logg.e(e);
                } finally {
                    getOnlineLink_ing = false;
                }
            }
        }, "rpc-post");
    }


}
