/*
 * Binds award-style entries into list rows: each row shows the introduction text and the award
 * date after it has been reformatted.
 */
package com.eldevan.smarthomelearn.module.mine.personal.adpater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanAward;
import com.eldevan.smarthomelearn.utils.CommonUtils;

/**
 * 其他
 */
public class PersonalDataOthersAdapter extends BaseQuickAdapter<StudentProfileResultBeanAward, BaseViewHolder> {


    public PersonalDataOthersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentProfileResultBeanAward item) {
        helper.setText(R.id.edit_others_name_tv, item.introduction);
        // awardDate is handed to CommonUtils.formatTime together with the pattern strings
        // yyyy-MM-dd and yyyy; the row shows whatever string that call returns.
        helper.setText(R.id.edit_others_time_tv, CommonUtils.formatTime(item.awardDate,"yyyy-MM-dd","yyyy"));
    }
}
