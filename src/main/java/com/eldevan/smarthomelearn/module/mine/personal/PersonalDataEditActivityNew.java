/*
 * Lets the signed-in student view and edit their profile, with changes sent to the server when
 * Save is pressed. A background task loads the profile into mBaseData, and text watchers, picker
 * dialogs and activity results then write the user's edits into that same object. The Save button
 * serializes mBaseData and sends it to the server. A new portrait goes from the picker through
 * onActivityResult to an OSS upload, and the resulting URL is stored in mBaseData and the login
 * data. Background tasks never touch views: they post messages to mHandler, and onHandleMessage
 * applies them on the UI side.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alipay.mobile.common.rpc.RpcException;
import com.bumptech.glide.Glide;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.CommonSingleDialog;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.SelectedDateDialog;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.SelectedNativeDialog;
import com.eldevan.smarthomelearn.module.mine.personal.poppup.SelectedPhotoDialog;
import com.eldevan.smarthomelearn.module.mine.personal.view.PersonalBaseDataEditItemView;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeResultBean;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResult;
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanBase;
import com.eldevan.smarthomelearn.rpc.model.UpdateBaseRecordResponseBean;
import com.eldevan.smarthomelearn.rpc.model.UpdateBaseRecordResult;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoBasePutReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.lemon.GlideEngine;
import com.eldevan.smarthomelearn.utils.lemon.RegexUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人资料编辑页面
 */
