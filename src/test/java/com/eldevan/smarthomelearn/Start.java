/*
 * Runs the app from its launcher Intent and prints every screen it reaches. Every 250 ms of host
 * time it checks for a started activity, prints the screen being left and builds the new one,
 * stopping after six moves or 8000 ms. show collects the activity window and its showing dialogs,
 * prints their visible texts and, under native graphics, saves one PNG per screen.
 */
package com.eldevan.smarthomelearn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldevan.smarthomelearn.module.launch.LaunchActivity;

import gateway.GatewayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** The README's start: the host runs the app from its launcher Activity against the gateway stand-in and shows each screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // The gateway replies are read from this file, which must exist relative to the working
        // directory.
        GatewayStandIn gateway = GatewayStandIn.fromFile(Paths.get("stubs/gateway/sample.json"));
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName());
            Activity screen = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
            int shown = 0;
            // At most 32 rounds. shown counts the screens printed, so up to seven appear once the
            // last one is added.
            for (int t = 0; t < 8000 && shown < 6; t += 250) {
                Host.run(250);
                Intent next = Host.nextStarted();
                if (next != null) {
                    // The old screen is printed before start replaces it with a newly built
                    // activity.
                    show(screen, ++shown);
                    screen = Host.start(next);
                }
            }
            // The last screen gets one more second to load before it is printed.
            Host.run(1000);
            show(screen, ++shown);
        } finally {
            gateway.stop();
        }
    }

    /** Prints the screen's activity and visible texts (its dialogs' too) and, with native graphics, saves it as a PNG. */
    private static void show(Activity activity, int n) throws Exception {
        System.out.println("== screen " + n + ": " + activity.getClass().getName());
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs shown earlier may have been dismissed or may belong to another screen, so
            // both conditions are checked.
            if (dialog.isShowing() && dialog.getOwnerActivity() == activity) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        for (View window : windows) {
            printTexts(window);
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            View decor = windows.get(0);
            // Sized to the activity window; every dialog window is drawn onto the same canvas from
            // its top-left corner.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View window : windows) {
                window.draw(canvas);
            }
            // For example, 3-MainActivity.png.
            File file = new File("target/start", n + "-" + activity.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   saved " + file);
        }
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts that are at least partly on screen are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
