/*
 * Binds elite-class course entries to a big layout for type 0 or a small one for types 1 and 2.
 * Each icon is loaded by Glide from the URL that UrlUtils.addHttp builds.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.rpc.model.HomeEliteClassResultBeanCourseList;

import java.util.List;

public class HomeLikeAdapter extends BaseMultiItemQuickAdapter<HomeEliteClassResultBeanCourseList, BaseViewHolder> {
    public HomeLikeAdapter(List<HomeEliteClassResultBeanCourseList> data) {
        super(data);

        addItemType(0, R.layout.item_home_like_big);
        addItemType(1, R.layout.item_home_like_small);
        addItemType(2, R.layout.item_home_like_small);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEliteClassResultBeanCourseList item) {
        ImageView imageView = (ImageView) helper.getView(R.id.picImg);
        Glide.with(imageView.getContext()).load(UrlUtils.addHttp(item.icon)).into(imageView);

        // The branch is chosen by the row's adapter position, not its item type. Position 0 gets
        // the name and follower count, positions 1 and 2 get a badge and a padded name, and any
        // row from position 3 on gets only its image.
        switch (helper.getAdapterPosition()) {
            case 0: {
                helper.setText(R.id.titleT, item.name);
                // Joining with an empty string turns followerNumber into text, so 250 becomes
                // "250".
                helper.setText(R.id.infoT, "" + item.followerNumber);
                break;
            }
            case 1: {
                helper.setImageResource(R.id.logo, R.mipmap.home_like_hot);
                helper.setText(R.id.titleT, "　　  " + item.name);
                break;
            }
            case 2: {
                helper.setImageResource(R.id.logo, R.mipmap.home_like_new);
                helper.setText(R.id.titleT, "　　  " + item.name);
                break;
            }
        }
    }
}
