/*
 * Checks the three ways a logged-in session ends: the home page reports a disabled token, the map
 * plugin calls onLogout, or an answer at launch carries the expired-token code. After logging out,
 * the guarded find tab at index 2 opens the login screen. Each test logs in user 1005 and runs the
 * launch screen first. The main screen is then started from whatever intent comes next.
 */
package com.eldevan.smarthomelearn.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.MotionEvent;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.module.launch.LaunchActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.google.android.material.tabs.TabLayout;
import com.mpaas.mps.adapter.api.MPPush;
import com.mpaas.nebula.adapter.api.H5ContainerActivity;
import com.mpaas.nebula.adapter.api.MPNebula;

import gateway.GatewayStandIn;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private GatewayStandIn gateway;
    private ActivityController<H5ContainerActivity> map;

    @After
    public void stop() {
        if (map != null) map.destroy();
        if (User.getInstance().isLogin()) User.getInstance().logout();
        MPPush.unbind(null, MPPush.getBoundUserId(), null);
        gateway.stop();
    }

    /** Starts the app with a user logged in; the advert call answers with advertRetCode. */
    private MainActivity startLoggedIn(String advertRetCode) throws Exception {
        gateway = new GatewayStandIn("{" + LoginByAccountTest.H5 + "'advertise.get.list':{'retCode':'" + advertRetCode + "'}}");
        UserDTO user = Host.logIn(1005L, "tok-1005");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Host.run(2500);
        assertEquals("1005", MPPush.getBoundUserId());
        Intent next = Host.nextStarted();
        // When launch logs out, LoginActivity is started before MainActivity, so it is skipped.
        if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) next = Host.nextStarted();
        return Host.start(next);
    }

    private static Intent touchTab(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.mainTab);
        tabs.getTabAt(position).getCustomView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        return Host.nextStarted();
    }

    /** The user is cleared, push unbound, and the guarded tabs open the login screen again. */
    private void assertLoggedOut(MainActivity main) {
        Host.run(2500);
        assertFalse(User.getInstance().isLogin());
        assertNull(MPPush.getBoundUserId());
        assertEquals(LoginActivity.class.getName(), touchTab(main, 2).getComponent().getClassName());
    }

    @Test
    public void logOutFromAWebPageTokenDisabled() throws Exception {
        MainActivity main = startLoggedIn("1");
        HomeWebFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWebFragment) home = (HomeWebFragment) f;
        }
        // Calling the page's tokenDisabled bridge method starts LoginActivity at once.
        home.tokenDisabled("");
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertLoggedOut(main);
    }

    @Test
    public void logOutFromTheMapPluginOnLogout() throws Exception {
        MainActivity main = startLoggedIn("1");
        Intent container = touchTab(main, 1);
        // Tab 1 starts the map container; opening it lets the onLogout JS API call reach the app.
        map = Robolectric.buildActivity(H5ContainerActivity.class, container).setup();
        MPNebula.callJsApi("onLogout", "{}");
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertLoggedOut(main);
    }

    @Test
    public void logOutOnAnExpiredTokenAnswer() throws Exception {
        // at launch, before the home screen listens for it: push stays bound
        MainActivity main = startLoggedIn("910001");
        // Only the user is checked here; the push binding is not.
        assertFalse(User.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), touchTab(main, 2).getComponent().getClassName());
    }
}
