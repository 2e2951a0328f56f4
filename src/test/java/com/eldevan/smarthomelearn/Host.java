/*
 * Helpers that drive a Robolectric test the way the device would. run steps the paused main looper
 * while giving real time to other threads. nextStarted and start turn an activity launch recorded
 * by the shadow application into a built activity, and launch chains the two from the launcher
 * screen.
 */
package com.eldevan.smarthomelearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** What the Android host does for the tests: runs the main looper while RPC threads work, starts activities. */
public final class Host {

    private Host() {
    }

    /** Lets the given time pass on the main looper, giving background RPC calls time to answer. */
    public static void run(long millis) {
        // Steps are 50 ms, rounded up: run(120) idles 150 ms of looper time over 3 steps, with 60
        // ms of real sleep.
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                // The real sleep lets threads off the main looper finish their work and post their
                // results back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs whatever became due after the last step.
        ShadowLooper.idleMainLooper();
    }

    /** The next Intent an Activity or the application started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the Intent names, as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        enableClicks();
        try {
            // The Intent must name a component. The cast is unchecked, so a wrong T fails as a
            // ClassCastException at the caller.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app at its launcher screen and starts the screen it goes on to (MainActivity). */
    public static <T extends Activity> T launch() {
        enableClicks();
        Robolectric.buildActivity(com.eldevan.smarthomelearn.module.launch.LaunchActivity.class).setup();
        Intent next = null;
        // Waits up to 60 rounds of 100 ms; if nothing starts in that time, next stays null and
        // start fails on it.
        for (int i = 0; i < 60 && next == null; i++) {
            run(100);
            next = nextStarted();
        }
        return start(next);
    }

    /** ButterKnife's click debouncer is re-enabled by a main-looper post that the end of a test can drop; lets clicks through again. */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The target is null because the field is static. A missing class or field becomes an
            // IllegalStateException.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the list out as a tall screen would and gives back the view of the item at position. */
    public static View row(RecyclerView list, int position) {
        // Both specs are 0, which means UNSPECIFIED; the layout call then sets the real 1000 by
        // 4000 bounds.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Returns a null holder, and so a NullPointerException, for a position outside the
        // laid-out rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs a user in the way the login screens do, and gives it back. */
    public static com.eldevan.smarthomelearn.rpc.model.UserDTO logIn(long id, String token) {
        com.eldevan.smarthomelearn.rpc.model.UserDTO user = new com.eldevan.smarthomelearn.rpc.model.UserDTO();
        user.id = id;
        user.accessToken = token;
        com.eldevan.smarthomelearn.constants.User.getInstance().updateLoginData(user);
        return user;
    }
}
