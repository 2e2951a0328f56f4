/*
 * Binds system messages whose content starts collapsed to two lines with an expand label, and
 * opens fully once tapped. The expanded state lives on each MyMessageSystem item, so it survives
 * recycling and rebinding.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.model.bean.MyMessageSystem;
import com.eldevan.smarthomelearn.module.base.MyBaseQuickAdapter;
import com.eldevan.smarthomelearn.utils.palana.ViewUtils;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class MessageSystemAdapter extends MyBaseQuickAdapter<MyMessageSystem, BaseViewHolder> {
    /**
     * Paging values (first page 1, page size 10, current page) are kept here for the code that
     * loads pages, and are not read inside this class.
     */
    public final int PAGE_FIRST;
    public final int SIZE;
    public int currentPage;

    public MessageSystemAdapter(Context context) {
        super(R.layout.item_message_system, null);
        PAGE_FIRST = 1;
        SIZE = 10;
        currentPage = 1;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MyMessageSystem item) {

        holder.setText(R.id.timeT, StaticMethods.getMessageTimeStr(Long.valueOf(item.data.createTime)));
        holder.setText(com.haier.lime.R.id.titleT, item.data.messageTitle);
        final TextView detailT = holder.getView(R.id.detailT);

        // Collapsed rows are capped at 2 lines, and toggleEllipsize adds the expand label when the
        // text is longer. Expanded rows have no limit.
        detailT.setMaxLines(item.isExpandDescripe ? Integer.MAX_VALUE : 2);
        ViewUtils.toggleEllipsize(context, detailT, item.isExpandDescripe ? Integer.MAX_VALUE : 2,
                item.data.messageContent, "全文 ", R.color.colorPrimary, item.isExpandDescripe);


        detailT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Expansion is one-way: taps on an expanded message do nothing.
                if (item.isExpandDescripe)
                    return;
                item.isExpandDescripe = !item.isExpandDescripe;
                // Rebinds every row so this item picks up the unlimited line count.
                notifyDataSetChanged();
            }
        });

    }

}
