/*
 * Edits one "other highlight" entry of a student profile, which has a date and a description. An
 * entry passed in the "edit_others" extra puts the screen in edit mode: the fields are filled and
 * the delete action is shown. With no extra, the screen adds a new entry. The toolbar save action
 * checks both fields, then runs either an insert or an update on the RPC task service, and the
 * delete action sends a delete by the entry id. Each successful call sets RESULT_OK and finishes
 * the screen so the caller can refresh.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.CommonDialog;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.SelectedDateDialog;
import com.eldevan.smarthomelearn.module.mine.personal.view.PersonDataEditThroughItemView;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileAwardResponseBean;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileAwardResult;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanAward;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoAwardPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoAwardsDeleteReq;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoAwardsPutReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.lemon.IntentHelper;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.Serializable;
import java.util.Arrays;

/**
 * <b>功能描述：</b>编辑个人信息中-其他亮点<br/>
 */
public class PersonalDataEditOthersActivity extends BaseToolBarActivity implements View.OnClickListener {

	/**
	 * The content text of these item views is what gets sent to the server at save time; the date
	 * is kept in dotted form.
	 */
	private PersonDataEditThroughItemView mOthersTime, mOthersDescribe;
	private TextView mOthersDeleteTv;
	/**
	 * Request code matched in onActivityResult when the description comes back from
	 * ComplexEditDataActivity.
	 */
	public static final int REQUEST_OTHERS_DESCRIBE = 0x100B;
	/**
	 * Entry received from the caller; null means add mode, and its id drives both update and
	 * delete.
	 */
	private StudentProfileResultBeanAward mResultBeanOthers;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_personal_data_edit_others;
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
				// A non-null entry means the record already exists on the server, so saving
				// replaces it by id instead of creating a new one.
				if (mResultBeanOthers == null) {
					//如果适配器传递过来的为空，则插入数据到服务器
					insertStudentOthers();
				} else {
					//适配器中传递过来了数据，直接更新
					updateStudentOthers();
				}
			}
		});
		mOthersTime = findViewById(R.id.edit_others_time);
		mOthersDescribe = findViewById(R.id.edit_others_describe);
		mOthersTime.setOnClickListener(this);
		mOthersDescribe.setOnClickListener(this);
		mOthersDeleteTv = findViewById(R.id.edit_others_delete_tv);
		mOthersDeleteTv.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// In edit mode the extra is cast straight to StudentProfileResultBeanAward, so callers
		// must pass that type under this key.
		Serializable othersData = intent.getSerializableExtra("edit_others");
		if (othersData == null) {
			setToolBarTitle("添加其他亮点", true);
			// The delete action stays hidden in add mode because deleteStudentOthers needs the id
			// of an existing entry.
			mOthersDeleteTv.setVisibility(View.GONE);
			VdsAgent.onSetViewVisibility(mOthersDeleteTv, View.GONE);
		} else {
			setToolBarTitle("编辑其他亮点", true);
			mOthersDeleteTv.setVisibility(View.VISIBLE);
			VdsAgent.onSetViewVisibility(mOthersDeleteTv, View.VISIBLE);
			mResultBeanOthers = (StudentProfileResultBeanAward) othersData;
			// Server dates use dashes and the display uses dots, so a value of the form yyyy-MM-dd
			// shows as yyyy.MM.dd and is turned back into dashes before saving.
			mOthersTime.setContentText(mResultBeanOthers.awardDate.replace("-", "."));
			mOthersDescribe.setContentText(mResultBeanOthers.introduction);
		}
	}

	@Override
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.edit_others_time:
				SelectedDateDialog selectedDateDialog1 = new SelectedDateDialog.Builder(PersonalDataEditOthersActivity.this)
						.setPositiveButton("确认").setNegativeButton("取消")
						.setDataList(Arrays.asList(CommonUtils.photoList))
						.setSubmitListener(new SelectedDateDialog.SingleSubmitClickListener() {
							@Override
							public void onSubmitClick(String dataResult) {
								// Stores the picked date in the same dotted display form that
								// initData uses.
								mOthersTime.setContentText(dataResult.replace("-", "."));
							}
						}).create();
				selectedDateDialog1.show();
				break;
			case R.id.edit_others_describe:
				// Passes the current description so the editor opens prefilled; the edited text
				// comes back through onActivityResult under REQUEST_OTHERS_DESCRIBE.
				IntentHelper.get().start(this, ComplexEditDataActivity.class)
						.withString("edit_type", "edit_others_describe")
						.withString("edit_skill_certificate", mOthersDescribe.getContentText())
						.buildForResult(REQUEST_OTHERS_DESCRIBE);
				break;
			case R.id.edit_others_delete_tv:
				new CommonDialog.Builder(this).setTitle("确定删除这条其他亮点吗？")
						.setPositiveClickListener(new CommonDialog.OnPositiveClickListener() {
							@Override
							public void onPositiveClick() {
								deleteStudentOthers();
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
		// A cancelled edit leaves the description unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_OTHERS_DESCRIBE:
					if (data != null) {
						String edit_type = data.getStringExtra("edit_type");
						// The edited text is returned under the "edit_type" extra, not under the
						// key used to send it.
						mOthersDescribe.setContentText(edit_type);
					}
					break;
			}
		}
	}

	//向服务器插入一条其他亮点的综合信息
	private void insertStudentOthers() {
		//先检查输入的资料是否已经填完
		if (!checkOthersDataComplete()) {
			return;
		}
		// The request runs off the main thread, and the field values are read inside the task when
		// it runs.
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentUserinfoAwardPostReq studentUserinfoAwardPostReq = new StudentUserinfoAwardPostReq();
					StudentProfileAwardResponseBean studentProfileAwardResponseBean = new StudentProfileAwardResponseBean();
					String awardDate = mOthersTime.getContentText();
					awardDate = awardDate.replace(".", "-");
					studentProfileAwardResponseBean.awardDate=awardDate;
					studentProfileAwardResponseBean.introduction=mOthersDescribe.getContentText();
					studentUserinfoAwardPostReq._requestBody = studentProfileAwardResponseBean;
					StudentProfileAwardResult studentProfileAwardResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoAwardPost(studentUserinfoAwardPostReq);
					// Only a retCode equal to "000000" counts as success; any other code shows the
					// server's retInfo and keeps the screen open for correction.
					if ("000000".equals(studentProfileAwardResult.retCode)) {
						showMsg("保存成功");
						setResult(RESULT_OK);
						finish();
					} else {
						showMsg(studentProfileAwardResult.retInfo);
					}
				} catch (RpcException rpcexce) {
					showMsg(rpcexce.getMsg());
					rpcexce.printStackTrace();
				}
			}
		}, "rpc-post");
	}

	//根据id更新学生个人信息的一条其他亮点
	private void updateStudentOthers() {
		//先检查输入的资料是否已经填完
		if (!checkOthersDataComplete()) {
			return;
		}
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentUserinfoAwardsPutReq studentUserinfoAwardsPutReq = new StudentUserinfoAwardsPutReq();
					StudentProfileAwardResponseBean studentProfileAwardResponseBean = new StudentProfileAwardResponseBean();
					String awardDate = mOthersTime.getContentText();
					awardDate = awardDate.replace(".", "-");
					studentProfileAwardResponseBean.awardDate=awardDate;
					studentProfileAwardResponseBean.introduction=mOthersDescribe.getContentText();
					// The id of the received entry tells the server which record to replace.
					studentProfileAwardResponseBean.id=mResultBeanOthers.id;
					studentUserinfoAwardsPutReq._requestBody = studentProfileAwardResponseBean;
					StudentProfileAwardResult studentProfileAwardResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoAwardsPut(studentUserinfoAwardsPutReq);
					if ("000000".equals(studentProfileAwardResult.retCode)) {
						showMsg("保存成功");
						setResult(RESULT_OK);
						finish();
					} else {
						showMsg(studentProfileAwardResult.retInfo);
					}
				} catch (RpcException rpcexce) {
					showMsg(rpcexce.getMsg());
					rpcexce.printStackTrace();
				}
			}
		}, "rpc-post");
	}

	//删除一条其他亮点的综合信息
	private void deleteStudentOthers() {
		MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
			@Override
			public void run() {
				try {
					StudentUserinfoAwardsDeleteReq studentUserinfoAwardsDeleteReq = new StudentUserinfoAwardsDeleteReq();
					// Reachable only in edit mode, because the delete action is hidden when no
					// entry was passed.
					studentUserinfoAwardsDeleteReq.awardId=mResultBeanOthers.id;
					RestResponse studentUserinfoAwardsDeleteResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoAwardsDelete(studentUserinfoAwardsDeleteReq);
					if ("000000".equals(studentUserinfoAwardsDeleteResult.retCode)) {
						setResult(RESULT_OK);
						finish();
					} else {
						showMsg(studentUserinfoAwardsDeleteResult.retInfo);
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
	 * Checks the fields in order and reports only the first empty one, so a missing date is
	 * reported before a missing description.
	 */
	private boolean checkOthersDataComplete() {
		String othersTime = mOthersTime.getContentText();
		String othersDescribe = mOthersDescribe.getContentText();

		if (TextUtils.isEmpty(othersTime)) {
			showMsg("请选择时间");
			return false;
		} else if (TextUtils.isEmpty(othersDescribe)) {
			showMsg("请输入描述");
			return false;
		}

		return true;
	}
}
