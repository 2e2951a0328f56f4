/*
 * Binds the message-category list. Each row shows an icon, an unread badge, the category name, and
 * the latest message with its date. Tapping a row opens that category's message list or, for
 * content type 1, a web page looked up in the application's h5s map.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.module.base.MyBaseQuickAdapter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.MessageListActivity;
import com.eldevan.smarthomelearn.push.MyNotificationHelp;
import com.eldevan.smarthomelearn.rpc.model.MyMessageDTO;
import com.eldevan.smarthomelearn.utils.DateUtil;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.Map;

public class MessageAdapter extends MyBaseQuickAdapter<MyMessageDTO, BaseViewHolder> {
    public MessageAdapter(Context context) {
        super(R.layout.item_message, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MyMessageDTO item) {

        ImageView picImg = (ImageView) holder.getView(R.id.picImg);
        GlideUtil.show(item.url, picImg);

        // The badge is hidden for zero or negative counts, and its visibility is set on each bind
        // because rows are recycled.
        if (item.messageNo > 0) {
            holder.setVisible(R.id.countT, true);
            holder.setText(R.id.countT, String.valueOf(item.messageNo));
        } else {
            holder.setVisible(R.id.countT, false);
        }

        holder.setText(com.haier.lime.R.id.titleT, item.typeName);

        if (item.sysUserMessageDTO != null) {
            holder.setText(R.id.detailT, item.sysUserMessageDTO.messageContent);
            // createTime is parsed as epoch time and shown as "MM-dd". If it cannot be parsed, the
            // exception is swallowed and the time text is left as it was.
            try {
                holder.setText(R.id.timeT, DateUtil.formatUnixTime(Long.valueOf(item.sysUserMessageDTO.createTime), "MM-dd"));
            } catch (Exception e) {
            }
        } else {
            // Blanked so a recycled row does not keep text from another category.
            holder.setText(R.id.detailT, "");
            holder.setText(R.id.timeT, "");
        }

        holder.getView(R.id.bodyV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 0 opens the message list for the latest message's contentType, or shows a toast
                // when there is none. 1 opens the learning-assistant page and cancels the shown
                // notification. Any other value does nothing.
                int n = item.contentType;
                if (n == 0) {
                    if (item.sysUserMessageDTO != null) {
                        Intent intent = new Intent(context, MessageListActivity.class);
                        intent.putExtra("contentType", item.sysUserMessageDTO.contentType);
                        context.startActivity(intent);
                    } else {
                        Toastt.shortToast(context, "暂无消息");
                    }
                } else if (n == 1) {
                    jump("learnAssistent");
                    MyNotificationHelp.getInstance().cancel();
                }
            }
        });

    }

    /**
     * Opens key's page in WebViewActivity with the token appended, the test bar hidden and the
     * toolbar shown. Does nothing while no URL is known.
     */
    private void jump(String key) {
        String uri = getUrl(key);
        Log.e("AAA", "uri = - " + uri);
        if (TextUtils.isEmpty(uri))
            return;

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", UrlUtils.addToken(uri));
        intent.putExtra("hideTestLL", true);
        intent.putExtra("hideToolbar", false);
        context.startActivity(intent);
    }

    /**
     * Returns null while the application's h5s map is not loaded, and starts loading it, so a
     * later tap can find the URL. An existing map with no entry for key also gives null.
     */
    private String getUrl(String key) {
        Map<String, String> userInfo = LimeApplication.getInstance().h5s;
        String uri = LimeApplication.getInstance().h5s != null ? LimeApplication.getInstance().h5s.get(key) : null;
        if (LimeApplication.getInstance().h5s == null)
            LimeApplication.getInstance().getH5s();
        return uri;
    }

}
