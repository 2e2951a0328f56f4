/*
 * Covers the exam centre opened from the home page's testCenter bridge: the exam list with its
 * filter and paging, the SMS and face identity checks before an exam, and the PK tab's web page.
 * openExamCentre stores a logged-in user and builds one gateway answering the link, version,
 * exam-list, send-code and auth-code operations. It drains the intents started while the app
 * starts, so Host.nextStarted() later returns only what the test caused, then starts
 * ExamPkActivity from the intent the bridge call started. Tests click views, hand activity results
 * back with receiveResult, and read the latest exam-list request body to check page and
 * sourceType.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.module.main.fragment.ExamFragment;
import com.eldevan.smarthomelearn.module.main.fragment.PkWebFragment;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.silent.ui.FacePhoneActivity;
import com.eldevan.smarthomelearn.silent.ui.FaceTipActivity;
import com.eldevan.smarthomelearn.silent.ui.SilentActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    /**
     * Operation name of the exam list; lastListRequest reads its latest recorded request.
     */
    private static final String LIST = "haier.elearn.student.exam.pageExamList";
    /**
     * Assigned only by openExamCentre, and stop() calls gateway.stop(), so every test must open
     * the exam centre first.
     */
    private GatewayStandIn gateway;

    @After
    public void stop() {
        gateway.stop();
        User.getInstance().logout();
    }

    /** Logs in, starts the app and opens the exam centre from the home page's testCenter bridge call. */
    private ExamPkActivity openExamCentre(String exams, String authCode) throws Exception {
        // authCode is spliced in as the whole answer of haier.student.authCode, so each test
        // chooses success, an error code or an empty object. The pk link points at /h5/pk on the
        // gateway.
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{'pk':'${gateway}/h5/pk'}},"
                + "'haier.elearn.checkVersion':{'retCode':'0'},"
                + "'" + LIST + "':{'retCode':'000000','data':" + exams + "},"
                + "'haier.student.sendCode':{'retCode':'000000'},"
                + "'haier.student.authCode':" + authCode + "}");
        UserDTO user = new UserDTO();
        user.id = 7L;
        user.accessToken = "token-7";
        // The mobile and name are checked later: the SMS screen shows the masked mobile, the face
        // tip shows the name, and the token appears in the PK page URL.
        user.mobile = "13812345678";
        user.userName = "张三";
        User.getInstance().updateLoginData(user);
        MainActivity main = Host.launch();
        Host.run(300);
        // Empties the queue of intents started while MainActivity came up, so the next
        // nextStarted() is the one testCenter starts.
        while (Host.nextStarted() != null) {
        }
        fragment(main, HomeWebFragment.class).testCenter("");
        Intent next = Host.nextStarted();
        assertEquals(ExamPkActivity.class.getName(), next.getComponent().getClassName());
        ExamPkActivity exams1 = Host.start(next);
        Host.run(800);
        return exams1;
    }

    /**
     * Returns the first fragment of the given class, or fails with the class name when there is
     * none.
     */
    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getName());
    }

    private static RecyclerView list(ExamPkActivity activity, int id) {
        // examRV and examRVPass both sit in ExamFragment's view; an exam with examProgress 0 lands
        // in the first and one with 1 in the second.
        return fragment(activity, ExamFragment.class).getView().findViewById(id);
    }

    private JSONObject lastListRequest() {
        List<GatewayStandIn.Request> requests = gateway.requests(LIST);
        // The list parameters sit under _requestBody, and the last request reflects the latest
        // filter or page.
        return requests.get(requests.size() - 1).json().getJSONObject("_requestBody");
    }

    private static void tapGoToExam(ExamPkActivity activity) {
        // Clicks goingTV on the first row of examRV, which opens the exam or its identity check
        // depending on faceRec.
        Host.row(list(activity, R.id.examRV), 0).findViewById(R.id.goingTV).performClick();
    }

    @Test
    public void examList() throws Exception {
        ExamPkActivity activity = openExamCentre("[{'name':'安全考试','examProgress':0,'buttonStatus':1,'faceRec':0,"
                + "'link':'${gateway}/h5/exam1'},{'name':'消防考试','examProgress':1,'buttonStatus':0,'faceRec':0}]", "{}");

        assertEquals(1, list(activity, R.id.examRV).getAdapter().getItemCount());
        assertEquals(1, list(activity, R.id.examRVPass).getAdapter().getItemCount());
        JSONObject first = lastListRequest();
        assertEquals(1, first.getIntValue("page"));
        // With no filter chosen, the first request asks for page 1 with sourceType 99.
        assertEquals(99, first.getIntValue("sourceType"));

        // the filter: exam type "专业" asks for page 1 of type 1
        activity.findViewById(R.id.titleRight).performClick();
        // titleRight toggles the filter popup and changes its text while the popup is open. Child
        // 1 of the popup content is the type RadioGroup; its second button asks for sourceType 1
        // and restarts at page 1.
        assertEquals("收起", ((TextView) activity.findViewById(R.id.titleRight)).getText().toString());
        RadioGroup type = (RadioGroup) ((ViewGroup) activity.examPop.getContentView()).getChildAt(1);
        type.getChildAt(1).performClick();
        Host.run(800);
        assertEquals(1, lastListRequest().getIntValue("sourceType"));
        assertEquals(1, lastListRequest().getIntValue("page"));

        // load more asks for the next page
        ((SmartRefreshLayout) fragment(activity, ExamFragment.class).getView().findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        // After the filter, a load-more asks for page 2 of the same type.
        Host.run(1500);
        assertEquals(2, lastListRequest().getIntValue("page"));

        // an exam without identity check opens at once
        tapGoToExam(activity);
        // faceRec 0 means no identity check: ExamWebViewActivity opens at once with the exam's
        // link.
        Intent next = Host.nextStarted();
        assertEquals(ExamWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(gateway.url() + "/h5/exam1", next.getStringExtra("url"));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        ExamPkActivity activity = openExamCentre("[{'name':'安全考试','examProgress':0,'buttonStatus':1,'faceRec':0}]", "{}");
        SmartRefreshLayout refresh = fragment(activity, ExamFragment.class).getView().findViewById(R.id.smartRefreshLayout);
        // Every later list request fails; the page number is not advanced on failure, so both
        // load-more attempts ask for page 2.
        gateway.setData("{'" + LIST + "':{'retCode':'500000','retInfo':'busy'}}");
        refresh.autoLoadMore();
        Host.run(1500);
        assertEquals(2, lastListRequest().getIntValue("page"));
        refresh.autoLoadMore();
        Host.run(1500);
        assertEquals(2, lastListRequest().getIntValue("page"));
    }

    @Test
    public void identityCheckBySms() throws Exception {
        // faceRec 2 means an SMS check through FacePhoneActivity, started with idcard true.
        ExamPkActivity activity = openExamCentre("[{'name':'安全考试','examProgress':0,'buttonStatus':1,'faceRec':2,"
                + "'link':'${gateway}/h5/exam2'}]", "{'retCode':'000000'}");
        tapGoToExam(activity);
        Intent check = Host.nextStarted();
        assertEquals(FacePhoneActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(check.getBooleanExtra("idcard", false));

        FacePhoneActivity phone = Host.start(check);
        // The mobile 13812345678 is shown with the first three and last two digits kept:
        // 138*****78.
        assertEquals("请输入138*****78收到的验证码", ((TextView) phone.findViewById(R.id.tvPhoneNum)).getText().toString());
        phone.findViewById(R.id.btnSendVercode).performClick();
        Host.run(600);
        assertEquals(1, gateway.requests("haier.student.sendCode").size());
        ((EditText) phone.findViewById(R.id.etLogin)).setText("123456");
        // The typed code is sent as pin; a success answer finishes the SMS screen with RESULT_OK.
        phone.findViewById(R.id.btnSignVer).performClick();
        Host.run(600);
        assertEquals("123456", gateway.requests("haier.student.authCode").get(0).json()
                .getJSONObject("_requestBody").getString("pin"));
        assertTrue(phone.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());

        // Robolectric does not pass the result back by itself, so the test hands RESULT_OK to the
        // exam centre, which then opens the exam link.
        shadowOf(activity).receiveResult(check, Activity.RESULT_OK, null);
        Intent exam = Host.nextStarted();
        assertEquals(ExamWebViewActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(gateway.url() + "/h5/exam2", exam.getStringExtra("url"));
    }

    @Test
    public void identityCheckRefusesAnEmptyOrWrongCode() throws Exception {
        ExamPkActivity activity = openExamCentre("[{'name':'安全考试','examProgress':0,'buttonStatus':1,'faceRec':2,"
                + "'link':'${gateway}/h5/exam2'}]", "{'retCode':'100010','retInfo':'验证码错误'}");
        tapGoToExam(activity);
        FacePhoneActivity phone = Host.start(Host.nextStarted());

        // With an empty code a toast is shown and no auth request is sent.
        phone.findViewById(R.id.btnSignVer).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, gateway.requests("haier.student.authCode").size());

        ((EditText) phone.findViewById(R.id.etLogin)).setText("000000");
        // A wrong code (retCode 100010) sends one request but leaves the SMS screen open and
        // starts nothing.
        phone.findViewById(R.id.btnSignVer).performClick();
        Host.run(600);
        assertEquals(1, gateway.requests("haier.student.authCode").size());
        assertFalse(phone.isFinishing());
        assertNull(Host.nextStarted());
    }

    @Test
    public void smsCheckWithoutAMobileIsRefused() throws Exception {
        ExamPkActivity activity = openExamCentre("[{'name':'安全考试','examProgress':0,'buttonStatus':1,'faceRec':2,"
                + "'link':'${gateway}/h5/exam2'}]", "{}");
        // The mobile is removed after the list has loaded; tapping the exam shows a toast, starts
        // nothing and asks for the list once more.
        User.getInstance().getLoginData().mobile = null;
        int asked = gateway.requests(LIST).size();
        tapGoToExam(activity);
        assertEquals("您的账号信息没有手机号，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());
        Host.run(600);
        assertEquals(asked + 1, gateway.requests(LIST).size());
    }

    @Test
    public void identityCheckByFaceFailsWithoutTheDetector() throws Exception {
        // faceRec 1 means a face check: FaceTipActivity first, then SilentActivity from its start
        // button.
        ExamPkActivity activity = openExamCentre("[{'name':'安全考试','examProgress':0,'buttonStatus':1,'faceRec':1,"
                + "'link':'${gateway}/h5/exam3'}]", "{}");
        tapGoToExam(activity);
        Intent tipIntent = Host.nextStarted();
        assertEquals(FaceTipActivity.class.getName(), tipIntent.getComponent().getClassName());
        FaceTipActivity tip = Host.start(tipIntent);
        assertEquals("张三", ((TextView) tip.findViewById(R.id.tvName)).getText().toString());

        tip.findViewById(R.id.btnStartFace).performClick();
        Intent silentIntent = Host.nextStarted();
        assertEquals(SilentActivity.class.getName(), silentIntent.getComponent().getClassName());
        SilentActivity silent = Host.start(silentIntent);
        // Here the detector cannot start, so SilentActivity finishes at once with RESULT_CANCELED
        // and a toast containing -1002.
        assertTrue(silent.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(silent).getResultCode());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("-1002"));

        // Each cancelled result is handed up by hand: the tip screen finishes cancelled, and the
        // exam centre then starts nothing.
        shadowOf(tip).receiveResult(silentIntent, Activity.RESULT_CANCELED, null);
        assertTrue(tip.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(tip).getResultCode());
        shadowOf(activity).receiveResult(tipIntent, Activity.RESULT_CANCELED, null);
        assertNull(Host.nextStarted());
    }

    @Test
    public void pkCentre() throws Exception {
        ExamPkActivity activity = openExamCentre("[]", "{}");
        // An empty exam list shows llEmpty instead of rows.
        View empty = fragment(activity, ExamFragment.class).getView().findViewById(R.id.llEmpty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("暂无考试", ((TextView) ((ViewGroup) empty).getChildAt(0)).getText().toString());

        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        // Choosing the PK tab hides the filter button and loads the pk link with the user's token
        // in the URL.
        Host.run(300);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.titleRight).getVisibility());
        PkWebFragment pk = fragment(activity, PkWebFragment.class);
        android.webkit.WebView web = findWebView(pk.getView());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(gateway.url() + "/h5/pk"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("token-7"));

        pk.openUrl("赛事", gateway.url() + "/h5/match");
        // openUrl starts WebViewActivity with the given URL.
        Intent next = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(gateway.url() + "/h5/match", next.getStringExtra("url"));
    }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null when there is
     * none.
     */
    private static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((ViewGroup) view).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}
