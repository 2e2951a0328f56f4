/*
 * Handles callbacks from the push SDK's service adapter. A new token is saved in shared
 * preferences under push_token and, when a user is logged in, bound to that user's id. Each
 * message is shown as a notification and announced on the default EventBus as a MainMsgEvent.
 */
package com.eldevan.smarthomelearn.push;

import android.util.Log;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.MainMsgEvent;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.mpaas.mps.adapter.api.MPPush;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用自建通道的收消息 service
 */
public class MyPushMsgService extends MPPushMsgServiceAdapter {

    /**
     * 实现收到 token 的回调接口，保存 token，已登录时与用户绑定
     *
     * @param token 推送 token
     */
    @Override
    protected void onTokenReceive(String token) {
        Log.d("MyPushMsgService", "收到自建通道 token: " + token);
        new MySharedPreferences(LimeApplication.getInstance()).writeStr("push_token", token);
        if (User.getInstance().isLogin()) {
            // When no one is logged in, the token is only stored, not bound.
            MPPush.bind(LimeApplication.getInstance(), User.getInstance().getUserId() + "", token );
        }

    }

    /**
     * 实现收到消息的回调接口与处理
     *
     * @param msg 消息对象
     */
    @Override
    protected boolean onMessageReceive(MPPushMsg msg) {
        // 展示通知
        Log.d("onMessageReceive", "从自建通道收到消息：" + msg.toString());
        // MyNotificationHelp gives each message its own notification id, so earlier messages stay
        // visible.
        MyNotificationHelp.getInstance().showNotification(this, msg.getTitle(), msg.getContent());

        EventBus msgEvent = EventBus.getDefault();
        // MainMsgEvent carries no data, so subscribers learn only that a message arrived.
        msgEvent.post(new MainMsgEvent());

        return true;
    }
}
