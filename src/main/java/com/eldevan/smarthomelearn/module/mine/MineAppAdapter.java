/*
 * Binds each HomeMiniAppBean to a row of the layout passed to the constructor. Glide loads
 * item.res into lechurePicImg, and item.name goes into lechureNameT. BaseQuickAdapter holds the
 * data list and calls convert for each visible row.
 */
package com.eldevan.smarthomelearn.module.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.model.bean.HomeMiniAppBean;

import java.util.List;

public class MineAppAdapter extends BaseQuickAdapter<HomeMiniAppBean, BaseViewHolder> {
    public MineAppAdapter(int layoutResId, List<HomeMiniAppBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMiniAppBean item) {
        ImageView imageView = helper.getView(R.id.lechurePicImg);
        // Glide is tied to the adapter's context, so the load follows that context's lifecycle.
        Glide.with(getContext()).load(item.res).into(imageView);
        helper.setText(R.id.lechureNameT, item.name);
    }
}
