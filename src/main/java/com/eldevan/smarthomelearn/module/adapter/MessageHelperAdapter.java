/*
 * Binds a list of system user messages. Each row shows a formatted time, a title, the content text
 * and an optional picture.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.module.base.MyBaseQuickAdapter;
import com.eldevan.smarthomelearn.rpc.model.SysUserMessageDTO;

public class MessageHelperAdapter extends MyBaseQuickAdapter<SysUserMessageDTO, BaseViewHolder> {
    public MessageHelperAdapter(Context context) {
        super(R.layout.item_message_helper, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SysUserMessageDTO item) {

        // createTime must be a numeric string, or Long.valueOf throws during binding.
        holder.setText(R.id.timeT, StaticMethods.getMessageTimeStr(Long.valueOf(item.createTime)));
        holder.setText(com.haier.lime.R.id.titleT, item.messageTitle);
        holder.setText(R.id.detailT, item.messageContent);

        ImageView imageView = holder.getView(R.id.picImg);
        // Visibility is set in both branches, so a recycled row with no url does not keep an
        // earlier row's picture.
        if (TextUtils.isEmpty(item.url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            GlideUtil.show(item.url, imageView);
        }
    }

}
