/*
 * Checks the QR scan bridge call from the home page. The callback id the page passes to scan() is
 * sent back through callbackFromNative, together with either the scanned text or "failed". Setup
 * grants the camera permission, so the call goes straight to CaptureActivity. Each test then hands
 * MainActivity a result for that capture intent and reads the JavaScript the web view last ran.
 */
package com.eldevan.smarthomelearn.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    private GatewayStandIn gateway;
    private MainActivity main;
    private WebView web;
    private Intent capture;

    /**
     * "cb1" is the callback id that has to come back as the first argument of callbackFromNative.
     */
    @Before
    public void scan() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{}},"
                + "'advertise.get.list':{'retCode':'000000','data':[]}}");
        HomeWebTest.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = HomeWebTest.launchToMain().get();
        web = HomeWebTest.homeWeb(main);
        ((HomeWebFragment) shadowOf(web).getJavascriptInterface("android")).scan("cb1");
        capture = Host.nextStarted();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
    }

    @After
    public void stop() {
        User.getInstance().logout();
        gateway.stop();
    }

    @Test
    public void scanQrCodeForPage() {
        Bundle result = new Bundle();
        result.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        result.putString(CodeUtils.RESULT_STRING, "room-12");
        // Delivers a successful result to MainActivity as if CaptureActivity had returned it for
        // this same intent. The text comes back as Result, and the format is QR_CODE.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtras(result));
        Host.run(100);
        assertEquals("javascript:callbackFromNative('cb1','{\"Result\":\"room-12\",\"format\":\"QR_CODE\"}')",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void unreadableCodeGoesBackAsFailed() {
        // Starts the camera screen and passes on whatever result it set with nothing scanned. The
        // page gets Result "failed" with an empty format.
        CaptureActivity camera = Host.start(capture);
        shadowOf(main).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        Host.run(100);
        assertEquals("javascript:callbackFromNative('cb1','{\"Result\":\"failed\",\"format\":\"\"}')",
                shadowOf(web).getLastEvaluatedJavascript());
    }
}
