/*
 * Exercises the online course player. Start serves a course from the gateway, logs in, builds
 * MainActivity and calls the home tab's playCourse bridge; open() then starts the Intent that call
 * produced as PlayActivityCollapse. Every controller Start opens is kept in opened, and stop()
 * tears them down in reverse before stopping the gateway, logging out and clearing PlayConst, the
 * player state shared between tests. The tests check which video the player picks and what it
 * shows, what it reports on pause, the full-screen switch, the PPT tab, and background play driven
 * from the home card, the course centre card and the notification's broadcasts.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.aliplayerbase.util.AliyunScreenMode;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Online course player (PlayActivityCollapse) started from the home bridge, and playing on in the background. */
@RunWith(RobolectricTestRunner.class)
public class PlayCourseTest {

    /**
     * Two videos of course 101; v2 has seek 30000, the resume point the player starts from.
     */
    static final String VIDEOS = "'courseVideoDTOList':[{'courseId':101,'videoId':'v1','name':'V1','image':'','total':600000,'seek':0},"
            + "{'courseId':101,'videoId':'v2','name':'V2','image':'','total':900000,'seek':30000}]";
    /**
     * currentVideoId v2 selects the second video, and the empty pptURL means no attachment tab.
     * Tests vary the course by text replaces on this string.
     */
    static final String COURSE = "{'id':101,'name':'C','icon':'${gateway}/media/c.png','detail':'D','content':'K',"
            + "'sourceType':'1','courseType':'xs','pptURL':'','currentVideoId':'v2'," + VIDEOS + "}";

    /** The app started from its main tabs with the gateway serving a course; what the test opened is closed in stop(). */
    static class Start {
        /**
         * Set by playFromHome, so stop() assumes playFromHome ran.
         */
        GatewayStandIn gateway;
        ActivityController<MainActivity> main;
        /**
         * Every controller started here, in order, so stop() can destroy the newest first.
         */
        final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

        /** Serves the course data, logs in, opens the main tabs and calls the home page's playCourse bridge method. */
        Intent playFromHome(String course) throws Exception {
            // ButterKnife lets clicks through again from a main-looper post that an earlier test may have left unrun
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            // The field is static (it is set with a null receiver), so its state can carry from
            // one test to the next; forcing it true means this test's first click is not dropped.
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
            // Both course calls return the same course. The PDF path answers with raw text, and
            // the collection status and score calls answer with bare values rather than a retCode
            // map.
            gateway = new GatewayStandIn("{'haier.elearn.query.courseInfo':{'retCode':'000000','data':" + course + "},"
                    + "'hair.elearn.student.getCourseDetail':{'retCode':'000000','data':" + course + "},"
                    + "'haier.elearn.getResourceCoursePlayUrl':{'retCode':'000000','data':'${gateway}/media/v.mp4'},"
                    + "'haier.elearn.recordViewProcess':{'retCode':'000000'},"
                    + "'haier.elearn.getRecommandCourse':{'retCode':'000000','data':[" + COURSE + "," + COURSE + "]},"
                    + "'media/p.pdf':'%PDF-1.4 stand-in',"
                    + "'hair.elearn.student.collection.add':{'retCode':'000000','retInfo':'added'},"
                    + "'hair.elearn.student.collection.cancel':{'retCode':'000000','retInfo':'cancelled'},"
                    + "'hair.elearn.student.score.add':{'retCode':'000000','retInfo':'rated'},"
                    + "'hair.elearn.student.collection.status':'0','hair.elearn.student.score.getscorebyid':'\"null\"'}");
            UserDTO u = new UserDTO();
            u.id = 7L;
            u.accessToken = "tok";
            // empNo is what the player shows as its watermark.
            u.empNo = "E007";
            User.getInstance().updateLoginData(u);
            // Storage permissions are granted before any screen starts.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // MainActivity is built directly rather than through the launch screen, and kept for
            // the home card and the notification tap in backgroundPlay.
            main = Robolectric.buildActivity(MainActivity.class).setup();
            opened.add(main);
            Host.run(300);
            // The 800 ms run lets the bridge's work finish before the Intent it started is taken;
            // the Intent is returned without being started.
            home(main.get()).playCourse("s", "101");
            Host.run(800);
            return Host.nextStarted();
        }

