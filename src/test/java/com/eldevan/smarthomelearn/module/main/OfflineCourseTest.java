/*
 * Covers the offline course screens against scripted gateway answers. It reuses CourseCentreTest
 * for login, the main tabs and the gateway, and stop() shuts the gateway through it. course()
 * builds one course record whose button code decides what the screen offers, and detail() and
 * COMMON wrap records into the answer map. Most steps swap the gateway's answers with setData
 * before clicking, so the reload the click triggers already sees the next state; the test then
 * runs the looper and reads back the recorded requests. Scanning goes through scanned(), which
 * answers the pending CaptureActivity start, and rating goes through rate() on the dialog's rows.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Offline courses: detail (OfflineActivity), book and cancel, scan to sign in and out, rating, likes and the message board. */
@RunWith(RobolectricTestRunner.class)
public class OfflineCourseTest {

    /**
     * Holds its own gateway field, which openDetail and centre.open set; stop() here only
     * delegates to it.
     */
    final CourseCentreTest centre = new CourseCentreTest();

    @After
    public void stop() {
        centre.stop();
    }

    /**
     * The button codes the tests use are 1 with Book, 2 with Cancel, 5 with Sign in, 6 with Sign
     * out and 7 with Done. A grade of "1" makes the detail screen show its rating entry (see
     * rateACourse). ordered goes in unquoted as a JSON boolean, and the id 301 is what every
     * request check expects back.
     */
    static String course(String button, String buttonName, boolean ordered, String grade, String graded) {
        return "{'id':'301','name':'O1','address':'Room 301','gmtStart':'1800406800000','gmtEnd':'1800435600000','enterCount':'18',"
                + "'button':'" + button + "','buttonName':'" + buttonName + "','toGradeButton':'" + grade + "','toGradeButtonName':'Rate',"
                + "'reckonCount':40,'content':'Plan','lecturerId':2001,'isGraded':'" + graded + "','isOrdered':" + ordered + "}";
    }

    /**
     * A one-record answer for the detail call; the trailing comma lets COMMON or other entries
     * follow directly.
     */
    static String detail(String course) {
        return "'student.index.course.detail':{'retCode':'000000','total':1,'data':[" + course + "]},";
    }

    /**
     * Two evaluation subjects give every rating dialog two rows; the like counts 12 and 3 are what
     * likeAndMessageBoard reads first.
     */
    static final String COMMON = "'student.courseSchedule.thumbsUp.get':{'retCode':'000000','data':{'status':0,'courseThumbsUpCount':12,'courseMessageCount':3}},"
            + "'student.lecturer.getEvaluateLists':{'retCode':'000000','data':[{'id':1,'subject':'Content','sort':1},{'id':2,'subject':'Lecturer','sort':2}]},"
            + "'haier.elearn.courseOrder':{'retCode':'000000','retInfo':'ok'},";

    /** Opens the detail screen the way the home page's bridge does. */
    OfflineActivity openDetail(String data) throws Exception {
        // Replaces the gateway before logging in, so every call from login onward reaches these
        // answers.
        centre.gateway = new gateway.GatewayStandIn(data);
        // The course id goes through the home bridge as the String "301"; the detail request must
        // turn it into the number 301.
        CourseCentreTest.home(CourseCentreTest.loggedInMain()).pushOfflineDetail("s", "301");
        Intent next = Host.nextStarted();
        assertEquals(OfflineActivity.class.getName(), next.getComponent().getClassName());
        OfflineActivity offline = Host.start(next);
        // Lets the detail, like and evaluation calls answer before the caller asserts.
        Host.run(1000);
        return offline;
    }

