/*
 * Shows two dialogs over a bare AppCompatActivity and checks that each opens and then closes.
 * PdfDialog gets a small PDF written to a temp file, and BannerDetailDialog gets an image URL on a
 * GatewayStandIn. Each test waits with Host.run before checking that its dialog is showing.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.BannerDetailDialog;

import gateway.GatewayStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void pdfDialog() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        File pdf = File.createTempFile("doc", ".pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        // The test never calls show, so the constructor alone must bring the dialog up.
        PdfDialog dialog = new PdfDialog(host, pdf);
        Host.run(300);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bannerDetailDialog() throws Exception {
        // An empty answer map, since only the image path is expected; the finally block stops the
        // gateway even when an assertion fails, as this class has no @After.
        GatewayStandIn gateway = new GatewayStandIn("{}");
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            Dialog dialog = new BannerDetailDialog.Builder(host, gateway.url() + "/media/big.png").create();
            dialog.show();
            Host.run(1000);
            assertTrue(dialog.isShowing());
            // At least one, rather than exactly one, request is required, so the image may be
            // fetched more than once.
            assertTrue(gateway.requests("media/big.png").size() >= 1);
            // Clicking the first child of the dialog's content view must dismiss the dialog.
            View layout = dialog.findViewById(R.id.bigpic).getRootView().findViewById(android.R.id.content);
            ((android.view.ViewGroup) layout).getChildAt(0).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            gateway.stop();
        }
    }
}
