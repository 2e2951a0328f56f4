/*
 * Adds, edits or deletes one project-experience entry of a student profile: a name, an
 * introduction, responsibilities, and start and end dates. initData picks the mode from the
 * "edit_project" extra; in edit mode it fills the five fields from the received entry and shows
 * the delete action. Introduction and responsibilities are edited in ComplexEditDataActivity and
 * come back through onActivityResult, while the dates come from SelectedDateDialog in dotted form.
 * Saving runs checkProjectDataComplete first, then posts an insert or an update by id on the RPC
 * task service; on success it sets RESULT_OK and finishes the screen.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.CommonDialog;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.SelectedDateDialog;
import com.eldevan.smarthomelearn.module.mine.personal.view.PersonDataEditThroughItemView;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanProject;
import com.eldevan.smarthomelearn.rpc.model.StudentProjectAddResponseBean;
import com.eldevan.smarthomelearn.rpc.model.StudentProjectAddResult;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoProjectPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoProjectsDeleteReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoProjectsPutReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.lemon.IntentHelper;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.Serializable;
import java.util.Arrays;

/**
 * <b>功能描述：</b>编辑个人信息中-项目经历<br/>
 */
public class PersonalDataEditProjectActivity extends BaseToolBarActivity implements View.OnClickListener {

