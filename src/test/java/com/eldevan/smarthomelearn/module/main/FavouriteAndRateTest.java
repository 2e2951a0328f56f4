/*
 * Runs the same favourite and rating steps against the player (PlayActivityCollapse) and the
 * picture-text course (PlayPictxtActivity), both opened through PlayCourseTest.Start from the home
 * page with course 101. favouriteAndRate toggles the favourite on and off, checks that an empty
 * rating is refused, rates 4, then reopens the rating to find it read-only. closeBeforeTheAnswer
 * destroys the screen right after a favourite click and checks that only the one add request was
 * sent.
 */
package com.eldevan.smarthomelearn.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourite and rating in the player and in the picture-text course. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteAndRateTest {

    /**
     * Start opens the screens and holds the gateway; its stop() releases both after each test.
     */
    final PlayCourseTest.Start start = new PlayCourseTest.Start();

    @After
    public void stop() {
        start.stop();
    }

    /** Toggles the favourite twice, then rates 4 and opens the rating again. */
    private void favouriteAndRate(TextView favourite, TextView rating) {
        // The first click adds the favourite and the second cancels it; each sends courseId 101 in
        // its request body.
        favourite.performClick();
        Host.run(400);
        assertEquals(101, body("hair.elearn.student.collection.add", 0).getIntValue("courseId"));
        favourite.performClick();
        Host.run(400);
        assertEquals(101, body("hair.elearn.student.collection.cancel", 0).getIntValue("courseId"));

        rating.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting with the rating bar still empty shows a toast and sends no score request.
        dialog.findViewById(R.id.submit_rating).performClick();
        assertEquals("评分不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(start.gateway.requests("hair.elearn.student.score.add").isEmpty());
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        // After setting 4 stars the score request carries 4.0 for course 101.
        dialog.findViewById(R.id.submit_rating).performClick();
        Host.run(400);
        JSONObject score = body("hair.elearn.student.score.add", 0);
        assertEquals(101, score.getIntValue("courseId"));
        assertEquals(4.0, score.getDoubleValue("score"), 0);
        assertEquals("rated", ShadowToast.getTextOfLatestToast());

        // rated once: the dialog now only shows the score
        rating.performClick();
        // Once rated, the same button opens the dialog showing the stored 4 with the submit button
        // gone.
        Host.run(100);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.submit_rating).getVisibility());
        assertEquals(4.0f, ((RatingBar) dialog.findViewById(R.id.rating_bar)).getRating(), 0);
    }

    /**
     * Returns the request body of the i-th recorded request of that operation.
     */
    private JSONObject body(String op, int i) {
        return start.gateway.requests(op).get(i).json().getJSONObject("_requestBody");
    }

    @Test
    public void favouriteAndRateInThePlayer() throws Exception {
        PlayActivityCollapse play = start.open(start.playFromHome(PlayCourseTest.COURSE), PlayActivityCollapse.class).get();
        // The player asks for the favourite status on opening, sending courseId as a string.
        assertEquals("101", start.gateway.requests("hair.elearn.student.collection.status").get(0).json().getString("courseId"));
        favouriteAndRate(play.favouriteTV, play.ratingTV);
    }

    @Test
    public void favouriteAndRateInThePictureTextCourse() throws Exception {
        PlayPictxtActivity page = start.open(start.playFromHome(PlayPictxtTest.PICTXT), PlayPictxtActivity.class).get();
        favouriteAndRate(page.playCollpaseFavourite, page.playCollpaseRating);
    }

    /** The screen is closed before the favourite's answer arrives; the answer is dropped. */
    private void closeBeforeTheAnswer(ActivityController<?> screen, TextView favourite) {
        favourite.performClick();
        // The screen is destroyed before Host.run, so the add answer arrives with no screen; the
        // test checks that nothing fails and exactly one add request went out.
        screen.pause().stop().destroy();
        Host.run(400);
        assertEquals(1, start.gateway.requests("hair.elearn.student.collection.add").size());
    }

    @Test
    public void closingThePlayerBeforeTheFavouriteAnswers() throws Exception {
        ActivityController<PlayActivityCollapse> play = start.open(start.playFromHome(PlayCourseTest.COURSE), PlayActivityCollapse.class);
        closeBeforeTheAnswer(play, play.get().favouriteTV);
    }

    @Test
    public void closingThePictureTextCourseBeforeTheFavouriteAnswers() throws Exception {
        ActivityController<PlayPictxtActivity> page = start.open(start.playFromHome(PlayPictxtTest.PICTXT), PlayPictxtActivity.class);
        closeBeforeTheAnswer(page, page.get().playCollpaseFavourite);
    }
}
