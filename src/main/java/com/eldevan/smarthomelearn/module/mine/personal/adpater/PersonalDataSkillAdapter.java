/*
 * Binds skill entries into list rows, with a single text view in each row.
 */
package com.eldevan.smarthomelearn.module.mine.personal.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanSkill;

/**
 * 技能
 */
public class PersonalDataSkillAdapter extends BaseQuickAdapter<StudentProfileResultBeanSkill, BaseViewHolder> {


    public PersonalDataSkillAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentProfileResultBeanSkill item) {
        // item and cert are joined with a hyphen into one label; a null in either field appears as
        // the text null.
        helper.setText(R.id.edit_skill_name, item.item+"-"+item.cert);
    }
}
