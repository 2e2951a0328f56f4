/*
 * Base for single-layout RecyclerView adapters; context and handler are never assigned here and
 * stay null unless a subclass sets them.
 */
package com.eldevan.smarthomelearn.module.base;

import android.content.Context;
import android.os.Handler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    protected Context context;
    protected Handler handler;

    public MyBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(K helper, T item) {

    }
}
