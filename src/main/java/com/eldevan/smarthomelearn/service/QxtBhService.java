/*
 * Keeps the app alive as a foreground service whose notification, when tapped, brings a stored
 * task back to the front. onCreate posts the notification and registers an inner receiver for the
 * private start action. The notification's PendingIntent broadcasts that action, and the receiver
 * then calls moveTaskToFront with taskId. Each onStartCommand updates taskId from the "taskId"
 * extra, and an intent carrying ACTION_STOP_QXT_SERVICE stops the service, after which onDestroy
 * unregisters the receiver.
 */
package com.eldevan.smarthomelearn.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.eldevan.smarthomelearn.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 以前台服务方式运行
 */
public class QxtBhService extends Service {

    public static final String ACTION_STOP_QXT_SERVICE = "action_stop_qxt_service";

    private int taskId;
    private final String ACTION_START_APP_LEARN = "action_start_app_learn";

    private ActionAppBroadcast actionAppBroadcast;

    @Override
    public void onCreate() {
        super.onCreate();

        // The service goes foreground at once with notification id 100, before the receiver is
        // registered.
        startForeground(100, createForegroundNotification());

        actionAppBroadcast = new ActionAppBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_START_APP_LEARN);
        registerReceiver(actionAppBroadcast, filter);
    }

    @Override
    public void onDestroy() {
        stopForeground( true);

        if (actionAppBroadcast != null){
            unregisterReceiver(actionAppBroadcast);
        }

        super.onDestroy();
    }

    private Notification createForegroundNotification(){
        final String chanelID = "learn_qxt_service";
        //Android 8.0以上需要通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // IMPORTANCE_HIGH is set on the channel, and creating it again with the same id on a
            // later onCreate does not add a duplicate.
            NotificationChannel channel = new NotificationChannel(
                    chanelID,
                    "Qxt_Service",
                    NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        Intent intent = new Intent(ACTION_START_APP_LEARN);
        VdsAgent.onPendingIntentGetBroadcastBefore(this, 1004, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_UPDATE_CURRENT reuses the PendingIntent under request code 1004 and replaces its
        // extras instead of making a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1004, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(this, 1004, intent, PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);

        return new NotificationCompat.Builder(this, chanelID)
                .setAutoCancel(true)
                .setContentTitle("智家乐学")
                .setContentText("正在运行")
                .setSmallIcon(R.mipmap._app_logo)
                .setContentIntent(pendingIntent)
                .build();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);

        if (intent != null){
            // taskId is overwritten on every start, including the stop command, and falls back to
            // 0 when the extra is absent.
            taskId = intent.getIntExtra("taskId", 0);
        }

        if (intent != null && ACTION_STOP_QXT_SERVICE.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
        }

        // START_NOT_STICKY keeps the system from restarting the service after it is killed, so
        // taskId is not restored with a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    class ActionAppBroadcast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            VdsAgent.onBroadcastReceiver(this, context, intent);
            if (ACTION_START_APP_LEARN.equals(intent.getAction())){

                // The receiver is a non-static inner class, so it uses the enclosing service's
                // getSystemService and its current taskId.
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                Log.e("taskId==",""+taskId);
                activityManager.moveTaskToFront( taskId,0);

            }
        }
    }
}
