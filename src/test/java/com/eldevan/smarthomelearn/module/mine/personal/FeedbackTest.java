/*
 * Checks the feedback form against a gateway of canned replies: getOss returns the upload settings
 * and the suggest call receives the submission. The form refuses to send without an attachment.
 * Files are attached through onActivityResult with request code 20, and after upload their urls
 * under the bucket's feedback/ path are sent with the chosen reason and text, after which the form
 * finishes. The second test starts with failing upload settings and a missing file; each failure
 * is reported by toast, and a later submit still succeeds.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.find.PublishTest;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private GatewayStandIn gateway;

    /**
     * Both tests create the gateway and log in before this runs.
     */
    @After
    public void stop() {
        User.getInstance().logout();
        gateway.stop();
    }

    @Test
    public void feedback() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getOss':{'retCode':'000000','data':{'accessKeyId':'k','secretAccessKey':'s','bucket':'feedback-bucket',"
                + "'endpoint':'${gateway}','host':'${gateway}/feedback-bucket'}},'hair.elearn.student.suggest.post':{'retCode':'000000','retInfo':'Thanks'},'*upload':{}}");
        UserDTO user = Host.logIn(7L, "t");
        FeedbackActivity feedback = Host.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        Host.run(500);

        feedback.feedback_rgp.check(R.id.feedback_type_2);
        feedback.feedback_et.setText("The page is slow");
        // The counter shows characters typed out of 200, and "The page is slow" is 16 characters.
        assertEquals("16/200", feedback.feedback_count.getText().toString());
        // Submitting with no file attached gives a toast and nothing is sent.
        feedback.btn.performClick();
        // nothing attached yet: refused before anything is sent
        assertEquals("请上传图片/视频", ShadowToast.getTextOfLatestToast());

        // The file content does not matter; only its name is checked, at the end of the uploaded
        // url.
        File picture = File.createTempFile("shot", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        feedback.onActivityResult(20, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // One attached file gives two rows, one more than the attachments; deleting the file
        // leaves one row.
        assertEquals(2, feedback.feedback_rv.getAdapter().getItemCount());
        PublishTest.deleteFirst(feedback.feedback_rv);
        assertEquals(1, feedback.feedback_rv.getAdapter().getItemCount());
        // The same file is attached again so the submit has something to upload.
        feedback.onActivityResult(20, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        Host.run(200);
        feedback.btn.performClick();
        Host.run(1500);
        // The body is read from the recorded request's _requestBody. reasonId 2 comes from
        // feedback_type_2 being checked.
        JSONObject sent = gateway.requests("hair.elearn.student.suggest.post").get(0).json().getJSONObject("_requestBody");
        assertEquals(2, (int) sent.getInteger("reasonId"));
        assertEquals("The page is slow", sent.getString("content"));
        // The expected url is the getOss host with the gateway url put in for ${gateway}, then
        // feedback/ and the temp file's name.
        assertEquals(gateway.url() + "/feedback-bucket/feedback/" + picture.getName(), sent.getJSONArray("urls").getString(0));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackWaitsForItsUploadSettingsAndRetriesAFailedUpload() throws Exception {
        String oss = "'haier.elearn.getOss':{'retCode':'000000','data':{'accessKeyId':'k','secretAccessKey':'s','bucket':'fb-bucket',"
                + "'endpoint':'${gateway}','host':'${gateway}/fb-bucket'}},'hair.elearn.student.suggest.post':{'retCode':'000000','retInfo':'Thanks'},'*upload':{}}";
        // Everything from the suggest entry onward is kept, but getOss first answers retCode '1',
        // so the form starts without upload settings.
        gateway = new GatewayStandIn("{'haier.elearn.getOss':{'retCode':'1'}," + oss.substring(oss.indexOf("'hair")));
        Host.logIn(7L, "t");
        FeedbackActivity feedback = Host.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
        Host.run(500);
        feedback.feedback_rgp.check(R.id.feedback_type_2);
        feedback.feedback_et.setText("Slow");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        File[] files = new File[3];
        for (int i = 0; i < 3; i++) {
            files[i] = new File(feedback.getCacheDir(), "f" + i + ".png");
            if (i != 1) Files.write(files[i].toPath(), new byte[]{1}); // f1 is missing at first
            LocalMedia media = new LocalMedia();
            media.setCompressPath(files[i].getPath());
            picked.add(media);
        }
        // Three files are picked in one result, and f1 does not exist yet.
        feedback.onActivityResult(20, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Host.row(feedback.feedback_rv, 2).performClick(); // all three attached: no picker
        assertEquals(null, shadowOf(feedback).getNextStartedActivityForResult());

        // From here getOss succeeds, yet the first submit still shows the settings-failure toast
        // at once. After Host.run(800), the next submit gets past the settings.
        gateway.setData("{" + oss);
        feedback.btn.performClick();
        assertEquals("上传参数获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        Host.run(800);
        feedback.btn.performClick();
        // With f1 still missing, the upload fails; the form asks for a retry and does not send.
        Host.run(3500);
        assertEquals("上传失败，请重试", ShadowToast.getTextOfLatestToast());
        // Once f1 exists, the retry sends three distinct urls, and f1's is among them.
        Files.write(files[1].toPath(), new byte[]{1});
        feedback.btn.performClick();
        Host.run(1500);
        JSONArray urls = gateway.requests("hair.elearn.student.suggest.post").get(0).json().getJSONObject("_requestBody").getJSONArray("urls");
        assertEquals(3, new HashSet<>(urls).size());
        assertTrue(urls.contains(gateway.url() + "/fb-bucket/feedback/f1.png"));
    }
}
