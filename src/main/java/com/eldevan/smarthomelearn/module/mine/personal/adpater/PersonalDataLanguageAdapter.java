/*
 * Binds language entries into list rows, one item per row, filling a title text and a level text.
 */
package com.eldevan.smarthomelearn.module.mine.personal.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanLang;

/**
 * 语言
 */
public class PersonalDataLanguageAdapter extends BaseQuickAdapter<StudentProfileResultBeanLang, BaseViewHolder> {


    public PersonalDataLanguageAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, StudentProfileResultBeanLang item) {
        // type and cert are joined with no separator between them; a null field appears as the
        // text null, because that is how Java string concatenation converts it.
        helper.setText(R.id.language_item_title_tv, item.type+item.cert);
        helper.setText(R.id.language_item_level_tv, item.level);
    }
}
