/*
 * Lists targets with a read-only status marker and the target text. Status "1" checks the marker
 * and draws the text struck through in the text9 colour. Any other status unchecks the marker and
 * shows plain text in the text3 colour.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetDTO;
import com.wzb.imagecheckbox.ImageCheckBox;

/**
 * 我的目标
 */
public class TargetMainAdapter extends BaseQuickAdapter<SmallTargetDTO, BaseViewHolder> {

    public TargetMainAdapter() {
        super(R.layout.item_target_main);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SmallTargetDTO smallTargetDTO) {
        ImageCheckBox stateImgCB = baseViewHolder.getView(R.id.stateImgCB);
        // Clicks are disabled so the marker only reflects the status and can't be toggled.
        stateImgCB.setClickable(false);
        stateImgCB.setChecked("1".equals(smallTargetDTO.status));

        TextView targetNameT = baseViewHolder.getView(R.id.targetNameT);
        targetNameT.setText(smallTargetDTO.targetContent);
        if ("1".equals(smallTargetDTO.status)) {
            //添加删除线
            targetNameT.setPaintFlags(targetNameT.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            targetNameT.setTextColor(LimeApplication.getInstance().getResources().getColor(R.color.text9));
        } else {
            //取消删除线
            targetNameT.setPaintFlags(targetNameT.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            targetNameT.setTextColor(LimeApplication.getInstance().getResources().getColor(R.color.text3));
        }

    }
}
