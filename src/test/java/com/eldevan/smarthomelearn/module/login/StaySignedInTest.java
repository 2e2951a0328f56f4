/*
 * Checks that a login survives a process restart. The in-memory user is cleared, so only stored
 * data is left, and the app is launched again. The stored user id and token are then expected
 * back, and both are sent as an accessToken header on later calls. Touching the find tab must then
 * start nothing, since the user is still logged in.
 */
package com.eldevan.smarthomelearn.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.google.android.material.tabs.TabLayout;

import com.mpaas.mps.adapter.api.MPPush;

import gateway.GatewayStandIn;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaySignedInTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        if (User.getInstance().isLogin()) User.getInstance().logout();
        MPPush.unbind(null, MPPush.getBoundUserId(), null);
        gateway.stop();
    }

    @Test
    public void staySignedInAfterARestart() throws Exception {
        gateway = new GatewayStandIn("{" + LoginByAccountTest.H5 + "'advertise.get.list':{'retCode':'1'}}");
        UserDTO user = Host.logIn(1004L, "tok-1004");
        // The process ends: only what User stored on disk is left.
        Field held = User.class.getDeclaredField("mUserDTO");
        held.setAccessible(true);
        held.set(null, null);
        assertFalse(User.getInstance().isLogin());

        MainActivity main = Host.launch();
        assertEquals(1004L, User.getInstance().getUserId());
        Host.run(300);
        TabLayout tabs = main.findViewById(R.id.mainTab);
        tabs.getTabAt(2).getCustomView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));

        // Touching the guarded tab starts nothing, unlike the logged-out case where it opens
        // LoginActivity.
        assertNull(Host.nextStarted());
        // The restored token goes out as a request header, not in the request body.
        assertEquals("tok-1004", gateway.requests("advertise.get.list").get(0).headers.get("accessToken"));
        assertEquals("tok-1004", gateway.requests("haier.elearn.checkVersion").get(0).headers.get("accessToken"));
        assertTrue(User.getInstance().isLogin());
    }
}
