/*
 * Binds training-camp records into fixed-width cards. A camp with isSet equal to 1 gets a sign-up
 * banner, which is a live countdown with highlighted time parts, a closed notice or nothing, plus
 * a visible button whose text comes from btnText and whose colours follow status and isBaoMing.
 * Other camps hide both and show realCount instead of baoMingCount. Every bind also sets the audit
 * note, a status label coloured by campStatus, the title, cover, up to four avatar entries, time
 * range, address and count suffix. Because holders are recycled, each branch sets visibility and
 * style itself instead of relying on layout defaults.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.rpc.model.TraningCampDTO;
import com.eldevan.smarthomelearn.utils.DateUtil;
import com.eldevan.smarthomelearn.utils.ScreenUtil;
import com.eldevan.smarthomelearn.widget.RadiusBackgroundSpan;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeTrainAdapterNew extends BaseQuickAdapter<TraningCampDTO, BaseViewHolder> {

    Context context;
    boolean match;

    public HomeTrainAdapterNew(List<TraningCampDTO> moodDTOList, Context context, boolean match) {
        super(R.layout.item_home_train_new, moodDTOList);
        this.context = context;
        this.match = match;
    }


    @Override
    protected void convert(BaseViewHolder helper, TraningCampDTO course) {

        RoundedImageView picImg = helper.getView(R.id.picImg);
        FrameLayout flTrain = helper.getView(R.id.flTrain);
        // Both branches set the width so a recycled card never keeps the width from a previous
        // bind: 335 dp when match is true, 250 dp otherwise.
        if (match) {
            helper.itemView.getLayoutParams().width = ScreenUtil.dp2px(context, 335);
        } else {
            helper.itemView.getLayoutParams().width = ScreenUtil.dp2px(context, 250);
        }
        LinearLayout llBaoming = helper.getView(R.id.llBaoming);
        RelativeLayout rlTimeDown = helper.getView(R.id.rlTimeDown);
        TextView tvTimeDown = helper.getView(R.id.tvTimeDown);
        TextView tvTrainTimeStatus = helper.getView(R.id.tvTrainTimeStatus);
        TextView auditingText = helper.getView(R.id.auditingText);
        Button operateBtn = helper.getView(R.id.operateBtn);

        if (course.isSet == 1) {

            if (course.status == 0) {
                rlTimeDown.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlTimeDown, View.VISIBLE);
                // A positive diff means sign-up is still open; the countdown text is built only in
                // that case.
                if (course.diff > 0) {
                    rlTimeDown.setBackgroundResource(R.drawable.bg_train_time_down);
                    tvTimeDown.setTextColor(context.getResources().getColor(R.color.white));

                    try{
                        String timeStr = DateUtil.getDatePoor(course.diff);
                        SpannableString spannableStr = new SpannableString("距离报名结束：" + timeStr);
                        // Highlights go on the two characters before the first " :", the two
                        // before the last " :" and the final two characters. For example, if " :"
                        // first occurs at index 11, the first span covers 9–11. With a single " :"
                        // the first two spans cover the same range.
                        int start = spannableStr.toString().indexOf(" :");
                        int end = spannableStr.toString().lastIndexOf(" :");
                        // If no " :" is found, start is -1 and setSpan gets a negative index and
                        // throws; the empty catch swallows it, and tvTimeDown keeps its previous
                        // text.
                        spannableStr.setSpan(new RadiusBackgroundSpan(Color.WHITE, 5, Color.parseColor("#4A70DD")), start - 2, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStr.setSpan(new RadiusBackgroundSpan(Color.WHITE, 5, Color.parseColor("#4A70DD")), end - 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStr.setSpan(new RadiusBackgroundSpan(Color.WHITE, 5, Color.parseColor("#4A70DD")), spannableStr.toString().length() - 2, spannableStr.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.tvTimeDown, spannableStr);
                    }catch (Exception e){

                    }

                } else {
                    // When the window has closed and isBaoMing is -1, the grey closed-sign-up
                    // banner shows; any other isBaoMing value hides the banner.
                    if (course.isBaoMing == -1) {
                        rlTimeDown.setBackgroundResource(R.drawable.bg_train_time_down_over);
                        tvTimeDown.setTextColor(Color.parseColor("#73767D"));
                        tvTimeDown.setText("报名已结束，下次记得早点来吆～");
                    } else {
                        rlTimeDown.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rlTimeDown, View.GONE);
                    }
                }
            } else {
                // For any status other than 0 only the closed notice can appear; no countdown is
                // built.
                if (course.isBaoMing == -1) {
                    rlTimeDown.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(rlTimeDown, View.VISIBLE);
                    rlTimeDown.setBackgroundResource(R.drawable.bg_train_time_down_over);
                    tvTimeDown.setTextColor(Color.parseColor("#73767D"));
                    tvTimeDown.setText("报名已结束，下次记得早点来吆～");
                } else {
                    rlTimeDown.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlTimeDown, View.GONE);
                }
            }

            operateBtn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(operateBtn, View.VISIBLE);
            operateBtn.setText(course.btnText);
            // Button text always comes from btnText; only its background and text colour are
            // chosen here. With status 0, isBaoMing -1 gives blue, 0 gives black and any other
            // value gives light blue; any other status gives grey.
            if (course.status == 0) {
                if (course.isBaoMing == -1) {
                    operateBtn.setBackgroundResource(R.drawable.bg_btn_train_item_blue);
                    operateBtn.setTextColor(Color.parseColor("#ff4a70dd"));
                } else if (course.isBaoMing == 0) {
                    operateBtn.setBackgroundResource(R.drawable.bg_btn_train_item_black);
                    operateBtn.setTextColor(Color.parseColor("#17181A"));
                } else {
                    operateBtn.setBackgroundResource(R.drawable.bg_btn_train_item_blue_false);
                    operateBtn.setTextColor(Color.parseColor("#819BE4"));
                }
            } else {
                operateBtn.setBackgroundResource(R.drawable.bg_btn_train_item_grey);
                operateBtn.setTextColor(Color.parseColor("#BFC1CA"));
            }
            // baoMingCount is shown here, and realCount for camps whose isSet is not 1.
            helper.setText(R.id.countTT, course.baoMingCount + "");
        } else {
            rlTimeDown.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlTimeDown, View.GONE);
            // INVISIBLE keeps the button's space so the card layout is the same in both branches.
            operateBtn.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(operateBtn, View.INVISIBLE);
            helper.setText(R.id.countTT, course.realCount + "");
        }

        // An empty note stays INVISIBLE so the layout keeps its space, and its text is also
        // cleared for recycled rows.
        if (TextUtils.isEmpty(course.auditingText)) {
            auditingText.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(auditingText, View.INVISIBLE);
            auditingText.setText("");
        } else {
            auditingText.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(auditingText, View.VISIBLE);
            auditingText.setText(course.auditingText);
        }
        tvTrainTimeStatus.setText(course.campStatusText);
        // campStatus 0 is green and 1 is blue; 2 and every other value share the same grey.
        if (course.campStatus == 0) {
            tvTrainTimeStatus.setTextColor(Color.parseColor("#2BAE61"));
        } else if (course.campStatus == 1) {
            tvTrainTimeStatus.setTextColor(Color.parseColor("#ff4a70dd"));
        } else if (course.campStatus == 2) {
            tvTrainTimeStatus.setTextColor(Color.parseColor("#A0A4AD"));
        } else {
            tvTrainTimeStatus.setTextColor(Color.parseColor("#A0A4AD"));
        }
        helper.setText(com.haier.lime.R.id.titleT, course.name);

        String url = course.backgroundImg;
        // Scheme-less URLs get "http:" prepended; null or empty URLs reach Glide unchanged.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "http:" + url;
        }
        Glide.with(context).load(url).into(picImg);

        if (course.phoneList != null && course.phoneList.size() > 0) {

            // Lists longer than three are cut with subList(0, 4), so at most four avatars show;
            // seven entries become the first four, for example. The assignment replaces the
            // course's own list with that sublist, so it stays trimmed on later binds.
            if (course.phoneList.size() > 3) {
                course.phoneList = course.phoneList.subList(0, 4);
            }

            TrainHeader adapter = new TrainHeader(0);
            RecyclerView userList = helper.getView(R.id.rvAvatarTrain);
            userList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            userList.setAdapter(adapter);
            adapter.setNewData(course.phoneList);
        } else {
            // The null or empty list is still set on a fresh adapter so a recycled row drops the
            // avatars of its previous course.
            TrainHeader adapter = new TrainHeader(0);
            RecyclerView userList = helper.getView(R.id.rvAvatarTrain);
            userList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            userList.setAdapter(adapter);
            adapter.setNewData(course.phoneList);
        }

        // The placeholder remains without beginTime; endTime is appended only when beginTime is
        // present.
        String timeStr2 = "待定";
        if (!TextUtils.isEmpty(course.beginTime)) {
            timeStr2 = DateUtils.dateStrFromLongStr(course.beginTime);
            if (!TextUtils.isEmpty(course.endTime)) {
                timeStr2 = timeStr2 + " ~ " + DateUtils.dateStrFromLongStr(course.endTime);
            }
        }
        helper.setText(R.id.timeT, timeStr2);
        helper.setText(R.id.addressT, course.address);
        // isAuditing 1 switches the text after the count to the audit-passed wording.
        if (course.isAuditing == 1) {
            helper.setText(R.id.tvAuditing, "人已通过报名审核");
        } else {
            helper.setText(R.id.tvAuditing, "人已报名");
        }

        TextView titleT = helper.getView(com.haier.lime.R.id.titleT);
        // The listener is reattached on every bind, so it captures the course now bound to this
        // row.
        titleT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Shows the full course name in a dialog
                AlertDialog noticeDialog = new AlertDialog.Builder(context).create();
                noticeDialog.setMessage(course.name);
                noticeDialog.show();
                VdsAgent.showDialog(noticeDialog);
            }
        });
    }
}
