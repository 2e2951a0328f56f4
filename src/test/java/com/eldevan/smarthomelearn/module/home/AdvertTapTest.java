/*
 * Checks that tapping the launch screen's advert opens its jump link in WebViewActivity with the
 * token and user id appended. It also checks that the launch screen starts the main screen only
 * after it is resumed, not while the advert page covers it. The advert list request must carry the
 * logged-in user's access token.
 */
package com.eldevan.smarthomelearn.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.launch.LaunchActivity;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdvertTapTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        // logout runs only when a user is logged in.
        if (User.getInstance().isLogin()) User.getInstance().logout();
        gateway.stop();
    }

    @Test
    public void advertTapOpensItsLinkWithTokenAndUserId() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{}},"
                + "'advertise.get.list':{'retCode':'000000','data':[{'id':1,'url':'${gateway}/media/a.png','jumpLink':'${gateway}/h5/advert'}]}}");
        // HomeWebTest.logIn logs in user 7 with token tok7, which both the advert request and the
        // link below show.
        HomeWebTest.logIn();
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Host.run(1500);
        assertEquals("tok7", gateway.requests("advertise.get.list").get(0).json().getString("accessToken"));

        launch.get().findViewById(R.id.ivAdvert).performClick();
        Intent web = Host.nextStarted();
        // The jumpLink gets ?token=tok7&userId=7 appended, and WebViewActivity loads exactly that
        // URL.
        assertEquals(gateway.url() + "/h5/advert?token=tok7&userId=7", web.getStringExtra("url"));
        WebViewActivity page = Host.start(web);
        assertEquals(gateway.url() + "/h5/advert?token=tok7&userId=7",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        // While the web page is in front, waiting 3500 starts nothing. Pausing and resuming the
        // launch screen is what then starts MainActivity.
        Host.run(3500);
        assertNull(Host.nextStarted());
        launch.pause().resume();
        assertEquals(".module.main.MainActivity", Host.nextStarted().getComponent().getShortClassName());
    }
}
