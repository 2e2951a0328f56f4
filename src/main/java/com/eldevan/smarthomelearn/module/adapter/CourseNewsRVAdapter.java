/*
 * Loads each URL string of one post's picture list into a grid cell with Glide. CourseNewsAdapter
 * builds one of these per post and sets its own item click handler on it to open the full-size
 * picture.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.utils.Toastt;

import java.util.List;

public class CourseNewsRVAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;

    public CourseNewsRVAdapter(int layoutResId, List<String> data, Context ctx) {
        super(layoutResId, data);
        this.context = ctx;
        setOnClickListener();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String url) {
        ImageView iv = (ImageView) helper.getView(R.id.news_iv);
        Glide.with(context).load(UrlUtils.addHttp(url)).into(iv);
    }


    private void setOnClickListener() {
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child view whose click reaches this listener must be a Button, because the
                // cast throws for other view types; the button's text is shown as a short toast.
                Button button = (Button) view;
                Toastt.shortToast(context, (button).getText().toString());
            }
        });

    }
}
