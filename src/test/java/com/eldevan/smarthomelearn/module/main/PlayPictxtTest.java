/*
 * Robolectric tests that start the picture-text course from the home bridge and check what the
 * screen shows, which requests reach the gateway, and how a cached PDF is handled. Both tests
 * build their course from a shared course JSON and open it through one Start helper, which is
 * stopped after each test.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picture-text course (PlayPictxtActivity) started from the home bridge through PlayConst. */
@RunWith(RobolectricTestRunner.class)
public class PlayPictxtTest {

    /**
     * Derives the picture-text course from the shared course JSON by setting sourceType to 3 and
     * giving detail an HTML body, so the page takes its picture-text path.
     */
    static final String PICTXT = PlayCourseTest.COURSE.replace("'sourceType':'1'", "'sourceType':'3'")
            .replace("'detail':'D'", "'detail':'<p>Steps</p>'");

    /**
     * One helper per test instance; it owns the gateway and the started screens, and every test
     * reads requests back from its gateway.
     */
    final PlayCourseTest.Start start = new PlayCourseTest.Start();

    @After
    public void stop() {
        // Runs after every test, so one test's gateway and screens never carry into the next.
        start.stop();
    }

    @Test
    public void pictureTextCourse() throws Exception {
        PlayPictxtActivity page = start.open(start.playFromHome(PICTXT), PlayPictxtActivity.class).get();

        // The detail request is recorded by the gateway; its courseId 101 comes from the shared
        // course JSON.
        JSONObject asked = start.gateway.requests("hair.elearn.student.getCourseDetail").get(0).json();
        assertEquals(101, asked.getIntValue("courseId"));
        assertEquals("C", page.tvTitlePictxt.getText().toString());
        assertEquals("K", page.tvContentPictxt.getText().toString());
        // With no pptURL, the HTML detail is shown in the web view and the PDF frame stays hidden.
        assertEquals(View.VISIBLE, page.webPictxt.getVisibility());
        assertEquals(View.GONE, page.framPictxt.getVisibility());
        // shown means done: the first video is reported complete
        JSONObject done = start.gateway.requests("haier.elearn.recordViewProcess").get(0).json().getJSONObject("_requestBody");
        assertEquals("v1", done.getString("videoId"));
        assertEquals(1, done.getIntValue("isPlayed"));
    }

    /** A PDF downloaded before is opened from the cache (under the JVM Retrofit answers a new download off the main thread). */
    @Test
    public void pictureTextCourseShowsItsPdf() throws Exception {
        // The file name p.pdf matches the last segment of the URL given below, and the test
        // expects no download, so the page finds it in this cache folder.
        File cached = new File(Environment.getExternalStorageDirectory(), "elearnCacheDir/p.pdf");
        // Creates the cache folder first; otherwise the write below fails because its parent does
        // not exist.
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "%PDF-1.4 stand-in".getBytes());
        PlayPictxtActivity page = start.open(start.playFromHome(PICTXT.replace("'pptURL':''", "'pptURL':'${gateway}/media/p.pdf'")),
                PlayPictxtActivity.class).get();

        // A non-empty pptURL switches the page to the PDF frame and hides the web view.
        assertEquals(View.GONE, page.webPictxt.getVisibility());
        assertEquals(View.VISIBLE, page.framPictxt.getVisibility());
        // No request for the PDF path proves the cached copy was used instead of downloading it.
        assertTrue(start.gateway.requests("media/p.pdf").isEmpty());
        assertEquals(View.GONE, page.pdfProgress.getVisibility());
        // pdfium can't load here, so the document never loads; the course is still marked complete
        assertEquals(1, start.gateway.requests("haier.elearn.recordViewProcess").size());
    }
}
