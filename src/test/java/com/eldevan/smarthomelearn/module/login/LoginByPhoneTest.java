/*
 * Checks login by phone number and SMS code. The form switches from account to phone login, the
 * code request is sent for valid numbers only, and the login request carries the number and code.
 * A successful login ends on MainActivity with the token stored.
 */
package com.eldevan.smarthomelearn.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.main.MainActivity;

import com.mpaas.mps.adapter.api.MPPush;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        Host.run(100); // lets ButterKnife take clicks again in the next test
        if (User.getInstance().isLogin()) User.getInstance().logout();
        MPPush.unbind(null, MPPush.getBoundUserId(), null);
        gateway.stop();
    }

    /** The phone form, switched to from the account form of the login screen. */
    private View phoneForm(LoginActivity login) {
        login.findViewById(R.id.changeToLoginByPhone).performClick();
        Host.run(100);
        return login.loginByPhoneFragment.getView();
    }

    @Test
    public void logInByPhoneAndSmsCode() throws Exception {
        gateway = new GatewayStandIn("{" + LoginByAccountTest.H5 + "'student.login.pin':{'retCode':'000000'},"
                + "'haier.elearn.loginByMobile':{'retCode':'000000','data':{'id':1003,'accessToken':'tok-1003','type':'1'}}}");
        LoginActivity login = LoginByAccountTest.openLoginFromFindTab();
        View form = phoneForm(login);

        ((EditText) form.findViewById(R.id.phone_E)).setText("13800138000");
        form.findViewById(R.id.btnQueryCode).performClick();
        Host.run(1500);
        // The code request sends mobile at the top level, while the login request later nests it
        // in _requestBody. After a successful code request the button switches to its resend
        // label.
        assertEquals("13800138000", gateway.requests("student.login.pin").get(0).json().getString("mobile"));
        assertTrue(((TextView) form.findViewById(R.id.btnQueryCode)).getText().toString().startsWith("重新获取"));

        ((EditText) form.findViewById(R.id.code_E)).setText("246810");
        form.findViewById(R.id.login_check).performClick();
        form.findViewById(R.id.commit_ImgBtn).performClick();
        Host.run(800);

        JSONObject body = gateway.requests("haier.elearn.loginByMobile").get(0).json().getJSONObject("_requestBody");
        assertEquals("13800138000", body.getString("mobile"));
        assertEquals("246810", body.getString("pin"));
        assertEquals("tok-1003", User.getInstance().getToken());
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNumberNotElevenDigitsStartingWithOneSendsNoCodeRequest() throws Exception {
        gateway = new GatewayStandIn("{" + LoginByAccountTest.H5 + "'student.login.pin':{'retCode':'000000'}}");
        View form = phoneForm(LoginByAccountTest.openLoginFromFindTab());
        EditText phone = form.findViewById(R.id.phone_E);

        // One number has ten digits and the other starts with 2, so both fail the check. The
        // button keeps its first label and no pin request is sent.
        for (String number : new String[]{"1380013800", "23800138000"}) {
            phone.setText(number);
            form.findViewById(R.id.btnQueryCode).performClick();
            Host.run(300);
        }

        assertEquals(0, gateway.requests("student.login.pin").size());
        assertEquals("获取验证码", ((TextView) form.findViewById(R.id.btnQueryCode)).getText().toString());
    }
}
