/*
 * Renders course catalogue tabs as text labels. The tab whose id equals selectedId is painted
 * white and every other tab gray. Callers change selectedId and rebind the list to move the
 * highlight.
 */
package com.eldevan.smarthomelearn.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.CourseCataloaueModel;

public class OnlineTab1Adapter extends BaseQuickAdapter<CourseCataloaueModel, BaseViewHolder> {

    /**
     * A value of -1 means nothing is selected, so every tab stays gray until a real id is
     * assigned.
     */
    public long selectedId = -1L;

    public OnlineTab1Adapter() {
        super(R.layout.item_course_tab);
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseCataloaueModel item) {

        helper.setText(R.id.onlineTabT, item.calName);

        if (selectedId == item.id) {
            helper.setBackgroundColor(R.id.onlineTabT, LimeApplication.getInstance().getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundColor(R.id.onlineTabT, LimeApplication.getInstance().getResources().getColor(R.color.gray));
        }
    }
}
