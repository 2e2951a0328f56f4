/*
 * Checks that the user agreement and privacy policy links on the login screen open
 * WebViewActivity. The URL each link opens comes from the getH5Link answer. The login screen is
 * reached through the find tab with LoginByAccountTest's helper, while the app is logged out.
 */
package com.eldevan.smarthomelearn.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        Host.run(100); // lets ButterKnife take clicks again in the next test
        gateway.stop();
    }

    @Test
    public void userAgreementAndPrivacyPolicyOpenInWebView() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.checkVersion':{'retCode':'0'},'haier.elearn.getH5Link':{'retCode':'000000',"
                + "'data':{'userAgreement':'${gateway}/h5/userAgreement','privacyAgreement':'${gateway}/h5/privacyAgreement'}}}");
        LoginActivity login = LoginByAccountTest.openLoginFromFindTab();

        login.findViewById(R.id.user_agreement).performClick();
        Host.run(100);
        Intent page = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The ${gateway} placeholder in the answer is expanded to gateway.url(), so the URL passed
        // as the "url" extra is the served one.
        assertEquals(gateway.url() + "/h5/userAgreement", page.getStringExtra("url"));
        // The page is started for real, to check that the web view actually loads the URL from the
        // extra.
        WebViewActivity web = Host.start(page);
        WebView view = web.findViewById(R.id.webView);
        assertEquals(gateway.url() + "/h5/userAgreement", shadowOf(view).getLastLoadedUrl());

        login.findViewById(R.id.privacy_agreement).performClick();
        assertEquals(gateway.url() + "/h5/privacyAgreement", Host.nextStarted().getStringExtra("url"));
    }
}
