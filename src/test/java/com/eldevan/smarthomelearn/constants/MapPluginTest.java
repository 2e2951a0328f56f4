/*
 * Tests the JS APIs that the mini program container calls back into the app: login info, opening
 * links, playing courses and the identity check. openMap logs a user in, launches MainActivity,
 * drains the start-up intents and taps the second tab. That tap must open H5ContainerActivity with
 * the mini app id and the user's token as its query. Each test then calls MPNebula.callJsApi as
 * the page would and reads the intents and gateway requests that follow. stop closes every open
 * H5Page, unregisters the main activity from EventBus and logs out, so no page, listener or user
 * carries over to the next test.
 */
package com.eldevan.smarthomelearn.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.module.main.PlayActivityCollapse;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.silent.ui.FacePhoneActivity;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.google.android.material.tabs.TabLayout;
import com.mpaas.nebula.adapter.api.H5ContainerActivity;
import com.mpaas.nebula.adapter.api.MPNebula;

import gateway.GatewayStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapPluginTest {

    private GatewayStandIn gateway;
    private MainActivity main;

    @After
    public void stop() {
        gateway.stop();
        // Pages are closed from the top until H5Page.top() returns null.
        while (H5Page.top() != null) {
            H5Page.top().close();
        }
        // main stays null if openMap failed before launch, and unregister runs only while it is
        // still registered.
        if (main != null && EventBus.getDefault().isRegistered(main)) {
            EventBus.getDefault().unregister(main);
        }
        User.getInstance().logout();
    }

    /** Logs in, starts the app and taps the map tab; returns the mini program container it opens. */
    private H5ContainerActivity openMap(String data) throws Exception {
        // data is spliced inside the reply map after checkVersion, so every caller's string starts
        // with a comma.
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{}},"
                + "'haier.elearn.checkVersion':{'retCode':'0'}" + data + "}");
        UserDTO user = new UserDTO();
        user.id = 7L;
        user.accessToken = "token-7";
        user.mobile = "13812345678";
        User.getInstance().updateLoginData(user);
        main = Host.launch();
        Host.run(300);
        // The empty loop drains every intent queued during start-up, so the next nextStarted is
        // the one caused by the tab tap.
        while (Host.nextStarted() != null) {
        }
        TabLayout tabs = main.findViewById(R.id.mainTab);
        // A single ACTION_DOWN at 0,0 on the second tab's custom view is all the test sends; that
        // alone must start the container.
        tabs.getTabAt(1).getCustomView().dispatchTouchEvent(
                MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent next = Host.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NetConst.miniAppId, next.getStringExtra(H5ContainerActivity.EXTRA_APP_ID));
        Bundle params = next.getBundleExtra(H5ContainerActivity.EXTRA_PARAMS);
        // The token is passed as the query string "token=" plus the access token, here
        // token=token-7.
        assertEquals("token=token-7", params.getString("query"));
        return Host.start(next);
    }

    @Test
    public void learningMap() throws Exception {
        openMap(",'haier.elearn.query.courseInfo':{'retCode':'000000','data':{'id':11,'courseType':'xs',"
                + "'courseVideoDTOList':[{'videoId':'v1'}]}}");

        // getLoginUser returns the user id as a string, so id 7L reads back as "7".
        List<JSONObject> user = MPNebula.callJsApi("getLoginUser", "{}");
        assertEquals("7", user.get(0).getString("userId"));
        assertEquals("token-7", user.get(0).getString("accessToken"));

        MPNebula.callJsApi("openUrl", "{'url':'" + gateway.url() + "/h5/rule'}");
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(gateway.url() + "/h5/rule", web.getStringExtra("url"));

        // playCourse answers success at once and looks the course up afterwards, hence the 600 ms
        // wait before reading the request. Both values arrive as strings, but the request carries
        // type as "1" and courseId as the number 11.
        List<JSONObject> played = MPNebula.callJsApi("playCourse", "{'type':'1','courseId':'11'}");
        assertTrue(played.get(0).getBooleanValue("success"));
        Host.run(600);
        JSONObject sent = gateway.requests("haier.elearn.query.courseInfo").get(0).json();
        assertEquals("1", sent.getString("type"));
        assertEquals(11, sent.getIntValue("courseId"));
        // A course of type 'xs' with a video list opens PlayActivityCollapse and is kept in
        // PlayConst.currentCourse.
        assertEquals(PlayActivityCollapse.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(Long.valueOf(11), PlayConst.currentCourse.id);
    }

    @Test
    public void playCourseOfAnEliteCourseOpensItsLink() throws Exception {
        // Type 'jp' needs a second call, getRealCourseData, whose data is the link then opened in
        // WebViewActivity. The two requests in a row are why the wait below is 1200 ms.
        openMap(",'haier.elearn.query.courseInfo':{'retCode':'000000','data':{'id':12,'courseType':'jp'}},"
                + "'haier.elearn.getRealCourseData':{'retCode':'000000','data':'${gateway}/h5/elite'}");

        MPNebula.callJsApi("playCourse", "{'type':'1','courseId':'12'}");
        Host.run(1200);
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(gateway.url() + "/h5/elite", web.getStringExtra("url"));
    }

    @Test
    public void identityCheckFromTheMap() throws Exception {
        H5ContainerActivity container = openMap(",'haier.student.sendCode':{'retCode':'000000'},"
                + "'haier.student.authCode':{'retCode':'000000'}");
        // Storing "idcard" under login_count makes the face check start FacePhoneActivity with the
        // idcard extra set to true.
        new MySharedPreferences(LimeApplication.getInstance()).writeStr("login_count", "idcard");

        MPNebula.callJsApi("faceRecognition", "{}");
        Intent check = Host.nextStarted();
        assertEquals(FacePhoneActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getBooleanExtra("idcard", false));
        FacePhoneActivity phone = Host.start(check);
        ((EditText) phone.findViewById(R.id.etLogin)).setText("123456");
        phone.findViewById(R.id.btnSignVer).performClick();
        Host.run(600);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());

        // The container receives that result for the same intent and passes it to the top page as
        // a faceRecognitionResult event whose data.result is "1".
        shadowOf(container).receiveResult(check, Activity.RESULT_OK, null);
        JSONObject event = H5Page.top().webEvents.get(0);
        assertEquals("faceRecognitionResult", event.getString("name"));
        assertEquals("1", event.getJSONObject("data").getString("result"));

        // smsVerificationForExamination leads to the same FacePhoneActivity.
        MPNebula.callJsApi("smsVerificationForExamination", "{}");
        assertEquals(FacePhoneActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }
}
