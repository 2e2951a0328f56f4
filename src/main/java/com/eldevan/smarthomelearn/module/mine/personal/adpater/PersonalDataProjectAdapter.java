/*
 * Binds project entries into list rows, filling four texts for each row: the name, a year range,
 * the introduction and the responsibility and achievement text.
 */
package com.eldevan.smarthomelearn.module.mine.personal.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanProject;

/**
 * 项目
 */
public class PersonalDataProjectAdapter extends BaseQuickAdapter<StudentProfileResultBeanProject, BaseViewHolder> {


    public PersonalDataProjectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentProfileResultBeanProject item) {
        helper.setText(R.id.project_item_name_tv, item.name);
        // The range is made of two separate DateUtils.yearStrFromLongStr results, from date first,
        // joined by a hyphen with no spaces, the same form the education rows use.
        helper.setText(R.id.project_item_time_tv, DateUtils.yearStrFromLongStr(item.fromDate)+"-"+DateUtils.yearStrFromLongStr(item.toDate) );
        helper.setText(R.id.project_item_introduction_tv, item.introduction);
        helper.setText(R.id.project_item_experience_tv, item.responsibilityAchievement);
    }
}
