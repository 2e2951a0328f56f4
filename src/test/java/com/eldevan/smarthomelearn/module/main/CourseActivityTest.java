/*
 * Checks the course screen's tab rows, paging and pull to refresh. courseTab1RV lists live,
 * offline, two fixed online rows and one row for each first-level catalogue, in that order.
 * Picking a row fills courseRV from the matching gateway list. smartRefreshLayout sends the next
 * page on load more and reloads the current selection on refresh. Each test logs in user 7 before
 * starting CourseActivity, and @After logs out.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;

import gateway.GatewayStandIn;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseActivityTest {

    private GatewayStandIn gateway;

    @After
    public void stop() {
        User.getInstance().logout();
        gateway.stop();
    }

    @Test
    public void allCourses() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getFirstLevelCatalogue':{'retCode':'000000','data':[{'id':100,'calName':'Kitchen'}]},"
                + "'haier.elearn.getLive_coursesList':{'retCode':'000000','total':1,'data':[{'id':1,'name':'Live one','gmtStart':'1805369400000','gmtEnd':'1805374800000','lecturerId':0}]},"
                + "'haier.elearn.queryOfflineCoursesList':{'retCode':'000000','total':2,'data':[{'id':'2','name':'Offline one','gmtStart':'','button':'1','buttonName':'Book','toGradeButton':'0','toGradeButtonName':'Rate','lecturerId':0},"
                + "{'id':'3','name':'Offline two','gmtStart':'','button':'1','buttonName':'Book','toGradeButton':'0','toGradeButtonName':'Rate','lecturerId':0}]}}");
        UserDTO user = Host.logIn(7L, "t");

        CourseActivity course = Host.start(new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class));
        Host.run(1000);
        // live, offline, two fixed online sources and the served catalogue
        assertEquals(5, course.courseTab1RV.getAdapter().getItemCount());
        // The live row is shown first, with the one live course served.
        assertEquals(1, course.courseRV.getAdapter().getItemCount());

        // Position 1 is the offline row, whose answer holds two courses.
        course.courseTab1RV.findViewHolderForAdapterPosition(1).itemView.performClick();
        Host.run(1000);
        assertEquals(2, course.courseRV.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getFirstLevelCatalogue':{'retCode':'000000','data':[]},"
                + "'haier.elearn.getLive_coursesList':{'retCode':'000000','data':[{'id':1,'name':'Live one','gmtStart':'1805369400000','gmtEnd':'1805374800000','lecturerId':0}]}}");
        Host.logIn(7L, "t");
        CourseActivity course = Host.start(new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class));
        Host.run(1000);

        // Every page answers with the same single course, so each load more adds one row. Page 2
        // gives 2 rows and page 3 gives 3.
        course.smartRefreshLayout.autoLoadMore();
        Host.run(1500);
        // The page number is read from the request JSON as page.
        assertEquals(2, gateway.requests("haier.elearn.getLive_coursesList").get(1).json().getIntValue("page"));
        assertEquals(2, course.courseRV.getAdapter().getItemCount());
        course.smartRefreshLayout.autoLoadMore();
        Host.run(1500);
        assertEquals(3, gateway.requests("haier.elearn.getLive_coursesList").get(2).json().getIntValue("page"));
        assertEquals(3, course.courseRV.getAdapter().getItemCount());
    }

    @Test
    public void categoryTabsLoadTheChosenSubcategory() throws Exception {
        gateway = new GatewayStandIn("{'haier.elearn.getFirstLevelCatalogue':{'retCode':'000000','data':[{'id':100,'calName':'Kitchen'}]},"
                + "'haier.elearn.getLive_coursesList':{'retCode':'000000','data':[]},"
                + "'haier.elearn.getSecondLevelCatalogue':{'retCode':'000000','data':[{'id':110,'calName':'Ovens'}]},"
                + "'haier.elearn.getResourceCourse':{'retCode':'000000','total':1,'data':[{'id':101,'name':'C1','courseType':'qxt'}]}}");
        Host.logIn(7L, "t");
        CourseActivity course = Host.start(new Intent(RuntimeEnvironment.getApplication(), CourseActivity.class));
        Host.run(1000);
        // Position 4 is the first catalogue row, Kitchen, after the live, offline and two fixed
        // rows.
        Host.row(course.courseTab1RV, 4).performClick();
        Host.run(1000);

        // back on the category after a fixed tab, its courses load again
        Host.row(course.courseTab1RV, 0).performClick();
        Host.run(1000);
        Host.row(course.courseTab1RV, 4).performClick();
        Host.run(1000);
        // The one course in the getResourceCourse answer.
        assertEquals(1, course.courseRV.getAdapter().getItemCount());

        // pull to refresh reloads the chosen subcategory and the spinner stops
        Host.row(course.onlineTabRV, 1).performClick();
        Host.run(1000);
        course.smartRefreshLayout.autoRefresh();
        Host.run(1500);
        List<GatewayStandIn.Request> asked = gateway.requests("haier.elearn.getResourceCourse");
        // The latest getResourceCourse request has to carry catalogueId 110, so the refresh
        // reloads the chosen subcategory rather than its parent.
        assertEquals(110, asked.get(asked.size() - 1).json().getLongValue("catalogueId"));
        assertFalse(course.smartRefreshLayout.isRefreshing());
    }
}
