/*
 * Exercises the live tab of the course centre through CourseCentreTest.open with toMoreLive, which
 * opens CourseTabActivity on tab index 2. live() builds one course JSON with start and end set
 * relative to the current time, so the four rows of openLiveTab land in the states the button text
 * depends on: upcoming and not booked, upcoming and booked, running, and ended with replay. Tests
 * click operateBtn, the row body and operateAppraise, and read the courseOrder and userGrade
 * request bodies from the shared gateway.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live courses in the course centre's live tab (CourseLiveAdapter): book, cancel, watch, replay, intro. */
@RunWith(RobolectricTestRunner.class)
public class LiveCourseTest {

    /**
     * Reused for its helpers and its state; its stop() stops the gateway, closes the tab activity
     * and logs out.
     */
    final CourseCentreTest centre = new CourseCentreTest();

    @After
    public void stop() {
        centre.stop();
    }

    static String live(int id, long start, long end, String ordered, int lookBack) {
        // gmtStart and gmtEnd are epoch milliseconds written as strings, ordered becomes
        // whetherOrder "0" or "1", and lookBack 1 allows a replay.
        return "{'id':" + id + ",'name':'L" + id + "','teacher':'T','lecturerId':0,'gmtStart':'" + start + "','gmtEnd':'" + end + "',"
                + "'link':'${gateway}/h5/live?id=" + id + "','introduction':'${gateway}/h5/intro?id=" + id + "','isLookBack':" + lookBack
                + ",'whetherOrder':'" + ordered + "','replayLink':'${gateway}/h5/replay?id=" + id + "','isSdk':0,'isGraded':'0'}";
    }

    RecyclerView openLiveTab(String order) throws Exception {
        // 401 and 402 start in an hour (only 402 booked), 403 started an hour ago and ends in an
        // hour, and 404 ended an hour ago with replay.
        long now = System.currentTimeMillis(), hour = 3600_000L;
        // order is spliced in as the whole courseOrder answer, so a test chooses success or
        // refusal.
        CourseTabActivity tabs = centre.open("{" + CourseCentreTest.TAB1 + CourseCentreTest.TAB2
                + "'haier.elearn.queryLiveCourseByCatalogueId':{'retCode':'000000','total':4,'data':["
                + live(401, now + hour, now + 2 * hour, "0", 0) + "," + live(402, now + hour, now + 2 * hour, "1", 0) + ","
                + live(403, now - hour, now + hour, "1", 0) + "," + live(404, now - 2 * hour, now - hour, "1", 1) + "]},"
                + "'haier.elearn.courseOrder':" + order + "}", "toMoreLive", null);
        assertEquals(2, tabs.viewpager.getCurrentItem());
        RecyclerView list = CourseCentreTest.page(tabs, 2).courseRV;
        assertEquals(4, list.getAdapter().getItemCount());
        return list;
    }


    static Button button(RecyclerView list, int position) {
        return Host.row(list, position).findViewById(R.id.operateBtn);
    }

    @Test
    public void liveCourses() throws Exception {
        RecyclerView list = openLiveTab("{'retCode':'000000','retInfo':'ok'}");
        assertEquals("预约", button(list, 0).getText().toString());
        assertEquals("取消预约", button(list, 1).getText().toString());
        assertEquals("观看", button(list, 2).getText().toString());
        assertEquals("回放", button(list, 3).getText().toString());

        // book, then cancel
        button(list, 0).performClick();
        Host.run(800);
        // Booking 401 sends whetherToCancel "1" with source live_course and flips the button after
        // success; cancelling sends "0" and flips it back.
        JSONObject sent = centre.gateway.requests("haier.elearn.courseOrder").get(0).json().getJSONObject("_requestBody");
        assertEquals(401, sent.getLongValue("courseId"));
        assertEquals("live_course", sent.getString("source"));
        assertEquals("1", sent.getString("whetherToCancel"));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertEquals("取消预约", button(list, 0).getText().toString());
        button(list, 0).performClick();
        Host.run(800);
        assertEquals("0", centre.gateway.requests("haier.elearn.courseOrder").get(1).json().getJSONObject("_requestBody").getString("whetherToCancel"));
        assertEquals("预约", button(list, 0).getText().toString());

        // watch live, watch the replay, read the intro
        button(list, 2).performClick();
        // The button of the running course 403 opens its link, the one of ended course 404 its
        // replayLink, and the row body of 401 its introduction.
        assertEquals(centre.gateway.url() + "/h5/live?id=403", Host.nextStarted().getStringExtra("url"));
        button(list, 3).performClick();
        assertEquals(centre.gateway.url() + "/h5/replay?id=404", Host.nextStarted().getStringExtra("url"));
        CourseCentreTest.click(list, 0, R.id.bodyV);
        assertEquals(centre.gateway.url() + "/h5/intro?id=401", Host.nextStarted().getStringExtra("url"));
    }

    @Test
    public void rateALiveCourseOnce() throws Exception {
        RecyclerView list = openLiveTab("{'retCode':'000000'}");
        // setData replaces the answers after the tab has loaded, adding OfflineCourseTest.COMMON
        // and a success answer for userGrade.
        centre.gateway.setData("{" + OfflineCourseTest.COMMON + "'student.lecturer.userGrade':{'retCode':'000000','retInfo':'Rated'}}");
        // a course that ended within seven days can be rated, as a live course (type 2)
        View rate = Host.row(list, 3).findViewById(R.id.operateAppraise);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        Host.run(800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        OfflineCourseTest.rate(dialog, 5);
        dialog.findViewById(R.id.tvSure).performClick();
        Host.run(1000);
        // The body is an array; its first element names course 404 as type 2, and 5 stars are sent
        // as score 100.
        JSONObject sent = centre.gateway.requests("student.lecturer.userGrade").get(0).json().getJSONArray("_requestBody").getJSONObject(0);
        assertEquals(404, sent.getLongValue("sourceId"));
        assertEquals(2, sent.getIntValue("type"));
        assertEquals(100, sent.getIntValue("score"));

        // A second tap on the same row is refused with a toast instead of opening the dialog.
        Host.row(list, 3).findViewById(R.id.operateAppraise).performClick();
        assertEquals("当前角色已评价，无法再评价", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replayWithoutALinkDoesNothing() throws Exception {
        long now = System.currentTimeMillis(), hour = 3600_000L;
        CourseTabActivity tabs = centre.open("{" + CourseCentreTest.TAB1 + CourseCentreTest.TAB2
                + "'haier.elearn.queryLiveCourseByCatalogueId':{'retCode':'000000','total':1,'data':["
                + live(405, now - 2 * hour, now - hour, "1", 1).replace("'${gateway}/h5/replay?id=405'", "null") + "]}}", "toMoreLive", null);
        RecyclerView list = CourseCentreTest.page(tabs, 2).courseRV;
        button(list, 0).performClick();
        assertNull(Host.nextStarted());
    }

    @Test
    public void liveBookingRefusedShowsTheMessage() throws Exception {
        // A refused booking shows retInfo as a toast, leaves the button unchanged and starts
        // nothing.
        RecyclerView list = openLiveTab("{'retCode':'200001','retInfo':'Fully booked'}");
        button(list, 0).performClick();
        Host.run(800);
        assertEquals("Fully booked", ShadowToast.getTextOfLatestToast());
        assertEquals("预约", button(list, 0).getText().toString());
        assertNull(Host.nextStarted());
    }
}
