/*
 * Shows a screen titled as the learning helper, with a vertical RecyclerView backed by
 * MessageAdapter and an empty-state image. The back button leaves through onGoback.
 */
package com.eldevan.smarthomelearn.module.main;

import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.module.adapter.MessageAdapter;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;
import com.haier.lime.R;

public class MessageHelperActivity extends BaseActivity<MessageHelperPresenter> {
    @BindView(R.id.backImgBtn)
    ImageButton backImgBtn;
    @BindView(R.id.titleT)
    TextView titleT;
    @BindView(com.eldevan.smarthomelearn.R.id.recyclerview)
    RecyclerView recyclerView;
    MessageAdapter helperAdapter;

    @Override
    protected MessageHelperPresenter registPresenter() {
        return new MessageHelperPresenter(this);
    }

    @Override
    protected void init() {
        titleT.setText("学习助手");
        showHelperList();
    }

    @Override
    protected int getLayoutId() {
        // Uses activity_message, a different layout from MessageActivity's activity_message_type.
        return com.eldevan.smarthomelearn.R.layout.activity_message;
    }

    /**
     * Builds the adapter, empty view, layout manager and item decoration only while helperAdapter
     * is null, so a repeat call does not add a second decoration to the RecyclerView.
     */
    public void showHelperList() {
        if (helperAdapter == null) {
            helperAdapter = new MessageAdapter(this);
            helperAdapter.setEmptyView(StaticMethods.getEmptyView(this, com.eldevan.smarthomelearn.R.mipmap.empty_message_helper));
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            MyItemDecoration myItemDecoration = new MyItemDecoration(
                    this,
                    0,
                    0,
                    0,
                    0,
                    0,
                    0
            );
            recyclerView.addItemDecoration(myItemDecoration);
            recyclerView.setAdapter(helperAdapter);
        }
    }

    @OnClick(R.id.backImgBtn)
    public void onViewClicked(View view) {
        // Only backImgBtn is bound to this handler, so the binding never reaches the default
        // branch.
        switch (view.getId()) {
            case R.id.backImgBtn:
                onGoback();
                break;
            default:
                break;
        }
    }


    /**
     * No Message handling is done for this screen.
     */
    @Override
    public void onHandleMessage(Message message) {

    }
}
