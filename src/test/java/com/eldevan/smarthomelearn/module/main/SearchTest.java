/*
 * Robolectric tests of the search screen as the home page's bridge opens it. openSearch sets up
 * the gateway, logs in, calls the bridge and starts the screen; search then types a word and fires
 * the keyboard's search action; item reaches into the first row of a result list. The tests cover
 * results of every kind with their like, camp sign-up and course actions, the news tab, an empty
 * query, a result with no entries and a failing answer.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.module.home.HomeWebTest;
import com.eldevan.smarthomelearn.module.main.fragment.SearchNomalFragment;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * One course, one camp and one news entry, with live, offline and moments left empty, so each
     * section's row count is 1 or its section is hidden.
     */
    static final String RESULTS = "{'retCode':'000000','data':{"
            + "'xsList':[{'id':101,'name':'Smart home basics','courseType':'xs','sourceType':'1','courseVideoDTOList':[{'courseId':101,'videoId':'v1','name':'V1'}]}],"
            + "'offlineList':[],'liveList':[],'momentsList':[],"
            + "'campList':[{'id':701,'name':'Camp 12','beginTime':'1799110800000','endTime':'1799488800000','status':0,'campStatus':0,'campStatusText':'open',"
            + "'baoMingCount':42,'isAuditing':0,'isBaoMing':0,'isSet':1,'realCount':42,'phoneList':[],'gmtEnd':'2099-01-01 00:00:00','btnText':'报名'}],"
            + "'newsList':[{'id':801,'userId':1003,'userName':'Fang','content':'Done','imageList':[],'likes':12,'isLikes':'0','createTime':'1797145200000'}]}}";

    /**
     * Created in openSearch, so every test must call openSearch before stop runs.
     */
    private GatewayStandIn gateway;

    @After
    public void stop() {
        User.getInstance().logout();
        gateway.stop();
    }

    /** Home page, its bridge's appSearch, then the search screen as the host starts it. */
    private NewSearchActivity openSearch(String results) throws Exception {
        // Answers the home page's own requests, the search with the given body, and the like and
        // camp sign-up requests that the first test triggers.
        gateway = new GatewayStandIn("{'haier.elearn.getH5Link':{'retCode':'000000','data':{}},'advertise.get.list':{'retCode':'000000','data':[]},"
                + "'hair.elearn.student.searchall':" + results + ",'haier.elearn.likes':{'retCode':'000000'},"
                + "'haier.camp.baoMing':{'retCode':'000000','retInfo':'OK'}}");
        HomeWebTest.logIn();
        WebView web = HomeWebTest.homeWeb(HomeWebTest.launchToMain().get());
        ((HomeWebFragment) shadowOf(web).getJavascriptInterface("android")).appSearch("1");
        NewSearchActivity search = Host.start(Host.nextStarted());
        Host.run(500);
        return search;
    }

    private void search(NewSearchActivity search, String word) {
        // The keyboard's search action is what starts a search; merely setting the text sends
        // nothing.
        search.contentE.setText(word);
        search.contentE.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.run(800);
    }

    private static View item(NewSearchActivity search, int list, int view) {
        // Takes row 0 of the given list and finds the given child view in it; every list here
        // holds at most one row.
        return Host.row(search.findViewById(list), 0).findViewById(view);
    }

    @Test
    public void searchEverything() throws Exception {
        NewSearchActivity search = openSearch(RESULTS);
        // No history is shown before the first search; after it, the history holds exactly one
        // entry.
        assertEquals(View.GONE, search.historiesCL.getVisibility());

        search(search, "smart");
        assertEquals("smart", gateway.requests("hair.elearn.student.searchall").get(0).json().getString("keyWord"));
        assertEquals(View.VISIBLE, search.resultLL.getVisibility());
        assertEquals(1, search.historiesFL.getChildCount());
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.search_xs_RV)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.search_camp_RV)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.search_news_RV)).getAdapter().getItemCount());
        // The live list is empty in the results, so its whole section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.search_live_LL).getVisibility());

        item(search, R.id.search_news_RV, R.id.news_likes_ll).performClick();
        Host.run(800);
        // The like sends the news id 801 with type "1", and the count shown goes from the 12 in
        // the results to 13.
        assertEquals("{\"_requestBody\":{\"newsId\":801,\"type\":\"1\"}}", gateway.requests("haier.elearn.likes").get(0).bodyText());
        assertEquals("13", ((TextView) item(search, R.id.search_news_RV, R.id.news_likes)).getText().toString());

        item(search, R.id.search_camp_RV, R.id.operateBtn).performClick();
        Host.run(800);
        // Signing up sends the camp's id 701, and the toast repeats the retInfo "OK" from the
        // answer.
        assertEquals(701L, (long) gateway.requests("haier.camp.baoMing").get(0).json().getLong("id"));
        assertEquals("OK", ShadowToast.getTextOfLatestToast());

        item(search, R.id.search_xs_RV, R.id.bodyV).performClick();
        // Tapping a course row starts the collapsing course player.
        assertEquals(PlayActivityCollapse.class.getName(), Host.nextStarted().getComponent().getClassName());

        // Selects the tab at index 6, which the assertions below show is the news tab: it sends a
        // search with type news.
        search.tabs.getTabAt(6).select();
        Host.run(800);
        assertTrue(gateway.requests("hair.elearn.student.searchall").stream().anyMatch(r -> "news".equals(r.json().getString("type"))));
        int news = 0;
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchNomalFragment && "news".equals(f.getArguments().getString("type"))) {
                news++;
                assertEquals(1, ((RecyclerView) f.getView().findViewById(R.id.courseListRV)).getAdapter().getItemCount());
            }
        }
        // Exactly one news fragment exists, so the tab does not add a second copy.
        assertEquals(1, news);
    }

    @Test
    public void emptyQueryIsNotSentAndNoResultShowsEmpty() throws Exception {
        NewSearchActivity search = openSearch("{'retCode':'000000','data':{'xsList':[],'offlineList':[],'liveList':[],'campList':[],'momentsList':[],'newsList':[]}}");
        // An empty word is stopped before any request and the search tip stays visible.
        search(search, "");
        assertEquals(0, gateway.requests("hair.elearn.student.searchall").size());
        assertEquals(View.VISIBLE, search.searchTipLL.getVisibility());

        search(search, "zzz");
        assertEquals("zzz", gateway.requests("hair.elearn.student.searchall").get(0).json().getString("keyWord"));
        // Every list is empty here, so the empty view with its message replaces the results.
        assertEquals(View.VISIBLE, search.emptyLL.getVisibility());
        assertEquals("暂无搜索结果", ((TextView) search.emptyLL.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, search.resultLL.getVisibility());
    }

    @Test
    public void failingSearchShowsItsMessage() throws Exception {
        // Any retCode other than 000000 ends in a toast of the answer's retInfo.
        search(openSearch("{'retCode':'100001','retInfo':'busy'}"), "x");
        assertEquals("busy", ShadowToast.getTextOfLatestToast());
    }
}
