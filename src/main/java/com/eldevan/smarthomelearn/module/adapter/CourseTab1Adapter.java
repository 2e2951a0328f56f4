/*
 * Renders one tab row per catalogue entry, hiding the live and offline icons and showing the
 * online label with the entry's calName. The row whose id equals selectedId gets a visible header
 * marker, a white background and primary-colour text, while every other row is grey with text3
 * colour, so a caller changes the highlight by assigning selectedId and rebinding the rows.
 */
package com.eldevan.smarthomelearn.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.rpc.model.CourseCataloaueModel;

public class CourseTab1Adapter extends BaseQuickAdapter<CourseCataloaueModel, BaseViewHolder> {
    /**
     * -100 matches only an entry whose id is -100, so normally no row is highlighted until a
     * caller assigns an id.
     */
    public long selectedId = -100;

    public CourseTab1Adapter() {
        super(R.layout.item_course_tab);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseCataloaueModel item) {
        baseViewHolder.getLayoutPosition();
        baseViewHolder.setGone(R.id.liveTabImg, true);
        baseViewHolder.setGone(R.id.offlineTabImg, true);
        baseViewHolder.setGone(R.id.onlineTabLL, false);
        baseViewHolder.setText(R.id.onlineTabT, item.calName);

        if (selectedId == item.id) {
            baseViewHolder.setVisible(R.id.headV, true);
            baseViewHolder.setBackgroundColor(R.id.bodyV, LimeApplication.getInstance().getResources().getColor(R.color.white));
            baseViewHolder.setTextColor(R.id.onlineTabT, getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            baseViewHolder.setVisible(R.id.headV, false);
            baseViewHolder.setBackgroundColor(R.id.bodyV, LimeApplication.getInstance().getResources().getColor(R.color.gray));
            baseViewHolder.setTextColor(R.id.onlineTabT, getContext().getResources().getColor(R.color.text3));
        }
    }
}
