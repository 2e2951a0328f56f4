/*
 * Lets a student add, edit or delete one language record made of type, score, certificate and
 * level. initData picks the mode from the "edit_lang" extra. With a record, it fills the fields
 * and keeps the record in mResultBeanLang, so the toolbar save sends an update with that record's
 * id. Without one, save sends an insert and the delete button is hidden. Type and level come from
 * single-choice dialogs, and each request runs on the RPC task service. On retCode "000000" the
 * screen sets RESULT_OK and finishes so the caller can refresh its list.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.CommonDialog;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.CommonSingleDialog;
import com.eldevan.smarthomelearn.module.mine.personal.view.PersonDataEditThroughItemView;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.StudentLangAddResponseBean;
import com.eldevan.smarthomelearn.rpc.model.StudentLangAddResult;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanLang;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoLangPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoLangsDeleteReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoLangsPutReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Arrays;

/**
 * <p>描述：语言情况
 */
public class PersonalDataEditLangActivity extends BaseToolBarActivity implements View.OnClickListener {
    /**
     * Request codes matched in onActivityResult; each result copies the string under the
     * "edit_type" extra into the matching field.
     */
    public static final int EDIT_LANG_TYPE = 4102;
    public static final int EDIT_LANG_GRADE = 4103;
    public static final int EDIT_LANG_CERTIFICATE = 4104;
    private static final String TAG = "PersonalDataEditLangAct";
    private PersonDataEditThroughItemView mLangType;
    private PersonDataEditThroughItemView mLangGrade;
    private PersonDataEditThroughItemView mLangCertificate;
    private PersonDataEditThroughItemView mLangLevel;
    private TextView mLangDeleteTv;
    /**
     * Record passed in for editing, null in add mode; it decides insert versus update on save and
     * supplies the id for update and delete.
     */
    private StudentProfileResultBeanLang mResultBeanLang;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_data_edit_lang;
    }

    @Override
    protected boolean isOpenToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        //保存语言情况
        setRightNaTitle("保存", new BaseToolBarActivity.OnToolbarNaviClick() {
            @Override
            public void click() {
                // A record from initData means the entry already exists on the server and must be
                // updated rather than inserted again.
                if (mResultBeanLang != null) {
                    updateStudentLang();
                } else {
                    insertStudentLang();
                }
            }
        });
        mLangType = findViewById(R.id.edit_lang_type);
        mLangGrade = findViewById(R.id.edit_lang_grade);
        // The score field is limited to numeric input.
        mLangGrade.mContentEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mLangCertificate = findViewById(R.id.edit_lang_certificate);
        mLangLevel = findViewById(R.id.edit_lang_level);

        mLangDeleteTv = findViewById(R.id.edit_lang_delete_tv);

        // Type and level open pickers in onClick, and delete asks for confirmation before any
        // request is sent.
        mLangType.setOnClickListener(this);
        mLangLevel.setOnClickListener(this);
        mLangDeleteTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The extra is cast to StudentProfileResultBeanLang without a type check, so callers must
        // pass that type or nothing.
        Serializable data = intent.getSerializableExtra("edit_lang");
        if (data == null) {
            setToolBarTitle("添加语言情况", true);
            // Add mode has no id to delete, so the delete button is removed from the layout.
            mLangDeleteTv.setVisibility(View.GONE);
        } else {
            setToolBarTitle("编辑语言情况", true);
            mLangDeleteTv.setVisibility(View.VISIBLE);
            mResultBeanLang = (StudentProfileResultBeanLang) data;
            mLangType.setContentText(mResultBeanLang.type);
            mLangCertificate.setContentText(mResultBeanLang.cert);
            mLangGrade.setContentText(mResultBeanLang.score);
            mLangLevel.setContentText(mResultBeanLang.level);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.edit_lang_type:
                // The chosen entry of CommonUtils.languageList replaces the type text; cancelling
                // leaves the field as it was.
                new CommonSingleDialog.Builder(this)
                        .setPositiveButton("确认")
                        .setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.languageList))
                        .setSubmitListener(new CommonSingleDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String result) {
                                mLangType.setContentText(result);
                            }
                        }).create().show();
                break;
            case R.id.edit_lang_level:
                new CommonSingleDialog.Builder(this)
                        .setPositiveButton("确认")
                        .setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.levelList))
                        .setSubmitListener(new CommonSingleDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String result) {
                                mLangLevel.setContentText(result);
                            }
                        }).create().show();
                break;

            case R.id.edit_lang_delete_tv:
                // Deletion runs only from the dialog's positive button.
                new CommonDialog.Builder(this)
                        .setTitle("确定删除这条语言情况吗？")
                        .setPositiveClickListener(new CommonDialog.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                deleteStudentLang();
                            }
                        })
                        .create().show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and each case also skips a null Intent before reading its
        // extra.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case EDIT_LANG_TYPE:
                    if (data != null) {
                        String type = data.getStringExtra("edit_type");
                        mLangType.setContentText(type);
                    }
                    break;
                case EDIT_LANG_GRADE:
                    if (data != null) {
                        String type = data.getStringExtra("edit_type");
                        mLangGrade.setContentText(type);
                    }
                    break;
                case EDIT_LANG_CERTIFICATE:
                    if (data != null) {
                        String type = data.getStringExtra("edit_type");
                        mLangCertificate.setContentText(type);
                    }
                    break;
            }
        }
    }

    /**
     * 创建学生语言情况
     */
    private void insertStudentLang() {
        // Validation fails before any background work starts, so an incomplete form never reaches
        // the server.
        if (!checkLangDataComplete()) {
            return;
        }
        // parallelExecute runs the blocking RPC call off the UI thread; the field text is read
        // inside the runnable when it runs.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentUserinfoLangPostReq postReq = new StudentUserinfoLangPostReq();
                    StudentLangAddResponseBean postBean = new StudentLangAddResponseBean();
                    postBean.type = mLangType.getContentText();
                    postBean.score = mLangGrade.getContentText();
                    postBean.cert = mLangCertificate.getContentText();
                    postBean.level = mLangLevel.getContentText();
                    // The insert body carries no id, unlike the update body below.
                    postReq._requestBody = postBean;
                    Log.e(TAG, "run: " + new Gson().toJson(postReq));
                    StudentLangAddResult studentLangAddResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoLangPost(postReq);
                    // "000000" is the success code; any other code shows the server's retInfo and
                    // keeps the screen open. setResult comes before finish so the caller receives
                    // RESULT_OK.
                    if ("000000".equals(studentLangAddResult.retCode)) {
                        showMsg("保存成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showMsg(studentLangAddResult.retInfo);
                    }
                } catch (RpcException e) {
                    showMsg(e.getMsg());
                    Log.e(TAG, "run: " + e.getMsg());
                    e.printStackTrace();
                }
            }
        }, "rpc-post");
    }

    /**
     * 更新学生语言情况
     */
    private void updateStudentLang() {
        if (!checkLangDataComplete()) {
            return;
        }
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentUserinfoLangsPutReq postReq = new StudentUserinfoLangsPutReq();
                    StudentLangAddResponseBean postBean = new StudentLangAddResponseBean();
                    postBean.level = mLangLevel.getContentText();
                    postBean.cert = mLangCertificate.getContentText();
                    postBean.score = mLangGrade.getContentText();
                    postBean.type = mLangType.getContentText();
                    // The id of the record passed in tells the server which entry to overwrite;
                    // this path runs only when mResultBeanLang is non-null.
                    postBean.id = mResultBeanLang.id;
                    postReq._requestBody = postBean;
                    Log.e(TAG, "run: " + new Gson().toJson(postReq));
                    StudentLangAddResult studentLangAddResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoLangsPut(postReq);
                    if ("000000".equals(studentLangAddResult.retCode)) {
                        showMsg("保存成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showMsg(studentLangAddResult.retInfo);
                    }
                } catch (RpcException e) {
                    showMsg(e.getMsg());
                    Log.e(TAG, "run: " + e.getMsg());
                    e.printStackTrace();
                }
            }
        }, "rpc-post");
    }

    /**
     * 删除学生语言情况
     */
    private void deleteStudentLang() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentUserinfoLangsDeleteReq postReq = new StudentUserinfoLangsDeleteReq();
                    // mResultBeanLang is set here because the delete button is visible only in
                    // edit mode.
                    postReq.langId = mResultBeanLang.id;
                    RestResponse restResponse = MyRpcClient.getInstance().myDemoClient.studentUserinfoLangsDelete(postReq);
                    if ("000000".equals(restResponse.retCode)) {
                        showMsg("删除成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showMsg(restResponse.retInfo);
                    }
                } catch (RpcException e) {
                    e.printStackTrace();
                }
            }
        }, "rpc-post");
    }

    /**
     * 检查语言情况信息完整性
     *
     * @return true表示合法，false为不合法
     */
    private boolean checkLangDataComplete() {
        String lang = mLangType.getContentText();
        String certificate = mLangCertificate.getContentText();
        String langGrade = mLangGrade.getContentText();
        String level = mLangLevel.getContentText();
        // Checks run in the order type, certificate, score, level, and only the first empty field
        // shows its prompt. For example, with every field empty only "请选择语言类型" appears.
        if (TextUtils.isEmpty(lang)) {
            showMsg("请选择语言类型");
            return false;
        }
        if (TextUtils.isEmpty(certificate)) {
            showMsg("请输入证书");
            return false;
        }
        if (TextUtils.isEmpty(langGrade)) {
            showMsg("请输入成绩");
            return false;
        }
        if (TextUtils.isEmpty(level)) {
            showMsg("请选择水平");
            return false;
        }
        return true;
    }
}
