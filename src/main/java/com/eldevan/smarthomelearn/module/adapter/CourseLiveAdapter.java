/*
 * Binds live course items to rows and drives a per-row operate button whose label and action
 * depend on the current time relative to the item's start and end. Before the start it books or
 * cancels a booking through an RPC on a background task, then posts the result back to the main
 * thread to update the item and redraw. During the live window it opens the live link. After the
 * end it shows playback or a disabled ended state, plus a rating entry for seven days. Each click
 * handler set in convert returns early when User.checkLogin fails.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.common.rpc.RpcException;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;
import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.widget.dialog.OfflinePingfDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class CourseLiveAdapter extends BaseQuickAdapter<LiveCourseDTO, BaseViewHolder> {
    /**
     * True when built with the home layout; it selects iconV2 over icon for the row picture.
     */
    boolean isHomePage;
    /**
     * Guards orderLive so only one booking request runs at a time; the task's finally block resets
     * it.
     */
    boolean orderLive_ing = false;

    public CourseLiveAdapter(int layoutResId, List<LiveCourseDTO> data, Context c) {
        super(layoutResId, data);
        isHomePage = layoutResId == R.layout.item_home_live;
        // Installs the adapter-wide child click handler once, at construction.
        setOnClickListener();
    }

    @Override
    protected void convert(BaseViewHolder holder, final LiveCourseDTO item) {
        final ImageView picView = holder.getView(R.id.picImg);
        // addHttp is applied to the chosen icon path before Glide loads it into the row image.
        Glide.with(getContext()).load(UrlUtils.addHttp(isHomePage ? item.iconV2 : item.icon)).into(picView);
        holder.setText(R.id.titleT, item.name);
        holder.setText(R.id.teacherT, "讲师：" + (TextUtils.isEmpty(item.teacher) ? "-" : item.teacher));
        holder.setText(R.id.timeT, "直播时间：" + DateUtils.dayTimeStrFromLongStr(item.gmtStart));
        addChildClickViewIds(R.id.operateBtn);
        final Button button = holder.getView(R.id.operateBtn);
        // gmtStart and gmtEnd are millisecond timestamps stored as strings, compared with
        // currentTimeMillis; Long.valueOf throws on a null or non-numeric value.
        long startTime = Long.valueOf(item.gmtStart);
        long endTime = Long.valueOf(item.gmtEnd);
        long nowTime = System.currentTimeMillis();
        // The rating entry starts hidden on every bind and is shown only in the ended branch
        // below, so a recycled row never keeps a stale rating entry.
        holder.setGone(R.id.operateAppraise, true);
        TextView liuyanView = holder.getView(R.id.operateLiuyan);
        // With lecturerId 0 the message board view is hidden; any other id shows it, and each
        // change is also reported to VdsAgent.
        if (item.lecturerId == 0) {
            liuyanView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(liuyanView, View.GONE);
        } else {
            liuyanView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(liuyanView, View.VISIBLE);
        }
        liuyanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!User.checkLogin()) {
                    return;
                }
                // Builds the message board page from the configured messageBoard link, the token
                // and query values, with item.id filling both courseId and scheduleId; when the
                // link is empty nothing opens.
                String url = LimeApplication.getInstance().getLink("messageBoard");
                if (!TextUtils.isEmpty(url)) {
                    url = UrlUtils.addToken(url) + "&courseId=" + item.id + "&courseType=0&empId=" + item.lecturerId + "&type=1&scheduleId=" + item.id;
                    WebViewActivity.open(getContext(), url);
                }
            }
        });
        // Picks the button state from the time window: before start, booked or bookable by
        // whetherOrder; after end, playback or ended by isLookBack; otherwise live.
        if (nowTime < startTime) {
            if ("1".equals(item.whetherOrder)) {
                setStateBooked(button);
            } else {
                setStateBooking(button);
            }
        } else {
            // The live counts as ended only strictly after endTime; at exactly endTime it is still
            // treated as live.
            if (nowTime > endTime) {// 播放结束状态
                if (1 == item.isLookBack) {
                    setStatePlayback(button);
                } else {
                    setStateEnd(button);
                }
                // 结束7天内可评价
                if (((nowTime - endTime) / (1000.0 * 60 * 60 * 24)) <= 7) {
                    // Reached when the days since the end, as a double, are at most 7: an end 3.5
                    // days ago gives 3.5 and shows the rating entry, while 7.2 days falls to the
                    // else branch and hides it.
                    holder.setGone(R.id.operateAppraise, false);
                } else {
                    holder.setGone(R.id.operateAppraise, true);
                }
            } else {// 正在播放
                setStatePlay(button);
            }
        }
        // Tapping the row body opens the introduction URL in the web view when one is set.
        holder.getView(R.id.bodyV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!User.checkLogin()) {
                    return;
                }
                if (!TextUtils.isEmpty(item.introduction)) {
                    WebViewActivity.open(getContext(), item.introduction);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!User.checkLogin()) {
                    return;
                }
                // Times are read again at tap time because the state drawn at bind may be out of
                // date, for example when the live started while the row sat on screen.
                long startTime = Long.valueOf(item.gmtStart);
                long endTime = Long.valueOf(item.gmtEnd);
                long nowTime = System.currentTimeMillis();
                if (nowTime < startTime) {
                    // The visible label decides the request: "取消预约" sends 0 to cancel, and any
                    // other label sends 1 to book.
                    orderLive(item, button.getText().toString().equals("取消预约") ? "0" : "1");
                } else {
                    if (nowTime > endTime) {
                        // After the end, playback opens only when isLookBack is 1 and replayLink
                        // is non-empty; any current playback is stopped first.
                        if (1 == item.isLookBack && !TextUtils.isEmpty(item.replayLink)) {
                            StaticMethods.stopPlay();
                            WebViewActivity.open(getContext(), item.replayLink);
                        }
                    } else {
                        // During the live window, the link opens in the web view only when isSdk
                        // is not 1; with isSdk 1 this tap does nothing here.
                        if (1 != item.isSdk) {
                            WebViewActivity.open(getContext(), item.link);
                        }
                    }
                }
            }
        });
        holder.getView(R.id.operateAppraise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!User.checkLogin()) {
                    return;
                }
                // An isGraded of "1" blocks a second rating. Otherwise a rating dialog opens for
                // the item id with type 2, and on success the item is marked graded and the list
                // redrawn, so a later tap shows the already-rated toast.
                if ("1".equals(item.isGraded)) {
                    Toastt.shortToast(getContext(), "当前角色已评价，无法再评价");
                } else {
                    new OfflinePingfDialog(getContext(), item.id, 2, false, new OfflinePingfDialog.PingfenCallBack() {
                        @Override
                        public void success() {
                            item.isGraded = "1";
                            notifyDataSetChanged();
                        }
                    }, "");
                }
            }
        });
    }

    /**
     * Sends the book or cancel request on a parallel task named rpc-post, where whetherToCancel is
     * "1" to book and "0" to cancel. On retCode "000000" that value becomes the item's
     * whetherOrder, so the next bind shows the matching button state.
     */
    private void orderLive(final LiveCourseDTO po, final String whetherToCancel) {
        // Drops the tap while an earlier request is still in flight.
        if (orderLive_ing) {
            return;
        }
        orderLive_ing = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderPostReq req = new StudentIndexCourseCourseorderPostReq();
                    CourseOrderRecordDto dto = new CourseOrderRecordDto();
                    dto.courseId = po.id;
                    dto.source = "live_course";
                    dto.whetherToCancel = whetherToCancel;
                    req._requestBody = dto;
                    final RestResponse orderLiveResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderPost(req);
                    // Result handling is posted to the main looper because it shows toasts and
                    // changes adapter data.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if ("000000".equals(orderLiveResult.retCode)) {
                                po.whetherOrder = whetherToCancel;
                                try {
                                    if ("0".equals(whetherToCancel)) {
                                        Toastt.shortToast(getContext(), "取消预约成功");
                                    } else {
                                        Toastt.shortToast(getContext(), "预约成功");
                                    }
                                    notifyDataSetChanged();
                                } catch (Exception e) {
                                    Logg.e(e);
                                }
                            } else {
                                // Any other return code shows the server's retInfo text, and the
                                // item is left unchanged.
                                Toastt.shortToast(getContext(), orderLiveResult.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    // An RPC failure is only logged; no toast is shown and the item keeps its old
                    // booking state.
                    Logg.e(e);
                } finally {
                    // Runs however the task ends, so a failed request does not block later taps.
                    orderLive_ing = false;
                }
            }
        }, "rpc-post");
    }

    /**预约*/
    private void setStateBooking(Button button) {
        // Each state setter writes visibility, text, colour, background and the enabled and
        // clickable flags in full, so a recycled button carries nothing over from an earlier
        // state.
        button.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(button, View.VISIBLE);
        button.setText("预约");
        button.setTextColor(getContext().getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_blue);
        button.setEnabled(true);
        button.setClickable(true);
    }

    /**取消预约*/
    private void setStateBooked(Button button) {
        button.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(button, View.VISIBLE);
        button.setText("取消预约");
        button.setTextColor(getContext().getResources().getColor(R.color.blue));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_blue_light);
        button.setEnabled(true);
        button.setClickable(true);
    }

    /**观看*/
    private void setStatePlay(Button button) {
        button.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(button, View.VISIBLE);
        button.setText("观看");
        button.setTextColor(getContext().getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_green);
        button.setEnabled(true);
        button.setClickable(true);
    }

    /**
     * Playback state, used when the live has ended and isLookBack is 1.
     */
    private void setStatePlayback(Button button) {
        button.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(button, View.VISIBLE);
        button.setText("回放");
        button.setTextColor(getContext().getResources().getColor(R.color.blue));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_blue_stroke);
        button.setEnabled(true);
        button.setClickable(true);
    }

    /**
     * Ended state disables the button, so its click listener no longer fires.
     */
    private void setStateEnd(Button button) {
        button.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(button, View.VISIBLE);
        button.setText("已结束");
        button.setTextColor(getContext().getResources().getColor(R.color.white));
        button.setBackgroundResource(R.drawable.bg_btn_live_item_gray_light);
        button.setEnabled(false);
        button.setClickable(false);
    }

    /**
     * Hides the button but keeps its space in the layout.
     */
    private void setStatePlaybackInvisible(Button button) {
        button.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(button, View.INVISIBLE);
    }

    /**
     * Adapter-wide child click handler: it casts the clicked child to Button and toasts its label,
     * so any child id registered for clicks must be a Button.
     */
    private void setOnClickListener() {
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Button v = (Button) view;
                Toastt.shortToast(getContext(), v.getText().toString());
            }
        });
    }
}
