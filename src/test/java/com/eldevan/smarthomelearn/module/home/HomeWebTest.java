/*
 * Checks the home tab's web page: the URL it loads for logged-out, logged-in and ID-card users,
 * and what each call from the page into native code opens. Every test builds a GatewayStandIn from
 * a JSON map keyed by gateway method name, then runs the app from LaunchActivity to MainActivity.
 * The page's native calls are made by fetching the object registered under the JavaScript name
 * "android" and calling its methods directly. The static helpers here are also used by ScanTest
 * and LogoutTest.
 */
package com.eldevan.smarthomelearn.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.LoginSuccessEvent;
import com.eldevan.smarthomelearn.module.launch.LaunchActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;

import gateway.GatewayStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeWebTest {

    /**
     * Base page URL; logged out it is loaded exactly as is, and logged in it gets a query string
     * appended.
     */
    static final String HOME = "https://elearn-user.example/#/phone/home/home";

    private GatewayStandIn gateway;
    private ActivityController<MainActivity> main;

    /**
     * User is reached through getInstance(), so a login left over from one test would still be
     * there in the next one.
     */
    @After
    public void stop() {
        if (User.getInstance().isLogin()) User.getInstance().logout();
        gateway.stop();
    }

    /**
     * Id 7 and token tok7 are what the URL assertions expect as userId=7 and token=tok7.
     */
    public static void logIn() {
        UserDTO user = Host.logIn(7L, "tok7");
    }

    /** Runs the app from LaunchActivity to MainActivity. */
    public static ActivityController<MainActivity> launchToMain() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Host.run(2500);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Host.nextStarted()).setup();
        Host.run(300);
        return main;
    }

    /** The home tab's web view. */
    public static WebView homeWeb(MainActivity main) {
        // Searches the attached fragments and throws AssertionError if none is a HomeWebFragment,
        // so a missing tab fails with a message instead of a null pointer.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWebFragment) return f.getView().findViewById(R.id.webView);
        }
        throw new AssertionError("no home tab");
    }

    /**
     * data must be empty or start with a comma, because it is spliced in after the fixed entries
     * before the closing brace. For example ",'x':{...}" gives "...'data':[]},'x':{...}}".
     */
    private WebView startHome(String data) throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{}},"
                + "'haier.elearn.checkVersion':{'retCode':'0'},'advertise.get.list':{'retCode':'000000','data':[]}" + data + "}");
        main = launchToMain();
        return homeWeb(main.get());
    }

    /**
     * Returns the class name relative to the app package, for example
     * ".module.main.MessageActivity". It throws if nothing was started.
     */
    private static String started() {
        return Host.nextStarted().getComponent().getShortClassName();
    }

    @Test
    public void homePage() throws Exception {
        logIn();
        WebView web = startHome(",'haier.elearn.query.courseInfo':{'retCode':'000000','data':{'id':101,'name':'C','sourceType':'1',"
                + "'courseVideoDTOList':[{'courseId':101,'videoId':'v1','name':'V1'}]}}");
        // canPost is expected as the literal text null.
        assertEquals(HOME + "?token=tok7&userId=7&canPost=null", shadowOf(web).getLastLoadedUrl());

        // The fragment itself is the "android" interface, so calling its methods stands for the
        // page calling into native code.
        HomeWebFragment page = (HomeWebFragment) shadowOf(web).getJavascriptInterface("android");
        page.appSearch("1");
        assertEquals(".module.main.NewSearchActivity", started());
        page.toMessage("1");
        assertEquals(".module.main.MessageActivity", started());
        page.testCenter("1");
        assertEquals(".module.main.ExamPkActivity", started());
        page.toCourseCenter("1");
        Intent center = Host.nextStarted();
        assertEquals(0, center.getIntExtra("KEY_courseTypeDefault", -1));
        page.pushOfflineDetail("1", "301");
        assertEquals("301", Host.nextStarted().getStringExtra("courseId"));
        page.toMiniApp("1", "{'model':{'catalogueId':12,'labelName':'Lock'}}");
        Intent label = Host.nextStarted();
        assertEquals(12, label.getIntExtra("id", 0));
        assertEquals("Lock", label.getStringExtra("name"));
        page.goToMap("1");
        Intent map = Host.nextStarted();
        assertEquals("token=tok7", map.getBundleExtra("params").getString("query"));
        // playCourse queries courseInfo first, so 800 ms is allowed for the answer before
        // PlayActivityCollapse is started. The request carries the course id as courseId.
        page.playCourse("1", "101");
        Host.run(800);
        assertEquals(".module.main.PlayActivityCollapse", started());
        assertEquals(101L, (long) gateway.requests("haier.elearn.query.courseInfo").get(0).json().getLong("courseId"));
    }

    @Test
    public void idCardUserPageSaysLoginTypeUserID() throws Exception {
        logIn();
        // The "idcard" marker is what adds &loginType=UserID to the URL.
        new MySharedPreferences(RuntimeEnvironment.getApplication()).writeStr("login_count", "idcard");
        WebView web = startHome("");
        assertEquals(HOME + "?token=tok7&userId=7&canPost=null&loginType=UserID", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void refreshesOnResumeLoginAndLogout() throws Exception {
        WebView web = startHome("");
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());

        // Coming back to the foreground refreshes the page through homeFresh() rather than by
        // reloading it.
        main.pause().resume();
        Host.run(600);
        assertEquals("javascript:homeFresh()", shadowOf(web).getLastEvaluatedJavascript());

        logIn();
        EventBus.getDefault().post(new LoginSuccessEvent());
        // The login event reloads the current page, and logging out loads plain HOME again.
        assertEquals("javascript:window.location.reload( true )", shadowOf(web).getLastLoadedUrl());

        User.getInstance().logout();
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void loggedOutBridgeCallOpensLogin() throws Exception {
        // Logged out, a bridge call opens LoginActivity instead of the search screen.
        WebView web = startHome("");
        ((HomeWebFragment) shadowOf(web).getJavascriptInterface("android")).appSearch("1");
        assertEquals(".module.login.LoginActivity", started());
    }
}
