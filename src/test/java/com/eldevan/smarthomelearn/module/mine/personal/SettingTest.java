/*
 * Drives the settings screen through its rows against a GatewayStandIn that offers an optional
 * 2.0.0 update. The rows covered are clearing the cache, checking for an update, opening the about
 * and feedback pages, and logging out. Each test goes through open, which builds the gateway and
 * logs in before the screen starts, so the screen's first calls meet a served gateway and a
 * logged-in user. stop undoes both after every test.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.login.LoginActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * Assigned only in open, so every test has to call open before stop runs after it.
     */
    private GatewayStandIn gateway;

    @After
    public void stop() {
        // Logging out here keeps this test's login from carrying into the next test.
        User.getInstance().logout();
        gateway.stop();
    }

    /**
     * The gateway exists before login and before the activity starts, so calls made while the
     * screen starts are answered from data; '${gateway}' in the data stands for the gateway's own
     * address, which is how the update url points back at it.
     */
    private SettingActivity open(String data) throws Exception {
        gateway = new GatewayStandIn(data);
        UserDTO user = Host.logIn(7L, "t");
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
    }

    @Test
    public void settings() throws Exception {
        // force false makes this an optional update; the single android entry supplies what the
        // dialog must show, V2.0.0 and New things.
        SettingActivity setting = open("{'haier.elearn.checkVersion':{'retCode':'000000','data':{'url':'${gateway}/app.apk','force':false,"
                + "'appVersionInfoDTOS':[{'platform':'android','version':'2.0.0','content':'New things'}]}}}");

        // Clearing takes a confirmation: the click only opens a dialog, and after its positive
        // button the row's content text must read 0M.
        setting.findViewById(R.id.clear_cache_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive_tv).performClick();
        TextView cache = setting.findViewById(R.id.clear_cache_layout).findViewById(R.id.setting_item_content_tv);
        assertEquals("0M", cache.getText().toString());

        // Host.run(800) stands between the click and the read so the update dialog is already up;
        // read sooner, getLatestDialog would still return the cache dialog.
        setting.findViewById(R.id.check_update_layout).performClick();
        Host.run(800);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V2.0.0", ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("New things", ((TextView) update.findViewById(R.id.tvContent)).getText().toString());
        // The check-version request body must name the platform android, the same platform as the
        // answer's only entry.
        assertEquals("android", gateway.requests("haier.elearn.checkVersion").get(0).json().getString("platform"));
        update.dismiss();

        // Host.nextStarted is read right after each click, matching each started intent to the row
        // that fired it; the feedback row must still respond after the about page has been
        // started.
        setting.findViewById(R.id.about_us_layout).performClick();
        Intent about = Host.nextStarted();
        assertEquals(PersonAboutUsActivity.class.getName(), about.getComponent().getClassName());
        Host.start(about);
        setting.findViewById(R.id.feedback_layout).performClick();
        assertEquals(FeedbackActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        // Logout is confirmed through the AlertDialog's positive button; afterwards no user is
        // logged in and the login screen is the next one started.
        setting.findViewById(R.id.logout_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(100);
        assertFalse(User.getInstance().isLogin());
        assertEquals(LoginActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void optionalUpdateCanBeCancelled() throws Exception {
        // Same answer as in settings: with force false, the update dialog's cancel button must be
        // both visible and enabled.
        SettingActivity setting = open("{'haier.elearn.checkVersion':{'retCode':'000000','data':{'url':'${gateway}/app.apk','force':false,"
                + "'appVersionInfoDTOS':[{'platform':'android','version':'2.0.0','content':'New things'}]}}}");
        setting.findViewById(R.id.check_update_layout).performClick();
        Host.run(800);
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelVersion);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertTrue(cancel.isEnabled());
    }
}
