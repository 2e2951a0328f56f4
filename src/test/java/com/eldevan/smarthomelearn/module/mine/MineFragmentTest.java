/*
 * Robolectric tests of the personal page fragment, hosted in a bare activity: it reads the base
 * info from the gateway, fills its counters and shows or hides its sections, then opens web pages
 * built from the h5s link map or native screens. stop clears the login, the h5s map and the
 * gateway, because all three outlive a single test.
 */
package com.eldevan.smarthomelearn.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.module.main.PlayActivityCollapse;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.mine.personal.SettingActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        User.getInstance().logout();
        // h5s is shared on the application object; clearing it keeps each test's links out of the
        // next test.
        LimeApplication.getInstance().h5s = null;
        gateway.stop();
    }

    @Test
    public void nativeMine() throws Exception {
        // Follow count 4 and fans count 3 are kept apart on purpose, so swapping the two fields
        // would fail the checks below.
        gateway = new GatewayStandIn("{'haier.elearn.getBaseInfo':{'retCode':'000000','data':{'userName':'Zhang San Feng Long','avatar':'${gateway}/a.png',"
                + "'fansCount':3,'followCount':4,'newsCount':5,'point':60,'pointLevel':'Lv2','isInvite':'1','isLecturer':'1','lecturerId':'L9'}}}");
        UserDTO user = new UserDTO();
        user.id = 7L;
        user.accessToken = "t";
        user.empNo = "E1";
        // The login sets id 7 and token t, which show up later in the fans page URL.
        User.getInstance().updateLoginData(user);
        LimeApplication.getInstance().h5s = new HashMap<>();
        LimeApplication.getInstance().h5s.put("fans", gateway.url() + "/h5/fans");

        // A plain activity is enough to host the fragment; commitNow attaches it at once so its
        // views exist right away.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        Host.run(1000);

        // The 19-character user name is shown cut to its first eight characters followed by "...".
        assertEquals("Zhang Sa...", mine.nameT.getText().toString());
        assertEquals("4", mine.followT.getText().toString());
        assertEquals("3", mine.fansT.getText().toString());
        // The "1" values of isInvite and isLecturer make the invite and lecturer sections visible.
        assertEquals(View.VISIBLE, mine.inviteCL.getVisibility());
        assertEquals(View.VISIBLE, mine.llLectureAf.getVisibility());

        mine.getView().findViewById(R.id.fansLL).performClick();
        Intent web = Host.nextStarted();
        // The fans link from h5s gets the token and user id of the login added as query
        // parameters.
        assertTrue(web.getStringExtra("url").startsWith(gateway.url() + "/h5/fans?token=t&userId=7"));
        Host.run(100);
        mine.getView().findViewById(R.id.setImgBtn).performClick();
        assertEquals(SettingActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        Host.run(100);
    }

    @Test
    public void watchHistory() throws Exception {
        // The first video is watched to its end (seek 600 of total 600), and the second has not
        // been started (seek 0 of 900).
        gateway = new GatewayStandIn("{'haier.elearn.getBaseInfo':{'retCode':'000000','data':{'userName':'Li'}},"
                + "'haier.elearn.getCouseDetail':{'retCode':'000000','data':{'id':101,'name':'Course','sourceType':'1','courseType':'xs','currentVideoId':'v1',"
                + "'courseVideoDTOList':[{'courseId':101,'videoId':'v1','name':'One','total':600,'seek':600},{'courseId':101,'videoId':'v2','name':'Two','total':900,'seek':0}]}}}");
        UserDTO user = Host.logIn(7L, "t");
        LimeApplication.getInstance().h5s = new HashMap<>();
        LimeApplication.getInstance().h5s.put("watchHistory", gateway.url() + "/h5/history");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        Host.run(500);

        // The history entry opens a web page screen, which is started by hand to drive its bridge
        // method.
        mine.getView().findViewById(R.id.historyCL).performClick();
        Intent next = Host.nextStarted();
        assertEquals(HistoryWebViewActivity.class.getName(), next.getComponent().getClassName());
        HistoryWebViewActivity history = Host.start(next);
        // Calls the page's bridge as the history web page would, with an empty course JSON and the
        // video id v1.
        history.continuePlaying("{}", "v1");
        Host.run(800);
        // The detail request asks for the video named by the page.
        assertEquals("v1", gateway.requests("haier.elearn.getCouseDetail").get(0).json().getString("videoId"));
        assertEquals(PlayActivityCollapse.class.getName(), Host.nextStarted().getComponent().getClassName());
        // the first video was watched to the end: playing goes on with the next one
        assertEquals("v2", PlayConst.currentCourse.currentVideoId);
    }
}
