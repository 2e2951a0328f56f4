/*
 * Binds each mini-app entry to the layout id the caller passes in: the image is loaded by Glide
 * from res, and the name is set as text. That layout must contain the doorPicImg and doorNameT
 * views that convert looks up.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.model.bean.HomeMiniAppBean;

import java.util.List;

public class HomeMiniAppAdapter extends BaseQuickAdapter<HomeMiniAppBean, BaseViewHolder> {
    public HomeMiniAppAdapter(int layoutResId, List<HomeMiniAppBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMiniAppBean item) {
        ImageView doorPicImg = (ImageView) helper.getView(R.id.doorPicImg);
        Glide.with(getContext()).load(item.res).into(doorPicImg);

        helper.setText(R.id.doorNameT, item.name);
    }
}
