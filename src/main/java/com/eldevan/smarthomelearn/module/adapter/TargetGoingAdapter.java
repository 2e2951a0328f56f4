/*
 * Lists in-progress weekly targets. Each row shows the target text, the week's completion count
 * and one read-only check marker per day entry. A marker is checked when that day's status is "1".
 * The markers are inflated with the constructor's context into the row's pointsLL container.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetDayDTO;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetWeekDTO;
import com.wzb.imagecheckbox.ImageCheckBox;

import java.util.List;

/**
 * 我的目标-进行中
 */
public class TargetGoingAdapter extends BaseQuickAdapter<SmallTargetWeekDTO, BaseViewHolder> {

    Context context;

    public TargetGoingAdapter(List<SmallTargetWeekDTO> data, Context context) {
        super(R.layout.item_target_state_going, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SmallTargetWeekDTO smallTargetWeekDTO) {
        baseViewHolder.setText(R.id.targetNameT, smallTargetWeekDTO.targetContent);
        baseViewHolder.setText(R.id.countT, "本周完成" + smallTargetWeekDTO.finishCount + "次");

        List<SmallTargetDayDTO> smallTargetDayDTOList = smallTargetWeekDTO.smallTargetDayDTOList;
        LinearLayout pointsLL = baseViewHolder.getView(R.id.pointsLL);
        // A recycled row still holds the previous item's markers, so they are cleared first;
        // without this the markers would pile up on each rebind.
        pointsLL.removeAllViews();

        // One marker is added per day entry, in list order; an empty list leaves the row with no
        // markers.
        for (SmallTargetDayDTO smallTargetDayDTO : smallTargetDayDTOList) {

            // The marker is inflated without a parent, so explicit wrap_content LinearLayout
            // params are set before it is added.
            View viewPoint = LayoutInflater.from(context).inflate(R.layout.item_target_point, null);
            viewPoint.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //是否完成
            ImageCheckBox dayStateImgCB = viewPoint.findViewById(R.id.dayStateImgCB);
            dayStateImgCB.setChecked("1".equals(smallTargetDayDTO.status));

            // Markers only display state; disabling clicks stops the user toggling them.
            dayStateImgCB.setClickable(false);

            pointsLL.addView(viewPoint);
        }

    }
}
