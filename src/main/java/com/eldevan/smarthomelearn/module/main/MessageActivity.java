/*
 * Shows the user's messages in a RecyclerView whose MessageAdapter is built once and then refilled
 * from the public list field. MessagePresenter.getList() is called on every onResume. When the
 * screen is started with the boolean extra "into_message", it also opens the page stored under
 * "learnAssistent" in the application's h5s map inside WebViewActivity, and cancels the
 * notification through MyNotificationHelp.
 */
package com.eldevan.smarthomelearn.module.main;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.module.adapter.MessageAdapter;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.push.MyNotificationHelp;
import com.eldevan.smarthomelearn.rpc.model.MyMessageDTO;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;
import com.haier.lime.R;

import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity<MessagePresenter> {
    @BindView(R.id.backImgBtn)
    ImageButton backImgBtn;

    @BindView(R.id.titleT)
    TextView titleT;
    @BindView(com.eldevan.smarthomelearn.R.id.messageRV)
    RecyclerView messageRV;

    public List<MyMessageDTO> list;
    MessageAdapter adapter;
    boolean intoMessage;

    @Override
    protected MessagePresenter registPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void init() {
        titleT.setText("我的消息");
        // A missing extra reads as false, so a normal launch only shows the list.
        intoMessage = getIntent().getBooleanExtra("into_message", false);
        // Runs before onResume calls getList, so the adapter is created here and filled with list
        // as it currently stands.
        showList();
        if (intoMessage) {
            jump("learnAssistent");
            MyNotificationHelp.getInstance().cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.eldevan.smarthomelearn.R.layout.activity_message_type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getList();
    }

    /**
     * The adapter, empty-state view, vertical layout manager and item decoration are set up only
     * while adapter is null. Every call then hands list to setNewData, so repeated calls refresh
     * the data without stacking decorations.
     */
    public void showList() {
        if (adapter == null) {
            adapter = new MessageAdapter(this);
            adapter.setEmptyView(StaticMethods.getEmptyView(this, com.eldevan.smarthomelearn.R.mipmap.empty_message_helper));
            messageRV.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            MyItemDecoration myItemDecoration = new MyItemDecoration(
                    this,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0
            );
            messageRV.addItemDecoration(myItemDecoration);
            messageRV.setAdapter(adapter);
        }
        adapter.setNewData(list);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @OnClick(R.id.backImgBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImgBtn:
                onGoback();
                break;
            default:
                break;
        }
    }

    /**
     * Resolves uri through getUrl and opens it in WebViewActivity with a token added by
     * UrlUtils.addToken, the test area hidden and the toolbar shown. An empty or unresolved URL
     * returns without opening anything.
     */
    private void jump(String uri) {
        uri = getUrl(uri);
        Log.e("AAA", "uri = - " + uri);
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(MessageActivity.this, WebViewActivity.class);
        intent.putExtra("url", UrlUtils.addToken(uri));
        intent.putExtra("hideTestLL", true);
        intent.putExtra("hideToolbar", false);
        startActivity(intent);
    }

    /**
     * Returns the h5s entry for key, or null when there is none. If the map is not loaded yet, it
     * calls getH5s() and still returns null, so a jump made before the map exists opens nothing.
     */
    private String getUrl(String key) {
        String url = null;
        Map<String, String> h5s = LimeApplication.getInstance().h5s;
        if (LimeApplication.getInstance().h5s != null) {
            url = LimeApplication.getInstance().h5s.get(key);
        } else {
            LimeApplication.getInstance().getH5s();
        }
        return url;
    }
}
