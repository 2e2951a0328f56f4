/*
 * Posts each incoming message as its own notification through one process-wide instance held by a
 * lazily loaded holder class. Each showNotification call builds a tap intent to MainActivity and,
 * on O and later, registers the learn_msg channel. It then posts under the current recode and
 * increments it, so successive messages stack instead of replacing each other. nManager is only
 * set inside showNotification, so cancel does nothing until one notification has been shown.
 */
package com.eldevan.smarthomelearn.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 消息通知管理类
 */
public class MyNotificationHelp {
    public static final String CHANNEL_ID = "learn_msg";
    NotificationManager nManager;

    private MyNotificationHelp() {

    }

    public static MyNotificationHelp getInstance() {
        return MyNotificationHelpInstance.INSTANCE;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, when getInstance first touches this class.
     */
    private static class MyNotificationHelpInstance {
        private static final MyNotificationHelp INSTANCE = new MyNotificationHelp();
    }

    /**
     * Starts at 111 and serves as both the PendingIntent request code and the notification id. For
     * example, the first message uses 111 and the second uses 112.
     */
    private int recode = 111;

    public void showNotification(Context context, String title, String content) {
        nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pi;
        // 点击跳转到主界面
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("into_message", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VdsAgent.onPendingIntentGetActivityShortBefore(context, recode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Because recode differs on each call, each notification gets its own PendingIntent
        // instead of overwriting an earlier one's extras.
        pi = PendingIntent.getActivity(context, recode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(context, recode, intent, PendingIntent.FLAG_UPDATE_CURRENT, pi);

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "消息中心", NotificationManager.IMPORTANCE_HIGH);

            // 设置无提示音
            channel.setSound(null, null);
            channel.enableLights(true);//开启通知灯
            channel.setLightColor(Color.RED);//通知灯颜色
            channel.enableVibration(true);//开启振动
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // If learn_msg already exists, for example from MessageNotiHelper, the platform keeps
            // that channel's existing sound, light and vibration settings rather than these.
            nManager.createNotificationChannel(channel);
            channel.enableLights(true);

            notification = new Notification.Builder(context, CHANNEL_ID)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap._app_logo)
                    .setContentText(content)
                    .setTicker(content)
                    .setContentIntent(pi)
                    .build();
        } else {
            // Before O there are no channels, so sound is requested per notification through
            // DEFAULT_SOUND.
            notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setSmallIcon(R.mipmap._app_logo)
                    .setContentText(content)
                    .setTicker(content)
                    .setContentIntent(pi)
                    .build();
        }
        nManager.notify(recode, notification);
        VdsAgent.onNotify(nManager, recode, notification);
        // The increment runs after posting, so the next message gets a new id.
        recode++;
    }

    //取消全部通知
    public void cancel() {
        if (nManager != null) {

            // cancelAll removes every notification this app has posted, including those shown
            // through MessageNotiHelper.
            nManager.cancelAll();
        }
    }

}