    /**
     * Field views whose content text is read at save time; the two date views hold dates in dotted
     * form.
     */
    private PersonDataEditThroughItemView mEditNameView, mEditIntroductionView, mEditThroughView, mEditStartDateView, mEditEndDateView;
    private TextView mProjectDeleteTv;
    /**
     * Request codes for the editor screen; onActivityResult maps each one to a single field.
     */
    public static final int EDIT_PROJECT_NAME = 0x1001;
    public static final int EDIT_PROJECT_INTRODUCTION = 0x1002;
    public static final int EDIT_PROJECT_THROUGH = 0x1003;
    private static final String TAG="PersonalDataEditProject";
    /**
     * Entry received from the caller; null selects insert on save, while non-null selects update
     * and enables delete by its id.
     */
    private StudentProfileResultBeanProject mResultBeanProject;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_data_edit_project;
    }

    @Override
    protected boolean isOpenToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        setRightNaTitle("保存", new OnToolbarNaviClick() {
            @Override
            public void click() {
                // A non-null entry means the record exists on the server, so saving replaces it
                // instead of creating a second one.
                if (mResultBeanProject != null) {
                    //适配器中传递过来了数据，直接更新
                    updateStudentProject();
                } else {
                    //如果适配器传递过来的为空，则插入数据到服务器
                    insertStudentProject();
                }
            }
        });
        mEditNameView = findViewById(R.id.edit_project_name);
        mEditIntroductionView = findViewById(R.id.edit_project_introduction);
        mEditThroughView = findViewById(R.id.edit_project_through);
        mEditStartDateView = findViewById(R.id.edit_project_start_date);
        mEditEndDateView = findViewById(R.id.edit_project_end_date);
        mProjectDeleteTv = findViewById(R.id.edit_project_delete_tv);
        // Only the delete view gets its listener here; the field listeners are attached at the end
        // of initData.
        mProjectDeleteTv.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //判断一下适配器传递来的有无数据
        Intent intent = getIntent();
        // In edit mode the extra is cast to StudentProfileResultBeanProject, so callers must pass
        // that type under this key.
        Serializable projectData = intent.getSerializableExtra("edit_project"); //接受数据
        if (projectData == null) {
            setToolBarTitle("添加项目经历", true);
            mProjectDeleteTv.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mProjectDeleteTv, View.GONE);
        } else {
            setToolBarTitle("编辑项目经历", true);
            mProjectDeleteTv.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mProjectDeleteTv, View.VISIBLE);
            mResultBeanProject = (StudentProfileResultBeanProject) projectData;
            mEditNameView.setContentText(mResultBeanProject.name);
            mEditIntroductionView.setContentText(mResultBeanProject.introduction);
            mEditThroughView.setContentText(mResultBeanProject.responsibilityAchievement);
            // Server dates are converted for display by DateUtils.dayStrFromLongStr. From here on,
            // validation and saving treat the displayed text as dotted yyyy.MM.dd.
            mEditStartDateView.setContentText(DateUtils.dayStrFromLongStr(mResultBeanProject.fromDate));
            mEditEndDateView.setContentText(DateUtils.dayStrFromLongStr(mResultBeanProject.toDate));
        }
        // Attached after the mode branch, so these views respond to clicks in both add and edit
        // mode.
        mEditIntroductionView.setOnClickListener(this);
        mEditThroughView.setOnClickListener(this);
        mEditStartDateView.setOnClickListener(this);
        mEditEndDateView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.edit_project_introduction:  //项目介绍
                // Opens the editor prefilled with the current introduction. The "edit_type" value
                // tells the editor which field it is editing, and the result arrives under
                // EDIT_PROJECT_INTRODUCTION.
                IntentHelper.get().start(this, ComplexEditDataActivity.class)
                        .withString("edit_type", "edit_project_introduction")
                        .withString("edit_project_introduction", mEditIntroductionView.getContentText())
                        .buildForResult(EDIT_PROJECT_INTRODUCTION);
                break;
            case R.id.edit_project_through:  //我主要负责做了什么
                // Same flow for the responsibilities text, keyed by "edit_project_through" and
                // returning under EDIT_PROJECT_THROUGH.
                IntentHelper.get().start(this, ComplexEditDataActivity.class)
                        .withString("edit_type", "edit_project_through")
                        .withString("edit_project_through", mEditThroughView.getContentText())
                        .buildForResult(EDIT_PROJECT_THROUGH);
                break;
            case R.id.edit_project_start_date:
                // Start-date picker fed from CommonUtils.photoList. The picked value with dashes
                // is stored with dots, matching the yyyy.MM.dd pattern that the date check parses.
                SelectedDateDialog selectedDateDialog1 = new SelectedDateDialog.Builder(PersonalDataEditProjectActivity.this)
                        .setPositiveButton("确认").setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.photoList))
                        .setSubmitListener(new SelectedDateDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String dataResult) {
                                mEditStartDateView.setContentText(dataResult.replace("-", "."));
                            }
                        }).create();
                selectedDateDialog1.show();
                break;
            case R.id.edit_project_end_date:
                // Separate picker for the end date; no ordering against the start date is enforced
                // here, only at save time in checkProjectDataComplete.
                SelectedDateDialog selectedDateDialog2 = new SelectedDateDialog.Builder(PersonalDataEditProjectActivity.this)
                        .setPositiveButton("确认").setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.photoList))
                        .setSubmitListener(new SelectedDateDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String dataResult) {
                                mEditEndDateView.setContentText(dataResult.replace("-", "."));
                            }
                        }).create();
                selectedDateDialog2.show();
                break;
            case R.id.edit_project_delete_tv:
                // Asks for confirmation first; the delete request is sent only from the positive
                // button.
                new CommonDialog.Builder(this)
                        .setTitle("确定删除这条项目经历吗？")
                        .setPositiveClickListener(new CommonDialog.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                deleteStudentProject();
                            }
                        }).create().show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled edits leave the fields unchanged; each request code sends the returned text to
        // its own field.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_PROJECT_NAME:
                    if (data != null) {
                        // For every field, the editor returns the text under the "edit_type"
                        // extra.
                        String edit_type = data.getStringExtra("edit_type");
                        mEditNameView.setContentText(edit_type);
                    }
                    break;
                case EDIT_PROJECT_INTRODUCTION:
                    if (data != null) {
                        String edit_type = data.getStringExtra("edit_type");
                        mEditIntroductionView.setContentText(edit_type);
                    }
                    break;
                case EDIT_PROJECT_THROUGH:
                    if (data != null) {
                        String edit_type = data.getStringExtra("edit_type");
                        mEditThroughView.setContentText(edit_type);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //向服务器插入一条项目经历的综合信息
    private void insertStudentProject() {
        //先检查输入的资料是否已经填完
        if (!checkProjectDataComplete()) {
            return;
        }
        // Runs the network call off the main thread; the views are read when the task runs, not
        // when save was tapped.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentUserinfoProjectPostReq studentUserinfoProjectPostReq = new StudentUserinfoProjectPostReq();
                    StudentProjectAddResponseBean studentProjectAddResponseBean = new StudentProjectAddResponseBean();

                    studentProjectAddResponseBean.name = mEditNameView.getContentText();
                    studentProjectAddResponseBean.introduction = mEditIntroductionView.getContentText();
                    studentProjectAddResponseBean.responsibilityAchievement = mEditThroughView.getContentText();

                    String fromDateStr = mEditStartDateView.getContentText();
                    // Turns the dotted display form back into dashes for the server, so yyyy.MM.dd
                    // becomes yyyy-MM-dd.
                    fromDateStr = fromDateStr.replace(".", "-");
                    studentProjectAddResponseBean.fromDate = fromDateStr;

                    String toDateStr = mEditEndDateView.getContentText();
                    toDateStr = toDateStr.replace(".", "-");
                    studentProjectAddResponseBean.toDate = toDateStr;

                    studentUserinfoProjectPostReq._requestBody = studentProjectAddResponseBean;

                    //打印调试信息
                    Log.e(TAG, "run: " + new Gson().toJson(studentUserinfoProjectPostReq));

                    StudentProjectAddResult studentProjectAddResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoProjectPost(studentUserinfoProjectPostReq);
                    // Only a retCode equal to "000000" counts as success; otherwise the server's
                    // retInfo is shown and the screen stays open for correction.
                    if ("000000".equals(studentProjectAddResult.retCode)) {
                        showMsg("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showMsg(studentProjectAddResult.retInfo);
                    }
                } catch (RpcException rpcexce) {
                    showMsg(rpcexce.getMsg());
                    rpcexce.printStackTrace();
                }
            }
        }, "rpc-post");
    }

    //根据id更新项目经历的综合信息到服务器
    private void updateStudentProject() {
        // Runs the same checks as insert, so an update is sent only when all five fields are
        // filled and the dates are in order.
        if (!checkProjectDataComplete()) {
            return;
        }
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentUserinfoProjectsPutReq studentUserinfoProjectsPutReq = new StudentUserinfoProjectsPutReq();
                    StudentProjectAddResponseBean studentProjectAddResponseBean = new StudentProjectAddResponseBean();
                    studentProjectAddResponseBean.name = mEditNameView.getContentText();
                    studentProjectAddResponseBean.introduction = mEditIntroductionView.getContentText();
                    studentProjectAddResponseBean.responsibilityAchievement = mEditThroughView.getContentText();
                    String fromDateStr = mEditStartDateView.getContentText();
                    fromDateStr = fromDateStr.replace(".", "-");
                    studentProjectAddResponseBean.fromDate = fromDateStr;
                    String toDateStr = mEditEndDateView.getContentText();
                    toDateStr = toDateStr.replace(".", "-");
                    studentProjectAddResponseBean.toDate = toDateStr;
                    // Same body as insert, plus the id of the received entry, which tells the
                    // server which record to replace.
                    studentProjectAddResponseBean.id=mResultBeanProject.id;
                    studentUserinfoProjectsPutReq._requestBody = studentProjectAddResponseBean;

                    StudentProjectAddResult studentProfileEducationResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoProjectsPut(studentUserinfoProjectsPutReq);
                    if ("000000".equals(studentProfileEducationResult.retCode)) {
                        showMsg("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showMsg(studentProfileEducationResult.retInfo);

                    }
                } catch (RpcException rpcexce) {
                    showMsg(rpcexce.getMsg());
                    rpcexce.printStackTrace();
                }
            }
        }, "rpc-post");
    }

    //删除一条项目经历的综合信息
    private void deleteStudentProject() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentUserinfoProjectsDeleteReq studentUserinfoProjectsDeleteReq =new StudentUserinfoProjectsDeleteReq();
                    // Uses the id of the received entry; this path is reachable only in edit mode,
                    // where the delete action is visible.
                    studentUserinfoProjectsDeleteReq.projectId=mResultBeanProject.id;
                    RestResponse studentUserinfoProjectsDeleteResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoProjectsDelete(studentUserinfoProjectsDeleteReq);
                    if ("000000".equals(studentUserinfoProjectsDeleteResult.retCode)) {
                        showMsg("删除成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showMsg(studentUserinfoProjectsDeleteResult.retInfo);

                    }
                } catch (RpcException e) {
                    // A failed delete call is only logged; no message is shown and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }
        }, "rpc-post");
    }


    /**
     * Checks the fields in display order and stops at the first problem, so the user sees one
     * message at a time and the date comparison runs only when both dates are present.
     */
    private boolean checkProjectDataComplete() {

        String projectName = mEditNameView.getContentText();
        String projectIntro = mEditIntroductionView.getContentText();
        String projectThr = mEditThroughView.getContentText();
        String projectSta = mEditStartDateView.getContentText();
        String projectEnd = mEditEndDateView.getContentText();


        if (TextUtils.isEmpty(projectName)) {
            showMsg("请输入项目名称");
            return false;
        } else if (TextUtils.isEmpty(projectIntro)) {
            showMsg("请输入项目介绍");
            return false;
        } else if (TextUtils.isEmpty(projectThr)) {
            showMsg("请输入主要职业经历");
            return false;
        } else if (TextUtils.isEmpty(projectSta)) {
            showMsg("请选择开始日期");
            return false;
        } else if (TextUtils.isEmpty(projectEnd)) {
            showMsg("请选择结束日期");
            return false;
        } else if (CommonUtils.formatTime(projectSta, "yyyy.MM.dd") > CommonUtils.formatTime(projectEnd, "yyyy.MM.dd")) {
            showMsg("结束日期不能早于开始日期");
            return false;
        }
        return true;
    }

}
