/*
 * A minimal MyBaseQuickAdapter subclass that starts with no data and has an empty convert. It
 * reuses the item_target_hot layout and stores the given context in the base class field.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.MyBaseQuickAdapter;

public class _ModelAdapter extends MyBaseQuickAdapter<Object, BaseViewHolder> {

    public _ModelAdapter(Context context) {
        super(R.layout.item_target_hot,null);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
