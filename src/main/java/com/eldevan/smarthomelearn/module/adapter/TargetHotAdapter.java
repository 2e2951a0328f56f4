/*
 * Shows suggested targets, each with a check box, and keeps at most one selected in hotSelected.
 * Selection is matched by id. Toggling a box stores or clears the selection, then rebinds every
 * row so the other boxes show unchecked. Finally it tells the optional OnItemCheckListener whether
 * something is now selected.
 */
package com.eldevan.smarthomelearn.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetDTO;
import com.wzb.imagecheckbox.ImageCheckBox;

import java.util.List;

/**
 * 我的目标
 */
public class TargetHotAdapter extends BaseQuickAdapter<SmallTargetDTO, BaseViewHolder> {

    OnItemCheckListener onItemCheckListener;

    public SmallTargetDTO hotSelected;

    public TargetHotAdapter(List<SmallTargetDTO> data) {
        super(R.layout.item_target_hot, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final SmallTargetDTO item) {
        baseViewHolder.setText(R.id.targetNameT, item.targetContent);

        ImageCheckBox addImgCB = baseViewHolder.getView(R.id.addImgCB);
        // The comparison is by id, so an item with an equal id from a reloaded list still shows as
        // checked.
        addImgCB.setChecked(hotSelected != null && hotSelected.id == item.id);

        addImgCB.setOnCheckedChangeListener(new ImageCheckBox.OnCheckedChangeListener() {
            @Override
            public void chang(ImageCheckBox imageCheckBox, boolean b) {
                // Checking a box replaces any earlier choice, and the rebind that follows unchecks
                // the old box. The listener is called only after the rebind has been requested.
                hotSelected=b?item:null;
                notifyDataSetChanged();
                if (onItemCheckListener != null) {
                    onItemCheckListener.onCheck(b);
                }
            }
        });
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    //    自定义item选中监听操作
    public interface OnItemCheckListener {
        void onCheck(boolean b);
    }

}
