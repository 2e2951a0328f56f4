/*
 * Screen for adding, editing or deleting one education entry of a student's profile. initData
 * picks the mode from the "edit_edu" intent extra: without it the screen starts empty in add mode
 * and hides delete; with it the extra is cast to StudentProfileResultBeanEdu and its fields fill
 * the five item views. Date and diploma items open picker dialogs that write the choice back into
 * their item view, while school and major text arrive through onActivityResult. The toolbar save
 * action validates the fields with checkEduDataComplete, then posts a new entry or puts the
 * changed one on a background task. Success sets RESULT_OK and finishes. Dates are shown with dots
 * and sent with dashes.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.CommonDialog;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.CommonSingleDialog;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.SelectedDateDialog;
import com.eldevan.smarthomelearn.module.mine.personal.view.PersonDataEditThroughItemView;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.StudentInsertEduResponseBean;
import com.eldevan.smarthomelearn.rpc.model.StudentInsertEduResult;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanEdu;
import com.eldevan.smarthomelearn.rpc.model.StudentUpdateEduResponseBean;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoEduPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoEduPutReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoEdusDeleteReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One onClick serves all four clickable views, telling them apart by view id.
 */
public class PersonalDataEditEduActivity extends BaseToolBarActivity implements View.OnClickListener {
    private static final String TAG = "PersonalDataEditEduActi";
    private PersonDataEditThroughItemView mEditSchoolName;//毕业院校
    private PersonDataEditThroughItemView mEditMajorName;//专业
    private PersonDataEditThroughItemView mStartDate;//开始日期
    private PersonDataEditThroughItemView mEndDate;//结束时间
    private PersonDataEditThroughItemView mDiploma;//学历
    private View mDeleteTv;
    /**
     * Request codes matched in onActivityResult; the returned text is read from the "edit_type"
     * extra.
     */
    public static final int EDIT_SCHOOL_NAME = 4100;
    public static final int EDIT_MAJOR_NAME = 4101;

