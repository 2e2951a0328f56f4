/*
 * Shows a catalogue entry's name and hides the endT view unless that name is longer than six
 * characters.
 */
package com.eldevan.smarthomelearn.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.CourseCataloaueModel;

public class HomeCourseTab2Adapter extends BaseQuickAdapter<CourseCataloaueModel, BaseViewHolder> {
    public HomeCourseTab2Adapter() {
        super(R.layout.item_home_course_tab2);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCataloaueModel item) {
        helper.setText(R.id.courseName_T, item.calName);
        // A null name counts as length 0, so endT is hidden; "ABCDEFG" has length 7 and shows it.
        helper.setGone(R.id.endT, (item.calName != null ?item.calName.length() : 0) <= 6);
    }
}
