/*
 * Shows the student's profile page: a header with avatar, name and a gender/age/industry line,
 * plus five lists for education, projects, languages, skills and awards. The whole profile is
 * fetched by RPC inside a runnable given to the task service, on every onResume and after an
 * editor returns RESULT_OK. The result goes into the studentProfileResultBean field, then message
 * 0x1001 is posted, and its handler fills the header and the five adapters. Tapping a row opens
 * the matching editor with that row's object as a Serializable extra. The add buttons open the
 * same editors with no extra. Every editor is started with REQUEST_CODE_EDIT, and that code is
 * what triggers the reload.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.antui.basic.AUCircleImageView;
import com.alipay.mobile.common.rpc.RpcException;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.mine.personal.adpater.PersonalDataEduAdapter;
import com.eldevan.smarthomelearn.module.mine.personal.adpater.PersonalDataLanguageAdapter;
import com.eldevan.smarthomelearn.module.mine.personal.adpater.PersonalDataOthersAdapter;
import com.eldevan.smarthomelearn.module.mine.personal.adpater.PersonalDataProjectAdapter;
import com.eldevan.smarthomelearn.module.mine.personal.adpater.PersonalDataSkillAdapter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResult;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBean;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanSkill;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.lemon.IntentHelper;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 个人资料
 */
public class PersonalDataActivity extends BaseToolBarActivity implements View.OnClickListener {
    /**
     * Request code for every editor this page starts. onActivityResult reloads only for this code
     * together with RESULT_OK, so a new editor must use it for its changes to appear here.
     */
    public static final int REQUEST_CODE_EDIT = 0x1002;
    private static final String TAG = "PersonalDataActivity";
    private RecyclerView mEduRecycler;
    private RecyclerView mProjectRecycler;
    private RecyclerView mLngRecycler;
    private RecyclerView mSkillRecycler;
    private RecyclerView mOthersRecycler;
    private AUCircleImageView mPortraitIv;
    private TextView mNameTv;
    private TextView mPropertyTv;
    private PersonalDataEduAdapter mEduAdapter;
    private PersonalDataLanguageAdapter mLngAdapter;
    private PersonalDataSkillAdapter mSkillAdapter;
    private PersonalDataProjectAdapter mProjectAdapter;
    private PersonalDataOthersAdapter mOthersAdapter;
    /**
     * Latest full RPC result, written by the runnable in getStudentProfile and read by onClick and
     * onHandleMessage. It is null until the first fetch succeeds, and it keeps the previous value
     * when a later fetch throws RpcException.
     */
    private StudentProfileResult studentProfileResultBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setToolBarTitle("个人资料", true);
        mPortraitIv = findViewById(R.id.person_data_portrait_iv);
        mNameTv = findViewById(R.id.person_data_user_name_tv);
        mPropertyTv = findViewById(R.id.person_data_user_property_tv);
        // The header edit view shares onClick with the add buttons and is told apart by its view
        // id.
        findViewById(R.id.person_data_property_edit_view).setOnClickListener(this);

        mEduRecycler = findViewById(R.id.person_data_edu_recycler);
        mEduRecycler.setLayoutManager(new LinearLayoutManager(this));
        mEduAdapter = new PersonalDataEduAdapter(R.layout.item_personal_data_edu_layout);
        mEduRecycler.setAdapter(mEduAdapter);

