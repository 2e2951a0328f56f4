/*
 * Wraps a Context to build and post notifications on one high-importance channel, and to open the
 * system notification settings. On Android O and later the constructor registers that channel, so
 * a helper must exist before a builder from getNotification, which targets CHANNEL_ID, is shown. A
 * caller gets a builder from getNotification, may adjust it, then passes it with an id to notify;
 * cancel removes a notification by that same id. The NotificationManager is fetched lazily and
 * cached in mNotificationManager for all of these calls.
 */
package com.eldevan.smarthomelearn.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 消息通知管理类
 */
public class MessageNotiHelper extends ContextWrapper {
    /**
     * Same value as MyNotificationHelp.CHANNEL_ID, so notifications from both helpers land in one
     * channel.
     */
    public static final String CHANNEL_ID = "learn_msg";
    private static final String CHANNEL_NAME = "消息中心";
    private static final String CHANNEL_DESCRIPTION = "消息中心";
    public static final int NOTI_MES_ID = 101;
    /**
     * 消息通知管理类
     */
    private NotificationManager mNotificationManager;
    /**
     * 适应8.0通知的类:NotificationChannel
     */
    private NotificationChannel mNotificationChannel;
    private Context context;

    public MessageNotiHelper(Context base) {
        super(base);
        this.context = base;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //相当于通知的类型
            mNotificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            mNotificationChannel.setDescription("消息中心");
            mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // On O and later a channel must be registered before builders naming CHANNEL_ID can be
            // shown; the platform allows registering the same id again.
            getNotificationManager().createNotificationChannel(mNotificationChannel);

        }
    }

    //创建通知
    public NotificationCompat.Builder getNotification(String title, String describe) {
        Intent notificationIntent = new Intent(this, MainActivity.class);

        // MainActivity receives into_message=true, the same extra that MyNotificationHelp sets.
        notificationIntent.putExtra("into_message", true);
        // NEW_TASK is needed because the wrapped context need not be an Activity.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        VdsAgent.onPendingIntentGetActivityShortBefore(this, 2001, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed request code 2001 with FLAG_UPDATE_CURRENT makes every notification from this
        // helper share one PendingIntent, whose extras are replaced by the latest call.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2001 /* Request code */, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(this, 2001, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        // High priority stands in for channel importance on versions before O, which have no
        // channels.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH).setContentIntent(pendingIntent);
        builder.setSmallIcon(R.mipmap._app_logo)
                .setContentTitle(title)
                .setContentText(describe)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        return builder;
    }

    //取消指定通知
    public void cancel(int notificationId) {

        // getSystemService can return null, and in that case cancel and notify do nothing.
        if (getNotificationManager() != null) {
            getNotificationManager().cancel(notificationId);
        }
    }

    /**
     * 显示消息通知
     *
     * @param notificationId
     * @param builder
     */
    public void notify(int notificationId, NotificationCompat.Builder builder) {
        if (getNotificationManager() != null) {
            // The builder is built only at post time, and posting under an id that is already
            // shown replaces that notification.
            Notification notification = builder.build();
            NotificationManager notificationManager = getNotificationManager();
            notificationManager.notify(notificationId, notification);
            VdsAgent.onNotify(notificationManager, notificationId, notification);
        }
    }

    /**
     * 选择某个通知渠道打开设置界面
     *
     * @param channelId
     */
    public void openChannelSetting(String channelId) {
        Intent intent;
        // If no activity resolves this intent, the method returns without any effect.
        intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //直接跳转到应用通知设置的代码
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {//加空校验防止出现fc
            startActivity(intent);
        }
    }

    /**
     * 打开通知设置页面
     */
    public void openNotificationSetting() {
        Intent intent;
        // This opens the app-level page rather than one channel's page, so only the package extra
        // is set.
        intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

        //直接跳转到应用通知设置的代码
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {//加空校验防止出现fc
            startActivity(intent);
        }

    }

    /**
     * 获取通知管理器对象
     *
     * @return
     */
    private NotificationManager getNotificationManager() {
        // The manager is looked up once, then reused by cancel, notify and channel creation.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }
}