        /** Starts the screen the Intent names, as the host does, and lets its calls answer. */
        <T extends android.app.Activity> ActivityController<T> open(Intent next, Class<T> type) {
            // Fails at once if the bridge started some other screen.
            assertEquals(type.getName(), next.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
            opened.add(c);
            // Lets the course, play-url and recommendation calls answer and playback begin.
            Host.run(2500);
            return c;
        }

        void stop() {
            // Reversed in place, so screens opened later are taken down before the ones they came
            // from.
            java.util.Collections.reverse(opened);
            for (ActivityController<?> c : opened) {
                // Screens already destroyed, such as a finished player, are skipped.
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            }
            gateway.stop();
            User.getInstance().logout();
            // PlayConst keeps player state across tests, so it is released and its seek cleared
            // last.
            PlayConst.release();
            PlayConst.clearSeek();
        }
    }

    final Start start = new Start();

    @After
    public void stop() {
        start.stop();
    }

    /**
     * Returns the home tab fragment itself, and fails the test when there is no home tab instead
     * of returning null.
     */
    static HomeWebFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeWebFragment) return (HomeWebFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Returns the player's first fragment of the given type, or fails.
     */
    static <T extends Fragment> T page(PlayActivityCollapse play, Class<T> type) {
        for (Fragment f : play.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type);
    }

    private ActivityController<PlayActivityCollapse> openPlayer(String course) throws Exception {
        return start.open(start.playFromHome(course), PlayActivityCollapse.class);
    }

    @Test
    public void playAnOnlineCourse() throws Exception {
        PlayActivityCollapse play = openPlayer(COURSE).get();

        // the server's current video, from its resume point, with the user's watermark
        assertEquals("v2", play.currentVideo.videoId);
        assertTrue(play.mAliyunVodPlayerView.isPlaying());
        assertTrue(play.currentProgress >= 30000);
        assertEquals("E007", play.watermark0.getText().toString());
        // list tab, content tab; no attachment tab without a PPT
        assertEquals(2, play.tabs.getTabCount());
        PlayListFragment list = page(play, PlayListFragment.class);
        // The count label comes from the two videos; playVideoAdapter holds the two videos and
        // adapter holds the two recommended courses.
        assertEquals("共2个选集", list.videoCountT.getText().toString());
        assertEquals(2, list.playVideoAdapter.getItemCount());
        assertEquals(2, list.adapter.getItemCount());
        // a recommended course opens in the player
        Host.row(list.playLikeRV, 0).performClick();
        assertEquals(PlayActivityCollapse.class.getName(), Host.nextStarted().getComponent().getClassName());
        // The content tab shows the course name C.
        assertEquals("C", page(play, PlayContentFragment.class).courseTitleT.getText().toString());

        // pausing reports the position reached
        play.mAliyunVodPlayerView.pause();
        Host.run(300);
        // The body names the playing video, a seek at or past the resume point, and isPlayed 0.
        com.alibaba.fastjson.JSONObject sent = start.gateway.requests("haier.elearn.recordViewProcess").get(0).json().getJSONObject("_requestBody");
        assertEquals("v2", sent.getString("videoId"));
        assertTrue(sent.getLongValue("seek") >= 30000);
        assertEquals(0, sent.getIntValue("isPlayed"));

        // full screen hides the tabs; back returns to the small player
        play.mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Full, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        // Robolectric does not turn the orientation request into a configuration change, so the
        // test sets the landscape qualifier and calls onConfigurationChanged itself; the same is
        // done for portrait below.
        RuntimeEnvironment.setQualifiers("+land");
        play.onConfigurationChanged(play.getResources().getConfiguration());
        assertEquals(View.GONE, play.tabLL.getVisibility());
        // In full screen the back key is consumed and returns the player to portrait instead of
        // leaving.
        assertTrue(play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        play.onConfigurationChanged(play.getResources().getConfiguration());
        assertEquals(View.VISIBLE, play.tabLL.getVisibility());
    }

    @Test
    public void playAnOnlineCourseShowsItsPpt() throws Exception {
        // A pptURL adds the attachment tab as the third tab; selecting it fetches the PDF and
        // hides the loading label.
        PlayActivityCollapse play = openPlayer(COURSE.replace("'pptURL':''", "'pptURL':'${gateway}/media/p.pdf'")).get();
        assertEquals(3, play.tabs.getTabCount());
        play.viewpager.setCurrentItem(2);
        Host.run(1500);
        assertFalse(start.gateway.requests("media/p.pdf").isEmpty());
        View ppt = page(play, PlayPptFragment.class).getView();
        assertEquals(View.GONE, ppt.findViewById(R.id.tvLoadingPpt).getVisibility());
    }

    @Test
    public void aCourseWithoutAnAttachmentUrlOpens() throws Exception {
        // Removes the pptURL key and its comma entirely; the player still plays and shows one tab
        // per page its adapter holds.
        PlayActivityCollapse play = openPlayer(COURSE.replace("'pptURL':'',", "")).get();
        assertTrue(play.mAliyunVodPlayerView.isPlaying());
        assertEquals(play.viewpager.getAdapter().getCount(), play.tabs.getTabCount());
    }

    @Test
    public void aVideoChosenAfterComingBackStartsByItself() throws Exception {
        // Pausing, stopping, starting and resuming mimic leaving and coming back; choosing the
        // first video afterwards must start v1 playing with no further tap.
        ActivityController<PlayActivityCollapse> c = openPlayer(COURSE);
        c.pause().stop();
        c.start().resume();
        Host.run(300);
        Host.row(page(c.get(), PlayListFragment.class).videoListRV2, 0).findViewById(R.id.bodyV).performClick();
        Host.run(1000);
        assertEquals("v1", c.get().currentVideo.videoId);
        assertTrue(c.get().mAliyunVodPlayerView.isPlaying());
    }

    @Test
    public void backgroundPlay() throws Exception {
        ActivityController<PlayActivityCollapse> c = openPlayer(COURSE);
        PlayActivityCollapse play = c.get();
        // The home tab of the MainActivity that Start built, where the small player card appears.
        HomeWebFragment home = home(start.main.get());
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // leaving the player keeps it playing; the home card and the notification show it
        play.onBackPressed();
        // Back is followed by pause and stop, as when the user leaves; the player must still not
        // be finishing and must keep playing.
        c.pause().stop();
        Host.run(1500);
        assertFalse(play.isFinishing());
        assertTrue(play.mAliyunVodPlayerView.isPlaying());
        View card = home.getView().findViewById(R.id.videoCardView);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The card names the current video, V2.
        assertEquals("V2", ((android.widget.TextView) home.getView().findViewById(R.id.videoNameT)).getText().toString());
        // Background play keeps exactly one notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // the home card pauses; in the course centre the notification's button plays on and shows its card, which pauses
        home.getView().findViewById(R.id.videoPauseImg).performClick();
        Host.run(300);
        assertFalse(play.mAliyunVodPlayerView.isPlaying());
        home.toCourseCenter("s");
        CourseTabActivity centre = start.open(Host.nextStarted(), CourseTabActivity.class).get();
        // The notification's play button arrives as this broadcast, and it resumes the same
        // player.
        app.sendBroadcast(new Intent("action_play_notice"));
        Host.run(300);
        assertTrue(play.mAliyunVodPlayerView.isPlaying());
        View centreCard = centre.findViewById(R.id.videoCardView);
        assertEquals(View.VISIBLE, centreCard.getVisibility());
        centre.findViewById(R.id.videoPauseImg).performClick();
        Host.run(300);
        assertFalse(play.mAliyunVodPlayerView.isPlaying());

        // tapping a card or the notification returns to the same player and video
        centreCard.performClick();
        Host.run(100);
        // Each card tap starts PlayActivityCollapse again rather than some other screen.
        assertEquals(PlayActivityCollapse.class.getName(), Host.nextStarted().getComponent().getClassName());
        card.performClick();
        Host.run(100);
        assertEquals(PlayActivityCollapse.class.getName(), Host.nextStarted().getComponent().getClassName());
        // Notification id 1; its tap Intent is delivered to MainActivity, which forwards it to the
        // player.
        Notification n = shadowOf(nm).getNotification(1);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        start.main.newIntent(tap);
        Intent back = Host.nextStarted();
        // The default of true makes a missing extra fail; coming back must not count as a new
        // course.
        assertFalse(back.getBooleanExtra("isNewCourse", true));
        // The forwarded Intent goes to the same player controller, which keeps v2 as its video.
        c.newIntent(back).start().resume();
        Host.run(300);
        assertEquals("v2", play.currentVideo.videoId);

        // the notification's stop ends playing, the card and the notification go
        app.sendBroadcast(new Intent("action_close_notice"));
        Host.run(500);
        // The close broadcast finishes the player, and both cards and the notification disappear.
        assertTrue(play.isFinishing());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, centreCard.getVisibility());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