        // A tapped row's item goes to the editor under key "edit_edu". The cast to Serializable is
        // checked at tap time and throws ClassCastException if the adapter's item type does not
        // implement it.
        mEduAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                IntentHelper.get()
                        .start(PersonalDataActivity.this, PersonalDataEditEduActivity.class)
                        .withSerializable("edit_edu", (Serializable) mEduAdapter.getItem(position))
                        .buildForResult(REQUEST_CODE_EDIT);

            }
        });

        // The project, language and others lists are built the same way as education; only the
        // layout, editor class and extra key differ.
        mProjectRecycler = findViewById(R.id.person_data_project_recycler);
        mProjectRecycler.setLayoutManager(new LinearLayoutManager(this));
        mProjectAdapter = new PersonalDataProjectAdapter(R.layout.item_personal_data_project_layout);
        mProjectRecycler.setAdapter(mProjectAdapter);
        mProjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                IntentHelper.get()
                        .start(PersonalDataActivity.this, PersonalDataEditProjectActivity.class)
                        .withSerializable("edit_project", (Serializable) mProjectAdapter.getItem(position))
                        .buildForResult(REQUEST_CODE_EDIT);
            }
        });

        mLngRecycler = findViewById(R.id.person_data_language_recycler);
        mLngRecycler.setLayoutManager(new LinearLayoutManager(this));
        mLngAdapter = new PersonalDataLanguageAdapter(R.layout.item_person_data_language_layout);
        mLngRecycler.setAdapter(mLngAdapter);
        mLngAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                IntentHelper.get()
                        .start(PersonalDataActivity.this, PersonalDataEditLangActivity.class)
                        .withSerializable("edit_lang", (Serializable) mLngAdapter.getItem(position))
                        .buildForResult(REQUEST_CODE_EDIT);
            }
        });

        // The skills list lives in the view with id person_data_skill_flow but still gets a
        // vertical LinearLayoutManager, so skills stack as rows.
        mSkillRecycler = findViewById(R.id.person_data_skill_flow);
        mSkillRecycler.setLayoutManager(new LinearLayoutManager(this));
        mSkillAdapter = new PersonalDataSkillAdapter(R.layout.item_personal_data_skill_layout);
        mSkillRecycler.setAdapter(mSkillAdapter);
        mSkillAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // The skill adapter's items are typed StudentProfileResultBeanSkill, so this one
                // is passed without a cast.
                StudentProfileResultBeanSkill skill = mSkillAdapter.getItem(position);

                IntentHelper.get()
                        .start(PersonalDataActivity.this, PersonalDataEditSkillActivity.class)
                        .withSerializable("edit_skill", skill)
                        .buildForResult(REQUEST_CODE_EDIT);

            }
        });

        mOthersRecycler = findViewById(R.id.person_data_others_flow);
        mOthersRecycler.setLayoutManager(new LinearLayoutManager(this));
        mOthersAdapter = new PersonalDataOthersAdapter(R.layout.item_personal_data_others_layout);
        mOthersRecycler.setAdapter(mOthersAdapter);
        mOthersAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                IntentHelper.get()
                        .start(PersonalDataActivity.this, PersonalDataEditOthersActivity.class)
                        .withSerializable("edit_others", (Serializable) mOthersAdapter.getItem(position))
                        .buildForResult(REQUEST_CODE_EDIT);
            }
        });

        // These five add buttons reach onClick, which starts each editor with no extra, so the
        // editor gets no existing item to edit.
        findViewById(R.id.person_data_project_add_tv).setOnClickListener(this);
        findViewById(R.id.person_data_edu_add_tv).setOnClickListener(this);
        findViewById(R.id.person_data_language_add_tv).setOnClickListener(this);
        findViewById(R.id.person_data_skill_add_tv).setOnClickListener(this);
        findViewById(R.id.person_data_others_add_tv).setOnClickListener(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here reloads the page every time it returns to the foreground. After an editor
        // finishes with RESULT_OK, both this call and onActivityResult start a fetch.
        getStudentProfile();
    }

    /**
     * Renders one profile section. On null it returns early, so the views keep what they showed
     * before.
     */
    private void loadStudentData(StudentProfileResultBean studentProfileResultBean) {

        if (studentProfileResultBean == null)
            return;

        // The avatar URL comes from the logged-in user's login data, not from the fetched profile;
        // it passes through UrlUtils.addHttp and gets the application's shared Glide options.
        Glide.with(getApplicationContext())
                .load(UrlUtils.addHttp(User.getInstance().getLoginData().avatar))
                .apply(LimeApplication.getInstance().options)
                .into(mPortraitIv);

        mNameTv.setText(studentProfileResultBean.base.userName);

        String propertyTxt;
        // TextUtils.isEmpty covers both null and "". With gender "F", a birth date that gives 30
        // and industry "Design", the line reads "F | 30岁 | Design"; with no birth date it reads "F
        // | Design".
        if (!TextUtils.isEmpty(studentProfileResultBean.base.birthDate))
            propertyTxt = studentProfileResultBean.base.gender + " | " + CommonUtils.getAgeByDateString(studentProfileResultBean.base.birthDate) + "岁 | " + studentProfileResultBean.base.industryName;
        else
            propertyTxt = studentProfileResultBean.base.gender + " | " + studentProfileResultBean.base.industryName;

        mPropertyTv.setText(propertyTxt);
        // setNewData replaces each adapter's whole list, so entries gone from the server vanish
        // here. The award list feeds the others adapter.
        mEduAdapter.setNewData(studentProfileResultBean.edu);
        mLngAdapter.setNewData(studentProfileResultBean.lang);
        List<StudentProfileResultBeanSkill> skill = studentProfileResultBean.skill;
        mSkillAdapter.setNewData(skill);
        mProjectAdapter.setNewData(studentProfileResultBean.project);
        mOthersAdapter.setNewData(studentProfileResultBean.award);
    }

    @Override
    public void onClick(View v) {
        // Every click is first passed to VdsAgent.onClick, before the switch on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.person_data_property_edit_view:

                Intent intent = new Intent(this, PersonalDataEditActivity.class);

                // Before any profile has been fetched, tapping the header edit view does nothing.
                if (studentProfileResultBean == null)
                    return;

                // Only the base section of the fetched data is sent, under key "baseData", which
                // the header editor reads.
                intent.putExtra("baseData", studentProfileResultBean.data.base);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
                break;

            case R.id.person_data_project_add_tv:
                IntentHelper.get().start(this, PersonalDataEditProjectActivity.class)
                        .buildForResult(REQUEST_CODE_EDIT);
                break;
            case R.id.person_data_edu_add_tv:
                IntentHelper.get().start(this, PersonalDataEditEduActivity.class)
                        .buildForResult(REQUEST_CODE_EDIT);
                break;
            case R.id.person_data_language_add_tv:
                IntentHelper.get().start(this, PersonalDataEditLangActivity.class)
                        .buildForResult(REQUEST_CODE_EDIT);
                break;
            case R.id.person_data_skill_add_tv:
                IntentHelper.get().start(this, PersonalDataEditSkillActivity.class)
                        .buildForResult(REQUEST_CODE_EDIT);
                break;
            case R.id.person_data_others_add_tv:
                IntentHelper.get().start(this, PersonalDataEditOthersActivity.class)
                        .buildForResult(REQUEST_CODE_EDIT);
                break;
        }
    }

    @Override
    protected void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        switch (message.what) {
            // 0x1001 is the code getStudentProfile posts after a successful fetch. The handler
            // unwraps the stored result's data part and renders it.
            case 0x1001:
                loadStudentData(studentProfileResultBean.data);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled editor or any other request code leaves the page alone here, although the
        // onResume fetch still runs on return.
        if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            getStudentProfile();
        }
    }


    @Override
    protected boolean isOpenToolbar() {
        return true;
    }

    private void getStudentProfile() {
        // The blocking RPC call runs inside this Runnable, handed to the task service under the
        // name "rpc-get", not directly in getStudentProfile.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {

                    // The shared field is set before the message is sent, so the 0x1001 handler
                    // renders this fetch's result.
                    studentProfileResultBean = MyRpcClient.getInstance().myDemoClient.studentUserinfoBaseinfoAllGet();

                    // The full result is serialized with Gson and logged at error level on each
                    // fetch.
                    Log.e(TAG, "run: " + new Gson().toJson(studentProfileResultBean));

                    sendEmptyMessage(0x1001);

                } catch (RpcException e) {
                    Log.e(TAG, "run: " + e.getMsg());
                    e.printStackTrace();

                }
            }
        }, "rpc-get");
    }
}
