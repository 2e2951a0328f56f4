/*
 * Binds the recommended-course rows on the play page: a cover loaded through GlideUtil from the
 * icon field, plus the course name, teacher and teacher profile text.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;

/**
 * 播放页-猜你喜欢
 */
public class PlayLikeAdapter extends BaseQuickAdapter<ResourceCourseDTO, BaseViewHolder> {

    public PlayLikeAdapter() {
        super(R.layout.item_play_like);
    }


    /**
     * Here the view holder is named item and the course DTO is named helper, the reverse of the
     * other adapters.
     */
    @Override
    protected void convert(BaseViewHolder item, ResourceCourseDTO helper) {
        ImageView picImg = item.getView(R.id.picImg);
        GlideUtil.show(helper.icon, picImg);

        // The title view id is taken from the com.haier.lime R class, not from this module's R.
        item.setText(com.haier.lime.R.id.titleT, helper.name);

        item.setText(R.id.teacherT, helper.teacher);

        item.setText(R.id.teacherInfoT, helper.teacherPro);

    }


}
