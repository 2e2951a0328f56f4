/*
 * Checks that the app reports time spent online and sends its start events. A logged-in user goes
 * from the launcher to MainActivity, which stays up for two real seconds. Stopping it must then
 * send one request carrying the user id and an online time of at least 2, and the GrowingIO event
 * list must hold both event names.
 */
package com.eldevan.smarthomelearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.launch.LaunchActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.growingio.android.sdk.collection.GrowingIO;

import gateway.GatewayStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnlineTimeTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        // Logs out and stops the gateway so no login or gateway carries into the next test.
        User.getInstance().logout();
        gateway.stop();
    }

    @Test
    public void onlineTimeAndAnalytics() throws Exception {
        // Replies are keyed by method name: an empty advert list, an empty link object and a plain
        // success for the online-time report.
        gateway = new GatewayStandIn("{'advertise.get.list':{'retCode':'000000','data':[]},"
                + "'haier.elearn.getH5Link':{'retCode':'000000','data':{}},'haier.elearn.recordOnlineTime':{'retCode':'000000'}}");
        // Cleared first so only this run's events are checked.
        GrowingIO.getInstance().events.clear();
        UserDTO user = Host.logIn(7L, "token-7");

        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        Host.run(2500);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Host.nextStarted()).setup();
        launch.pause().stop().destroy();
        Host.run(500);
        Thread.sleep(2000); // the app measures online time on the wall clock
        main.pause().stop();
        Host.run(500);

        com.alibaba.fastjson.JSONObject sent = gateway.requests("haier.elearn.recordOnlineTime").get(0).json().getJSONObject("_requestBody");
        assertEquals(7L, sent.getLongValue("userId"));
        assertTrue(sent.getIntValue("onlineTime") >= 2);
        List<String> events = new ArrayList<>();
        for (Pair<String, JSONObject> e : GrowingIO.getInstance().events) {
            events.add(e.first);
        }
        assertTrue(events.toString(), events.contains("elearn_reception_event") && events.contains("elearn_start_event"));
    }
}
