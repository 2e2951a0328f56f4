/*
 * Lets the user add a new skill certificate or edit or delete an existing one, choosing the mode
 * from the "edit_skill" Intent extra. In edit mode the passed bean is kept in mResultBeanSkill and
 * fills both fields; whether it is null then decides, on save, between the insert and update
 * calls. Field text comes back through onActivityResult under the two request codes, and each RPC
 * runs off the main thread. Each RPC sets RESULT_OK and finishes only when retCode is "000000";
 * otherwise it shows retInfo or the exception message and leaves the screen open.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.CommonDialog;
import com.eldevan.smarthomelearn.module.mine.personal.view.PersonDataEditThroughItemView;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanSkill;
import com.eldevan.smarthomelearn.rpc.model.StudentSkillAddResponseBean;
import com.eldevan.smarthomelearn.rpc.model.StudentSkillAddResult;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoSkillPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoSkillsDeleteReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoSkillsPutReq;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.Serializable;

/**
 * 编辑技能证书页
 */
public class PersonalDataEditSkillActivity extends BaseToolBarActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult matches to decide which field gets the returned
     * "edit_type" text.
     */
    public static final int EDIT_SKILL_NAME = 4105;//技能
    public static final int EDIT_SKILL_CERTIFICATE = 4106;//技能证书
    /**
     * These item views both display the values and supply them as the request payload when saving.
     */
    private PersonDataEditThroughItemView mSkillName;
    private PersonDataEditThroughItemView mSkillCertificate;
    private TextView mSkillDeleteTv;
    /**
     * Null in add mode and set by initData in edit mode; its presence picks insert or update on
     * save, and it supplies the id for update and delete.
     */
    private StudentProfileResultBeanSkill mResultBeanSkill;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_data_edit_skill;
    }

    @Override
    protected void initView() {
        // The branch depends on initData having already run, since that is where mResultBeanSkill
        // is set for edit mode.
        setRightNaTitle("保存", new OnToolbarNaviClick() {
            @Override
            public void click() {
                //保存，调接口
                if (null == mResultBeanSkill) {
                    insertStudentSkill();
                } else {
                    updateStudentSkill();
                }
            }
        });
        mSkillName = findViewById(R.id.edit_skill_name);
        mSkillCertificate = findViewById(R.id.edit_skill_certificate);
        mSkillDeleteTv = findViewById(R.id.edit_skill_delete_tv);
        // The delete view is shown only in edit mode, so this listener can fire only when
        // mResultBeanSkill is set.
        mSkillDeleteTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable serializableExtra = intent.getSerializableExtra("edit_skill");
        // A missing extra means add mode, so there is nothing to delete yet.
        if (null == serializableExtra) {
            setToolBarTitle("添加技能证书", true);
            //隐藏删除按钮
            mSkillDeleteTv.setVisibility(View.GONE);
            // Reports the visibility change to VdsAgent next to the real setVisibility call; the
            // later VISIBLE branch does the same.
            VdsAgent.onSetViewVisibility(mSkillDeleteTv, View.GONE);
        } else {
            setToolBarTitle("编辑技能证书", true);
            // The cast assumes the extra is a StudentProfileResultBeanSkill; any other
            // Serializable under this key would throw ClassCastException here.
            mResultBeanSkill = (StudentProfileResultBeanSkill) serializableExtra;
            mSkillName.setContentText(mResultBeanSkill.item);
            mSkillCertificate.setContentText(mResultBeanSkill.cert);
            //显示删除按钮
            mSkillDeleteTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mSkillDeleteTv, View.VISIBLE);
        }
    }

    @Override
    protected boolean isOpenToolbar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The click is reported to VdsAgent before the view id is checked.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.edit_skill_delete_tv) {
            //显示删除对话框
            new CommonDialog.Builder(this).setTitle("确定删除这条技能证书吗？").setPositiveClickListener(new CommonDialog.OnPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    deleteStudentSkill();
                }
            }).create().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and request codes other than the two constants fall
        // through the switch unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_SKILL_NAME:
                    //设置技能填写内容
                    if (null != data) {
                        mSkillName.setContentText(data.getStringExtra("edit_type"));
                    }
                    break;
                case EDIT_SKILL_CERTIFICATE:
                    //设置证书填写内容
                    if (null != data) {
                        mSkillCertificate.setContentText(data.getStringExtra("edit_type"));
                    }
                    break;
            }
        }
    }

    /**
     * 新增技能
     */
    private void insertStudentSkill() {
        // Validation runs on the calling thread before any task is queued; if it fails, a prompt
        // is shown and no request is sent.
        if (checkSkillDataComplete()) {
            MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
                @Override
                public void run() {
                    try {
                        StudentUserinfoSkillPostReq studentUserinfoSkillPostReq = new StudentUserinfoSkillPostReq();
                        // The request body reuses StudentSkillAddResponseBean; for an insert no id
                        // is set, unlike updateStudentSkill.
                        StudentSkillAddResponseBean studentSkillAddResponseBean = new StudentSkillAddResponseBean();
                        studentSkillAddResponseBean.cert = (mSkillCertificate.getContentText());
                        studentSkillAddResponseBean.item = (mSkillName.getContentText());
                        studentUserinfoSkillPostReq._requestBody = (studentSkillAddResponseBean);
                        StudentSkillAddResult studentUserinfoSkillPostRes = MyRpcClient.getInstance().myDemoClient.studentUserinfoSkillPost(studentUserinfoSkillPostReq);
                        // The constant comes first, so a null retCode falls to the else branch
                        // instead of throwing.
                        if ("000000".equals(studentUserinfoSkillPostRes.retCode)) {
                            showMsg("保存成功");
                            // Reports RESULT_OK to the starting activity before closing, so it can
                            // react to the change.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showMsg(studentUserinfoSkillPostRes.retInfo);
                        }
                    } catch (RpcException e) {
                        showMsg(e.getMsg());
                        e.printStackTrace();
                    }
                }
            }, "rpc-post");
        }
    }

    /**
     * 删除技能
     */
    private void deleteStudentSkill() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentUserinfoSkillsDeleteReq skillsDeleteReq = new StudentUserinfoSkillsDeleteReq();
                    // mResultBeanSkill is non-null here because the delete view is visible only in
                    // edit mode.
                    skillsDeleteReq.skillId = mResultBeanSkill.id;
                    RestResponse studentUserinfoSkillsDeleteRes = MyRpcClient.getInstance().myDemoClient.studentUserinfoSkillsDelete(skillsDeleteReq);
                    if ("000000".equals(studentUserinfoSkillsDeleteRes.retCode)) {
                        showMsg("删除成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showMsg(studentUserinfoSkillsDeleteRes.retInfo);
                    }
                } catch (RpcException e) {
                    showMsg(e.getMsg());
                    e.printStackTrace();
                }
            }
        }, "rpc-post");
    }

    /**
     * 更新技能
     */
    private void updateStudentSkill() {
        if (checkSkillDataComplete()) {
            MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
                @Override
                public void run() {
                    try {
                        StudentUserinfoSkillsPutReq studentUserinfoSkillsPutReq = new StudentUserinfoSkillsPutReq();
                        StudentSkillAddResponseBean studentSkillAddResponseBean = new StudentSkillAddResponseBean();
                        studentSkillAddResponseBean.cert = (mSkillCertificate.getContentText());
                        studentSkillAddResponseBean.item = (mSkillName.getContentText());
                        // Carrying the existing id is what makes this an update of that record,
                        // not a new entry.
                        studentSkillAddResponseBean.id = mResultBeanSkill.id;
                        studentUserinfoSkillsPutReq._requestBody = (studentSkillAddResponseBean);
                        StudentSkillAddResult res = MyRpcClient.getInstance().myDemoClient.studentUserinfoSkillsPut(studentUserinfoSkillsPutReq);
                        if ("000000".equals(res.retCode)) {
                            showMsg("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showMsg(res.retInfo);
                        }
                    } catch (RpcException e) {
                        showMsg(e.getMsg());
                        e.printStackTrace();
                    }
                }
            }, "rpc-post");
        }
    }

    /**
     * The skill name is checked first, so if both fields are empty only the skill prompt appears;
     * TextUtils.isEmpty treats null and "" alike.
     */
    private boolean checkSkillDataComplete() {
        String name = mSkillName.getContentText();
        String certificate = mSkillCertificate.getContentText();
        if (TextUtils.isEmpty(name)) {
            showMsg("请输入技能");
            return false;
        }
        if (TextUtils.isEmpty(certificate)) {
            showMsg("请输入证书");
            return false;
        }
        return true;
    }
}
