/*
 * Renders catalogue tabs as text labels showing calName. The label whose entry id equals
 * selectedId is drawn white on the primary colour and the rest text3 on grey; a new selection
 * shows only after the caller updates selectedId and the rows are rebound.
 */
package com.eldevan.smarthomelearn.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.CourseCataloaueModel;

public class CourseTab2Adapter extends BaseQuickAdapter<CourseCataloaueModel, BaseViewHolder> {
    /**
     * -1 highlights nothing unless an entry has id -1.
     */
    public long selectedId = -1;

    public CourseTab2Adapter() {
        super(R.layout.item_course_online_tab);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseCataloaueModel item) {
        baseViewHolder.setText(R.id.onlineTabT, item.calName);
        if (selectedId == item.id) {
            baseViewHolder.setTextColor(R.id.onlineTabT,  LimeApplication.getInstance().getResources().getColor(R.color.white));
            baseViewHolder.setBackgroundColor(R.id.onlineTabT, LimeApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        } else {
            baseViewHolder.setTextColor(R.id.onlineTabT,  LimeApplication.getInstance().getResources().getColor(R.color.text3));
            baseViewHolder.setBackgroundColor(R.id.onlineTabT, LimeApplication.getInstance().getResources().getColor(R.color.gray));
        }
    }
}
