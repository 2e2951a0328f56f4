/*
 * Tests PublishActivity, reached through the find feed's issuePicture and issueVideo bridge calls,
 * and holds the helpers NewPublishTest reuses. startFind() installs the gateway replies, starts
 * the app on the find tab and returns the FindWebFragment registered as the page's "android"
 * interface. The helpers choose a circle, return picked files through PictureSelector's result,
 * force a failed upload and delete a preview. The tests then check the postNews request body,
 * upload method, kept drafts and what the screen shows after a failure.
 */
package com.eldevan.smarthomelearn.module.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.widget.dialog.PublishDialogFragment;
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
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        User.getInstance().logout();
        gateway.stop();
    }

    private FindWebFragment startFind() throws Exception {
        gateway = new GatewayStandIn("{'advertise.get.list':{'retCode':'000000','data':[]},"
                + "'haier.elearn.getH5Link':{'retCode':'000000','data':{'recommend':'${gateway}/h5/recommend'}},"
                + "'haier.elearn.getMyAccessMoments':{'retCode':'000000','data':[{'id':601,'momentsName':'学习圈'}]},"
                + "'haier.elearn.getOss':{'retCode':'000000','data':{'accessKeyId':'k','secretAccessKey':'s',"
                + "'bucket':'elearn','endpoint':'${gateway}','host':'${gateway}/elearn'}},"
                + "'haier.elearn.postNews':{'retCode':'000000'},'student.taskCenter.publish.news':{'retCode':'000000'},"
                + "'*upload':{'retCode':'000000'}}");
        FindTest.startOnFindTab();
        WebView page = FindFragment.instance.fragments[1].getView().findViewById(R.id.webView);
        // The bridge object registered on the find page's WebView is the FindWebFragment itself.
        return (FindWebFragment) shadowOf(page).getJavascriptInterface("android");
    }

    /** Taps the first row of the circle picker dialog and its finish button. */
    static void pickFirstCircle(Activity screen) {
        screen.findViewById(R.id.circleLL).performClick();
        Host.run(800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.circleNameRV);
        View row = Host.row(rows, 0);
        row.performClick();
        // A selected row shows a drawable in its check image; without one the finish button would
        // have no circle to confirm.
        assertNotNull(((ImageView) row.findViewById(R.id.selectImgCB)).getDrawable());
        dialog.findViewById(R.id.finishBtn).performClick();
    }

    /** Hands the screen the picked files the way PictureSelector returns them. */
    static void pick(Activity screen, String name, boolean photo) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        // Writes the file first so the later upload has bytes to send.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        // Photos also carry a compressed path; videos are returned with path and realPath only.
        if (photo) {
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
        }
        // The result is matched to the picker intent the screen has just started, so a picker must
        // have been opened before calling this.
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Taps publish while the picked file is gone: the upload fails, and the screen must not stay blocked. */
    static void failUpload(Activity screen, String name) throws Exception {
        File picked = new File(screen.getCacheDir(), name);
        picked.delete();
        screen.findViewById(R.id.publishBtn).performClick();
        Host.run(3500);
        // A missing "dialog" fragment means the progress overlay was removed after the failure.
        assertNull(screen.getFragmentManager().findFragmentByTag("dialog"));
        // Writes the file back so a following publish can upload it.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
    }

    /** Taps the delete mark on the first preview. */
    public static void deleteFirst(RecyclerView previews) {
        Host.row(previews, 0).findViewById(R.id.deleteImgBtn).performClick();
    }

    @Test
    public void publishAPhotoPost() throws Exception {
        FindWebFragment find = startFind();
        find.issuePicture("");
        Intent intent = Host.nextStarted();
        // issuePicture asks for a photo post through the isPhoto extra.
        assertTrue(intent.getBooleanExtra("isPhoto", false));
        PublishActivity screen = Host.start(intent);
        Host.run(800);
        // A PublishDialogFragment is shown under the empty tag as soon as the screen starts.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(""));
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("") instanceof PublishDialogFragment);

        pickFirstCircle(screen);
        assertEquals("学习圈", ((TextView) screen.findViewById(R.id.circleNameT)).getText().toString());
        // Choosing a circle alone does not enable publishing.
        assertFalse(screen.findViewById(R.id.publishBtn).isEnabled());

        Host.row(screen.findViewById(R.id.previewRV), 0).performClick();
        pick(screen, "a.jpg", true);
        ((TextView) screen.findViewById(R.id.contentE)).setText("今天学了全屋智能");
        // With a circle, a photo and text, the publish button becomes enabled.
        assertTrue(screen.findViewById(R.id.publishBtn).isEnabled());
        screen.findViewById(R.id.publishBtn).performClick();
        Host.run(3000);

        JSONObject post = gateway.requests("haier.elearn.postNews").get(0).json().getJSONObject("_requestBody");
        // The URL is the getOss host plus publish/ and the file name.
        assertEquals(gateway.url() + "/elearn/publish/a.jpg", post.getJSONArray("imageList").getString(0));
        assertEquals(601, post.getIntValue("momentsId"));
        assertEquals(1, post.getIntValue("type"));
        assertEquals("今天学了全屋智能", post.getString("content"));
        // The photo is uploaded with PUT to the same path.
        assertEquals("PUT", gateway.requests("elearn/publish/a.jpg").get(0).method);
        assertTrue(screen.isFinishing());

        // A second post with text only: no picture is needed for postNews to be sent.
        find.issuePicture("");
        PublishActivity text = Host.start(Host.nextStarted());
        Host.run(800);
        pickFirstCircle(text);
        ((TextView) text.findViewById(R.id.contentE)).setText("只有文字");
        text.findViewById(R.id.publishBtn).performClick();
        Host.run(1000);
        // Index 1 is the second postNews request, the text-only one.
        assertEquals(601, gateway.requests("haier.elearn.postNews").get(1).json().getJSONObject("_requestBody").getIntValue("momentsId"));
    }

    @Test
    public void aVideoDraftIsKeptWhenLeaving() throws Exception {
        FindWebFragment find = startFind();
        find.issueVideo("");
        PublishActivity screen = Host.start(Host.nextStarted());
        Host.run(800);
        Host.row(screen.findViewById(R.id.previewRV), 0).performClick();
        pick(screen, "v.mp4", false);
        // Drains any picker intents still queued so the check below sees only new ones.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
        }
        Thread.sleep(1000); // PictureSelector ignores a second open within its double-click time
        Host.row(screen.findViewById(R.id.previewRV), 0).performClick(); // the one video allowed: no picker
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        ((TextView) screen.findViewById(R.id.contentE)).setText("视频草稿");
        // Back prompts a dialog; yesT keeps the draft and leaves the screen.
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesT).performClick();
        assertTrue(screen.isFinishing());

        find.issueVideo("");
        PublishActivity again = Host.start(Host.nextStarted());
        Host.run(300);
        // Reopening the video screen restores the draft text and one preview row.
        assertEquals("视频草稿", ((TextView) again.findViewById(R.id.contentE)).getText().toString());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.previewRV)).getAdapter().getItemCount());
        deleteFirst(again.findViewById(R.id.previewRV));
        // previewList empties once the restored item is deleted.
        assertTrue(again.previewList.isEmpty());
    }

    @Test
    public void aFailedPhotoPostHidesTheProgressAndSaysSo() throws Exception {
        FindWebFragment find = startFind();
        find.issuePicture("");
        PublishActivity screen = Host.start(Host.nextStarted());
        Host.run(800);
        pickFirstCircle(screen);
        Host.row(screen.findViewById(R.id.previewRV), 0).performClick();
        pick(screen, "b.jpg", true);
        ((TextView) screen.findViewById(R.id.contentE)).setText("发不出去");
        failUpload(screen, "b.jpg");
        // Leaves only the upload reply, so postNews gets no success reply.
        gateway.setData("{'*upload':{'retCode':'000000'}}");
        screen.findViewById(R.id.publishBtn).performClick();
        Host.run(3000);

        // One postNews request: the earlier failed upload sent none.
        assertEquals(1, gateway.requests("haier.elearn.postNews").size());
        // The failure is reported in a toast, the progress overlay is gone and the screen stays
        // open for another try.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发布失败"));
        assertNull(screen.getFragmentManager().findFragmentByTag("dialog"));
        assertFalse(screen.isFinishing());
    }
}
