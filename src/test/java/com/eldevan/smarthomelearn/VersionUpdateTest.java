/*
 * Drives the app from LaunchActivity to the version-update screen and checks what that screen
 * shows and does. startWithVersion builds a GatewayStandIn whose checkVersion reply carries the
 * given version data. It then starts the launch screen and the screen that one opens, and searches
 * the intents started after that for VersionUpdateTrsActivity. Each test builds that screen from
 * the returned intent, and stop shuts the gateway after every test.
 */
package com.eldevan.smarthomelearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.eldevan.smarthomelearn.module.launch.LaunchActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        gateway.stop();
    }

    /** Runs the app from its start to MainActivity and gives the next screen it opens. */
    private Intent startWithVersion(String version) throws Exception {
        // The '${gateway}' text in a reply comes back as the gateway's own URL, as the download
        // assertion shows, so the apk link points back at it.
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{}},"
                + "'haier.elearn.checkVersion':{'retCode':'000000','data':" + version + "}}");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // After 1200 ms the launch screen has queued its next screen; starting that one lets its
        // own start-up, including the version check, run within the next 500 ms.
        Host.run(1200);
        Host.start(Host.nextStarted());
        Host.run(500);
        Intent next = Host.nextStarted();
        // Other screens started alongside are skipped; when the queue runs out the result is null,
        // which the no-link test relies on.
        while (next != null && !VersionUpdateTrsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = Host.nextStarted();
        }
        return next;
    }

    @Test
    public void versionUpdate() throws Exception {
        Intent intent = startWithVersion("{'version':'2.2.0','url':'${gateway}/download/app.apk','force':false,"
                + "'appVersionInfoDTOS':[{'version':'2.2.0','content':'修复已知问题','platform':'android'}]}");
        VersionUpdateTrsActivity screen = Robolectric.buildActivity(VersionUpdateTrsActivity.class, intent).setup().get();
        assertEquals("修复已知问题", ((TextView) screen.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("V2.2.0", ((TextView) screen.findViewById(R.id.tvVersion)).getText().toString());

        // With force false, tapping update hands the resolved link to an ACTION_VIEW intent rather
        // than downloading in the app.
        screen.findViewById(R.id.btnUpdateVersion).performClick();
        Intent download = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(gateway.url() + "/download/app.apk", download.getDataString());
    }

    @Test
    public void noDownloadLinkOpensNoUpdateScreen() throws Exception {
        // An empty url starts no update screen, even though a version and content are sent.
        assertNull(startWithVersion("{'version':'2.1.8','url':'','appVersionInfoDTOS':[{'content':'当前已是最新版本','platform':'android'}]}"));
    }

    @Test
    public void optionalUpdateCanBeCancelled() throws Exception {
        Intent intent = startWithVersion("{'version':'2.2.0','url':'${gateway}/download/app.apk','force':false,"
                + "'appVersionInfoDTOS':[{'version':'2.2.0','content':'修复已知问题','platform':'android'}]}");
        VersionUpdateTrsActivity screen = Robolectric.buildActivity(VersionUpdateTrsActivity.class, intent).setup().get();
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.btnCancelVersion).getVisibility());
        assertTrue(screen.findViewById(R.id.btnCancelVersion).isEnabled());
    }
}
