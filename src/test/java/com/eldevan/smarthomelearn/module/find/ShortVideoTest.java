/*
 * Tests the short-video feed and its player screens against a gateway that serves two videos and
 * success codes for likes, follows and view counts. shortVideo puts a FindVideoFragment in a bare
 * activity, opens VideoListActivity from its first row, and then likes, follows and reports on the
 * first page. videoPage opens VideoActivity directly with a hand-built PostNewsDTO. stop()
 * unregisters the fragment from the default EventBus, because the bus is shared by all tests, and
 * then logs out and stops the gateway.
 */
package com.eldevan.smarthomelearn.module.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;

import gateway.GatewayStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    /**
     * The same bare success response is given to likes, follow and addViewCount.
     */
    private static final String OK = "{'retCode':'000000'}";
    private GatewayStandIn gateway;
    /**
     * This is kept as a field so that stop() can unregister it from EventBus.
     */
    private FindVideoFragment find;

    @After
    public void stop() {
        // The null check is needed because videoPage never creates a FindVideoFragment.
        if (find != null && EventBus.getDefault().isRegistered(find)) {
            EventBus.getDefault().unregister(find);
        }
        User.getInstance().logout();
        gateway.stop();
    }

    private void start() throws Exception {
        // Video 51 by user 8 starts with 3 likes and is neither liked nor followed ('0'); video 52
        // is already liked and followed.
        gateway = new GatewayStandIn("{'haier.elearn.getNewsVideoList':{'retCode':'000000','data':["
                + "{'id':51,'userId':8,'userName':'Wang','content':'Clip one','imageList':['${gateway}/media/v51.mp4'],'likes':3,'viewCount':9,'isLikes':'0','isFollow':'0','firstImage':'${gateway}/media/v51.png'},"
                + "{'id':52,'userId':9,'userName':'Zhao','content':'Clip two','imageList':['${gateway}/media/v52.mp4'],'likes':1,'viewCount':2,'isLikes':'1','isFollow':'1','firstImage':'${gateway}/media/v52.png'}]},"
                + "'haier.elearn.likes':" + OK + ",'haier.elearn.follow':" + OK + ",'haier.elearn.addViewCount':" + OK + "}");
        // The user id 7 and token "t" set here appear in the report URL checked at the end of
        // shortVideo.
        UserDTO user = Host.logIn(7L, "t");
    }

    @Test
    public void shortVideo() throws Exception {
        start();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        find = new FindVideoFragment();
        // commitNow attaches the fragment at once, and the 800 wait lets it load the two-item
        // video list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find).commitNow();
        Host.run(800);
        assertEquals(2, find.videoAdapter.getItemCount());

        find.videoRV.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Host.nextStarted();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        VideoListActivity list = Host.start(next);
        Host.run(300);
        // The list screen's videoListView has a RecyclerView as its first child, holding one page
        // per video.
        RecyclerView pages = (RecyclerView) list.videoListView.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        page.findViewById(R.id.likeImg).performClick();
        page.findViewById(R.id.addImgBtn).performClick();
        Host.run(800);
        // The like is sent with type "1" because video 51 started unliked. The follow carries its
        // author's id, 8, and the like count goes from 3 to 4.
        assertEquals("1", gateway.requests("haier.elearn.likes").get(0).json().getJSONObject("_requestBody").getString("type"));
        assertEquals(8, (int) gateway.requests("haier.elearn.follow").get(0).json().getJSONObject("_requestBody").getInteger("userId"));
        assertEquals("4", ((android.widget.TextView) page.findViewById(R.id.likeCountT)).getText().toString());
        // Showing the page records a view for news 51.
        assertEquals(51, gateway.requests("haier.elearn.addViewCount").get(0).json().getJSONObject("_requestBody").getIntValue("newsId"));
        // the list page tells the find list about the change
        assertEquals("1", find.videoList.get(0).isLikes);

        // Tapping the report icon adds a dialog fragment under the empty tag;
        // executePendingTransactions makes sure it is attached before it is looked up.
        page.findViewById(R.id.video_report).performClick();
        Host.run(100);
        list.getSupportFragmentManager().executePendingTransactions();
        View report = ((androidx.fragment.app.DialogFragment) list.getSupportFragmentManager().findFragmentByTag("")).getDialog().findViewById(R.id.btn_video_report);
        report.performClick();
        Host.run(100);
        Intent web = Host.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The report URL carries the video id 51, the login token "t" and the user id 7.
        assertTrue(web.getStringExtra("url").contains("report?id=51&token=t&userId=7"));
    }

    @Test
    public void videoPage() throws Exception {
        start();
        // The DTO is built with video 51's values, so the like below takes the count from 3 to 4.
        PostNewsDTO news = new PostNewsDTO();
        news.id = 51;
        news.userId = 8;
        news.likes = 3;
        news.viewCount = 9;
        news.isLikes = "0";
        news.isFollow = "0";
        VideoActivity video = Host.start(new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("obj", news).putExtra("url", "//127.0.0.1/media/v51.mp4"));
        VideoView view = video.findViewById(R.id.videoView);
        // The prepared listener is fired by hand with a null player; the single addViewCount
        // request checked below follows it.
        shadowOf(view).getOnPreparedListener().onPrepared(null);
        video.heartImgCB.performClick();
        Host.run(800);
        assertEquals(1, gateway.requests("haier.elearn.addViewCount").size());
        assertEquals(1, gateway.requests("haier.elearn.likes").size());
        assertEquals("4", video.likeCountT.getText().toString());
        // Stop and play each change isPlaying on the same VideoView.
        video.findViewById(R.id.buttonStop).performClick();
        assertFalse(view.isPlaying());
        video.findViewById(R.id.buttonPlay).performClick();
        assertTrue(view.isPlaying());
    }
}