    /** Hands the scanner's answer back the way CaptureActivity returns it. */
    static void scanned(Activity host, String text) {
        // Takes the screen's pending start-for-result, which must aim at CaptureActivity, and
        // answers it with success and the scanned text. The 1000 ms run lets the sign calls that
        // follow answer.
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        Intent result = new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, text);
        shadowOf(host).receiveResult(scan.intent, Activity.RESULT_OK, result);
        Host.run(1000);
    }

    /**
     * The container that holds one rating row per evaluation subject.
     */
    static LinearLayout rows(Dialog dialog) {
        return dialog.findViewById(R.id.ll_rating_bar);
    }

    /**
     * Sets every row to the same star value; rows left at zero are refused on submit (see
     * rateACourse).
     */
    static void rate(Dialog dialog, float stars) {
        for (int i = 0; i < rows(dialog).getChildCount(); i++) {
            ((AppCompatRatingBar) rows(dialog).getChildAt(i).findViewById(R.id.rating_bar)).setRating(stars);
        }
    }

    /**
     * The scanning tests call this before their first click; scanned() then expects
     * CaptureActivity to have been started.
     */
    static void camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void offlineCourseDetailBookAndCancel() throws Exception {
        OfflineActivity offline = openDetail("{" + detail(course("1", "Book", false, "0", "0")) + COMMON + "}");
        // Requests are read back by call name, with the body under _requestBody.
        JSONObject asked = centre.gateway.requests("student.index.course.detail").get(0).json().getJSONObject("_requestBody");
        assertEquals(301, asked.getLongValue("courseId"));
        assertEquals("offline_course", asked.getString("source"));
        assertEquals("O1", offline.title_title.getText().toString());
        // The count label is built from enterCount 18.
        assertEquals("18人 已预约", offline.countT.getText().toString());
        assertEquals("Room 301", offline.addressT.getText().toString());
        assertEquals("Book", offline.textBtn.getText().toString());
        // The course is not ordered yet, so the reserved badge stays hidden.
        assertEquals(View.GONE, offline.reservedPic.getVisibility());

        // booking sends the order and shows the booked course
        centre.gateway.setData("{" + detail(course("2", "Cancel", true, "0", "0")) + COMMON + "}");
        offline.textBtn.performClick();
        Host.run(1000);
        JSONObject order = centre.gateway.requests("haier.elearn.courseOrder").get(0).json().getJSONObject("_requestBody");
        // Booking sends whetherToCancel "1"; cancelling, below, sends "0".
        assertEquals("1", order.getString("whetherToCancel"));
        assertEquals(301, order.getLongValue("courseId"));
        assertEquals("Cancel", offline.textBtn.getText().toString());
        assertEquals(View.VISIBLE, offline.reservedPic.getVisibility());

        // cancelling sends whetherToCancel 0
        centre.gateway.setData("{" + detail(course("1", "Book", false, "0", "0")) + COMMON + "}");
        // Runs the looper between the two clicks, so work queued by the first click has run before
        // the second.
        Host.run(300);
        offline.textBtn.performClick();
        Host.run(1000);
        assertEquals("0", centre.gateway.requests("haier.elearn.courseOrder").get(1).json().getJSONObject("_requestBody").getString("whetherToCancel"));
        assertEquals("Book", offline.textBtn.getText().toString());
        assertEquals(View.GONE, offline.reservedPic.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void offlineCourseFromTheCourseCentreList() throws Exception {
        // toMoreOffline opens the course centre on its second page, index 1, with one offline
        // course whose button is Book.
        CourseTabActivity tabs = centre.open("{" + CourseCentreTest.TAB1 + CourseCentreTest.TAB2 + COMMON
                + "'haier.elearn.queryOfflineCourseByCatalogueId':{'retCode':'000000','total':1,'data':[" + course("1", "Book", false, "0", "0") + "]}}",
                "toMoreOffline", null);
        assertEquals(1, tabs.viewpager.getCurrentItem());
        RecyclerView list = CourseCentreTest.page(tabs, 1).courseRV;
        // on a phone the grid cell gives the book button its full width
        TextView book = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.operateBtn);
        // The phone-size qualifiers on this test set the cell width this check depends on.
        assertTrue(book.getWidth() >= book.getMinWidth());
        // Counted before the click, so the check below sees exactly one list reload after booking.
        int loads = centre.gateway.requests("haier.elearn.queryOfflineCourseByCatalogueId").size();
        CourseCentreTest.click(list, 0, R.id.operateBtn);
        Host.run(1000);
        // Booking from a row sends the same order call and body as the detail screen does.
        assertEquals("1", centre.gateway.requests("haier.elearn.courseOrder").get(0).json().getJSONObject("_requestBody").getString("whetherToCancel"));
        assertEquals(loads + 1, centre.gateway.requests("haier.elearn.queryOfflineCourseByCatalogueId").size());

        // Tapping the row body opens the detail screen and passes the course id as the String
        // "301".
        CourseCentreTest.click(list, 0, R.id.bodyV);
        Intent detail = Host.nextStarted();
        assertEquals(OfflineActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("301", detail.getStringExtra("courseId"));
    }

    @Test
    public void scanToSignInAndSignOut() throws Exception {
        camera();
        // The sign call answers with a message that the screen shows as a toast; the check call
        // and the grade-and-sign-out call come into play only when signing out.
        String sign = "'hair.elearn.student.index.course.courseOrder.sign':{'retCode':'000000','retInfo':'Signed in'},"
                + "'student.index.course.courseOrder.sign.check':{'retCode':'000000'},"
                + "'student.lecture.userGradeAndSignout':{'retCode':'000000','retInfo':'Signed out'},";
        OfflineActivity offline = openDetail("{" + detail(course("5", "Sign in", true, "0", "0")) + COMMON + sign + "}");
        // Swapped in before the first click, so the reload after signing in returns button 6, Sign
        // out.
        centre.gateway.setData("{" + detail(course("6", "Sign out", true, "0", "0")) + COMMON + sign + "}");

        // sign in: the scanned key is sent, the screen reloads
        offline.textBtn.performClick();
        scanned(offline, "K1");
        // The key read from the scan reaches the sign call unchanged.
        assertEquals("K1", centre.gateway.requests("hair.elearn.student.index.course.courseOrder.sign").get(0).json().getJSONObject("_requestBody").getString("key"));
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast());
        assertEquals("Sign out", offline.textBtn.getText().toString());

        // sign out: the key is checked, then the rating is sent with it
        offline.textBtn.performClick();
        scanned(offline, "K2");
        // Signing out first sends the scanned key to the check call, and the rating dialog opens
        // only after the check passes; the list test shows that a failing check opens none.
        assertEquals("K2", centre.gateway.requests("student.index.course.courseOrder.sign.check").get(0).json().getJSONObject("_requestBody").getString("key"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提交并签退", ((TextView) dialog.findViewById(R.id.tvSure)).getText().toString());
        // Two rows, one per evaluation subject in COMMON.
        assertEquals(2, rows(dialog).getChildCount());
        rate(dialog, 4);
        dialog.findViewById(R.id.tvSure).performClick();
        Host.run(1000);
        // The body is an array with one entry per row. The test reads the key from the first entry
        // and the score and course from the second. Four stars arrive as 80, which is twenty
        // points per star, and sourceId is the course id 301.
        JSONArray sent = centre.gateway.requests("student.lecture.userGradeAndSignout").get(0).json().getJSONArray("_requestBody");
        assertEquals(2, sent.size());
        assertEquals("K2", sent.getJSONObject(0).getString("key"));
        assertEquals(80, sent.getJSONObject(1).getIntValue("score"));
        assertEquals(301, sent.getJSONObject(1).getLongValue("sourceId"));
        // A successful submit closes the dialog and shows the call's retInfo.
        assertFalse(dialog.isShowing());
        assertEquals("Signed out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanToSignInAndOutFromTheListAndAFailedCheckShowsItsMessage() throws Exception {
        camera();
        // A list answer with one row in the Sign out state, plus the sign call's answer. The
        // replace below turns the same row into Sign in for the opening load.
        String list6 = "'haier.elearn.queryOfflineCourseByCatalogueId':{'retCode':'000000','total':1,'data':[" + course("6", "Sign out", true, "0", "0") + "]},"
                + "'hair.elearn.student.index.course.courseOrder.sign':{'retCode':'000000','retInfo':'Signed in'},";
        CourseTabActivity tabs = centre.open("{" + CourseCentreTest.TAB1 + CourseCentreTest.TAB2 + COMMON
                + list6.replace("'6','buttonName':'Sign out'", "'5','buttonName':'Sign in'") + "}", "toMoreOffline", null);
        RecyclerView list = CourseCentreTest.page(tabs, 1).courseRV;
        // After opening, the answers switch to the Sign out row and to a check call that fails
        // with retCode 300001 and a message.
        centre.gateway.setData("{" + CourseCentreTest.TAB1 + CourseCentreTest.TAB2 + COMMON + list6
                + "'student.index.course.courseOrder.sign.check':{'retCode':'300001','retInfo':'Wrong code'}}");
        // Counts the dialogs shown so far, so later checks count only the ones this test opens.
        int dialogs = ShadowDialog.getShownDialogs().size();

        // sign in from the row's button; the list reloads
        CourseCentreTest.click(list, 0, R.id.operateBtn);
        // The scanner was started from the list, so its result goes back to the tabs activity that
        // hosts the list.
        scanned(tabs, "K0");
        assertEquals("K0", centre.gateway.requests("hair.elearn.student.index.course.courseOrder.sign").get(0).json().getJSONObject("_requestBody").getString("key"));
        // The list reloads after signing in, and its row now shows Sign out.
        assertEquals("Sign out", ((TextView) Host.row(list, 0).findViewById(R.id.operateBtn)).getText().toString());

        CourseCentreTest.click(list, 0, R.id.operateBtn);
        scanned(tabs, "BAD");
        // A failing check shows its retInfo and opens no rating dialog.
        assertEquals("Wrong code", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // a good key opens the rating for the course of that row
        centre.gateway.setData("{" + CourseCentreTest.TAB1 + CourseCentreTest.TAB2 + COMMON
                + "'student.index.course.courseOrder.sign.check':{'retCode':'000000'}}");
        Host.run(200);
        CourseCentreTest.click(list, 0, R.id.operateBtn);
        scanned(tabs, "K3");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Exactly one new dialog opens: the sign-out rating for the row's course.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("提交并签退", ((TextView) dialog.findViewById(R.id.tvSure)).getText().toString());
    }

    @Test
    public void rateACourse() throws Exception {
        // A grade of "1" with graded "0" shows the rating entry; the user grade call answers with
        // a message.
        OfflineActivity offline = openDetail("{" + detail(course("7", "Done", true, "1", "0")) + COMMON
                + "'student.lecturer.userGrade':{'retCode':'000000','retInfo':'Rated'}}");
        assertEquals(View.VISIBLE, offline.llOffPingjia.getVisibility());
        offline.llOffPingjia.performClick();
        Host.run(800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提交", ((TextView) dialog.findViewById(R.id.tvSure)).getText().toString());
        assertEquals("Content", ((TextView) rows(dialog).getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // under half a star is refused before sending
        dialog.findViewById(R.id.tvSure).performClick();
        Host.run(500);
        assertEquals("每条评分最少半颗星", ShadowToast.getTextOfLatestToast());
        assertTrue(centre.gateway.requests("student.lecturer.userGrade").isEmpty());

        // 3.5 stars becomes score 70, the same twenty points per star as at sign-out.
        rate(dialog, 3.5f);
        ((TextView) dialog.findViewById(R.id.tvContent)).setText("Good");
        dialog.findViewById(R.id.tvSure).performClick();
        Host.run(1000);
        JSONObject first = centre.gateway.requests("student.lecturer.userGrade").get(0).json().getJSONArray("_requestBody").getJSONObject(0);
        assertEquals(70, first.getIntValue("score"));
        assertEquals("Good", first.getString("opinion"));
        // evaluateId is the first subject's id 1, sent as a String; type is 1.
        assertEquals("1", first.getString("evaluateId"));
        assertEquals(1, first.getIntValue("type"));
        assertFalse(dialog.isShowing());
        // The screen reloads the detail after rating, which makes two detail requests in all.
        assertEquals(2, centre.gateway.requests("student.index.course.detail").size());
    }

    @Test
    public void likeAndMessageBoard() throws Exception {
        // A Done course, with the like call and a page link for the message board added to the
        // answers.
        OfflineActivity offline = openDetail("{" + detail(course("7", "Done", true, "0", "0")) + COMMON
                + "'student.courseSchedule.thumbsUp':{'retCode':'000000'},"
                + "'haier.elearn.getH5Link':{'retCode':'000000','data':{'messageBoard':'${gateway}/h5/board'}}}");
        // The counts 12 and 3 come from COMMON's like answer.
        assertEquals("12", offline.tvOffSupport.getText().toString());
        assertEquals("3", offline.tvOffMessage.getText().toString());

        // The next answers mark the course as liked with 13 likes, so the refresh after the click
        // shows 13.
        centre.gateway.setData("{" + COMMON.replace("'status':0,'courseThumbsUpCount':12", "'status':1,'courseThumbsUpCount':13")
                + "'student.courseSchedule.thumbsUp':{'retCode':'000000'},"
                + "'haier.elearn.getH5Link':{'retCode':'000000','data':{'messageBoard':'${gateway}/h5/board'}}}");
        offline.llOffSupport.performClick();
        Host.run(1000);
        // Unlike the other calls, status and courseId are read from the top level of the request
        // rather than from _requestBody.
        JSONObject like = centre.gateway.requests("student.courseSchedule.thumbsUp").get(0).json();
        assertEquals(1, like.getIntValue("status"));
        assertEquals(301, like.getLongValue("courseId"));
        assertEquals("13", offline.tvOffSupport.getText().toString());

        // the board's link comes with the page links; it opens as a page
        offline.llOffMessage.performClick();
        Host.run(800);
        offline.llOffMessage.performClick();
        String board = Host.nextStarted().getStringExtra("url");
        assertTrue(board, board.startsWith(centre.gateway.url() + "/h5/board?token=tok"));
        // empId 2001 is the course's lecturerId and scheduleId is the course id 301; courseType
        // and type are both 1.
        assertTrue(board, board.endsWith("&courseId=301&courseType=1&empId=2001&type=1&scheduleId=301"));
    }
}