public class PersonalDataEditActivityNew extends BaseToolBarActivityNew implements View.OnClickListener {
    private static final String TAG = "PersonalDataEditActivity";
    /**
     * Request codes for the email and mobile edit screens; onActivityResult reads the "edit_type"
     * and "edit_phone" extras when these codes come back with RESULT_OK.
     */
    public static final int REQUEST_CODE_EMAIL = 0x1001, REQUEST_CODE_MOBILE = 0x1002;
    /**
     * Lets only one area-tree fetch run at a time; it is set before the task starts and cleared at
     * the end of that task.
     */
    private boolean getAreaInfoTree_ing;
    /**
     * Cleared as soon as the dialog message is posted, so the background prefetch in showData
     * never opens the dialog unasked.
     */
    private boolean autoShowNativeDialog;//自动显示籍贯选择框，用于获取籍信息数据前自动显示选取框
    private RoundedImageView mUserPortraitIv;
    private PersonalBaseDataEditItemView mNameItemView;//姓名
    private PersonalBaseDataEditItemView mGenderItemView;//性别
    private TextView mNumberDisplayTv;//电话号码
    private EditText mEmailDisplayTv;//邮箱
    private ImageView mEmailEditIv;
    private PersonalBaseDataEditItemView mBirthItemView;//出生日期
    private PersonalBaseDataEditItemView mNativePlaceItemView;//籍贯
    private PersonalBaseDataEditItemView mIndustryItemView;//行业
    private PersonalBaseDataEditItemView mIntentionItemView;//求职意向
    /**
     * The whole profile response is kept so that onHandleMessage can read retCode and retInfo
     * after the fetch.
     */
    private StudentProfileResult studentProfileResultBean;
    /**
     * Working copy of the profile that the watchers, dialogs, activity results and the upload
     * callback all write into, and that updateBaseMessage serializes. It stays null until the
     * fetch returns data; the watchers check for null but the dialog listeners do not.
     */
    private StudentProfileResultBeanBase mBaseData;
    private PersonalDataPresenter presenter;
    /**
     * Picker request codes; select() always passes REQ_CODE_CAMERA, and onActivityResult handles
     * both codes on the same path.
     */
    public final static int REQ_CODE_ALBUM = 0x9998;
    public final static int REQ_CODE_CAMERA = 0x9999;
    /**
     * Stays null until initOSS runs; uploadPersonHeader refuses to upload while it is null.
     */
    private OSSClient oss;
    /**
     * Local file path of the last picked image, taken from the crop or compress result.
     */
    private String path;
    private String bucket;
    /**
     * Base URL for the avatar link built after a successful upload; it is set in initOSS together
     * with bucket.
     */
    private String host;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_data_edit;
    }

    @Override
    protected boolean isOpenToolbar() {
        return true;
    }

    @Override
    protected void initView() {
        // The presenter is created first because the last step of this method calls it. The
        // profile fetch starts on a background task, and its result arrives later through
        // mHandler.
        presenter = new PersonalDataPresenter(this);
        getStudentProfile();
        setToolBarTitle("编辑个人资料", true);
        // Save runs validation and the update request; see updateBaseMessage.
        setRightNaTitle("保存", new OnToolbarNaviClick() {
            @Override
            public void click() {
                updateBaseMessage();
            }
        });
        mUserPortraitIv = findViewById(R.id.person_data_edit_portrait_iv);
        mUserPortraitIv.setOnClickListener(this);

        mNameItemView = findViewById(R.id.person_edit_name_item);
        mGenderItemView = findViewById(R.id.person_edit_gender_item);
        mNumberDisplayTv = findViewById(R.id.person_edit_phone_number_tv);
        mEmailDisplayTv = findViewById(R.id.person_edit_email_content_tv);
        // Copies each edit into mBaseData.email so that Save sends what is on screen. Edits made
        // before the profile has loaded are not kept, and the setText in showData fires this
        // watcher with the same value.
        mEmailDisplayTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mBaseData != null) {
                    mBaseData.email = mEmailDisplayTv.getText().toString();
                }
            }
        });
        //监听
		mNameItemView.addOnEditTextChangeListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (mBaseData != null) {
					mBaseData.userName = mNameItemView.mContentEt.getText().toString();
				}
			}
		});

        mEmailEditIv = findViewById(R.id.person_edit_email_edit_tv);
        mBirthItemView = findViewById(R.id.person_edit_birth_item);
        mNativePlaceItemView = findViewById(R.id.person_edit_native_place_item);
        mIndustryItemView = findViewById(R.id.person_edit_industry_item);
        mIntentionItemView = findViewById(R.id.person_edit_intention_item);

        mEmailEditIv.setOnClickListener(this);
        mBirthItemView.setBaseRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The date dialog returns a "yyyy-MM-dd" string. A date is accepted only if its
                // midnight time is not later than now: "2000-01-05" is stored as-is in birthDate
                // and shown as "2000.01.05". A string that fails to parse only prints a stack
                // trace and changes nothing.
                new SelectedDateDialog.Builder(PersonalDataEditActivityNew.this).setPositiveButton("确认").setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.photoList)).setSubmitListener(new SelectedDateDialog.SingleSubmitClickListener() {
                    @Override
                    public void onSubmitClick(final String data) {
                        try {
                            long longStr = new SimpleDateFormat("yyyy-MM-dd").parse(data).getTime();
                            if (System.currentTimeMillis() >= longStr) {
                                mBaseData.birthDate = data;
                                mBirthItemView.setContentText(data.replace("-", "."));
                            } else {
                                Toastt.shortToast(getApplicationContext(), "出生日期不能晚于当前时间");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }).create().show();
            }
        });
        mNativePlaceItemView.setBaseRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The area tree is cached in a static field on LimeApplication and shared by every
                // instance. When it is missing, this shows loading, sets the auto-show flag and
                // fetches it; the fetch posts message 4113, which opens the dialog.
                if (LimeApplication.areaInfoTreeResultBean == null) {
                    showLoading();
                    autoShowNativeDialog = true;
                    getAreaInfoTree();
                } else {
                    showNativeDialog();
                }
            }
        });
        mIntentionItemView.setBaseRootClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The chosen career intention is written into mBaseData and shown on the row;
                // cancelling leaves both unchanged.
                new CommonSingleDialog.Builder(PersonalDataEditActivityNew.this).setPositiveButton("确认").setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.attentionList)).setSubmitListener(new CommonSingleDialog.SingleSubmitClickListener() {
                    @Override
                    public void onSubmitClick(final String data) {
                        mBaseData.careerIntention = data;
                        mIntentionItemView.setContentText(data);
                    }
                }).create().show();
            }
        });
        // Requests the OSS upload settings; until initOSS has built the client, uploads are
        // refused and this request is repeated.
        presenter.mapGetossPost();
    }

    /**
     * Opens the birth-place picker; the chosen text goes into mBaseData.birthPlace and onto the
     * row.
     */
    private void showNativeDialog() {
        new SelectedNativeDialog.Builder(this).setPositiveButton("确认").setNegativeButton("取消")
                .setSubmitListener(new SelectedNativeDialog.SingleSubmitClickListener() {
                    @Override
                    public void onSubmitClick(final String data) {
                        mBaseData.birthPlace = data;
                        mNativePlaceItemView.setContentText(data);
                    }
                }).create().show();
    }

    @Override
    protected void initData() {

    }

    private void getStudentProfile() {
        // Runs the profile request off the UI thread. On success it sends 4097 even when data is
        // null, in which case mBaseData stays null and onHandleMessage shows retInfo instead of
        // the fields. Any exception posts 4114 with a fixed error text.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Logs only whether an access token exists, masked as "***", never the token
                    // itself.
                    Logg.e("token2=" + (TextUtils.isEmpty(User.getInstance().getLoginData().accessToken) ? "" : "***"));
                    studentProfileResultBean = MyRpcClient.getInstance().myDemoClient.studentUserinfoBaseinfoAllGet();
                    if (studentProfileResultBean.data != null) {
                        mBaseData = studentProfileResultBean.data.base;
                    }
                    mHandler.sendEmptyMessage(4097);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 4114;
                    msg.obj = "获取个人资料失败";
                    mHandler.sendMessage(msg);
                }
            }
        }, "rpc-get");
    }

    /**
     * Fills every field from mBaseData; onHandleMessage calls this only after checking that
     * mBaseData is non-null.
     */
    private void showData() {
        String headPortrait = User.getInstance().getLoginData().avatar;
        Glide.with(getApplicationContext()).load(UrlUtils.addHttp(headPortrait)).apply(LimeApplication.getInstance().options).into(mUserPortraitIv);

		// The name can be typed only while the profile has none; once a name is set, the field is
		// locked.
		if (TextUtils.isEmpty(mBaseData.userName)){
			mNameItemView.mContentEt.setEnabled(true);
		}else {
			mNameItemView.mContentEt.setEnabled(false);
		}
		mNameItemView.mContentEt.setTextColor(getResources().getColor(R.color.text3));
		// Limits a typed name to 20 characters.
		mNameItemView.mContentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mNameItemView.setContentText(mBaseData.userName);
        mGenderItemView.setContentText(mBaseData.gender);
        mNumberDisplayTv.setText(mBaseData.mobile);
        mEmailDisplayTv.setText(mBaseData.email);
        // Puts the cursor after the last character of the email; this needs email to be non-null.
        mEmailDisplayTv.setSelection(mBaseData.email.length());
        // birthDate is converted for display by DateUtils, while the dialog stores the raw
        // "yyyy-MM-dd" text back into it.
        mBirthItemView.setContentText(DateUtils.dayStrFromLongStr(mBaseData.birthDate));
        mNativePlaceItemView.setContentText(mBaseData.birthPlace);
        mIndustryItemView.setContentText(mBaseData.industryKey);
        mIntentionItemView.setContentText(mBaseData.careerIntention);

        // Prefetches the area tree without setting the auto-show flag, so the later native-place
        // click finds it cached.
        if (LimeApplication.areaInfoTreeResultBean == null) {
            getAreaInfoTree();
        }
    }

    //获取籍贯信息
    private void getAreaInfoTree() {
        // A second call while a fetch is running returns at once; a pending auto-show still
        // happens because the running task checks the flag when it finishes.
        if (getAreaInfoTree_ing) {
            return;
        }
        getAreaInfoTree_ing = true;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    AreaInfoTreeResultBean bean = MyRpcClient.getInstance().myDemoClient.studentUserinfoGetareainfotreeGet();
                    Log.e("tag", "AreaInfoTreeResultBean=" + bean);
                    // The tree is cached only when retCode equals "000000"; any other code leaves
                    // the cache null, so the next click fetches again.
                    if ("000000".equals(bean.retCode)) {
                        LimeApplication.areaInfoTreeResultBean = bean;
                        if (!isFinishing()) {
                            if (autoShowNativeDialog) {
                                autoShowNativeDialog = false;
                                mHandler.sendEmptyMessage(4113);
                            }
                        } else {
                            Log.e("PersonalDataEditActi_", "isFinishing");
                            Message msg = Message.obtain();
                            msg.what = 4114;
                            msg.obj = bean.retInfo;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (RpcException e) {
                    e.printStackTrace();
                }
                // These run after the normal path and after a caught RpcException, so the loading
                // indicator is dismissed and the guard is released.
                hideLoading();
                getAreaInfoTree_ing = false;
            }
        }, "getAreaInfoTree");
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // The photo dialog passes its chosen label string on to selectPhotoFromMobile.
            case R.id.person_data_edit_portrait_iv:
                new SelectedPhotoDialog.Builder(this).setSubmitListener(new SelectedPhotoDialog.SingleSubmitClickListener() {
                    @Override
                    public void onSubmitClick(final String data) {
                        selectPhotoFromMobile(PersonalDataEditActivityNew.this, data);
                    }
                }).create().show();
                break;
            case R.id.person_edit_email_edit_tv:
                // Clearing the field also clears mBaseData.email through the watcher, and an empty
                // email passes validation on Save.
                mEmailDisplayTv.setText("");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled pickers and edit screens change nothing.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                //修改邮箱
                case REQUEST_CODE_EMAIL:
                    if (data != null) {
                        String email = data.getStringExtra("edit_type");
                        mBaseData.email = email;
                        mEmailDisplayTv.setText(mBaseData.email);
                    }
                    break;
                //修改手机号
                case REQUEST_CODE_MOBILE:
                    if (data != null) {
                        String phoneNum = data.getStringExtra("edit_phone");
                        mBaseData.mobile = phoneNum;
                        mNumberDisplayTv.setText(mBaseData.mobile);
                    }
                    break;
                case REQ_CODE_ALBUM:
                case REQ_CODE_CAMERA:
                    // The picker is limited to one image, so the first item is used. The crop path
                    // is taken unless the media was compressed, in which case the compressed path
                    // replaces it.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = images.get(0);
                    path = media.getCutPath();
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    }
                    File file = new File(path);
                    uploadPersonHeader(file);
                    break;
            }
        }
    }

    /**
     * 更新所有数据
     */
    private void updateBaseMessage(){
        // The email is checked only when non-empty; a blank email is sent as-is.
        String s = mEmailDisplayTv.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            if (!RegexUtils.isEmail(s)){
                showMsg("请输入合法的邮箱地址");
                return;
            }
        }
        // The loading indicator is dismissed by message 4112 on failure; on success the activity
        // finishes instead.
        showLoading();
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentUserinfoBasePutReq studentUserinfoBasePutReq = new StudentUserinfoBasePutReq();
                    // A Gson round trip copies mBaseData into the request bean by matching JSON
                    // field names; fields the bean lacks are dropped.
                    studentUserinfoBasePutReq._requestBody = new Gson().fromJson(new Gson().toJson(mBaseData), UpdateBaseRecordResponseBean.class);
                    UpdateBaseRecordResult updateBaseRecordResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoBasePut(studentUserinfoBasePutReq);
                    // On the "000000" retCode the activity returns RESULT_OK and copies avatar,
                    // gender, email and userName into the stored login data before finishing;
                    // mobile, birth and intention fields are not copied there.
                    if ("000000".equals(updateBaseRecordResult.retCode)) {
                        setResult(RESULT_OK);
                        UserDTO loginData = User.getInstance().getLoginData();
                        loginData.avatar = mBaseData.avatar;
                        loginData.gender = mBaseData.gender;
                        loginData.email = mBaseData.email;
                        loginData.userName = mBaseData.userName;
                        User.getInstance().updateLoginData(loginData);
                        finish();
                    } else {
                        // Non-success codes and RpcException both post 4112, which hides loading
                        // and toasts the server's retInfo or a fixed text.
                        Message msg = Message.obtain();
                        msg.what = 4112;
                        msg.obj = updateBaseRecordResult.retInfo;
                        mHandler.sendMessage(msg);
                    }
                } catch (RpcException e) {
                    Logg.e(e);
                    Message msg = Message.obtain();
                    msg.what = 4112;
                    msg.obj = "保存失败";
                    mHandler.sendMessage(msg);
                }
            }
        }, "rpc-post");
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 4097:
                if ("000000".equals(studentProfileResultBean.retCode) && mBaseData != null) {
                    showData();
                } else {
                    Toastt.shortToast(this, studentProfileResultBean.retInfo);
                }
                break;
            case 4112: {
                hideLoading();
                // The message text comes from msg.obj, which every 4112 and 4114 sender fills.
                Toast toast = Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                break;
            }
            case 4114: {
                Toast toast = Toast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                break;
            }
            case 4113:
                showNativeDialog();
                break;
        }
    }

    /**
     * 上传头像到OSS服务
     */
    private void uploadPersonHeader(File file) {
        // Upload needs a logged-in user and a built OSS client. When the client is missing, the
        // settings are requested again and the user is asked to retry; that picked file is not
        // uploaded.
        Logg.e("上传文件尺寸:" + file.length());
        if (!User.getInstance().isLogin()) {
            showMsg("尚未登录");
            return;
        }
        if (oss == null) {
            showMsg("上传参数获取失败，请稍后重试");
            presenter.mapGetossPost();
            return;
        }
        // The object key is replaced on the next line with a "user-avatar/" prefix, so the file is
        // stored under that folder with its local file name.
        PutObjectRequest put = new PutObjectRequest(bucket, file.getName(), file.getPath());

        put.setObjectKey("user-avatar/" + file.getName());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logg.e("onProgress  = " + " currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        OSSAsyncTask task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                //上传成功
                final String avatar =  host + "/user-avatar/" + file.getName();
                mBaseData.avatar = avatar;
                // The login data is updated right after the upload succeeds, so the new avatar is
                // stored even if Save is never pressed.
                User.getInstance().getLoginData().avatar = avatar;
                User.getInstance().updateLoginData(User.getInstance().getLoginData());
                // Loading the image into the view is posted with runOnUiThread because this
                // callback is not run on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(getApplicationContext()).load(avatar).into(mUserPortraitIv);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    Logg.e("本地异常，如网络异常等。" + clientExcepion.getMessage());
                }

                if (serviceException != null) {
                    Logg.e(serviceException.getErrorCode());
                    Logg.e(serviceException.getRequestId());
                    Logg.e(serviceException.getHostId());
                    Logg.e(serviceException.getRawMessage());
                }
                // A failed upload leaves mBaseData.avatar and the shown portrait unchanged.
                showMsg("上传失败，请重试");
            }
        });
        // A separate task waits on task.getResult() only to log the request id; exceptions from
        // that wait are printed and have no other effect.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    String rId = task.getResult().getRequestId();
                    Logg.e("----------" + rId + "==========");
                } catch (ClientException e) {
                    e.printStackTrace();
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
            }
        }, "oss-result");
    }

    /**
     * 初始化OSS客户端
     */
    protected void initOSS(String endpoint, String AccessKeyId, String AccessKeySecret, String bucket, String host) {
        // host and bucket are stored for uploadPersonHeader(). oss must be created here before any
        // upload; while it is null, uploadPersonHeader() asks for these settings again.
        this.host = host;
        this.bucket = bucket;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId,
                                                                                             AccessKeySecret, "");

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        // From this point uploads are accepted; calling initOSS again replaces the client, bucket
        // and host.
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * key is the label chosen in the photo dialog. The camera path first needs
     * WRITE_EXTERNAL_STORAGE: if it is missing, the permission is requested and
     * onRequestPermissionsResult continues the flow. The album path opens directly, and any other
     * label does nothing.
     */
    private void selectPhotoFromMobile(Activity activity, String key) {
        switch (key) {
            case "拍照":
                //请求应用运行时权限
                String[] promission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (checkPermissions(promission, 1)) {
                    select(false);
                }
                break;
            case "从相册中选择":
                select(true);
                break;
        }
    }

    /**
     * Collects the permissions not yet granted. It returns true only when that list is empty;
     * otherwise it requests them on API 23 and above and returns false, so the caller waits for
     * the result callback.
     */
    private boolean checkPermissions(String[] promission, int requestCode) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String s : promission) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(s);
            }
        }
        if (needRequestPermissionList.isEmpty()) {
            return true;
        } else {
            String[] permissions = new String[needRequestPermissionList.size()];
            if (!needRequestPermissionList.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(needRequestPermissionList.toArray(permissions), requestCode);
                }
            }
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays, as delivered when the request is interrupted, are ignored.
        if (permissions != null && permissions.length != 0 && grantResults != null && grantResults.length != 0) {
            switch (requestCode) {
                //拍照权限
                case 1:
                    // Only the first entry is checked, matching the single permission requested
                    // with code 1.
                    String s = permissions[0];
                    if (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //如果授权成功
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            //打开照相机
                            select(false);
                        } else {
                            Toastt.shortToast(getApplicationContext(), "授权失败");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the gallery or the camera, then applies the same settings to both. Exactly one image
     * must be picked, cropped to a 1:1 square and compressed, and the result always returns with
     * REQ_CODE_CAMERA.
     */
    private void select(boolean isAlbumSelect) {
        PictureSelectionModel pictureSelectionModel;
        if (isAlbumSelect) {
            pictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine());
        } else {
            pictureSelectionModel = PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine());
        }
        pictureSelectionModel.maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(1).previewImage(true).isCamera(false).isZoomAnim(true).enableCrop(true).compress(true).glideOverride(160, 160).withAspectRatio(1, 1).cropCompressQuality(100).rotateEnabled(false).forResult(REQ_CODE_CAMERA);
    }
}
