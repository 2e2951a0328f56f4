/*
 * Binds the item_map_task row layout for untyped items. convert sets nothing, so each row keeps
 * the layout as inflated.
 */
package com.eldevan.smarthomelearn.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;

public class MapTaskAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MapTaskAdapter() {
        super(R.layout.item_map_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
