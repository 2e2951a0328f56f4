/*
 * Binds each moment to a row of the item_home_circle layout: its name and join count as text, its
 * picture loaded by Glide from the URL that UrlUtils.addHttp builds from imagePath, and a join
 * button whose state depends on whether joinTime is set. The Context given to the constructor is
 * kept for Glide and for colour lookups. convert and both button helpers therefore rely on it
 * being non-null.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class HomeCircleAdapter extends BaseQuickAdapter<MomentsDTO, BaseViewHolder> {
    public HomeCircleAdapter(List<MomentsDTO> data,Context c) {
        super(R.layout.item_home_circle, data);
        this.context=c;
    }
    Context context;
    @Override
    protected void convert(BaseViewHolder helper, MomentsDTO item) {
        helper.setText(R.id.nameT,item.momentsName);
        helper.setText(R.id.countT,String.valueOf(item.joinCount));
        ImageView imageView = (ImageView) helper.getView(R.id.picImg);
        Glide.with(context).load(UrlUtils.addHttp(item.imagePath)).into(imageView);

        Button joinBtn=helper.getView(R.id.joinBtn);
        View joinBgV=helper.getView(R.id.joinBgV);
        View joinImg=helper.getView(R.id.joinImg);

        // An empty or null joinTime means the user has not joined, so the button stays enabled.
        // Either way the background view and the image view are hidden, and each visibility change
        // is also reported to VdsAgent.
        if(TextUtils.isEmpty(item.joinTime)){
            setUnJoin(joinBtn);
            joinBgV.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(joinBgV, View.INVISIBLE);
            joinImg.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(joinImg, View.INVISIBLE);
        }else {
            setJoined(joinBtn);
            joinBgV.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(joinBgV, View.INVISIBLE);
            joinImg.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(joinImg, View.INVISIBLE);
        }
    }
    public void setUnJoin(Button joinBtn){
        joinBtn.setEnabled(true);
        joinBtn.setText("加入");
        joinBtn.setTextColor(context.getResources().getColor(R.color.join));
    }
    /**
     * A disabled button takes no clicks, so a joined row can't be joined again; its text colour
     * switches to text9.
     */
    public void setJoined(Button joinBtn){
        joinBtn.setEnabled(false);
        joinBtn.setText("已加入");
        joinBtn.setTextColor(context.getResources().getColor(R.color.text9));
    }
}
