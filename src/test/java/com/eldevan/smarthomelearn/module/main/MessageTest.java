/*
 * Drives the message screens under Robolectric against a gateway built from canned replies keyed
 * by method name. openMessages logs a user in, runs LaunchActivity through to MainActivity, calls
 * the home page's toMessage bridge and returns the MessageActivity that is started. Each test then
 * taps a row of the type list and checks what that row launches or loads. TYPES supplies two
 * types: row 0 with contentType 0 leads to MessageListActivity, and row 1 with contentType 1 leads
 * to WebViewActivity. stop runs after every test and needs the gateway field set, which
 * openMessages does.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.module.launch.LaunchActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Canned reply for the type call, spliced into every gateway that openMessages builds. The
     * first entry has contentType 0 and a sysUserMessageDTO; the second has contentType 1 and
     * none. The tests rely on this order for rows 0 and 1.
     */
    private static final String TYPES = "'haier.elearn.getMessagesType':{'retCode':'000000','data':["
            + "{'messageNo':1,'typeName':'系统消息','contentType':0,'sysUserMessageDTO':{'messageContent':'课程上新','contentType':'0'}},"
            + "{'messageNo':0,'typeName':'学习助手','contentType':1}]}";

    private GatewayStandIn gateway;

    /**
     * Clears the login stored through User and shuts the gateway; both are set up inside
     * openMessages, so each test must call it first.
     */
    @After
    public void stop() {
        User.getInstance().logout();
        gateway.stop();
    }

    /** Logs in, starts the app and calls the home page's toMessage bridge. */
    private MessageActivity openMessages(String data) throws Exception {
        // data is one more map entry appended after TYPES, so callers pass only the getMessages
        // reply. The H5 link contains ${gateway}, and the messages test expects the opened url to
        // start with the gateway's own url.
        gateway = new GatewayStandIn("{'advertise.get.list':{'retCode':'000000','data':[]},"
                + "'haier.elearn.getH5Link':{'retCode':'000000','data':{'learnAssistent':'${gateway}/h5/learnAssistent'}},"
                + TYPES + "," + data + "}");
        // The empNo set here is what the messages test later looks for in the body of the type
        // request.
        UserDTO user = new UserDTO();
        user.id = 7L;
        user.accessToken = "token-7";
        user.empNo = "20230001";
        // The login must be stored before LaunchActivity is built; the next started activity is
        // then taken to be MainActivity.
        User.getInstance().updateLoginData(user);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Host.run(2500);
        MainActivity main = Host.start(Host.nextStarted());
        Host.run(300);
        // The bridge is called with an empty string, and the MessageActivity it starts is taken
        // from the next started intent.
        home(main).toMessage("");
        MessageActivity messages = Host.start(Host.nextStarted());
        Host.run(500);
        return messages;
    }

    /** The home page's bridge, as the page calls it. */
    static HomeWebFragment home(MainActivity main) {
        // Looks for the attached HomeWebFragment and returns the object its WebView exposes to
        // JavaScript under the name android, so the test calls what a page would call. Returns
        // null if no such fragment is attached.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWebFragment) {
                WebView web = f.getView().findViewById(R.id.webView);
                return (HomeWebFragment) shadowOf(web).getJavascriptInterface("android");
            }
        }
        return null;
    }

    /** A first page of ten messages, as many as a page holds. */
    private static final String FULL_PAGE;

    static {
        // Joins ten records with commas, none before the first, so titles end in the digits 0 to
        // 9.
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            page.append(i == 0 ? "" : ",").append("{'messageTitle':'提醒").append(i).append("','createTime':'1797208200000'}");
        }
        // Ten records fill the page size the test relies on, so a load-more asks for page 2.
        // Because the same reply is served again, the list grows from 10 to 20.
        FULL_PAGE = "'haier.elearn.getMessages':{'retCode':'000000','data':{'records':[" + page + "]}}";
    }

    @Test
    public void messages() throws Exception {
        MessageActivity messages = openMessages(FULL_PAGE);
        RecyclerView types = messages.findViewById(R.id.messageRV);
        assertEquals(2, types.getAdapter().getItemCount());
        assertEquals("系统消息", ((TextView) Host.row(types, 0).findViewById(R.id.titleT)).getText().toString());
        // The body of the type request must carry the empNo that openMessages logged in with.
        assertTrue(gateway.requests("haier.elearn.getMessagesType").get(0).bodyText().contains("20230001"));

        // Row 0 is the system type from TYPES.
        Host.row(types, 0).findViewById(R.id.bodyV).performClick();
        Intent intent = Host.nextStarted();
        // Its contentType of 0 travels as a string extra.
        assertEquals("0", intent.getStringExtra("contentType"));
        MessageListActivity list = Host.start(intent);
        Host.run(500);
        assertEquals("系统消息", ((TextView) list.findViewById(R.id.titleT)).getText().toString());
        assertEquals(10, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        ((SmartRefreshLayout) list.findViewById(R.id.smartRefreshLayout)).autoLoadMore();
        Host.run(1500);
        // Request 0 was the first page, so request 1 is the load-more, and it must ask for page 2.
        assertEquals(2, gateway.requests("haier.elearn.getMessages").get(1).json().getIntValue("page"));
        assertEquals(20, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Row 1 is the contentType 1 type, which opens a WebViewActivity on the getH5Link address
        // instead of a message list.
        Host.row(types, 1).findViewById(R.id.bodyV).performClick();
        Intent helper = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), helper.getComponent().getClassName());
        // Only the start of the url is checked, because more may follow the path.
        assertTrue(helper.getStringExtra("url").startsWith(gateway.url() + "/h5/learnAssistent"));
    }

    @Test
    public void aFailedLoadMoreStopsAndAsksForTheSamePageAgain() throws Exception {
        MessageActivity messages = openMessages(FULL_PAGE);
        Host.row(messages.findViewById(R.id.messageRV), 0).findViewById(R.id.bodyV).performClick();
        MessageListActivity list = Host.start(Host.nextStarted());
        Host.run(500);
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefreshLayout);

        // An error retCode makes the load-more fail. The layout must go back to None so that later
        // loads can still be made.
        gateway.setData("{'haier.elearn.getMessages':{'retCode':'100','retInfo':'busy'}}");
        refresh.autoLoadMore();
        Host.run(1500);
        assertEquals(RefreshState.None, refresh.getState());
        gateway.setData("{}"); // no answer: the request throws
        refresh.autoLoadMore();
        Host.run(1500);
        assertEquals(RefreshState.None, refresh.getState());
        // Requests 1 and 2 are the two failed loads after the first page. Request 2 still asks for
        // page 2, so a failed load does not move the page on.
        assertEquals(2, gateway.requests("haier.elearn.getMessages").get(2).json().getIntValue("page"));
    }

    @Test
    public void anEmptyListShowsItsEmptyImage() throws Exception {
        // An empty records array leaves the adapter with no data, so the list shows its empty
        // layout.
        MessageActivity messages = openMessages("'haier.elearn.getMessages':{'retCode':'000000','data':{'records':[]}}");
        Host.row(messages.findViewById(R.id.messageRV), 0).findViewById(R.id.bodyV).performClick();
        MessageListActivity list = Host.start(Host.nextStarted());
        Host.run(500);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        assertEquals(0, adapter.getData().size());
        // The empty image must be the system-message one, which matches row 0's contentType 0.
        ImageView empty = adapter.getEmptyLayout().findViewById(R.id.picImg);
        assertEquals(R.mipmap.empty_message_system, shadowOf(empty.getDrawable()).getCreatedFromResId());
    }
}
