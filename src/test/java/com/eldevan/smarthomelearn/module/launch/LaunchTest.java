/*
 * Checks what the launch screen does next. Logged out, it goes on to MainActivity; logged in, it
 * shows an advert for the user first. The test also checks that the privacy dialog stays gone once
 * accepted. Every screen is opened through open(), which records its controller, so that @After
 * can pause, stop and destroy it before stopping the gateway and logging out.
 */
package com.eldevan.smarthomelearn.module.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.widget.dialog.InformationProtectionGuidelinesFragment;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private GatewayStandIn gateway;
    /**
     * Controllers of every screen opened in the current test, in opening order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Creates the screen as the host does; @After destroys it, so it leaves EventBus. */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void stop() {
        for (ActivityController<?> screen : screens) {
            // A controller has to be driven through pause and stop before destroy, to follow the
            // real lifecycle order.
            screen.pause().stop().destroy();
        }
        gateway.stop();
        if (User.getInstance().isLogin()) {
            User.getInstance().logout();
        }
    }

    @Test
    public void loggedOutGoesOnToTheMainTabs() throws Exception {
        // ${gateway} inside an answer becomes the gateway's own URL, as AgreementTest shows with
        // gateway.url() + "/h5/userAgreement".
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{'recommend':'${gateway}/h5/recommend'}},"
                + "'haier.elearn.checkVersion':{'retCode':'0'}}");
        open(LaunchActivity.class, null);
        Host.run(1200);

        Intent next = Host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        Host.run(500);
        // Opening both the launch screen and the main screen still sends each of these calls
        // exactly once.
        assertEquals(1, gateway.requests("haier.elearn.getH5Link").size());
        assertEquals(1, gateway.requests("haier.elearn.checkVersion").size());
        assertNotNull(main);
    }

    @Test
    public void loggedInShowsTheAdvertThenTheMainTabs() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{}},"
                + "'advertise.get.list':{'retCode':'000000','data':[{'id':1,'url':'${gateway}/media/a.png','jumpLink':''}]}}");
        // The advert request sends this token in its accessToken field.
        UserDTO user = Host.logIn(1001L, "tok-1001");

        LaunchActivity launch = open(LaunchActivity.class, null);
        // After 1500 ms the advert has replaced the background, and no next screen has been
        // started yet. 3000 ms more reach MainActivity.
        Host.run(1500);
        assertEquals("tok-1001", gateway.requests("advertise.get.list").get(0).json().getString("accessToken"));
        assertEquals(View.GONE, launch.findViewById(R.id.ivBg).getVisibility());
        assertEquals(View.VISIBLE, launch.findViewById(R.id.ivAdvert).getVisibility());
        assertNull(Host.nextStarted());

        Host.run(3000);
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void privacyDialogShowsUntilAccepted() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.checkVersion':{'retCode':'0'}}");
        MainActivity main = open(MainActivity.class, null);
        Host.run(300);
        // The dialog is found by its fragment tag and accepted with btn_ok. A second MainActivity
        // then shows no dialog, so the acceptance has been stored beyond the first activity.
        InformationProtectionGuidelinesFragment dialog = (InformationProtectionGuidelinesFragment)
                main.getSupportFragmentManager().findFragmentByTag("");
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        Host.run(300);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(""));

        MainActivity again = open(MainActivity.class, null);
        Host.run(300);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(""));
    }
}
