/*
 * Base for multi-view-type RecyclerView adapters that keeps a Context and a Handler for
 * subclasses.
 */
package com.eldevan.smarthomelearn.module.base;

import android.content.Context;
import android.os.Handler;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyBaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    protected Context context;
    protected Handler handler;

    public MyBaseMultiItemQuickAdapter(Context context, Handler handler, List<T> data) {
        super(data);
        this.context = context;
        this.handler = handler;
    }

    /**
     * Empty, so each subclass overrides convert to fill the holder for its item type.
     */
    @Override
    protected void convert(K helper, T item) {

    }
}
