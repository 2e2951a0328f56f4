/*
 * Builds and shows an ongoing media-playback notification with a custom layout holding a title, a
 * picture, a play/pause image and a stop button. On Android O and later the constructor registers
 * a low-importance channel, and getNotification returns a builder tied to it; older versions get a
 * low-priority builder instead. Tapping the notification opens MainActivity with an "into_play"
 * extra, while the stop and play/pause views send broadcasts with ACTION_CLOSE_NOTICE and
 * ACTION_PLAY_NOTICE, which reach only receivers registered for those actions. notify and cancel
 * post and remove the notification by id through a lazily fetched NotificationManager, and two
 * methods open the system notification settings.
 */
package com.eldevan.smarthomelearn.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 使用 NotificationCompat 类创建 通知 以保证在所有设备版本中的兼容性
 */
public class NotificationHelper extends ContextWrapper {

    /**
     * Id for notify and cancel; posting again with the same id replaces the shown notification
     * instead of adding a second one.
     */
    public static final int NOTI_AUDIO_ID = 0x01;



    private static final String CHANNEL_NAME = "音视频播放";
    private static final String CHANNEL_DESCRIPTION = "音视频后台常驻播放";
    /**
     * Shared by the constructor and the builder; on O and later a notification whose channel id
     * was never registered is not shown.
     */
    public static final String CHANNEL_ID = "audio";//后台播放的notification channel(渠道)

    /**
     * Actions of the implicit broadcasts sent by the stop and play/pause views.
     */
    public static final String ACTION_CLOSE_NOTICE = "action_close_notice";
    public static final String ACTION_PLAY_NOTICE = "action_play_notice";

    private NotificationManager mNotificationManager;
    private NotificationChannel mNotificationChannel;
    private Context context;

    public NotificationHelper(Context base) {
        super(base);
        context = base;
        // Channels exist only from API 26; creating an existing id again does not duplicate the
        // channel, so building the helper repeatedly keeps a single channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            mNotificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            mNotificationChannel.setDescription(CHANNEL_DESCRIPTION);
            mNotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(mNotificationChannel);

        }
    }

    /**
     * 获取点击跳转信息的PendingIntent,前台展示给用户自定义的view
     */
    public NotificationCompat.Builder getNotification(String name, Bitmap bitmap, boolean isPlay) {
        NotificationCompat.Builder notificationBuilder = null;
        Intent resultIntent = new Intent(this, MainActivity.class);
        resultIntent.putExtra("into_play", true);
        // The VdsAgent calls around each PendingIntent and notify call receive the same arguments
        // as the platform call they surround.
        VdsAgent.onPendingIntentGetActivityShortBefore(this, 1001, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request codes 1001, 1002 and 1003 keep the three PendingIntents distinct; with
        // FLAG_UPDATE_CURRENT a later call updates the existing PendingIntent for the same code
        // rather than making a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1001, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetActivityShortAfter(this, 1001, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // 创建自己的自定义通知通道  8.0及以上区分
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        } else {
            // The pre-O builder has no channel, so low importance is expressed through priority
            // instead.
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setPriority(Notification.PRIORITY_LOW);
        }

        notificationBuilder.setContentIntent(pendingIntent);//点击通知触发的跳转
        notificationBuilder.setSmallIcon(R.mipmap._app_logo);//点亮屏显示的小图标和顶部通知条显示的小图标

        //使用 RemoteViews 创建自定义布局作为通知的界面
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notifi_audio);
        remoteViews.setTextViewText(R.id.videoNameT, name);
        remoteViews.setImageViewBitmap(R.id.videoPicImg, bitmap);
        // isPlay only picks the image; the click broadcast has the same action in both states, so
        // the receiver decides whether to play or pause.
        if (isPlay) {
            remoteViews.setImageViewResource(R.id.videoPauseImg, R.mipmap.play_started);
        } else {
            remoteViews.setImageViewResource(R.id.videoPauseImg, R.mipmap.play_paused);
        }
        Intent closeIntent = new Intent(ACTION_CLOSE_NOTICE);
        VdsAgent.onPendingIntentGetBroadcastBefore(context, 1002, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(context, 1002, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(context, 1002, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT, closePendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.videoStopImg, closePendingIntent);//前台view的停止播放点击事件
        Intent playIntent = new Intent(ACTION_PLAY_NOTICE);
        VdsAgent.onPendingIntentGetBroadcastBefore(context, 1003, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(context, 1003, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(context, 1003, playIntent, PendingIntent.FLAG_UPDATE_CURRENT, playPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.videoPauseImg, playPendingIntent);//前台view的播放按钮点击事件
        notificationBuilder.setCustomContentView(remoteViews);


        // Together with the stop button, this leaves the broadcast or cancel as the ways to remove
        // the notification.
        notificationBuilder.setOngoing(true);//true使得顶部通知条是无法滑动删除的
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return notificationBuilder;
    }

    /**
     * 创建前台显示的notification
     */
    public void notify(int type, NotificationCompat.Builder notificationBuilder) {
        // getSystemService may return null, in which case notify and cancel do nothing.
        if (getNotificationManager() != null) {
            Notification notification = notificationBuilder.build();
            NotificationManager notificationManager = getNotificationManager();
            notificationManager.notify(type, notification);
            VdsAgent.onNotify(notificationManager, type, notification);
        }
    }

    /**
     * 取消前台界面的展示
     */
    public void cancel(int type) {
        if (getNotificationManager() != null) {
            getNotificationManager().cancel(type);
        }
    }

    /**
     * 打开通知渠道的设置界面
     */
    public void openChannelSetting(String channelId) {
        // The resolveActivity check avoids calling startActivity when no screen handles the
        // intent, which would throw ActivityNotFoundException.
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent);
        }
    }

    /**
     * 打开App通知设置界面
     */
    public void openNotificationSetting() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent);
        }
    }

    /**
     * The manager is looked up once and cached for all later calls.
     */
    private NotificationManager getNotificationManager() {
        if (null == mNotificationManager) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }
}
