/*
 * Binds education history entries into list rows. convert fills one row from one item: the school
 * name, the background and major joined by a middle dot, and a year range built from the from and
 * to dates.
 */
package com.eldevan.smarthomelearn.module.mine.personal.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanEdu;

/**
 * 教育经历
 */
public class PersonalDataEduAdapter extends BaseQuickAdapter<StudentProfileResultBeanEdu, BaseViewHolder> {


    public PersonalDataEduAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentProfileResultBeanEdu item) {
        helper.setText(R.id.edu_item_school_name_tv, item.graduateSchool);
        helper.setText(R.id.edu_item_major_name_tv, item.background+"·"+item.major);
        // Each date goes through DateUtils.yearStrFromLongStr on its own, and the two results are
        // then joined with a hyphen and no spaces.
        helper.setText(R.id.edu_item_time_tv, DateUtils.yearStrFromLongStr(item.fromDate)+"-"+DateUtils.yearStrFromLongStr(item.toDate));
    }

}
