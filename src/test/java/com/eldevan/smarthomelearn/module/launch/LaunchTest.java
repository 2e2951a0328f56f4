package com.eldevan.smarthomelearn.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.module.main.MainActivity;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        gateway.stop();
    }

    @Test
    public void loggedOutGoesOnToTheMainTabs() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{'recommend':'${gateway}/h5/recommend'}},"
                + "'haier.elearn.checkVersion':{'retCode':'0'}}");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Host.run(1200);

        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Host.start(next);
        Host.run(500);
        assertEquals(1, gateway.requests("haier.elearn.getH5Link").size());
        assertEquals(1, gateway.requests("haier.elearn.checkVersion").size());
        assertNotNull(main);
    }
}
