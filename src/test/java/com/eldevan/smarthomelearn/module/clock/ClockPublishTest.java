/*
 * Drives ClockPublishActivity from a home-page task in Robolectric, covering clock-ins with and
 * without photos, small-target clock-ins, activity shares and input checks. openPublish() logs in,
 * launches MainActivity, opens a task page through HomeWebFragment's openUrl and calls the page's
 * pushSmallTarget bridge with a task of the chosen type, which starts the publish screen. The
 * gateway's canned poster reply decides which poster dialog appears and whether publishing may
 * proceed. publish() types content and taps publish, and the tests then read the request bodies
 * the gateway recorded.
 */
package com.eldevan.smarthomelearn.module.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.widget.dialog.ClockShareDialog;
import com.eldevan.smarthomelearn.widget.dialog.ClockSuccessDialog;
import com.eldevan.smarthomelearn.widget.dialog.IdCardClockShareDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ClockPublishTest {

    /**
     * %d takes the task type: 1 is a clock-in, 2 a small target and 3 an activity share in these
     * tests. Single quotes are swapped for double quotes before the page call, and the empty
     * endTime means no end date.
     */
    private static final String TASK = "{'type':%d,'title':'每日打卡','data':{'id':5,'clockId':3,'name':'晨读',"
            + "'content':'读一本书','startTime':'2026-12-01','endTime':'','createUser':'u1','updateUser':'u1'}}";
    private GatewayStandIn gateway;

    @After
    public void stop() {
        gateway.stop();
        User.getInstance().logout();
    }

    /** Logs in, starts the app, opens a task page from the home page and publishes from it with the given type. */
    private ClockPublishActivity openPublish(int type, int posterPattern) throws Exception {
        // totalCount 9 in the poster reply is what lets the success dialogs show a running total
        // of 10.
        return openPublish(type, "{'retCode':'000000','data':{'imageId':9,'clockPattern':" + posterPattern + ","
                + "'userName':'张三','totalCount':9}}");
    }

    private ClockPublishActivity openPublish(int type, String poster) throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{}},"
                + "'haier.elearn.checkVersion':{'retCode':'0'},"
                + "'haier.elearn.getOss':{'retCode':'000000','data':{'accessKeyId':'k','secretAccessKey':'s',"
                + "'bucket':'elearn','endpoint':'${gateway}','host':'${gateway}/elearn'}},"
                + "'student.taskCenter.generate.poster.image':" + poster + ","
                + "'student.taskCenter.clock.detail.add':{'retCode':'000000'},"
                + "'student.taskCenter.small.target.clock':{'retCode':'000000'},"
                + "'student.taskCenter.clock.activity.share':{'retCode':'000000'},"
                + "'*upload':{}}");
        UserDTO user = Host.logIn(7L, "token-7");
        MainActivity main = Host.launch();
        Host.run(300);
        // Drains the started-intent queue so the next nextStarted() returns the activity opened by
        // openUrl, not one started during launch.
        while (Host.nextStarted() != null) {
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWebFragment) {
                ((HomeWebFragment) f).openUrl("", gateway.url() + "/h5/task");
            }
        }
        WebViewActivity task = Host.start(Host.nextStarted());
        Host.run(200);
        // Drains again so the intent asserted below is the one pushSmallTarget starts.
        while (Host.nextStarted() != null) {
        }
        // The callback id is "cb1"; the task JSON is sent as the page would, with double quotes.
        task.pushSmallTarget("cb1", String.format(TASK, type).replace('\'', '"'));
        Intent next = Host.nextStarted();
        assertEquals(ClockPublishActivity.class.getName(), next.getComponent().getClassName());
        ClockPublishActivity clock = Host.start(next);
        Host.run(600);
        return clock;
    }

    private static void publish(ClockPublishActivity clock, String text) {
        ((EditText) clock.findViewById(R.id.contentE)).setText(text);
        clock.findViewById(R.id.publishBtn).performClick();
        // Gives the upload and the publish calls time to finish before the tests read the recorded
        // requests.
        Host.run(1200);
    }

    @Test
    public void clockInWithPhotosAndPoster() throws Exception {
        ClockPublishActivity clock = openPublish(1, 2);
        assertEquals("完成打卡", ((TextView) clock.findViewById(R.id.publishBtn)).getText().toString());
        // An empty endTime is shown as an open-ended range after the start date.
        assertEquals("2026-12-01~无限制", ((TextView) clock.findViewById(R.id.tvDateFlag)).getText().toString());

        RecyclerView preview = clock.findViewById(R.id.previewRV);
        // The first preview row is the add cell that starts the picker.
        Host.row(preview, 0).findViewById(R.id.clAddClockItem).performClick();
        Intent pick = Host.nextStarted();
        File photo = Files.createTempFile("clock", ".jpg").toFile();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setWidth(100);
        media.setHeight(100);
        shadowOf(clock).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
        // Two rows: the add cell plus the one picked photo.
        assertEquals(2, preview.getAdapter().getItemCount());

        photo.delete(); // the upload fails first: the screen is not left blocked
        publish(clock, "今天读完了第一章");
        Host.run(2500);
        // No "dialog" fragment is left after the failed upload, so the progress overlay was
        // removed.
        assertNull(clock.getFragmentManager().findFragmentByTag("dialog"));
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        publish(clock, "今天读完了第一章");
        // One upload for this name: the first attempt failed because the file was missing, so only
        // the retry reached the gateway.
        assertEquals(1, gateway.requests("elearn/publish/" + photo.getName()).size());
        JSONObject sent = gateway.requests("student.taskCenter.clock.detail.add").get(0).json().getJSONObject("_requestBody");
        // clockId comes from the task's clockId (3), not from its id (5).
        assertEquals(3, sent.getIntValue("clockId"));
        // imageId is copied from the poster reply fetched before publishing.
        assertEquals(9, sent.getIntValue("imageId"));
        assertEquals("今天读完了第一章", sent.getString("content"));
        // The uploaded file's URL is the getOss host plus publish/ and the file name.
        assertEquals(gateway.url() + "/elearn/publish/" + photo.getName(), sent.getJSONArray("urls").getString(0));

        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof ClockShareDialog);
        // The count is totalCount plus this clock-in: 9 + 1 = 10.
        assertEquals("10", ((TextView) poster.findViewById(R.id.tvSum)).getText().toString());
    }

    @Test
    public void clockInWithoutPhotosShowsTheIdCardPoster() throws Exception {
        // Uses clockPattern 1 in the poster reply, where the photo test used 2.
        ClockPublishActivity clock = openPublish(1, 1);
        publish(clock, "今天读完了第二章");
        JSONObject sent = gateway.requests("student.taskCenter.clock.detail.add").get(0).json().getJSONObject("_requestBody");
        assertEquals("", sent.getString("firstImage"));
        // Without photos no urls field is sent, and firstImage is empty.
        assertEquals(null, sent.get("urls"));
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof IdCardClockShareDialog);
        // Same total as above, 9 + 1, shown in a different poster layout together with the typed
        // content.
        assertEquals("累计打卡10次", ((TextView) poster.findViewById(R.id.tvLjdk)).getText().toString());
        assertEquals("今天读完了第二章", ((TextView) poster.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void clockInBeforeThePosterArrivesAsksToRetry() throws Exception {
        // A failing poster reply leaves the screen without poster data.
        ClockPublishActivity clock = openPublish(1, "{'retCode':'500000','retInfo':'busy'}");
        publish(clock, "今天读完了第三章");
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
        // Without poster data the clock-in request is never sent.
        assertEquals(0, gateway.requests("student.taskCenter.clock.detail.add").size());
    }

    @Test
    public void smallTargetClockIn() throws Exception {
        ClockPublishActivity clock = openPublish(2, 2);
        publish(clock, "完成小目标");
        JSONObject sent = gateway.requests("student.taskCenter.small.target.clock").get(0).json().getJSONObject("_requestBody");
        // For a small target the task's id (5) is sent as smallUserId.
        assertEquals(5, sent.getIntValue("smallUserId"));
        assertEquals("完成小目标", sent.getString("content"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ClockSuccessDialog);
    }

    @Test
    public void activityShare() throws Exception {
        ClockPublishActivity clock = openPublish(3, 2);
        assertEquals("发表", ((TextView) clock.findViewById(R.id.publishBtn)).getText().toString());
        publish(clock, "分享活动");
        JSONObject sent = gateway.requests("student.taskCenter.clock.activity.share").get(0).json().getJSONObject("_requestBody");
        // An activity share sends the task id as associationId with type 3, then closes the
        // screen.
        assertEquals(5, sent.getIntValue("associationId"));
        assertEquals(3, sent.getIntValue("type"));
        assertTrue(clock.isFinishing());
    }

    @Test
    public void emptyContentIsRefused() throws Exception {
        ClockPublishActivity clock = openPublish(3, 2);
        // Empty content is checked before any request is made.
        publish(clock, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, gateway.requests("student.taskCenter.clock.activity.share").size());
    }
}
