/*
 * Renders each course tab as a header with a name and image above a two-column grid of at most
 * four catalogue entries, which a nested HomeCourseTab2Adapter binds. Tapping an entry's card
 * first passes a login check. It then opens the class-centre web page with the entry's parentId
 * and id added as query parameters.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.model.bean.CourseTabModel;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.model.CourseCataloaueModel;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;

import java.util.List;

public class HomeCourseTab1Adapter extends BaseQuickAdapter<CourseTabModel, BaseViewHolder> {
    public HomeCourseTab1Adapter() {
        super(R.layout.item_home_course_tab1);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTabModel item) {
        helper.setText(R.id.courseTabNameT, item.courseTab.calName);

        ImageView imageView = (ImageView) helper.getView(R.id.courseTabImg);
        Glide.with(imageView.getContext()).load(item.courseTab.image).into(imageView);

        RecyclerView rv = (RecyclerView) helper.getView(R.id.onlineTabRV);
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // shows the entries of the tab it showed before.
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 2));

        rv.addItemDecoration(new MyItemDecoration(rv.getContext(), 0, 0));
        HomeCourseTab2Adapter adapter = new HomeCourseTab2Adapter();
        rv.setAdapter(adapter);

        List<CourseCataloaueModel> list = item.onlineTabList;

        // Only the first four entries are shown; a list of 7 keeps indexes 0 to 3. A null list is
        // passed to the inner adapter as it is.
        if (list != null && list.size() > 4) {
            list = list.subList(0, 4);
        }
        adapter.setNewInstance(list);

        adapter.addChildClickViewIds(R.id.cardView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // The ids come from the inner adapter, not adapter1. They are joined with "&" onto
                // addToken's result, so parentId 3 and id 15 give "...&tab1Id=3&tab2Id=15".
                if (!User.checkLogin()) return;
                long parentId = adapter.getItem(position).parentId;
                long id = adapter.getItem(position).id;

                String link = LimeApplication.getInstance().getLink("classCenter");
                WebViewActivity.open(getContext(), UrlUtils.addToken(link) + "&tab1Id=" + parentId + "&tab2Id=" + id);

            }
        });
    }
}
