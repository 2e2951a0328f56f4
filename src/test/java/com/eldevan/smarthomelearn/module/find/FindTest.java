/*
 * Drives the find tab of the main screen against a gateway that serves canned JSON. startOnFindTab
 * logs in, runs the launch screen through to the main screen and selects the third tab. The tests
 * then read the web views of FindFragment.instance's first two child fragments and call the
 * FindWebFragment registered as their "android" JavaScript object, the way page script would.
 * Every test must assign the gateway field, because stop() stops it and logs the user out so the
 * next test starts without a user.
 */
package com.eldevan.smarthomelearn.module.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.launch.LaunchActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.widget.dialog.VideoPlayDialog;
import com.google.android.material.tabs.TabLayout;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        // User is reached through getInstance(), so the logged-in user would carry over into the
        // next test unless it is logged out here.
        User.getInstance().logout();
        gateway.stop();
    }

    /** Logs in, starts the app and selects the find tab. */
    static MainActivity startOnFindTab() {
        // Clicks are enabled before any screen is built, so the performClick calls made later by
        // callers are not ignored.
        Host.enableClicks();
        UserDTO user = Host.logIn(7L, "token-7");
        // setup() runs the launch screen through its lifecycle, and the 2500 wait lets it hand
        // over, so the next started intent is the one for MainActivity.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Host.run(2500);
        MainActivity main = Host.start(Host.nextStarted());
        // The main screen gets 500 to build its tabs before getTabAt(2) is used; without this wait
        // the tab may not exist yet.
        Host.run(500);
        ((TabLayout) main.findViewById(R.id.mainTab)).getTabAt(2).select();
        Host.run(300);
        return main;
    }

    @Test
    public void momentsFeed() throws Exception {
        gateway = new GatewayStandIn("{'advertise.get.list':{'retCode':'000000','data':[]},"
                + "'haier.elearn.getH5Link':{'retCode':'000000','data':{"
                + "'attention':'${gateway}/h5/attention','recommend':'${gateway}/h5/recommend'}}}");
        startOnFindTab();

        // fragments[0] shows the attention link and fragments[1] the recommend link, as the two
        // URL checks below confirm.
        WebView follow = FindFragment.instance.fragments[0].getView().findViewById(R.id.webView);
        WebView page = FindFragment.instance.fragments[1].getView().findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(gateway.url() + "/h5/recommend"));
        assertTrue(shadowOf(follow).getLastLoadedUrl().startsWith(gateway.url() + "/h5/attention"));
        // The object the page's WebView holds under the name "android" is the FindWebFragment
        // itself, so its bridge methods can be called directly here.
        FindWebFragment recommend = (FindWebFragment) shadowOf(page).getJavascriptInterface("android");

        // openUrl takes an empty first argument and a URL, and starts WebViewActivity with that
        // URL unchanged in the "url" extra.
        recommend.openUrl("", gateway.url() + "/h5/post/1");
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(gateway.url() + "/h5/post/1", web.getStringExtra("url"));
        Host.start(web);

        // playVideo takes a JSON string with url and firstImage, and the 200 wait gives the
        // VideoPlayDialog time to show.
        recommend.playVideo("", "{'url':'" + gateway.url() + "/media/v.mp4','firstImage':'" + gateway.url() + "/media/v.png'}");
        Host.run(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoPlayDialog && dialog.isShowing());
    }

    @Test
    public void reloadFetchesTheFeedLinksThatFailedAtStart() throws Exception {
        // No getH5Link entry is served here, so the feed links are not available when the tab
        // first loads.
        gateway = new GatewayStandIn("{'advertise.get.list':{'retCode':'000000','data':[]}}");
        startOnFindTab();
        // setData replaces the responses for later requests only, so the links become available
        // just before reload is tapped.
        gateway.setData("{'advertise.get.list':{'retCode':'000000','data':[]},"
                + "'haier.elearn.getH5Link':{'retCode':'000000','data':{'recommend':'${gateway}/h5/recommend'}}}");

        // Only the recommend feed, fragments[1], is reloaded, because the new data carries only a
        // recommend link.
        View feed = FindFragment.instance.fragments[1].getView();
        feed.findViewById(R.id.reload_find).performClick();
        Host.run(500);
        WebView page = feed.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(gateway.url() + "/h5/recommend"));
    }
}
