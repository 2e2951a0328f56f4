/*
 * Inflates item_search_circle for each element of an untyped list. convert binds nothing, so every
 * row shows only the layout's static content.
 */
package com.eldevan.smarthomelearn.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;

import java.util.List;

/**
 * 发现-圈子
 */
public class SearchCircleAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SearchCircleAdapter(List<Object> data) {
        super(R.layout.item_search_circle, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {

    }
}
