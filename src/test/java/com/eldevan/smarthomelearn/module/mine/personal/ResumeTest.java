/*
 * Exercises the resume screens against a gateway seeded with PROFILE, which holds base details and
 * one education, language, skill, project and award entry. Tests open PersonalDataActivity or an
 * editor, fill fields, and accept pickers through submitLatestDialog or long texts through
 * longText. They then press the toolbar's right action and read the recorded gateway request to
 * check what was sent and that the editor finished. Other tests cover the base editor's email
 * check, its behaviour against an empty gateway, the mobile editor's code button and cancel, and
 * changing or deleting an entry. stop also clears the area tree cached on LimeApplication.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.eldevan.smarthomelearn.Host;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.mine.personal.view.PersonDataEditThroughItemView;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import gateway.GatewayStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    /**
     * Every list holds exactly one entry with its own id, so each list count in resumeEditor is 1.
     * birthDate is empty and the other dates are numeric strings.
     */
    private static final String PROFILE = "'haier.elearn.student.profile':{'retCode':'000000','data':{"
            + "'base':{'userName':'Li Lei','gender':'男','industryName':'Retail','birthDate':'','email':'li@example.com','mobile':'13800000000'},"
            + "'edu':[{'id':1,'graduateSchool':'School A','major':'Math','background':'本科','fromDate':'1262304000000','toDate':'1388534400000'}],"
            + "'lang':[{'id':2,'type':'English','level':'CET6','score':'500','cert':'C1'}],"
            + "'skill':[{'id':3,'item':'Java','cert':'C2'}],"
            + "'project':[{'id':4,'name':'Shop','fromDate':'1262304000000','toDate':'1388534400000','introduction':'x','responsibilityAchievement':'y'}],"
            + "'award':[{'id':5,'awardDate':'1262304000000','introduction':'Prize'}]}}";
    private GatewayStandIn gateway;

    @After
    public void stop() {
        // areaInfoTreeResultBean is static and would outlive the test. baseInfoEditor expects
        // exactly one area-tree request.
        LimeApplication.areaInfoTreeResultBean = null;
        User.getInstance().logout();
        gateway.stop();
    }

    private void logIn() {
        UserDTO user = Host.logIn(7L, "t");
    }

    /**
     * Item count of the RecyclerView with the given id, read straight from its adapter.
     */
    private static int count(PersonalDataActivity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static void submitLatestDialog() {
        // Presses submit on the most recent dialog, so a picker opened by a click is accepted with
        // its current selection and the test sets no picker values.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.common_dialog_submit_tv).performClick();
    }

    @Test
    public void resumeEditor() throws Exception {
        // The insert reply is {'flag':true} with no retCode, and the editor is still expected to
        // finish on it.
        gateway = new GatewayStandIn("{" + PROFILE + ",'haier.elearn.insert.profile.edu':{'flag':true}}");
        logIn();
        PersonalDataActivity resume = Host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        Host.run(800);
        // The profile's base, and each of its lists, must show on the resume screen.
        assertEquals("Li Lei", ((TextView) resume.findViewById(R.id.person_data_user_name_tv)).getText().toString());
        assertEquals(1, count(resume, R.id.person_data_edu_recycler));
        assertEquals(1, count(resume, R.id.person_data_language_recycler));
        assertEquals(1, count(resume, R.id.person_data_skill_flow));
        assertEquals(1, count(resume, R.id.person_data_project_recycler));
        assertEquals(1, count(resume, R.id.person_data_others_flow));

        // The add link opens a blank education editor. School and major are typed; start date, end
        // date and diploma are taken from their picker dialogs as offered.
        resume.findViewById(R.id.person_data_edu_add_tv).performClick();
        PersonalDataEditEduActivity edu = Host.start(Host.nextStarted());
        ((PersonDataEditThroughItemView) edu.findViewById(R.id.edit_edu_school_name)).mContentEt.setText("School B");
        ((PersonDataEditThroughItemView) edu.findViewById(R.id.edit_edu_major_name)).mContentEt.setText("Physics");
        edu.findViewById(R.id.edit_edu_start_date).performClick();
        submitLatestDialog();
        edu.findViewById(R.id.edit_edu_end_date).performClick();
        submitLatestDialog();
        edu.findViewById(R.id.edit_edu_diploma).performClick();
        submitLatestDialog();
        // The right toolbar action saves. The insert request must carry the typed school, and the
        // editor must finish.
        edu.findViewById(R.id.tv_toolbar_right).performClick();
        Host.run(800);
        JSONObject sent = gateway.requests("haier.elearn.insert.profile.edu").get(0).json();
        // The request text is the assertion message, so a failure shows what was sent.
        assertTrue(sent.toJSONString(), sent.toJSONString().contains("School B"));
        assertTrue(edu.isFinishing());
    }

    @Test
    public void baseInfoEditor() throws Exception {
        // Seeds the base update, upload settings and an area tree of one province, one city and
        // one district, so the native-place picker has a value to submit.
        gateway = new GatewayStandIn("{" + PROFILE + ",'haier.elearn.update.base.profile':{'retCode':'000000'},'haier.elearn.getOss':{'retCode':'000000','data':"
                + "{'accessKeyId':'k','secretAccessKey':'s','bucket':'b','endpoint':'${gateway}','host':'${gateway}/b'}},"
                + "'haier.elearn.getAreaInfoTree':{'retCode':'000000','data':[{'code':'37','name':'Shandong','cityList':[{'code':'3702','name':'Qingdao',"
                + "'areaList':[{'code':'370202','name':'Shinan'}]}]}]}}");
        logIn();
        PersonalDataEditActivityNew edit = Host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataEditActivityNew.class));
        Host.run(1000);
        TextView email = edit.findViewById(R.id.person_edit_email_content_tv);
        assertEquals("li@example.com", email.getText().toString());
        // Opening the editor asks for the area tree exactly once.
        assertEquals(1, gateway.requests("haier.elearn.getAreaInfoTree").size());

        // The native-place and intention rows open dialogs that are submitted as offered.
        edit.findViewById(R.id.person_edit_native_place_item).findViewById(R.id.item_bg).performClick();
        submitLatestDialog();
        edit.findViewById(R.id.person_edit_intention_item).findViewById(R.id.item_bg).performClick();
        submitLatestDialog();

        // A value that is not an email address is refused, and no update request is sent.
        email.setText("not-an-email");
        edit.findViewById(R.id.tv_toolbar_right).performClick();
        Host.run(300);
        assertEquals(0, gateway.requests("haier.elearn.update.base.profile").size());

        email.setText("lei@example.com");
        // This pause is real time, not Host.run, and puts the second save tap more than a second
        // after the first.
        Thread.sleep(1100);
        edit.findViewById(R.id.tv_toolbar_right).performClick();
        Host.run(800);
        JSONObject sent = gateway.requests("haier.elearn.update.base.profile").get(0).json();
        assertTrue(sent.toJSONString(), sent.toJSONString().contains("lei@example.com"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void baseInfoEditorWithoutNetwork() throws Exception {
        // The gateway has no entries, so loading the profile fails with a toast.
        gateway = new GatewayStandIn("{}");
        logIn();
        PersonalDataEditActivityNew edit = Host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataEditActivityNew.class));
        Host.run(1000);
        assertEquals("获取个人资料失败", ShadowToast.getTextOfLatestToast());
        LocalMedia avatar = new LocalMedia(); // picked before the upload settings could be had
        avatar.setCutPath(new File(edit.getCacheDir(), "a.jpg").getPath());
        // The avatar comes back under REQ_CODE_CAMERA with a cut path. With no upload settings,
        // the editor reports the settings failure by toast.
        edit.onActivityResult(PersonalDataEditActivityNew.REQ_CODE_CAMERA, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(avatar))));
        Host.run(100);
        assertEquals("上传参数获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());

        ((TextView) edit.findViewById(R.id.person_edit_email_content_tv)).setText("lei@example.com");
        // Saving still sends one update request; it fails with the save-failed toast.
        edit.findViewById(R.id.tv_toolbar_right).performClick();
        Host.run(800);
        assertEquals(1, gateway.requests("haier.elearn.update.base.profile").size());
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // No fragment tagged dialog may be left behind after the failure.
        assertNull(edit.getFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void changeAndDeleteEntries() throws Exception {
        gateway = new GatewayStandIn("{" + PROFILE + ",'haier.elearn.update.profile.lang':{'retCode':'000000'},"
                + "'haier.elearn.delete.profile.skill':{'retCode':'000000'}}");
        logIn();
        PersonalDataActivity resume = Host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        Host.run(800);

        RecyclerView langs = resume.findViewById(R.id.person_data_language_recycler);
        // Tapping the first language entry opens its editor. Setting the grade field to 560 and
        // saving sends an update request, not an insert.
        langs.findViewHolderForAdapterPosition(0).itemView.performClick();
        PersonalDataEditLangActivity lang = Host.start(Host.nextStarted());
        ((PersonDataEditThroughItemView) lang.findViewById(R.id.edit_lang_grade)).mContentEt.setText("560");
        lang.findViewById(R.id.tv_toolbar_right).performClick();
        Host.run(800);
        JSONObject changed = gateway.requests("haier.elearn.update.profile.lang").get(0).json();
        assertTrue(changed.toJSONString(), changed.toJSONString().contains("560"));
        assertTrue(lang.isFinishing());

        RecyclerView skills = resume.findViewById(R.id.person_data_skill_flow);
        // Tapping the skill opens its editor. Delete asks for confirmation, and the positive
        // button sends one delete request and closes the editor.
        skills.findViewHolderForAdapterPosition(0).itemView.performClick();
        PersonalDataEditSkillActivity skill = Host.start(Host.nextStarted());
        skill.findViewById(R.id.edit_skill_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_positive_tv).performClick();
        Host.run(800);
        assertEquals(1, gateway.requests("haier.elearn.delete.profile.skill").size());
        assertTrue(skill.isFinishing());
    }

    /** Taps the screen at the middle of the view, as a finger would: what is on top there gets the tap. */
    private static void tap(View view) {
        // Unlike performClick, the events go through the root view, so whatever covers the target
        // at that point receives them. The point is the view's centre in window coordinates, and
        // ACTION_DOWN followed by ACTION_UP makes one tap.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        }
        Host.run(100);
    }

    /**
     * A fixed 360 by 640 dp screen gives the views real sizes and positions, which tap needs in
     * order to land on the cancel text.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void mobileEditor() throws Exception {
        // No login is made here; the gateway exists so that stop can run.
        gateway = new GatewayStandIn("{}");
        PersonalDataEditMobileActivity mobile = Host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataEditMobileActivity.class)
                .putExtra("edit_phone", "13800000000"));
        // The current number comes in through the edit_phone extra.
        assertEquals("13800000000", ((TextView) mobile.findViewById(R.id.edit_mobile_content_tv)).getText().toString());
        TextView code = mobile.findViewById(R.id.edit_mobile_get_code_tv);
        ((TextView) mobile.findViewById(R.id.edit_mobile_phone_input_et)).setText("123");
        // Three digits are refused by toast, and the code button stays enabled.
        code.performClick();
        Host.run(100);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isEnabled());

        ((TextView) mobile.findViewById(R.id.edit_mobile_phone_input_et)).setText("13912345678");
        // A valid eleven-digit number disables the code button at once. The right action then
        // returns the new number under edit_phone with RESULT_OK.
        code.performClick();
        assertFalse(code.isEnabled());
        mobile.findViewById(R.id.action_bar_right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(mobile).getResultCode());
        assertEquals("13912345678", shadowOf(mobile).getResultIntent().getStringExtra("edit_phone"));

        // 取消 leaves without a number
        PersonalDataEditMobileActivity cancel = Host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataEditMobileActivity.class));
        Host.run(100);
        // This editor was started without edit_phone, and cancel is reached by a real tap.
        tap(cancel.findViewById(R.id.action_bar_left_text));
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    @Test
    public void olderBaseEditor() throws Exception {
        gateway = new GatewayStandIn("{" + PROFILE + ",'haier.elearn.update.base.profile':{'retCode':'000000'},'haier.elearn.getOss':{'retCode':'000000','data':"
                + "{'accessKeyId':'k','secretAccessKey':'s','bucket':'feedback-bucket','endpoint':'${gateway}','host':'${gateway}/b'}},"
                + "'haier.elearn.getAreaInfoTree':{'retCode':'000000','data':[]}}");
        logIn();
        PersonalDataActivity resume = Host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        Host.run(800);
        // The property edit view opens the older PersonalDataEditActivity, which shows the
        // profile's email and sends the changed one in the base update.
        resume.findViewById(R.id.person_data_property_edit_view).performClick();
        PersonalDataEditActivity edit = Host.start(Host.nextStarted());
        Host.run(500);
        TextView email = edit.findViewById(R.id.person_edit_email_content_tv);
        assertEquals("li@example.com", email.getText().toString());
        email.setText("new@example.com");
        edit.findViewById(R.id.tv_toolbar_right).performClick();
        Host.run(800);
        JSONObject sent = gateway.requests("haier.elearn.update.base.profile").get(0).json();
        assertTrue(sent.toJSONString(), sent.toJSONString().contains("new@example.com"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void projectAndAwardEditors() throws Exception {
        gateway = new GatewayStandIn("{" + PROFILE + ",'haier.elearn.insert.profile.project':{'retCode':'000000'},"
                + "'haier.elearn.insert.profile.award':{'retCode':'000000'}}");
        logIn();
        PersonalDataActivity resume = Host.start(new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class));
        Host.run(800);

        // The project editor gets its name typed, both dates from pickers, and its introduction
        // and responsibility texts through the long-text editor. The insert must carry all three
        // texts.
        resume.findViewById(R.id.person_data_project_add_tv).performClick();
        PersonalDataEditProjectActivity project = Host.start(Host.nextStarted());
        ((PersonDataEditThroughItemView) project.findViewById(R.id.edit_project_name)).mContentEt.setText("Store app");
        project.findViewById(R.id.edit_project_start_date).performClick();
        submitLatestDialog();
        project.findViewById(R.id.edit_project_end_date).performClick();
        submitLatestDialog();
        longText(project, R.id.edit_project_introduction, "An online store");
        longText(project, R.id.edit_project_through, "Built the cart");
        project.findViewById(R.id.tv_toolbar_right).performClick();
        Host.run(800);
        String sent = gateway.requests("haier.elearn.insert.profile.project").get(0).json().toJSONString();
        assertTrue(sent, sent.contains("Store app") && sent.contains("An online store") && sent.contains("Built the cart"));
        assertTrue(project.isFinishing());

        // The others add link opens the award editor, whose date comes from a picker and whose
        // description comes from the long-text editor.
        resume.findViewById(R.id.person_data_others_add_tv).performClick();
        PersonalDataEditOthersActivity award = Host.start(Host.nextStarted());
        award.findViewById(R.id.edit_others_time).performClick();
        submitLatestDialog();
        longText(award, R.id.edit_others_describe, "First prize");
        award.findViewById(R.id.tv_toolbar_right).performClick();
        Host.run(800);
        sent = gateway.requests("haier.elearn.insert.profile.award").get(0).json().toJSONString();
        assertTrue(sent, sent.contains("First prize"));
        assertTrue(award.isFinishing());
    }

    /** Opens the long-text editor from the field, types the text, taps done and hands the result back to the editor. */
    private static void longText(Activity editor, int field, String text) {
        editor.findViewById(field).performClick();
        // The request intent is kept so the result can be matched back to it.
        Intent request = Host.nextStarted();
        ComplexEditDataActivity complex = Host.start(request);
        ((TextView) complex.findViewById(R.id.complex_input_text)).setText(text);
        complex.findViewById(R.id.action_bar_right_text).performClick();
        // receiveResult matches this request intent to the request code the editor used and calls
        // the editor's onActivityResult with the long-text editor's result code and intent.
        shadowOf(editor).receiveResult(request, shadowOf(complex).getResultCode(), shadowOf(complex).getResultIntent());
    }
}
