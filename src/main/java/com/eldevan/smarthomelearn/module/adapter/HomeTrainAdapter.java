/*
 * Binds offline course records into list rows: each row gets a countdown line with three
 * highlighted ranges, a cover image, a fixed strip of three avatar images, a time range, address,
 * enrolment count and an action button. The button's label and style come from comparing the
 * current time with the course's start, enrolment-deadline and end timestamps. Every button state
 * sets visibility, text, colours and enabled state together, so a recycled row never keeps parts
 * of an earlier state. A private ordering call sends a course-order request on a background task,
 * uses a flag to stop overlapping requests, and applies the result back on the main thread.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.common.rpc.RpcException;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseOrderRecordDto;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderPostReq;
import com.eldevan.smarthomelearn.utils.DateUtil;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.ScreenUtil;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.widget.RadiusBackgroundSpan;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Arrays;
import java.util.List;

public class HomeTrainAdapter extends BaseQuickAdapter<OfflineCourseResDTO, BaseViewHolder> {

    /**
     * Labels for the four visible button states; each setState method below copies one of them
     * into the button text.
     */
    public String booking = "预约";
    public String booked = "已预约";
    public String going = "进行中";
    public String end = "已结束";

    Context context;
    /**
     * When true, every bound row is forced to 335 dp wide; when false the row's width is left
     * untouched.
     */
    boolean match;

    public HomeTrainAdapter(List<OfflineCourseResDTO> moodDTOList, Context context, boolean match) {
        super(R.layout.item_home_train_new, moodDTOList);
        this.context = context;
        this.match = match;
    }


    @Override
    protected void convert(BaseViewHolder helper, OfflineCourseResDTO course) {
        if (match) {
            helper.itemView.getLayoutParams().width = ScreenUtil.dp2px(context, 335);
        }
        // DateUtil.getDatePoor turns diff into the display text, and the fixed span offsets below
        // assume that text lines up with them.
        String timeStr = DateUtil.getDatePoor(course.diff);
        SpannableString spannableStr = new SpannableString("距离报名结束：" + timeStr);
        // The prefix is seven characters long, so offsets 9–11, 13–15 and 17–19 cover characters
        // 2–3, 6–7 and 10–11 of timeStr; the full text must be at least 19 characters or setSpan
        // throws IndexOutOfBoundsException.
        spannableStr.setSpan(new RadiusBackgroundSpan(Color.WHITE, 5, Color.parseColor("#4A70DD")), 9, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new RadiusBackgroundSpan(Color.WHITE, 5, Color.parseColor("#4A70DD")), 13, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new RadiusBackgroundSpan(Color.WHITE, 5, Color.parseColor("#4A70DD")), 17, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tvTimeDown, spannableStr);

        ImageView picImg = helper.getView(R.id.picImg);
        String url = course.backgroundImg;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http:" + url;
        }
        Glide.with(context).load(url).into(picImg);
        helper.setText(com.haier.lime.R.id.titleT, course.name);
        helper.setText(R.id.infoT, course.content);

        // The avatar strip shows these three fixed images whatever the course is.
        String[] urls = {
                "https://img1.baidu.com/it/u=209459532,726272149&fm=26&fmt=auto&gp=0.jpg",
                "https://img1.baidu.com/it/u=114216796,4131159927&fm=26&fmt=auto&gp=0.jpg",
                "https://img1.baidu.com/it/u=2192265457,2884791613&fm=26&fmt=auto&gp=0.jpg"
        };
        // A new header adapter and layout manager are created on every bind, replacing whatever
        // the recycled row held.
        TrainHeader homeFindHeaderAdapter = new TrainHeader(0);
        RecyclerView userList = helper.getView(R.id.rvAvatarTrain);
        userList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        userList.setAdapter(homeFindHeaderAdapter);
        homeFindHeaderAdapter.setNewData(Arrays.asList(urls));

        // The placeholder stays when there is no start time; an end time is appended only when a
        // start time exists.
        String timeStr2 = "待定";
        if (!TextUtils.isEmpty(course.gmtStart)) {
            timeStr2 = DateUtils.dateStrFromLongStr(course.gmtStart);
            if (!TextUtils.isEmpty(course.gmtEnd)) {
                timeStr2 = timeStr2 + " ~ " + DateUtils.dateStrFromLongStr(course.gmtEnd);
            }
        }
        helper.setText(R.id.timeT, timeStr2);

        helper.setText(R.id.addressT, course.address);
        helper.setText(R.id.countTT, course.enterCount);

        // Timestamps are parsed as epoch milliseconds with Long.valueOf, so a non-numeric value
        // throws NumberFormatException. The checks run in order: no start time, or not yet
        // started, hides the button; no enrolment deadline means in progress until gmtEnd (or with
        // no end at all), then ended; before the deadline the row is booked when whetherOrder is
        // "1", otherwise bookable; after the deadline the same in-progress/ended rule applies.
        // Example: gmtStart 1000, enterDate 5000, now 3000 and whetherOrder null give the bookable
        // state.
        Button operateBtn = helper.getView(R.id.operateBtn);
        long nowTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(course.gmtStart)) {
            setStateHide(operateBtn);
        } else if (nowTime < Long.valueOf(course.gmtStart)) {
            setStateHide(operateBtn);
        } else if (TextUtils.isEmpty(course.enterDate)) {
            if (TextUtils.isEmpty(course.gmtEnd)){
                setStateGoing(operateBtn);
            } else if (nowTime < Long.valueOf(course.gmtEnd)){
                setStateGoing(operateBtn);
            } else {
                setStateEnd(operateBtn);
            }
        } else if (nowTime < Long.valueOf(course.enterDate)) {
            if ("1".equals(course.whetherOrder)) {
                setStateBooked(operateBtn);
            } else {
                setStateBooking(operateBtn);
            }
        } else {
            if (TextUtils.isEmpty(course.gmtEnd)){
                setStateGoing(operateBtn);
            } else if (nowTime < Long.valueOf(course.gmtEnd)){
                setStateGoing(operateBtn);
            } else {
                setStateEnd(operateBtn);
            }
        }
    }

    /**
     * INVISIBLE rather than GONE, so the button keeps its space and the row layout does not shift.
     */
    private void setStateHide(Button btn) {
        btn.setVisibility(View.INVISIBLE);
        // Each visibility change is also reported to VdsAgent right after it is applied.
        VdsAgent.onSetViewVisibility(btn, View.INVISIBLE);
    }

    /**
     * Only this state leaves the button enabled and clickable; every other visible state disables
     * it.
     */
    private void setStateBooking(Button btn) {
        btn.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(btn, View.VISIBLE);
        btn.setText(booking);
        btn.setTextColor(context.getResources().getColor(R.color.white));
        btn.setBackgroundResource(R.drawable.bg_btn_live_item_blue);
        btn.setEnabled(true);
        btn.setClickable(true);
    }

    private void setStateBooked(Button btn) {
        btn.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(btn, View.VISIBLE);
        btn.setText(booked);
        btn.setTextColor(context.getResources().getColor(R.color.blue));
        btn.setBackgroundResource(R.drawable.bg_btn_live_item_blue_light);
        btn.setEnabled(false);
        btn.setClickable(false);
    }

    private void setStateGoing(Button btn) {
        btn.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(btn, View.VISIBLE);
        btn.setText(going);
        btn.setTextColor(context.getResources().getColor(R.color.blue));
        btn.setBackgroundResource(R.drawable.bg_btn_live_item_blue_light);
        btn.setEnabled(false);
        btn.setClickable(false);
    }

    private void setStateEnd(Button btn) {
        btn.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(btn, View.VISIBLE);
        btn.setText(end);
        btn.setTextColor(context.getResources().getColor(R.color.white));
        btn.setBackgroundResource(R.drawable.bg_btn_live_item_gray_light);
        btn.setEnabled(false);
        btn.setClickable(false);
    }

    /**
     * Set while an order request is in flight so that repeated calls return at once; the worker's
     * finally block clears it.
     */
    boolean orderOffline_ing = false;

    /**
     * Requests an order for course.id on a worker task named "rpc-post". The response is handled
     * on the main looper because handling it changes adapter data, calls notifyDataSetChanged and
     * may show a toast.
     */
    private void orderOffline(OfflineCourseResDTO course) {
        if (orderOffline_ing) return;
        orderOffline_ing = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                RestResponse orderOfflineResult;
                try {
                    StudentIndexCourseCourseorderPostReq StudentIndexCourseCourseorderPostReq = new StudentIndexCourseCourseorderPostReq();
                    CourseOrderRecordDto reqDto = new CourseOrderRecordDto();
                    // Long.valueOf throws NumberFormatException for a non-numeric id; the
                    // exception is not caught here, but finally still clears the flag.
                    reqDto.courseId = Long.valueOf(course.id);
                    reqDto.source = "offline_course";
                    reqDto.whetherToCancel = "1";
                    StudentIndexCourseCourseorderPostReq._requestBody = reqDto;
                    orderOfflineResult = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderPost(StudentIndexCourseCourseorderPostReq);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On retCode "000000" the row is marked ordered and its count goes up
                            // by one, e.g. enterCount "12" becomes "13"; any other code shows
                            // retInfo as a toast.
                            if ("000000".equals(orderOfflineResult.retCode)) {
                                course.whetherOrder = "1";
                                int entCount = Integer.valueOf(course.enterCount) + 1;
                                course.enterCount = String.valueOf(entCount);
                                try {
                                    // A full rebind makes convert re-evaluate whetherOrder, so the
                                    // row shows the booked state while the deadline has not
                                    // passed.
                                    notifyDataSetChanged();
                                } catch (Exception e) {
                                    Logg.e(e);
                                }
                            } else {
                                Toastt.shortToast(context, orderOfflineResult.retInfo);
                            }
                        }
                    });
                } catch (RpcException e) {
                    Logg.e(e);
                } finally {
                    // The flag is cleared after both a normal return and an RpcException, so a
                    // failed request does not block later ones.
                    orderOffline_ing = false;
                }
            }
        }, "rpc-post");
    }
}
