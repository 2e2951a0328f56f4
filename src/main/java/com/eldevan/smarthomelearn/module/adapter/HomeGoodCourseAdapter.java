/*
 * Lists elite courses in three item types and routes a tap on a row by the course's courseType.
 * Type 0 uses a big layout, and types 1 and 2 use a small one. "xs" courses play at once through
 * PlayConst. "qxt" courses and all others first fetch a web link by RPC inside a Runnable given to
 * the task service, then open it in WebViewActivity from a Runnable posted to handler. Each of the
 * two link fetches has its own in-flight flag, so taps are dropped while a request of that kind is
 * running.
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
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.model.bean.GoodCourse;
import com.eldevan.smarthomelearn.module.base.MyBaseMultiItemQuickAdapter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.QxtCourseLinkResponse;
import com.eldevan.smarthomelearn.rpc.model.RealClassInfoRespModel;
import com.eldevan.smarthomelearn.rpc.request.StudentGetQxtCourseLinkUrlGetReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseEliteCoursesGetlinkGetReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class HomeGoodCourseAdapter extends MyBaseMultiItemQuickAdapter<GoodCourse, BaseViewHolder> {
    public int page = 1;
    public int size = 999;

    public HomeGoodCourseAdapter(Context context, Handler handler) {
        super(context, handler, null);
        // Types 1 and 2 share the small layout and differ only in the badge image that convert
        // sets.
        addItemType(0, R.layout.item_home_like_big);
        addItemType(1, R.layout.item_home_like_small);
        addItemType(2, R.layout.item_home_like_small);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodCourse item) {
        ImageView imageView = (ImageView) holder.getView(R.id.picImg);
        Glide.with(imageView.getContext()).load(UrlUtils.addHttp(item.data.iconV2)).into(imageView);

        switch (item.getItemType()) {
            case 0: {
                holder.setText(R.id.titleT, item.data.name);
                // The big layout hides infoT and shows the title without padding.
                holder.setGone(R.id.infoT, true);
                break;
            }
            case 1: {
                holder.setImageResource(R.id.logo, R.mipmap.home_like_hot);
                // Leading full-width and ASCII spaces push the title to the right. Type 2 uses the
                // same padding with a different badge.
                holder.setText(R.id.titleT, "　　  " + item.data.name);
                break;
            }
            case 2: {
                holder.setImageResource(R.id.logo, R.mipmap.home_like_new);
                holder.setText(R.id.titleT, "　　  " + item.data.name);
                break;
            }
        }

        holder.getView(R.id.bodyV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!User.checkLogin()) return;
                if ("xs".equals(item.data.courseType)){
                    // The context is cast to MainActivity to get its task id, so this branch needs
                    // the adapter to be built with a MainActivity. Any other Context throws
                    // ClassCastException on tap.
                    PlayConst.play(context, item.data, ((MainActivity) context).getTaskId(),false);
                }
                else if ("qxt".equals(item.data.courseType)){
                    // The numeric id is passed as a string, and getQxtLink parses it back with
                    // Long.valueOf.
                    getQxtLink(String.valueOf(item.data.id));
                }
                else {
                    getOnlineLink(String.valueOf(item.data.id));
                }
            }
        });
    }

    /**
     * Guards getOnlineLink against overlapping requests. It is set on the calling thread and
     * cleared in the worker's finally block. That block runs once the result Runnable has been
     * posted, not after the posted code has run.
     */
    boolean getOnlineLink_ing;
    private void getOnlineLink(String id){
        if(getOnlineLink_ing) return;
        getOnlineLink_ing=true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseEliteCoursesGetlinkGetReq req=new StudentIndexCourseEliteCoursesGetlinkGetReq();
                    req.courseId=id;
                    // This call blocks the Runnable until it returns. Its result is handed to
                    // handler, so the UI work below runs there.
                    RealClassInfoRespModel onlineLinkResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseEliteCoursesGetlinkGet(req);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a retCode equal to "000000" opens the returned link, after
                            // playback is stopped. Any other code shows retInfo in a short toast.
                            if ("000000".equals(onlineLinkResult.retCode)) {
                                Logg.e("onlineLinkResult，成功");
                                StaticMethods.stopPlay();
                                WebViewActivity.open(context, onlineLinkResult.data);
                            } else {
                                Logg.e("onlineLinkResult，失败:" + onlineLinkResult.retInfo);
                                Toastt.shortToast(context, onlineLinkResult.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    // An RpcException is only logged, so the user sees no toast. Other exceptions
                    // are not caught here.
                    Logg.e(e);
                }finally {
                    getOnlineLink_ing=false;
                }
            }
        }, "rpc-post");
    }

    boolean getQxtLink_ing;
    private void getQxtLink(String id){
        if(getQxtLink_ing) return;
        getQxtLink_ing=true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentGetQxtCourseLinkUrlGetReq req=new StudentGetQxtCourseLinkUrlGetReq();
                    // Long.valueOf throws NumberFormatException on a non-numeric id. The broad
                    // catch below logs it like any RPC failure.
                    req.courseId=Long.valueOf(id);
                    req.isMap="0";
                    QxtCourseLinkResponse qxtCourseLinkResponse = MyRpcClient.getInstance().myDemoClient.
                            studentGetQxtCourseLinkUrlGet(req);

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if ("000000".equals(qxtCourseLinkResponse.retCode)) {
                                Logg.e("onlineLinkResult，成功");
                                StaticMethods.stopPlay();
                                WebViewActivity.open(context, qxtCourseLinkResponse.data);
                            } else {
                                Logg.e("onlineLinkResult，失败:" + qxtCourseLinkResponse.retInfo);
                                Toastt.shortToast(context, qxtCourseLinkResponse.retInfo);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Every Exception is caught here, unlike in getOnlineLink, so any failure is
                    // logged and the finally block still clears the flag.
                    Logg.e(e);
                }finally {
                    getQxtLink_ing=false;
                }
            }
        }, "rpc-post");
    }
}
