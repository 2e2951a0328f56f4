/*
 * Tests HomeFragment hosted alone in a bare activity against canned gateway responses. show()
 * attaches it and waits for its requests, after a login with user 7 and token "t". The banner
 * tests follow a type '2' banner into BannerWebViewActivity and sign up for training through its
 * dialog, with and without a courseOrder response. The native tests check how each home section
 * fills from the data served or hides without it. stop() unregisters the fragment from the default
 * EventBus and ends the login and the gateway.
 */
package com.eldevan.smarthomelearn.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.TranslucentActivity;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.widget.dialog.TrainingSignupDialogFragment;

import gateway.GatewayStandIn;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private GatewayStandIn gateway;
    private HomeFragment home;

    @After
    public void stop() {
        // home is set by show(), which every test calls before stop() runs.
        if (EventBus.getDefault().isRegistered(home)) {
            EventBus.getDefault().unregister(home);
        }
        User.getInstance().logout();
        gateway.stop();
    }

    private void show() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = new HomeFragment();
        // commitNow attaches the fragment at once, and the 1500 wait lets all the home requests
        // return before any assertions.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        Host.run(1500);
    }

    private void logIn() {
        UserDTO user = Host.logIn(7L, "t");
    }

    @Test
    public void bannerOpensTrainingSignup() throws Exception {
        // The banner has type '2', a link and courseId 66; tapping it opens its link with
        // token=t&userId=7 appended.
        gateway = new GatewayStandIn("{'haier.elearn.getCurrentBannerImageLogin':{'retCode':'000000','data':{'bannerImageList':"
                + "[{'imageSrc':'${gateway}/b.png','type':'2','link':'${gateway}/h5/camp','courseId':66,'image':'x.png'}]}},"
                + "'haier.elearn.courseOrder':{'retCode':'000000','retInfo':'OK'}}");
        logIn();
        show();
        // The first started intent is the TranslucentActivity one that nativeHome checks, so it is
        // dropped before the banner tap.
        Host.nextStarted();
        home.bannerVP.findViewById(R.id.banner_Img).performClick();
        Intent next = Host.nextStarted();
        assertEquals(BannerWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").startsWith(gateway.url() + "/h5/camp?token=t&userId=7"));

        BannerWebViewActivity banner = Host.start(next);
        // signupTraining shows TrainingSignupDialogFragment under the tag "dialog", and yesT in it
        // sends the course order.
        banner.signupTraining("cb1");
        Host.run(200);
        TrainingSignupDialogFragment signup = (TrainingSignupDialogFragment) banner.getSupportFragmentManager().findFragmentByTag("dialog");
        signup.getView().findViewById(R.id.yesT).performClick();
        Host.run(1000);
        // The order carries courseId 66 from the banner, and the banner screen ends with
        // RESULT_OK.
        assertEquals(66, (int) gateway.requests("haier.elearn.courseOrder").get(0).json().getJSONObject("_requestBody").getInteger("courseId"));
        assertEquals(Activity.RESULT_OK, shadowOf(banner).getResultCode());
    }

    @Test
    public void failedTrainingSignupHidesProgress() throws Exception {
        // No courseOrder response is served, so the signup fails after one request.
        gateway = new GatewayStandIn("{'haier.elearn.getCurrentBannerImageLogin':{'retCode':'000000','data':{'bannerImageList':"
                + "[{'imageSrc':'${gateway}/b.png','type':'2','link':'${gateway}/h5/camp','courseId':66,'image':'x.png'}]}}}");
        logIn();
        show();
        Host.nextStarted();
        home.bannerVP.findViewById(R.id.banner_Img).performClick();
        BannerWebViewActivity banner = Host.start(Host.nextStarted());
        banner.signupTraining("cb1");
        Host.run(200);
        TrainingSignupDialogFragment signup = (TrainingSignupDialogFragment) banner.getSupportFragmentManager().findFragmentByTag("dialog");
        signup.getView().findViewById(R.id.yesT).performClick();
        Host.run(1000);
        assertEquals(1, gateway.requests("haier.elearn.courseOrder").size());
        // After the failure the progress row is INVISIBLE rather than left showing.
        assertEquals(View.INVISIBLE, signup.getView().findViewById(R.id.progressLL).getVisibility());
    }

    @Test
    public void nativeHome() throws Exception {
        // Each list is served with one entry. The two message types have messageNo 2 and 5.
        gateway = new GatewayStandIn("{'haier.elearn.getCurrentBannerImageLogin':{'retCode':'000000','data':{'bannerImageList':[{'imageSrc':'${gateway}/b.png','type':'0'}]}},"
                + "'hair.elearn.student.index.getmappic':{'retCode':'000000','data':{'pic':'${gateway}/map.png'}},"
                + "'haier.elearn.getLatestInformation':{'retCode':'000000','data':[{'content':'News one','link':'${gateway}/n'}]},"
                + "'haier.elearn.getLive_coursesList':{'retCode':'000000','data':[{'id':1,'name':'Live one','gmtStart':'1805369400000','gmtEnd':'1805374800000','lecturerId':0}]},"
                + "'haier.elearn.queryOfflineCoursesList':{'retCode':'000000','data':[{'id':'2','name':'Offline one','gmtStart':'','button':'1','buttonName':'Book','toGradeButton':'0','toGradeButtonName':'Rate','lecturerId':0}]},"
                + "'haier.camp.getTraningCampList':{'retCode':'000000','data':[{'id':5,'name':'Camp one','isSet':0,'status':1,'campStatus':1,'campStatusText':'Open','realCount':3,'isBaoMing':0,'isAuditing':0,'beginTime':'1796083200000','endTime':'1798675200000'}]},"
                + "'haier.elearn.getRecommandMoments':{'retCode':'000000','data':[{'id':3,'momentsName':'Circle one','joinCount':4}]},"
                + "'haier.elearn.getMessagesType':{'retCode':'000000','data':[{'messageNo':2},{'messageNo':5}]}}");
        logIn();
        show();

        assertEquals(TranslucentActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals(1, home.bannerUrlList.size());
        assertEquals(View.VISIBLE, home.messageCount.getVisibility());
        // The badge shows the sum of the messageNo values: 2 + 5 = 7.
        assertEquals("7", home.messageCount.getText().toString());
        assertEquals(1, home.liveVP.getAdapter().getCount());
        assertEquals(1, home.offlineRV.getAdapter().getItemCount());
        assertEquals(1, home.trainRV.getAdapter().getItemCount());
        assertEquals(1, home.circleAdapter.getItemCount());
        assertEquals("News one", home.newsList.get(0).content);
    }

    @Test
    public void nativeHomeWithoutLivesOrMapPicture() throws Exception {
        // The banner list is empty, the map data has no pic, and the live response has no data at
        // all.
        gateway = new GatewayStandIn("{'haier.elearn.getCurrentBannerImageLogin':{'retCode':'000000','data':{'bannerImageList':[]}},"
                + "'hair.elearn.student.index.getmappic':{'retCode':'000000','data':{}},"
                + "'haier.elearn.getLive_coursesList':{'retCode':'000000'}}");
        logIn();
        show();

        // With no live courses, the parent of liveVP is GONE.
        assertEquals(View.GONE, ((View) home.liveVP.getParent()).getVisibility());
        // The map picture is requested once, even though the answer has no picture.
        assertEquals(1, gateway.requests("hair.elearn.student.index.getmappic").size());
    }
}