    /**
     * Null in add mode and set only in initData; whether it is null decides insert versus update
     * on save, and its id is what update and delete send.
     */
    private StudentProfileResultBeanEdu mResultBeanEdu;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_data_edit_edu;
    }

    @Override
    protected boolean isOpenToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        // The same save button serves both modes, so the mode check happens at click time rather
        // than when the button is set up.
        setRightNaTitle("保存", new OnToolbarNaviClick() {
            @Override
            public void click() {
                if (mResultBeanEdu == null) {//添加
                    insertStudentEdu();
                } else {//修改
                    updateStudentEdu();
                }
            }
        });

        mEditSchoolName = findViewById(R.id.edit_edu_school_name);
        mEditMajorName = findViewById(R.id.edit_edu_major_name);
        mStartDate = findViewById(R.id.edit_edu_start_date);
        mEndDate = findViewById(R.id.edit_edu_end_date);
        mDiploma = findViewById(R.id.edit_edu_diploma);
        mDeleteTv = findViewById(R.id.edit_edu_delete_tv);
    }

    @Override
    protected void initData() {
        Serializable edit_edu = getIntent().getSerializableExtra("edit_edu");
        if (edit_edu == null) {
            setToolBarTitle("添加教育经历", true);
            mDeleteTv.setVisibility(View.GONE);

        } else {
            setToolBarTitle("编辑教育经历", true);
            mDeleteTv.setVisibility(View.VISIBLE);
            mResultBeanEdu = (StudentProfileResultBeanEdu) edit_edu;
            // Prefilling happens before the listeners are attached, so filling the views triggers
            // no click handling.
            mEditSchoolName.setContentText(mResultBeanEdu.graduateSchool);//毕业院校
            mEditMajorName.setContentText(mResultBeanEdu.major);//专业
            // Stored dates go through DateUtils.dayStrFromLongStr for display, so the text matches
            // what the date pickers put in the view.
            mStartDate.setContentText(DateUtils.dayStrFromLongStr(mResultBeanEdu.fromDate));//开始日期
            mEndDate.setContentText(DateUtils.dayStrFromLongStr(mResultBeanEdu.toDate));//结束时间
            mDiploma.setContentText(mResultBeanEdu.background);//学历
        }
        // Listeners are set in both modes; because mDeleteTv is GONE in add mode, a delete click
        // can only come in edit mode, where mResultBeanEdu holds the id deleteStudentEdu needs.
        mStartDate.setOnClickListener(this);
        mEndDate.setOnClickListener(this);
        mDiploma.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_edu_diploma:
                //学历
                CommonSingleDialog graduationDia = new CommonSingleDialog.Builder(this)
                        .setPositiveButton("确认")
                        .setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.diplomaList))
                        .setSubmitListener(new CommonSingleDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String data) {
                                mDiploma.setContentText(data);
                            }
                        }).create();
                graduationDia.show();
                break;

            case R.id.edit_edu_start_date:
                //开始时间
                SelectedDateDialog startDataDia = new SelectedDateDialog.Builder(this)
                        .setPositiveButton("确认")
                        .setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.photoList))
                        .setSubmitListener(new SelectedDateDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String data) {
                                // The picker's dashes become dots, e.g. "2015-09-01" shows as
                                // "2015.09.01", the pattern checkEduDataComplete parses with
                                // "yyyy.MM.dd".
                                mStartDate.setContentText(data.replace("-", "."));
                            }
                        }).create();
                startDataDia.show();
                break;

            case R.id.edit_edu_end_date:
                //结束时间
                SelectedDateDialog endDataDia = new SelectedDateDialog.Builder(this)
                        .setPositiveButton("确认")
                        .setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.photoList))
                        .setSubmitListener(new SelectedDateDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String data) {
                                // Same conversion as the start date, so both dates can be compared
                                // with one pattern.
                                mEndDate.setContentText(data.replace("-", "."));
                            }
                        }).create();
                endDataDia.show();
                break;

            case R.id.edit_edu_delete_tv://删除
                // Deletion runs only from the dialog's positive click; dismissing the dialog
                // leaves the entry untouched.
                new CommonDialog.Builder(this)
                        .setTitle("确定删除这条教育经历吗？")
                        .setPositiveClickListener(new CommonDialog.OnPositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                deleteStudentEdu();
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
        // A result other than RESULT_OK is ignored, so the field keeps its earlier text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case EDIT_SCHOOL_NAME:
                    // data can be null even when the result is OK; the guard leaves the field
                    // unchanged in that case.
                    if (data != null) {
                        mEditSchoolName.setContentText(data.getStringExtra("edit_type"));
                    }
                    break;

                case EDIT_MAJOR_NAME:
                    if (data != null) {
                        mEditMajorName.setContentText(data.getStringExtra("edit_type"));
                    }
                    break;
            }
        }
    }

    /**
     * 添加教育经历
     */
    private void insertStudentEdu() {
        // Validation runs before any task is queued, so incomplete input never reaches the server.
        if (!checkEduDataComplete()) {
            return;
        }
        // The RPC runs through the shared task service under the name "rpc-post" instead of on the
        // calling thread.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            public void run() {
                try {
                    StudentUserinfoEduPostReq eduPostReq = new StudentUserinfoEduPostReq();
                    StudentInsertEduResponseBean responseBean = new StudentInsertEduResponseBean();
                    // Dots go back to dashes for the request, e.g. "2015.09.01" is sent as
                    // "2015-09-01".
                    responseBean.fromDate = mStartDate.getContentText().replace(".", "-");
                    responseBean.toDate = mEndDate.getContentText().replace(".", "-");
                    responseBean.graduateSchool = mEditSchoolName.getContentText();
                    responseBean.major = mEditMajorName.getContentText();
                    responseBean.background = mDiploma.getContentText();
                    eduPostReq._requestBody = responseBean;
                    StudentInsertEduResult insertEduResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoEduPost(eduPostReq);
                    // flag true sets RESULT_OK so the caller can reload its list; otherwise the
                    // server's msg is shown and the screen stays open for another try.
                    if (insertEduResult.flag) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showMsg(insertEduResult.msg);
                    }
                } catch (RpcException e) {
                    showMsg(e.getMsg());
                    e.printStackTrace();
                }
            }
        }, "rpc-post");
    }


    /**
     * 修改教育经历
     */
    private void updateStudentEdu() {
        if (!checkEduDataComplete()) {
            return;
        }
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            public void run() {
                try {
                    StudentUserinfoEduPutReq eduPutReq = new StudentUserinfoEduPutReq();
                    StudentUpdateEduResponseBean responseBean = new StudentUpdateEduResponseBean();
                    responseBean.fromDate = mStartDate.getContentText().replace(".", "-");
                    responseBean.toDate = mEndDate.getContentText().replace(".", "-");
                    responseBean.graduateSchool = mEditSchoolName.getContentText();
                    responseBean.major = mEditMajorName.getContentText();
                    responseBean.background = mDiploma.getContentText();
                    // The id from the edited entry tells the server which record to replace; the
                    // other fields are built just as in insertStudentEdu.
                    responseBean.id = mResultBeanEdu.id;
                    eduPutReq._requestBody = responseBean;
                    // The put call returns the same StudentInsertEduResult type as the post, so
                    // the success check matches insert.
                    StudentInsertEduResult insertEduResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoEduPut(eduPutReq);
                    if (insertEduResult.flag) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showMsg(insertEduResult.msg);
                    }
                } catch (RpcException e) {
                    showMsg(e.getMsg());
                    e.printStackTrace();
                }
            }
        }, "rpc-post");

    }

    /**
     * 删除教育经历
     */
    private void deleteStudentEdu() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            public void run() {
                try {
                    StudentUserinfoEdusDeleteReq deleteReq = new StudentUserinfoEdusDeleteReq();
                    // Only the entry id is sent; the fields on screen play no part in deletion.
                    deleteReq.eduId = mResultBeanEdu.id;
                    RestResponse delete = MyRpcClient.getInstance().myDemoClient.studentUserinfoEdusDelete(deleteReq);

                    // The literal comes first, so a null retCode falls to the else branch instead
                    // of throwing; only an exact match counts as deleted.
                    if ("000000".equals(delete.retCode)) {
                        showMsg("删除成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showMsg(delete.retInfo);
                    }
                } catch (RpcException e) {
                    e.printStackTrace();
                }
            }
        }, "rpc-post");
    }

    /**
     * Checks run in a fixed order: school, major, start date, end date, diploma, then date order.
     * The first failure shows its prompt and returns false, so the user sees one message at a
     * time.
     */
    private boolean checkEduDataComplete() {
        String editSchoolName = mEditSchoolName.getContentText();
        String editMajorName = mEditMajorName.getContentText();
        String startDate = mStartDate.getContentText();
        String endDate = mEndDate.getContentText();
        String diploma = mDiploma.getContentText();
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(editSchoolName)) {
            showMsg("请输入毕业院校");
            return false;
        }

        if (TextUtils.isEmpty(editMajorName)) {
            showMsg("请输入专业");
            return false;
        }

        if (TextUtils.isEmpty(startDate)) {
            showMsg("请选择开始时间");
            return false;
        }

        if (TextUtils.isEmpty(endDate)) {
            showMsg("请选择结束时间");
            return false;
        }

        if (TextUtils.isEmpty(diploma)) {
            showMsg("请选择学历");
            return false;
        }
        // Both dates are parsed with the dotted pattern and their numeric results compared; equal
        // dates pass, while start "2019.09.01" with end "2015.06.30" is rejected.
        if (CommonUtils.formatTime(startDate, "yyyy.MM.dd") > CommonUtils.formatTime(endDate, "yyyy.MM.dd")) {
            showMsg("结束日期不能早于开始日期");
            return false;
        }
        return true;
    }

}
