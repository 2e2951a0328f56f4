/*
 * Drives the course centre and the topic course list under Robolectric, starting them through the
 * home page's bridge methods, with a GatewayStandIn that answers each gateway operation from a
 * JSON map keyed by operation name and records every request. open() logs in and starts
 * MainActivity, then calls a bridge method on HomeWebFragment by reflection. It builds
 * CourseTabActivity from the intent that call started, and the tests read fragments, adapters and
 * recorded request bodies to check which catalogue, page and type were asked for. The gateway, the
 * tab controller, the logged-in user and PlayConst are shared state that stop() resets after each
 * test; LiveCourseTest reuses open(), page(), click() and these constants.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.service.QxtBhService;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Course centre (CourseTabActivity) and topic list (CourseCommActivity) opened from the home bridge; third-party course links. */
@RunWith(RobolectricTestRunner.class)
public class CourseCentreTest {

    /**
     * These constants are pieces of one JSON object that tests join between braces, so each ends
     * with a comma. TAB1 holds first-level catalogues 1 and 4; 4 is the one clickSecondCategary
     * picks in courseCentreOpensAtTheCatalogueTheHomePageChose.
     */
    static final String TAB1 = "'haier.elearn.getFirstLevelCatalogue':{'retCode':'000000','data':[{'id':1,'calName':'Home'},{'id':4,'calName':'中欧精品课'}]},";
    /**
     * Second-level catalogues 11 and 12; the second-level adapter adds an "all" entry in front,
     * which is why it counts 3.
     */
    static final String TAB2 = "'haier.elearn.getSecondLevelCatalogue':{'retCode':'000000','data':[{'id':11,'calName':'Basics'},{'id':12,'calName':'More'}]},";
    /**
     * Spliced inside the first course of ONLINE, so unlike the others it has no trailing comma.
     */
    static final String VIDEOS = "'courseVideoDTOList':[{'courseId':101,'videoId':'v1','name':'V1','image':'','total':600000,'seek':0}]";
    /**
     * Three courses of types xs, qxt and elite answer every page, so a load-more takes the list
     * from 3 to 6 rows, while total 12 is what the count label shows. thirdPartyCourses clicks
     * rows 1 and 2, the qxt and elite courses.
     */
    static final String ONLINE = "'haier.elearn.getResourceCourse':{'retCode':'000000','total':12,'data':[{'id':101,'name':'C1','courseType':'xs','pptURL':'','currentVideoId':'v1',"
            + VIDEOS + "},{'id':102,'name':'C2','courseType':'qxt'},{'id':103,'name':'C3','courseType':'elite'}]},";

    /**
     * stop() calls gateway.stop() unconditionally, so every test must assign this, through open()
     * or directly.
     */
    GatewayStandIn gateway;
    /**
     * Set to null by a test that already destroyed its activity, so stop() doesn't destroy it a
     * second time; topicCourseList never sets it.
     */
    ActivityController<CourseTabActivity> tabsController;

    @After
    public void stop() {
        Host.run(100);
        gateway.stop();
        if (tabsController != null) tabsController.pause().stop().destroy();
        // The user and PlayConst are static, so they are reset here or the next test in the same
        // run would start logged in with leftover player state.
        User.getInstance().logout();
        PlayConst.release();
    }

    static MainActivity loggedInMain() {
        // The login happens before MainActivity is built so the app starts in the logged-in state
        // with user 7.
        Host.enableClicks();
        UserDTO u = Host.logIn(7L, "tok");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.run(300);
        return main;
    }

