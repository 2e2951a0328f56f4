/*
 * Robolectric test of the full-screen image page: it loads its picture from a URL passed as an
 * extra, and its back button closes the page.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldevan.smarthomelearn.Host;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        // The gateway is assigned inside the test, so this guard keeps stop from failing when it
        // was never created.
        if (gateway != null) {
            gateway.stop();
        }
    }

    private static Intent intent(Class<?> type) {
        // An explicit intent for the given screen in the test application, ready for extras.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void image() throws Exception {
        gateway = new GatewayStandIn("{}");
        // The image URL points at the gateway, so loading the picture shows up as a recorded
        // request.
        ImageActivity image = Host.start(intent(ImageActivity.class).putExtra("url", gateway.url() + "/media/a.png"));
        Host.run(1500);
        assertEquals(1, gateway.requests("media/a.png").size());
        image.backImgBtn.performClick();
        // The back button finishes the page.
        assertTrue(image.isFinishing());
    }
}
