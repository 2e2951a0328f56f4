/*
 * Inflates item_search_course for each element of an untyped list. convert binds nothing, so every
 * row shows only the layout's static content.
 */
package com.eldevan.smarthomelearn.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;

import java.util.List;

/**
 * 发现-课程
 */
public class SearchCourseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SearchCourseAdapter(List<Object> data) {
        super(R.layout.item_search_course, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {

    }
}
