/*
 * Shows check-in avatars as one overlapping row. Each string is an image loaded through GlideUtil,
 * falling back to a default portrait. Position 3 is the exception: it always shows a fixed "more"
 * icon.
 */
package com.eldevan.smarthomelearn.module.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 训练打卡头像列表
 */
public class TrainHeader extends BaseQuickAdapter<String, BaseViewHolder> {

    public TrainHeader(int data) {
        super(R.layout.item_header_img_train);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        RoundedImageView ivHeaderTrain = baseViewHolder.getView(R.id.ivHeaderTrain);

        // Position 3, the fourth slot, gets the "more" icon instead of its own avatar.
        if (baseViewHolder.getLayoutPosition() == 3) {
            Glide.with(getContext()).load(R.mipmap.icon_more_headerpng).into(ivHeaderTrain);
        } else {
            GlideUtil.show(s, ivHeaderTrain,R.mipmap.portrait_default);
        }

        // 头像依次向左重叠
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ivHeaderTrain.getLayoutParams();
        // Each avatar after the first gets a -20px left margin so it overlaps its left neighbour.
        // The first is reset to 0 because holders are recycled between positions.
        if (baseViewHolder.getLayoutPosition() > 0) {
            layoutParams.leftMargin = -20;
        } else {
            layoutParams.leftMargin = 0;
        }

    }
}
