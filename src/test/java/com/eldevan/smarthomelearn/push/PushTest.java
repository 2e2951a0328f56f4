/*
 * Follows one push message from delivery to the page it opens. start hands a push token to
 * MyPushMsgService, logs in, and runs the launch screen until it starts MainActivity, which it
 * returns. pushMessage then sends a title and content to the same service. It checks the posted
 * notification, the JavaScript run on the home WebView, and that tapping the notification leads
 * through an intent marked into_message to a WebViewActivity on the learnAssistent link. stop
 * undoes the login, the push binding and the gateway.
 */
package com.eldevan.smarthomelearn.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.module.launch.LaunchActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.mpaas.mps.adapter.api.MPPush;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        // Logs out only while a user is logged in; "7" is the same user id that start logs in
        // with.
        if (User.getInstance().isLogin()) User.getInstance().logout();
        MPPush.unbind(null, "7", null);
        gateway.stop();
    }

    private MainActivity start() throws Exception {
        // learnAssistent points back at the gateway through '${gateway}', which the final url
        // check relies on.
        gateway = new GatewayStandIn("{'advertise.get.list':{'retCode':'000000','data':[]},"
                + "'haier.elearn.getH5Link':{'retCode':'000000','data':{'learnAssistent':'${gateway}/h5/learnAssistent'}}}");
        // The service receives its token extra before the user logs in.
        Robolectric.buildService(MyPushMsgService.class, new Intent().putExtra("token", "push-1")).create().startCommand(0, 1);
        UserDTO user = Host.logIn(7L, "token-7");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // After Host.run(2500) the launch screen must have started MainActivity, whose intent
        // nextStarted returns; the later Host.run(300) comes before the message is sent.
        Host.run(2500);
        MainActivity main = Host.start(Host.nextStarted());
        Host.run(300);
        return main;
    }

    @Test
    public void pushMessage() throws Exception {
        MainActivity main = start();
        Robolectric.buildService(MyPushMsgService.class, new Intent().putExtra("title", "学习提醒").putExtra("content", "继续加油"))
                .create().startCommand(0, 1);
        Host.run(200);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("学习提醒", notification.extras.getString(Notification.EXTRA_TITLE));
        WebView home = null;
        // The home WebView is found through the HomeWebFragment among MainActivity's fragments;
        // the message must have made it evaluate JavaScript containing homeMsgFresh.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWebFragment) home = f.getView().findViewById(R.id.webView);
        }
        assertTrue(shadowOf(home).getLastEvaluatedJavascript().contains("homeMsgFresh"));

        // Sending the notification's PendingIntent starts an intent with into_message true;
        // starting that intent must in turn open WebViewActivity on the learnAssistent link served
        // above.
        notification.contentIntent.send();
        Intent tapped = Host.nextStarted();
        assertTrue(tapped.getBooleanExtra("into_message", false));
        Host.start(tapped);
        Intent page = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(gateway.url() + "/h5/learnAssistent"));
    }
}
