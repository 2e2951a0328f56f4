/*
 * Checks login by work number. The account and password go through the form, are sent as a
 * loginByWorkNo request, and a successful answer fills User, binds push to the user id, stores the
 * login type and returns to MainActivity. Bad input is refused on the device, and a gateway
 * refusal leaves the screen open. The static helpers and H5 are also used by the phone, agreement
 * and logout tests.
 */
package com.eldevan.smarthomelearn.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.google.android.material.tabs.TabLayout;
import com.mpaas.mps.adapter.api.MPPush;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginByAccountTest {

    private GatewayStandIn gateway;

    /**
     * Push is unbound as well, since a successful login binds the user id to MPPush.
     */
    @After
    public void stop() {
        Host.run(100); // lets ButterKnife take clicks again in the next test
        if (User.getInstance().isLogin()) User.getInstance().logout();
        MPPush.unbind(null, MPPush.getBoundUserId(), null);
        gateway.stop();
    }

    /** Starts the app logged out and taps the find tab, which opens the login screen. */
    static LoginActivity openLoginFromFindTab() {
        MainActivity main = Host.launch();
        TabLayout tabs = main.findViewById(R.id.mainTab);
        tabs.getTabAt(2).getCustomView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent login = Host.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return Host.start(login);
    }

    /**
     * login_check is clicked before commit_ImgBtn on every submit, and 800 ms lets the request and
     * its answer finish.
     */
    static void submit(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.account_E)).setText(account);
        ((EditText) login.findViewById(R.id.password_E)).setText(password);
        login.findViewById(R.id.login_check).performClick();
        login.findViewById(R.id.commit_ImgBtn).performClick();
        Host.run(800);
    }

    /**
     * Ends with a comma, so it can only be followed by another entry inside the braces.
     */
    static final String H5 = "'haier.elearn.getH5Link':{'retCode':'000000','data':{}},'haier.elearn.checkVersion':{'retCode':'0'},";

    @Test
    public void logInByAccount() throws Exception {
        gateway = new GatewayStandIn("{" + H5 + "'haier.elearn.loginByWorkNo':{'retCode':'000000','data':"
                + "{'id':1001,'accessToken':'tok-1001','type':'1','name':'Zhang'}}}");
        LoginActivity login = openLoginFromFindTab();
        submit(login, "20230001", "secret1");

        // The account is sent as username inside _requestBody, not at the top level.
        assertEquals("20230001", gateway.requests("haier.elearn.loginByWorkNo").get(0).json().getJSONObject("_requestBody").getString("username"));
        assertTrue(User.getInstance().isLogin());
        assertEquals("tok-1001", User.getInstance().getToken());
        assertEquals("1001", MPPush.getBoundUserId());
        // Type '1' stores this marker. Type '2' stores "idcard", which HomeWebTest turns into
        // loginType=UserID on the home page.
        assertEquals("haier", new MySharedPreferences(RuntimeEnvironment.getApplication()).readStr("login_count"));
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void serverTypeTwoMarksAnIdCardUser() throws Exception {
        gateway = new GatewayStandIn("{" + H5 + "'haier.elearn.loginByWorkNo':{'retCode':'000000','data':"
                + "{'id':1002,'accessToken':'tok-1002','type':'2'}}}");
        submit(openLoginFromFindTab(), "410101199001011234", "secret1");

        assertEquals("idcard", new MySharedPreferences(RuntimeEnvironment.getApplication()).readStr("login_count"));
    }

    @Test
    public void anEmptyFieldOrAShortPasswordIsRefusedBeforeSending() throws Exception {
        gateway = new GatewayStandIn("{" + H5 + "'haier.elearn.loginByWorkNo':{'retCode':'000000','data':{'id':1,'accessToken':'t'}}}");
        LoginActivity login = openLoginFromFindTab();

        // The first submit leaves the account empty. The second uses a 5-character password, one
        // short of the 6 the check needs. Neither one reaches the gateway.
        submit(login, "", "secret1");
        assertEquals("请输入账号或密码", ShadowToast.getTextOfLatestToast());
        submit(login, "20230001", "12345");
        assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());

        assertEquals(0, gateway.requests("haier.elearn.loginByWorkNo").size());
        assertFalse(User.getInstance().isLogin());
    }

    @Test
    public void aRefusalFromTheGatewayShowsItsMessage() throws Exception {
        // A retCode other than the success code shows retInfo as a toast and keeps the login
        // screen open.
        gateway = new GatewayStandIn("{" + H5 + "'haier.elearn.loginByWorkNo':{'retCode':'200001','retInfo':'账号或密码错误'}}");
        LoginActivity login = openLoginFromFindTab();
        submit(login, "20230001", "wrong-pass");

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(User.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }
}
