/*
 * Tests NewPublishActivity, reached through the find feed's publishDynamics bridge, for posting a
 * dynamic to a chosen circle. open() installs the gateway replies, starts the app on the find tab
 * through FindTest.startOnFindTab and takes the started publish screen. The circle, picking and
 * failed-upload steps reuse PublishTest's helpers, and the gateway's data is swapped during a test
 * to make one publish request fail.
 */
package com.eldevan.smarthomelearn.module.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewPublishTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        User.getInstance().logout();
        gateway.stop();
    }

    /**
     * getMyAccessMoments offers a single circle, id 601, which the tests pick; publish.news
     * succeeds unless a test replaces this reply.
     */
    private static final String DATA = "{'advertise.get.list':{'retCode':'000000','data':[]},"
            + "'haier.elearn.getH5Link':{'retCode':'000000','data':{'recommend':'${gateway}/h5/recommend'}},"
            + "'haier.elearn.getMyAccessMoments':{'retCode':'000000','data':[{'id':601,'momentsName':'学习圈'}]},"
            + "'haier.elearn.getOss':{'retCode':'000000','data':{'accessKeyId':'k','secretAccessKey':'s',"
            + "'bucket':'elearn','endpoint':'${gateway}','host':'${gateway}/elearn'}},"
            + "'student.taskCenter.publish.news':{'retCode':'000000'},'*upload':{'retCode':'000000'}}";

    private NewPublishActivity open() throws Exception {
        gateway = new GatewayStandIn(DATA);
        FindTest.startOnFindTab();
        // fragments[1] of the find page holds the WebView whose "android" interface is the
        // FindWebFragment bridge.
        WebView page = FindFragment.instance.fragments[1].getView().findViewById(R.id.webView);
        ((FindWebFragment) shadowOf(page).getJavascriptInterface("android")).publishDynamics("", "");
        Intent intent = Host.nextStarted();
        assertEquals(NewPublishActivity.class.getName(), intent.getComponent().getClassName());
        NewPublishActivity screen = Host.start(intent);
        Host.run(800);
        return screen;
    }

    @Test
    public void publishADynamic() throws Exception {
        NewPublishActivity screen = open();
        PublishTest.pickFirstCircle(screen);
        assertEquals("学习圈", ((TextView) screen.findViewById(R.id.circleNameT)).getText().toString());

        Host.row(screen.findViewById(R.id.previewRV), 0).findViewById(R.id.clAddClockItem).performClick();
        PublishTest.pick(screen, "b.jpg", true);
        ((TextView) screen.findViewById(R.id.contentE)).setText("打卡第一天");
        // The first publish fails at upload time because the photo is deleted; the helper writes
        // the file back afterwards.
        PublishTest.failUpload(screen, "b.jpg");
        // Edits the reply text so publish.news refuses the next post with retCode 1.
        gateway.setData(DATA.replace("news':{'retCode':'000000'}", "news':{'retCode':'1','retInfo':'今日已打卡'}"));
        screen.findViewById(R.id.publishBtn).performClick();
        Host.run(3000);
        // Restores the normal replies so the second tap succeeds.
        gateway.setData(DATA);
        screen.findViewById(R.id.publishBtn).performClick();
        Host.run(3000);

        // the retry after a refusal is published too
        JSONObject post = gateway.requests("student.taskCenter.publish.news").get(1).json().getJSONObject("_requestBody");
        // The URL is the getOss host plus publish/ and the file name.
        assertEquals(gateway.url() + "/elearn/publish/b.jpg", post.getJSONArray("imageList").getString(0));
        assertEquals(601, post.getIntValue("momentsId"));
        assertEquals("打卡第一天", post.getString("content"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDynamicNeedsACircleAndText() throws Exception {
        NewPublishActivity screen = open();
        screen.findViewById(R.id.publishBtn).performClick();
        // The circle is checked first, before the content.
        assertEquals("请选择圈子", ShadowToast.getTextOfLatestToast());
        Host.run(100);
        PublishTest.pickFirstCircle(screen);
        screen.findViewById(R.id.publishBtn).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        RecyclerView previews = screen.findViewById(R.id.previewRV);
        Host.row(previews, 0).findViewById(R.id.clAddClockItem).performClick();
        PublishTest.pick(screen, "c.jpg", true);
        PublishTest.deleteFirst(previews);
        // Deleting the only picked photo leaves a single row.
        assertEquals(1, previews.getAdapter().getItemCount());
        Host.run(300);
        // Neither refused tap sent a publish request.
        assertEquals(0, gateway.requests("student.taskCenter.publish.news").size());
    }
}
