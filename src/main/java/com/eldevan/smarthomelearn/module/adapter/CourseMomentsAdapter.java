/*
 * Binds moments items to rows that show an image, a name and a join count. After a login check, a
 * row tap sends the user to a web view page for that moments id. Two public helpers switch a given
 * TextView between join and joined looks.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class CourseMomentsAdapter extends BaseQuickAdapter<MomentsDTO, BaseViewHolder> {
    boolean isHomePage;
    Context context;

    public CourseMomentsAdapter(int layoutResId, List<MomentsDTO> data, Context c) {
        super(layoutResId, data);
        context = c;
        // True only for the item_course_moments layout.
        isHomePage = layoutResId == R.layout.item_course_moments;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MomentsDTO item) {
        final ImageView picView = holder.getView(R.id.moments_picImg);
        Glide.with(context).load(UrlUtils.addHttp(item.imagePath)).into(picView);
        holder.setText(R.id.moments_titleT, item.momentsName);
        // joinCount is turned into text by concatenation, since passing an int to setText would be
        // read as a string resource id.
        holder.setText(R.id.moments_count, "" + item.joinCount);
        TextView operate_tv = ((TextView) holder.getView(R.id.moments_operateBtn));

        operate_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!User.checkLogin()) {
                    return;
                }
            }
        });
        // Row tap builds the circle detail page from the circleDetail link, the token and the item
        // id, stopping playback before opening it; an empty link opens nothing.
        holder.getView(R.id.bodyV).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (!User.checkLogin()) {
                    return;
                }
                String url = LimeApplication.getInstance().getLink("circleDetail");
                if (!TextUtils.isEmpty(url)) {
                    StaticMethods.stopPlay();
                    url = UrlUtils.addToken(url) + "&id=" + item.id;
                    WebViewActivity.open(getContext(), url);
                }
            }
        });
    }

    /**
     * Join-able look: the view is enabled, labelled "加入" and given the join colour.
     */
    public void setUnJoin(TextView operate_tv) {
        operate_tv.setEnabled(true);
        operate_tv.setText("加入");
        operate_tv.setTextColor(context.getResources().getColor(R.color.join));
    }

    /**
     * Joined look: disabling the view stops taps from reaching its listener, and the text takes
     * the text9 colour.
     */
    public void setJoined(TextView operate_tv) {
        operate_tv.setEnabled(false);
        operate_tv.setText("已加入");
        operate_tv.setTextColor(context.getResources().getColor(R.color.text9));
    }


}
