/*
 * Runs WebViewActivity's JavaScript bridge against a live app in Robolectric, checking device
 * services such as media picking, upload, location, bars, music, image saving and the file
 * chooser. open() logs in, runs the launch screen, switches MainActivity to the tab at index 2 and
 * calls FindWebFragment's openUrl bridge method, which starts the WebViewActivity that each test
 * drives. The gateway and main fields are set only by the first open() of a test, so a second
 * open() reuses the running app. Callbacks are checked by reading the last script the WebView
 * evaluated. stop() clears the system properties the tests set and logs the user out.
 */
package com.eldevan.smarthomelearn.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.find.FindWebFragment;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.module.launch.LaunchActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import gateway.GatewayStandIn;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebViewServicesTest {

    /**
     * Mask used to read only the fullscreen bit out of the window flags, so the other flags the
     * window carries do not affect the checks.
     */
    private static final int FULLSCREEN = WindowManager.LayoutParams.FLAG_FULLSCREEN;
    private GatewayStandIn gateway;
    private MainActivity main;

    @After
    public void stop() {
        // The tests set these properties to steer file and location lookups; clearing them keeps
        // one test's values out of the next.
        System.clearProperty("zfile.dir");
        System.clearProperty("lbs.latitude");
        System.clearProperty("lbs.longitude");
        User.getInstance().logout();
        gateway.stop();
    }

    /**
     * Searches the fragment tree breadth first and returns the object registered as the "android"
     * JavaScript interface on the first fragment of the given type that has a view, cast to that
     * type. It returns null when no such fragment is attached.
     */
    private <T extends Fragment> T page(Class<T> type) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // Indexes the list rather than iterating it, because child fragments are appended to the
        // same list during the loop and are visited in turn.
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            all.addAll(f.getChildFragmentManager().getFragments());
            if (type.isInstance(f) && f.getView() != null) {
                WebView web = f.getView().findViewById(R.id.webView);
                return type.cast(shadowOf(web).getJavascriptInterface("android"));
            }
        }
        return null;
    }

    /** Logs in, starts the app, and opens the page from the find feed's openUrl bridge. */
    private WebViewActivity open(String path) throws Exception {
        // JUnit builds a fresh test instance per test, so gateway is null on the first call in
        // each test; later calls skip login and launch and only open another page.
        if (gateway == null) {
            Host.enableClicks();
            // Canned replies keyed by gateway method; the '*upload' reply is what the upload
            // assertion later finds in the callback script, and ${gateway} appears where the
            // gateway's own address belongs.
            gateway = new GatewayStandIn("{'advertise.get.list':{'retCode':'000000','data':[]},"
                    + "'haier.elearn.getH5Link':{'retCode':'000000','data':{'recommend':'${gateway}/h5/recommend'}},"
                    + "'*upload':{'retCode':'000000','data':['${gateway}/upload/files/c.jpg']}}");
            UserDTO user = Host.logIn(7L, "token-7");
            Robolectric.buildActivity(LaunchActivity.class).setup();
            Host.run(2500);
            // MainActivity is the activity the launch screen started, taken from the queue of
            // started intents.
            main = Host.start(Host.nextStarted());
            Host.run(300);
            ((TabLayout) main.findViewById(R.id.mainTab)).getTabAt(2).select();
            Host.run(300);
        }
        // The empty first argument is the callback id; the page URL is built from the gateway's
        // address and the given path.
        page(FindWebFragment.class).openUrl("", gateway.url() + path);
        // The WebViewActivity is whatever openUrl queued as the next started activity.
        WebViewActivity web = Host.start(Host.nextStarted());
        Host.run(200);
        return web;
    }

    /** Calls the bridge off the main thread, as the page's JavaBridge thread does (it hands a throw to the page). */
    private static void onBridgeThread(Runnable call) throws InterruptedException {
        Thread js = new Thread(call);
        // Prints a failure on the bridge thread instead of letting it end the test, matching how
        // the page's thread treats it.
        js.setUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        js.start();
        // Waiting for the thread ensures the bridge call has posted its work before Host.run lets
        // that work run.
        js.join();
        Host.run(100);
    }

    private static String lastScript(WebViewActivity web) {
        // Bridge methods answer the page by evaluating script, so the last evaluated script
        // carries the callback id and its result.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getLastEvaluatedJavascript();
    }

    @Test
    public void webPageDeviceServices() throws Exception {
        WebViewActivity web = open("/h5/page");
        // The activity registers itself as the "android" interface, so bridge calls go straight to
        // WebViewActivity methods.
        WebViewActivity bridge = (WebViewActivity) shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");

        File photo = new File(web.getCacheDir(), "c.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // "album1" is the callback id that must come back in the script; destinationType '1' is
        // passed as an option string in the page's format.
        bridge.getPictureFromAlbum("album1", "", "{'destinationType':'1'}");
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressed(true);
        media.setCompressPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        Intent selector = shadowOf(web).getNextStartedActivityForResult().intent;
        // The result is matched to the selector intent just started, with a single compressed
        // photo whose path is c.jpg.
        shadowOf(web).receiveResult(selector, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Host.run(500);
        assertTrue(lastScript(web), lastScript(web).contains("album1") && lastScript(web).contains("c.jpg"));

        Thread.sleep(1000); // PictureSelector ignores a second open within its double-click time
        bridge.getVideoFromCamera("video1", "", "{}");
        // realPath is set to a file that is never written, so only its name, v.mp4, can show up in
        // the callback.
        media.setRealPath(new File(web.getCacheDir(), "v.mp4").getPath());
        // Delivered by request code rather than intent, so the activity's own result handling
        // routes it to the video callback.
        shadowOf(web).callOnActivityResult(shadowOf(web).getNextStartedActivityForResult().requestCode,
                Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertTrue(lastScript(web), lastScript(web).contains("video1") && lastScript(web).contains("v.mp4"));

        Thread.sleep(1000);
        // Storage and camera permissions are granted before the camera call; the album call needed
        // none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        bridge.getPictureFromCamera("camera1", "", "{'destinationType':'1'}");
        shadowOf(web).callOnActivityResult(shadowOf(web).getNextStartedActivityForResult().requestCode,
                Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Host.run(500);
        assertTrue(lastScript(web), lastScript(web).contains("camera1") && lastScript(web).contains("c.jpg"));

        // headers is itself a JSON string nested inside the options, and the assertion below shows
        // its accessToken reaches the upload request.
        bridge.uploadFile("up1", "", "{'filePath':'" + photo.getPath() + "','apiPath':'" + gateway.url() + "/upload/files',"
                + "'fileKey':'file','headers':\"{'accessToken':'token-7'}\"}");
        Host.run(1500);
        assertEquals("token-7", gateway.requests("upload/files").get(0).headers.get("accessToken"));
        assertTrue(lastScript(web), lastScript(web).contains("up1") && lastScript(web).contains("/upload/files/c.jpg"));
        // A file written to the app's own files directory was never returned by a picker.
        File own = new File(web.getFilesDir(), "own.xml"); // not picked by the user: not sent
        Files.write(own.toPath(), new byte[]{4});
        bridge.uploadFile("up2", "", "{'filePath':'" + own.getPath() + "','apiPath':'" + gateway.url() + "/upload/files'}");
        Host.run(1000);
        // Still one recorded upload: only the earlier picked photo was sent, so "up2" produced no
        // request.
        assertEquals(1, gateway.requests("upload/files").size());

        bridge.getNetType("net1");
        Host.run(100);
        assertTrue(lastScript(web), lastScript(web).contains("net1"));

        // These properties supply the position the location call reports; stop() clears them.
        System.setProperty("lbs.latitude", "36.07");
        System.setProperty("lbs.longitude", "120.38");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        bridge.getLocation("loc1");
        Host.run(200);
        assertTrue(lastScript(web), lastScript(web).contains("loc1") && lastScript(web).contains("36.07"));

        bridge.hideToolbar("");
        Host.run(100);
        assertEquals(View.GONE, web.findViewById(R.id.toolbarV).getVisibility());
        bridge.showToolbar("");
        Host.run(100);
        assertEquals(View.VISIBLE, web.findViewById(R.id.toolbarV).getVisibility());

        bridge.statusbarCoverWindow("");
        Host.run(100);
        // Covering the status bar hides the toolbar background view.
        assertEquals(View.GONE, web.findViewById(R.id.toolbarBgV).getVisibility());

        // Run on a separate thread like a real bridge call, so the window change must be handed to
        // the main thread to take effect.
        onBridgeThread(bridge::hideStatusbar);
        // Masking with FULLSCREEN leaves that bit alone: it equals FULLSCREEN when set and 0 when
        // cleared.
        assertEquals(FULLSCREEN, web.getWindow().getDecorView().getViewRootImpl().getWindowFlags() & FULLSCREEN);
        onBridgeThread(bridge::showStatusbar);
        assertEquals(0, web.getWindow().getDecorView().getViewRootImpl().getWindowFlags() & FULLSCREEN);

        bridge.playBgm("");
        Host.run(100);
        // playBgm calls the page's own playMusic function rather than a callback with an id.
        assertEquals("javascript:playMusic()", lastScript(web));

        // The second argument is an inline PNG data URL; the expected answer carries Result "1".
        bridge.saveImage("save1", "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        Host.run(100);
        assertTrue(lastScript(web), lastScript(web).contains("save1") && lastScript(web).contains("{\"Result\":\"1\""));

        File folder = new File(web.getCacheDir(), "docs");
        folder.mkdirs();
        Files.write(new File(folder, "plan.pdf").toPath(), new byte[]{4});
        // The zfile.dir property names the folder the file chooser lists; here it holds a single
        // PDF.
        System.setProperty("zfile.dir", folder.getPath());
        // A one-element array holder lets the lambda below store the chosen URIs.
        Uri[][] chosen = new Uri[1][];
        WebView view = web.findViewById(R.id.webView);
        // The chooser is invoked through the WebView's chrome client with params accepting only
        // application/pdf in single-open mode.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Host.run(100);
        // The only PDF in the folder comes back as a file URI.
        assertEquals(Uri.fromFile(new File(folder, "plan.pdf")), chosen[0][0]);

        web.findViewById(R.id.backImgBtn).performClick();
        // The toolbar back button finishes the activity.
        assertTrue(web.isFinishing());
    }

    @Test
    public void fileChooserAnswerIsGivenOnce() throws Exception {
        WebViewActivity web = open("/h5/page");
        WebView view = web.findViewById(R.id.webView);
        // Counts how many times the chooser callback is answered.
        int[] answers = {0};
        // Params are null here, so the chooser must cope without accept types.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> answers[0]++, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A scan is started while the chooser is still pending; its cancelled result must not
        // answer the chooser a second time.
        web.scan("scan1");
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Exactly one answer: the pending chooser callback is answered once in total, however the
        // later results arrive.
        assertEquals(1, answers[0]);
    }

    @Test
    public void screenshotsAreBlockedOnExamPagesUnlessMocked() throws Exception {
        WebViewActivity exam = open("/h5/examTest");
        WebView view = exam.findViewById(R.id.webView);
        // Finishing loading an exam page is what applies the secure flag that blocks screenshots.
        shadowOf(view).getWebViewClient().onPageFinished(view, view.getUrl());
        assertTrue((exam.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        page(HomeWebFragment.class).mockScreenshot("");
        // Reuses the running app: gateway is already set, so open() only calls openUrl again.
        WebViewActivity again = open("/h5/examTest");
        view = again.findViewById(R.id.webView);
        shadowOf(view).getWebViewClient().onPageFinished(view, view.getUrl());
        assertEquals(0, again.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        page(HomeWebFragment.class).mockScreenshot("");
    }
}
