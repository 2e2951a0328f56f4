/*
 * Lists moments items by name, each with a check box, and marks only the item whose id matches the
 * adapter-wide selection held in momentsDTO.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.wzb.imagecheckbox.ImageCheckBox;

import java.util.List;

public class CircleNameAdapter extends BaseQuickAdapter<MomentsDTO, BaseViewHolder> {
    public CircleNameAdapter(List<MomentsDTO> data) {
        super(R.layout.item_circlename, data);
    }

    /**
     * Rows read this during binding, so after changing it the list must be rebound to show the new
     * selection.
     */
    public MomentsDTO momentsDTO=null;//全局选中的班圈对象

    @Override
    protected void convert(BaseViewHolder holder, MomentsDTO item) {
        TextView titleT=(TextView)holder.getView(R.id.nameT);
        titleT.setText(item.momentsName);
        ImageCheckBox view=(ImageCheckBox)holder.getView(R.id.selectImgCB);
        // Checked only when a selection exists and its id equals the row's; with momentsDTO null,
        // every row shows unchecked.
        view.setChecked(momentsDTO!=null&&momentsDTO.id==item.id);
        // Removes any click listener from the check box, so tapping it runs no handler set here.
        holder.getView(R.id.selectImgCB).setOnClickListener(null);
    }
}
