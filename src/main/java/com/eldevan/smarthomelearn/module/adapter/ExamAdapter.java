/*
 * Binds exam entries into rows that show scores, attempt count, time window, duration, pass score,
 * a pass/fail badge, a face-recognition label and an action button. buttonStatus drives both the
 * button's look and what a tap on it does: statuses 1 and 2 disable the button and hand the exam
 * link and faceRec value to the registered ExamToWebClickListener, status 3 shows a toast, and the
 * others do nothing. Tapping the title opens a dialog with the full exam name.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.QueryExamListDTO;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.text.NumberFormat;

public class ExamAdapter extends BaseQuickAdapter<QueryExamListDTO, BaseViewHolder> {

    public ExamAdapter() {
        // Row data starts null; items are supplied later.
        super(R.layout.item_exam, null);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final QueryExamListDTO item) {

        baseViewHolder.setText(com.haier.lime.R.id.titleT, item.name);
        baseViewHolder.setText(R.id.totalScoreT, item.totalScoreLabel);
        baseViewHolder.setText(R.id.getScoreT, item.scoreLabel);
        baseViewHolder.setText(R.id.countScoreT, "" + item.examCount);
        baseViewHolder.setText(R.id.countScoreLable, item.repeatExamLable);
        baseViewHolder.setText(R.id.tvTimeExam, "时间：" + item.startTime + "～" + item.endTime);
        // An empty or null duration shows 不限时考试; otherwise a duration of "60" shows 限时60分钟.
        if (TextUtils.isEmpty(item.duration)) {
            baseViewHolder.setText(R.id.tvTimeExam2, "不限时考试");
        } else {
            baseViewHolder.setText(R.id.tvTimeExam2, "限时" + item.duration + "分钟");
        }

        // NumberFormat uses the default locale and drops trailing zeros, so a pass score of 60.0
        // shows as 60; if formatting throws, the exception is swallowed and the view keeps
        // whatever text it already had.
        try {
            baseViewHolder.setText(R.id.jigeScoreT, NumberFormat.getInstance().format(item.passScore));
        } catch (Exception e) {
        }
        ImageView ivStatus = baseViewHolder.getView(R.id.ivStatus);
        // The badge shows only when examProgress is 1 and buttonStatus is not 5; achievement 1
        // picks the pass_no icon and any other value the pass icon.
        if (1 == item.examProgress) {
            if (item.buttonStatus == 5) {
                ivStatus.setVisibility(View.GONE);
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                if (item.achievement == 1) {
                    ivStatus.setImageResource(R.mipmap.icon_exam_pass_no);
                } else {
                    ivStatus.setImageResource(R.mipmap.icon_exam_pass);
                }
            }
        } else {
            ivStatus.setVisibility(View.GONE);
        }
        TextView tvFace = baseViewHolder.getView(R.id.tvFace);
        // faceRec 0 hides the face label and 1 or 2 shows it; any other value leaves the
        // visibility the recycled view already had.
        if (item.faceRec == 0) {
            tvFace.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvFace, View.GONE);
        } else if (item.faceRec == 1) {
            tvFace.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvFace, View.VISIBLE);
        } else if (item.faceRec == 2) {
            tvFace.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvFace, View.VISIBLE);
        }
        final TextView goingTV = baseViewHolder.getView(R.id.goingTV);
        // Re-enabled on every bind because a recycled view may have been disabled by an earlier
        // tap in case 1 or 2.
        goingTV.setEnabled(true);
        // Statuses 1 to 3 share the active drawable and the 去考试 label; 0, 4 and 5 use the inactive
        // drawable; other values keep the recycled view's look and text.
        switch (item.buttonStatus) {
            case 0://考试结束
                goingTV.setBackgroundResource(R.drawable.dw_exam_btn_false);
                goingTV.setText("已结束");
                break;
            case 1:
                goingTV.setBackgroundResource(R.drawable.dw_exam_btn);
                goingTV.setText("去考试");
                break;
            case 2:
                goingTV.setBackgroundResource(R.drawable.dw_exam_btn);
                goingTV.setText("去考试");
                break;
            case 3:
                goingTV.setBackgroundResource(R.drawable.dw_exam_btn);
                goingTV.setText("去考试");
                break;
            case 4://考试未开始
                goingTV.setBackgroundResource(R.drawable.dw_exam_btn_false);
                goingTV.setText("未开始");
                break;
            case 5:
                goingTV.setBackgroundResource(R.drawable.dw_exam_btn_false);
                goingTV.setText("评分中");
                break;
            default:
        }
        goingTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                switch (item.buttonStatus) {
                    case 0://考试结束
                        break;
                    case 1:
                    case 2:
                        // The button is disabled before the callback so repeated taps cannot start
                        // the exam twice; the next bind enables it again.
                        goingTV.setBackgroundResource(R.drawable.dw_exam_btn_false);
                        goingTV.setEnabled(false);
                        // With no listener registered, the tap still disables the button but opens
                        // nothing.
                        if(examToWebClickListener!= null) {
                            examToWebClickListener.examTowebClick(item.link, item.faceRec);
                        }
                        break;
                    case 3:
                        // Status 3 shows the entry's examMapStatusContent instead of opening the
                        // exam.
                        Toastt.shortToast(getContext(), item.examMapStatusContent);
                        break;
                    case 4://考试未开始
                        break;
                    case 5:
                        break;
                    default:
                }
            }
        });


        baseViewHolder.getView(com.haier.lime.R.id.titleT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The dialog has a message and no buttons, so it shows the full name and is closed
                // with the usual dismiss gestures.
                AlertDialog alertDialog1 = new AlertDialog.Builder(getContext())
                        .create();
                alertDialog1.setMessage(item.name);
                alertDialog1.show();
                VdsAgent.showDialog(alertDialog1);
            }
        });

    }


    /**
     * Callback through which the host opens an exam; it receives the exam link and faceRec, and is
     * only called for statuses 1 and 2.
     */
    public interface ExamToWebClickListener{
        void examTowebClick(String link, int faceRec);
    }

    private ExamToWebClickListener examToWebClickListener;

    public ExamToWebClickListener getExamToWebClickListener() {
        return examToWebClickListener;
    }

    public void setExamToWebClickListener(ExamToWebClickListener examToWebClickListener) {
        this.examToWebClickListener = examToWebClickListener;
    }
}