    /**
     * Throws AssertionError instead of returning null, so a missing home tab fails with a clear
     * message.
     */
    static HomeWebFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWebFragment) return (HomeWebFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Picks the page by its type field: 0 online, 1 offline, 2 live, which ask for first-level
     * catalogue types 1, 2 and 3.
     */
    static CourseTabFragment page(CourseTabActivity tabs, int type) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseTabFragment && ((CourseTabFragment) f).type == type) return (CourseTabFragment) f;
        }
        throw new AssertionError("no page " + type);
    }

    static void click(RecyclerView rv, int position, int id) {
        // An id of 0 clicks the whole row; any other id clicks the child view with that id inside
        // the row.
        View item = Host.row(rv, position);
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    /** Opens the course centre the way the home page's bridge does. */
    CourseTabActivity open(String data, String bridge, String json) throws Exception {
        // The gateway must exist before loggedInMain(), so the requests the home page sends while
        // starting are answered.
        gateway = new GatewayStandIn(data);
        HomeWebFragment home = home(loggedInMain());
        // Bridge methods come in a one-string form (toCourseCenter, toMoreLive) and a two-string
        // form that also takes JSON (clickSecondCategary); a null json picks the first.
        if (json == null) {
            HomeWebFragment.class.getMethod(bridge, String.class).invoke(home, "s");
        } else {
            HomeWebFragment.class.getMethod(bridge, String.class, String.class).invoke(home, "s", json);
        }
        // The bridge only starts an intent; building the activity from that same intent carries
        // its extras, such as the default tab, into CourseTabActivity.
        Intent next = Host.nextStarted();
        assertEquals(CourseTabActivity.class.getName(), next.getComponent().getClassName());
        tabsController = Robolectric.buildActivity(CourseTabActivity.class, next).setup();
        Host.run(1500);
        return tabsController.get();
    }

    @Test
    public void courseCentre() throws Exception {
        CourseTabActivity tabs = open("{" + TAB1 + TAB2 + ONLINE
                + "'haier.elearn.queryOfflineCourseByCatalogueId':{'retCode':'000000','total':1,'data':[{'id':'301','name':'O1','button':'1','buttonName':'Book','toGradeButton':'0'}]},"
                + "'haier.elearn.queryLiveCourseByCatalogueId':{'retCode':'000000','total':1,'data':[{'id':401,'name':'L1','gmtStart':'1','gmtEnd':'2','isLookBack':0,'isSdk':0,'lecturerId':0}]}}",
                "toCourseCenter", null);
        assertEquals(0, tabs.viewpager.getCurrentItem());
        assertEquals(3, tabs.tabs.getTabCount());
        CourseTabFragment online = page(tabs, 0);
        // the first catalogue is chosen, its "all" entry carries its own id
        assertEquals(2, online.courseTab1List.size());
        assertEquals(3, online.courseTab2Adapter.getItemCount());
        // With no catalogue given, the first one in TAB1 (id 1) is chosen and sent both to the
        // second-level query and to the first course query on page 1.
        assertEquals(1, gateway.requests("haier.elearn.getSecondLevelCatalogue").get(0).json().getLongValue("catalogueId"));
        JSONObject first = gateway.requests("haier.elearn.getResourceCourse").get(0).json();
        assertEquals(1, first.getLongValue("catalogueId"));
        assertEquals(1, first.getIntValue("page"));
        // The label shows the gateway's total of 12, not the 3 rows actually loaded.
        assertEquals("共12个内容", online.countT.getText().toString());
        assertEquals(3, online.courseRV.getAdapter().getItemCount());

        // load-more appends the next page, refresh starts again at page 1
        online.smartRefreshLayout.autoLoadMore();
        Host.run(1500);
        // Requests are recorded in order: index 1 is the load-more (page 2, rows 3 + 3 = 6) and
        // index 2 the refresh, which goes back to page 1 and replaces the rows, back to 3.
        assertEquals(2, gateway.requests("haier.elearn.getResourceCourse").get(1).json().getIntValue("page"));
        assertEquals(6, online.courseRV.getAdapter().getItemCount());
        online.smartRefreshLayout.autoRefresh();
        Host.run(1500);
        assertEquals(1, gateway.requests("haier.elearn.getResourceCourse").get(2).json().getIntValue("page"));
        assertEquals(3, online.courseRV.getAdapter().getItemCount());

        // a second-level catalogue loads its own courses
        click(online.courseTab2RV, 2, 0);
        Host.run(1000);
        // Row 2 of the second-level list is catalogue 12, after the "all" entry and 11, so the
        // fourth course request carries 12.
        assertEquals(12, gateway.requests("haier.elearn.getResourceCourse").get(3).json().getLongValue("catalogueId"));

        // offline and live tabs ask for catalogue types 2 and 3 and show their lists
        assertEquals("[1, 2, 3]", gateway.requests("haier.elearn.getFirstLevelCatalogue").stream()
                .map(r -> r.json().getIntValue("type")).sorted().collect(java.util.stream.Collectors.toList()).toString());
        // Page 1 is the offline tab; its count label uses that answer's total of 1.
        assertEquals(1, page(tabs, 1).courseRV.getAdapter().getItemCount());
        assertEquals("共1个内容", page(tabs, 1).countT.getText().toString());
        assertEquals(1, page(tabs, 2).courseRV.getAdapter().getItemCount());
        tabs.tabs.getTabAt(2).select();
        assertEquals(2, tabs.viewpager.getCurrentItem());
    }

    @Test
    public void courseCentreWithoutCataloguesSurvivesAResume() throws Exception {
        // An empty first-level catalogue list leaves nothing selected; the pause and resume check
        // that the pages cope with that and stay empty.
        CourseTabActivity tabs = open("{'haier.elearn.getFirstLevelCatalogue':{'retCode':'000000','data':[]}}", "toCourseCenter", null);
        tabsController.pause().resume();
        Host.run(300);
        assertEquals(0, page(tabs, 1).courseTab1List.size());
    }

    @Test
    public void courseCentreOpensAtTheCatalogueTheHomePageChose() throws Exception {
        // The bridge JSON names first-level 4 and second-level 12, so the activity selects 4, asks
        // for its second level and highlights 12.
        CourseTabActivity tabs = open("{" + TAB1 + TAB2 + ONLINE
                + "'haier.elearn.queryOnlineCourse':{'retCode':'000000','data':[{'id':201,'name':'E1','rating':5},{'id':202,'name':'E2','rating':4}]}}",
                "clickSecondCategary", "{\"firstMenuId\":4,\"secMenuId\":12}");
        CourseTabFragment online = page(tabs, 0);
        assertEquals(12, online.courseTab2Adapter.selectedId);
        assertTrue(gateway.requests("haier.elearn.getSecondLevelCatalogue").stream().anyMatch(r -> r.json().getLongValue("catalogueId") == 4));
        // the business-school catalogue lists its partner's courses; the count is what is loaded
        assertEquals("ceibs", gateway.requests("haier.elearn.queryOnlineCourse").get(0).json().getString("source"));
        assertEquals(2, online.courseRV.getAdapter().getItemCount());
        assertEquals("共2个内容", online.countT.getText().toString());

        // The tab activity is closed and the field cleared before more MainActivity instances are
        // built, so stop() won't touch it again.
        tabsController.pause().stop().destroy();
        tabsController = null;
        home(loggedInMain()).toMoreLive("s");
        // toMoreLive and toMoreOffline pass KEY_courseTypeDefault 2 and 1, the ViewPager index of
        // the live and offline tabs.
        assertEquals(2, Host.nextStarted().getIntExtra("KEY_courseTypeDefault", -1));
        home(loggedInMain()).toMoreOffline("s");
        assertEquals(1, Host.nextStarted().getIntExtra("KEY_courseTypeDefault", -1));
    }


    @Test
    public void topicCourseList() throws Exception {
        // No first-level catalogues are needed: the topic list starts from the catalogueId 5 in
        // the toMiniApp model.
        gateway = new GatewayStandIn("{" + TAB2 + ONLINE + "}");
        home(loggedInMain()).toMiniApp("s", "{\"model\":{\"catalogueId\":5,\"labelName\":\"Topic\"}}");
        Intent next = Host.nextStarted();
        assertEquals(CourseCommActivity.class.getName(), next.getComponent().getClassName());
        CourseCommActivity topic = Host.start(next);
        Host.run(1500);
        // The title comes from labelName, and catalogue 5 is used for both the second-level query
        // and the course query.
        assertEquals("Topic", topic.titleT.getText().toString());
        assertEquals(5, gateway.requests("haier.elearn.getSecondLevelCatalogue").get(0).json().getLongValue("catalogueId"));
        assertEquals(3, topic.courseTab2Adapter.getItemCount());
        assertEquals(5, gateway.requests("haier.elearn.getResourceCourse").get(0).json().getLongValue("catalogueId"));
        assertEquals(3, topic.courseRV.getAdapter().getItemCount());
        assertEquals("共12个内容", topic.countT.getText().toString());

        topic.smartRefreshLayout.autoLoadMore();
        Host.run(1500);
        assertEquals(2, gateway.requests("haier.elearn.getResourceCourse").get(1).json().getIntValue("page"));
        assertEquals(6, topic.courseRV.getAdapter().getItemCount());
    }

    @Test
    public void thirdPartyCourses() throws Exception {
        // Both link answers contain ${gateway}, and the assertions compare them with
        // gateway.url(), so the placeholder is replaced by the gateway's own address.
        CourseTabActivity tabs = open("{" + TAB1 + TAB2 + ONLINE
                + "'student.get.qxt.course.link.url':{'retCode':'000000','data':'${gateway}/h5/qingxuetang.com/course?id=102'},"
                + "'haier.elearn.getRealCourseData':{'retCode':'000000','data':'${gateway}/h5/elite?id=103'}}",
                "toCourseCenter", null);
        RecyclerView list = page(tabs, 0).courseRV;

        // a qingxuetang course opens its link, and the keep-alive service runs while the page is open
        click(list, 1, R.id.bodyV);
        Host.run(800);
        // Clicking the body of row 1 (the qxt course) asks for its link with courseId 102 sent as
        // a number.
        assertEquals(102, gateway.requests("student.get.qxt.course.link.url").get(0).json().getLongValue("courseId"));
        Intent web = Host.nextStarted();
        assertEquals(gateway.url() + "/h5/qingxuetang.com/course?id=102", web.getStringExtra("url"));
        ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class, web).setup();
        // Opening the web page for that link starts QxtBhService; destroying the page then starts
        // it again with the stop action.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(QxtBhService.class.getName(), service.getComponent().getClassName());
        page.pause().stop().destroy();
        assertEquals(QxtBhService.ACTION_STOP_QXT_SERVICE,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());

        // an elite course fetches its link the same way
        click(list, 2, R.id.bodyV);
        Host.run(800);
        // The elite link request sends courseId as the string "103".
        assertEquals("103", gateway.requests("haier.elearn.getRealCourseData").get(0).json().getString("courseId"));
        assertEquals(gateway.url() + "/h5/elite?id=103", Host.nextStarted().getStringExtra("url"));
    }

    @Test
    public void thirdPartyLinkFailureShowsItsMessage() throws Exception {
        CourseTabActivity tabs = open("{" + TAB1 + TAB2 + ONLINE
                + "'haier.elearn.getRealCourseData':{'retCode':'100001','retInfo':'No access'}}", "toCourseCenter", null);
        click(page(tabs, 0).courseRV, 2, R.id.bodyV);
        Host.run(800);
        assertEquals("No access", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(Host.nextStarted() == null);
    }
}
