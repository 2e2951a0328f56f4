/*
 * Lists finished small targets. Each row shows the target text and a weekly count line built from
 * finishCount.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetDTO;

import java.util.List;

/**
 * 我的目标-已完成
 */
public class TargetFinishedAdapter extends BaseQuickAdapter<SmallTargetDTO, BaseViewHolder> {

    Context context;

    public TargetFinishedAdapter(List<SmallTargetDTO> data, Context context) {
        super(R.layout.item_target_state_finished, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SmallTargetDTO smallTargetWeekDTO) {
        baseViewHolder.setText(R.id.targetNameT, smallTargetWeekDTO.targetContent);
        // For example, a finishCount of 3 renders "本周完成3次".
        baseViewHolder.setText(R.id.countT, "本周完成" + smallTargetWeekDTO.finishCount + "次");
    }
}
