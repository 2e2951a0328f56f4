/*
 * Exercises TargetActivity against canned answers for its target calls. These are the popular and
 * weekly lists, the in-progress and finished lists behind myImgBtn, and the update call that
 * finishing or restarting a target sends. row reads the first row of a list, and status reads the
 * status inside _requestBody of the n-th update request, so a test can check both what is drawn
 * and what is sent. stop logs out and stops the gateway after each test.
 */
package com.eldevan.smarthomelearn.module.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Small targets (TargetActivity, which the manifest registers and nothing starts). */
@RunWith(RobolectricTestRunner.class)
public class SmallTargetTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        User.getInstance().logout();
        gateway.stop();
    }

    /**
     * Only position 0 is read: each list here is served a single target, so its first row is the
     * one under test.
     */
    private static View row(Activity screen, int list) {
        return Host.row(screen.findViewById(list), 0);
    }

    /**
     * request indexes the updateSmallTarget calls in the order they were sent, 0 for the first
     * click and 1 for the second.
     */
    private String status(int request) {
        return gateway.requests("haier.elearn.updateSmallTarget").get(request).json().getJSONObject("_requestBody").getString("status");
    }

    @Test
    public void stopAndRestartATarget() throws Exception {
        // One target, reused in the popular list and in the week's smallTargetDTOList, so both
        // lists have a first row to check.
        String target = "{'id':1,'targetContent':'读书','finishCount':1,'status':'1'}";
        gateway = new GatewayStandIn("{'haier.elearn.queryPopularSmallTarget':{'retCode':'000000','data':[" + target + "]},"
                + "'haier.eleatn.getWeekTargetAndSign':{'retCode':'000000','data':[{'weekDay':2,'date':'0','today':'1','smallTargetDTOList':[" + target + "]}]},"
                + "'haier.elearn.queryProgressingTargetSum':{'retCode':'000000','data':[{'id':1,'targetContent':'读书','finishCount':1,'smallTargetDayDTOList':[{'status':'1'}]}]},"
                + "'haier.elearn.queryFinishiTargetSum':{'retCode':'000000','data':[{'id':2,'targetContent':'跑步','finishCount':0}]},"
                + "'haier.elearn.updateSmallTarget':{'retCode':'000000'}}");
        Host.logIn(7L, "t");
        TargetActivity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), TargetActivity.class));
        Host.run(800);
        // the popular targets' add boxes and the day's done marks have an image
        assertNotNull(((ImageView) row(screen, R.id.hotRV).findViewById(R.id.addImgCB)).getDrawable());
        assertNotNull(((ImageView) row(screen, R.id.targetRV).findViewById(R.id.stateImgCB)).getDrawable());

        // myImgBtn brings up the lists served by queryProgressingTargetSum and
        // queryFinishiTargetSum: target 1 in goingRV and target 2 in finishedRV.
        screen.findViewById(R.id.myImgBtn).performClick();
        Host.run(800);
        assertNotNull(((ImageView) row(screen, R.id.goingRV).findViewById(R.id.dayStateImgCB)).getDrawable());
        // the finish button is tall enough for its label and padding
        TextView finish = row(screen, R.id.goingRV).findViewById(R.id.finishBtn);
        assertTrue(finish.getHeight() >= finish.getLayout().getHeight() + finish.getTotalPaddingTop() + finish.getTotalPaddingBottom());
        // Finishing the in-progress target must send status "0"; restarting the finished one then
        // sends a second update with status "1", read by status(1).
        finish.performClick();
        Host.run(800);
        assertEquals("0", status(0));
        row(screen, R.id.finishedRV).findViewById(R.id.startBtn).performClick();
        Host.run(800);
        assertEquals("1", status(1));
    }

    @Test
    public void emptyWeekShowsNoDay() throws Exception {
        // Only the two calls of the first load are served, both with empty data; an empty week
        // must leave daysLL with no children.
        gateway = new GatewayStandIn("{'haier.elearn.queryPopularSmallTarget':{'retCode':'000000','data':[]},"
                + "'haier.eleatn.getWeekTargetAndSign':{'retCode':'000000','data':[]}}");
        Host.logIn(7L, "t");
        TargetActivity screen = Host.start(new Intent(RuntimeEnvironment.getApplication(), TargetActivity.class));
        Host.run(800);
        assertEquals(0, ((android.view.ViewGroup) screen.findViewById(R.id.daysLL)).getChildCount());
    }
}
