/*
 * Calls the RPC client directly against a GatewayStandIn, checking what each call sends and what
 * its answer does to the login. The first test checks that the logged-in token travels in the
 * accessToken header and that the answer's data is parsed into RestResponseForVersion. The second
 * serves retCode 910001 to two calls: the version check leaves the login in place, while the
 * link-list call logs the user out.
 */
package com.eldevan.smarthomelearn.rpc;

import com.eldevan.smarthomelearn.Host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForVersion;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.rpc.request.StudentSettingsCheckversionGetReq;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonInterceptorTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        gateway.stop();
    }

    /**
     * Only the token differs between the tests; the user id is 7 in both.
     */
    private void logIn(String token) {
        UserDTO user = Host.logIn(7L, token);
    }

    @Test
    public void sendsTheTokenAndParsesTheAnswer() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.checkVersion':{'retCode':'0','data':{'version':'9.9.9'}}}");
        logIn("token-1");

        RestResponseForVersion answer = MyRpcClient.getInstance().myDemoClient
                .studentSettingsCheckversionGet(new StudentSettingsCheckversionGetReq());

        assertEquals("9.9.9", answer.data.version);
        assertEquals("token-1", gateway.requests("haier.elearn.checkVersion").get(0).headers.get("accessToken"));
    }

    @Test
    public void anExpiredTokenLogsOutExceptForTheVersionCheck() throws Exception {
        // Both calls return without throwing on this answer; they differ only in what they do to
        // the login.
        gateway = new GatewayStandIn("{'haier.elearn.checkVersion':{'retCode':'910001'},"
                + "'haier.elearn.getH5Link':{'retCode':'910001'}}");
        logIn("token-2");
        TestClient client = MyRpcClient.getInstance().myDemoClient;

        client.studentSettingsCheckversionGet(new StudentSettingsCheckversionGetReq());
        assertTrue(User.getInstance().isLogin());

        client.studentIndexGetlinklistGet();
        assertFalse(User.getInstance().isLogin());
    }
}
