/*
 * Edits a student's base profile passed in through the intent. The user changes gender, birth
 * date, birthplace, career intention, email and avatar through dialogs and pickers, then the whole
 * profile is sent back over RPC. initData reads the serializable "baseData" extra into mBaseData.
 * Every dialog callback and the email watcher write straight into that object, so saving sends
 * whatever the screen last showed. Network work runs on MyRpcClient's task service and reports
 * back through messages handled in onHandleMessage. The area tree used by the birthplace dialog is
 * cached in a static LimeApplication field shared across screens.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.eldevan.smarthomelearn.rpc.model.StudentProfileResultBeanBase;
import com.eldevan.smarthomelearn.rpc.model.UpdateBaseRecordResponseBean;
import com.eldevan.smarthomelearn.rpc.request.StudentUserinfoBasePutReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.lemon.GlideEngine;
import com.eldevan.smarthomelearn.utils.lemon.RegexUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * 个人资料界面编辑
 */
public class PersonalDataEditActivity extends BaseToolBarActivityNew implements View.OnClickListener {

    private static final String TAG = "PersonalDataEditActivity";

    private RoundedImageView mUserPortraitIv;
    private PersonalBaseDataEditItemView mNameItemView;
    private PersonalBaseDataEditItemView mGenderItemView;
    private TextView mNumberDisplayTv;
    private EditText mEmailDisplayTv;
    private ImageView mEmailEditIv;
    private PersonalBaseDataEditItemView mBirthItemView;
    private PersonalBaseDataEditItemView mNativePlaceItemView;
    private PersonalBaseDataEditItemView mIndustryItemView;
    private PersonalBaseDataEditItemView mIntentionItemView;
    public static final int REQUEST_CODE_EMAIL = 0x1001;
    public static final int REQUEST_CODE_MOBILE = 0x1002;
    /**
     * REQ_CODE_CAMERA and REQ_CODE_ALBUM share one branch in onActivityResult; select passes
     * REQ_CODE_CAMERA for both gallery and camera picks.
     */
    public static final int REQ_CODE_CAMERA = 0x9999;// 相机
    public static final int REQ_CODE_ALBUM = 0x9998;// 相册

    /**
     * Null until initData runs. Each editor mutates it in place, and updateBaseMessage serializes
     * it as a whole, so a field the user never touched is sent back with its loaded value.
     */
    private StudentProfileResultBeanBase mBaseData;

    @Override
    protected void initView() {
        setToolBarTitle("编辑个人资料", true);
        // The toolbar's right-hand action is the only path that saves the edits to the server.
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
        // The watcher uses mEmailEditIv and mBaseData, so both must be assigned before the first
        // text change; the first change comes from setText in initData.
        mEmailDisplayTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only while there is text; INVISIBLE rather than GONE
                // keeps its layout space, so the row does not shift.
                mEmailEditIv.setVisibility(TextUtils.isEmpty(mEmailDisplayTv.getText().toString()) ?
                        View.INVISIBLE : View.VISIBLE);
                // Runs on every change, including programmatic setText calls from initData,
                // onActivityResult and the clear button, so mBaseData.email always matches the
                // field.
                mBaseData.email = mEmailDisplayTv.getText().toString();
            }
        });
        mEmailEditIv = findViewById(R.id.person_edit_email_edit_tv);
        mBirthItemView = findViewById(R.id.person_edit_birth_item);
        mNativePlaceItemView = findViewById(R.id.person_edit_native_place_item);
        mIndustryItemView = findViewById(R.id.person_edit_industry_item);
        mIntentionItemView = findViewById(R.id.person_edit_intention_item);

        mGenderItemView.setBaseRootClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // The chosen string from CommonUtils.genderList is stored as-is, with no mapping
                // to a code.
                new CommonSingleDialog.Builder(PersonalDataEditActivity.this)
                        .setPositiveButton("确认")
                        .setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.genderList))
                        .setSubmitListener(new CommonSingleDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String content) {
                                mBaseData.gender = content;
                                mGenderItemView.setContentText(content);
                            }
                        })
                        .create().show();
            }
        });
        mEmailEditIv.setOnClickListener(this);
        mBirthItemView.setBaseRootClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                new SelectedDateDialog.Builder(PersonalDataEditActivity.this)
                        .setPositiveButton("确认")
                        .setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.photoList))
                        .setSubmitListener(new SelectedDateDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String content) {
                                try {
                                    // 设置成日期的时间戳，如果时间戳比当前的大，则提示，只能小于
                                    // yyyy-MM-dd
                                    @SuppressLint("SimpleDateFormat")
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    // Parsing "1990-05-01" gives local midnight of that day; a
                                    // string that fails to parse only prints the stack trace and
                                    // leaves the field unchanged.
                                    long l = sdf.parse(content).getTime();
                                    // Because midnight is compared with ">=", today's date is
                                    // accepted while any later day shows the toast. An accepted
                                    // date is stored as "1990-05-01" and shown as "1990.05.01".
                                    if (System.currentTimeMillis() >= l) {
                                        mBaseData.birthDate = content;
                                        mBirthItemView.setContentText(content.replace("-", "."));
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
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // When the tree is not cached yet, the flag set here asks the fetch to open the
                // dialog once it succeeds, so the tap is not lost.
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
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                new CommonSingleDialog.Builder(PersonalDataEditActivity.this)
                        .setPositiveButton("确认")
                        .setNegativeButton("取消")
                        .setDataList(Arrays.asList(CommonUtils.attentionList))
                        .setSubmitListener(new CommonSingleDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String content) {
                                mBaseData.careerIntention = content;
                                mIntentionItemView.setContentText(content);
                            }
                        })
                        .create().show();
            }
        });
    }

    /**
     * The picked string is stored directly as birthPlace and echoed on the row.
     */
    private void showNativeDialog() {
        new SelectedNativeDialog.Builder(PersonalDataEditActivity.this)
                .setPositiveButton("确认")
                .setNegativeButton("取消")
                .setSubmitListener(new SelectedNativeDialog.SingleSubmitClickListener() {
                    @Override
                    public void onSubmitClick(String content) {
                        mBaseData.birthPlace = content;
                        mNativePlaceItemView.setContentText(content);
                    }
                })
                .create().show();
    }

    @Override
    protected void initData() {
        // The caller must put a StudentProfileResultBeanBase under "baseData"; the rest of the
        // screen reads and writes this object.
        mBaseData = (StudentProfileResultBeanBase) getIntent()
                .getSerializableExtra("baseData");
        // The avatar comes from the logged-in user's data, not from mBaseData, with the address
        // normalized by UrlUtils.addHttp.
        Glide.with(getApplicationContext())
                .load(UrlUtils.addHttp(User.getInstance().getLoginData().avatar))
                .apply(LimeApplication.getInstance().options)
                .into(mUserPortraitIv);

        mNameItemView.setContentText(mBaseData.userName); //R.id.person_edit_name_item
        mGenderItemView.setContentText(mBaseData.gender); //R.id.person_edit_gender_item
        mNumberDisplayTv.setText(mBaseData.mobile); //R.id.person_edit_phone_number_tv
        mEmailDisplayTv.setText(mBaseData.email); //R.id.person_edit_email_content_tv
        // Moves the cursor to the end of the loaded email; mBaseData.email must be non-null here
        // because its length is taken.
        mEmailDisplayTv.setSelection(mBaseData.email.length());
        // Only the display is converted by DateUtils.dayStrFromLongStr. mBaseData.birthDate keeps
        // its loaded form until a new date is picked, which stores yyyy-MM-dd.
        mBirthItemView.setContentText(DateUtils.dayStrFromLongStr(mBaseData.birthDate)); //R.id.person_edit_birth_item
        mNativePlaceItemView.setContentText(mBaseData.birthPlace); //R.id.person_edit_native_place_item
        // Industry is display-only; no click handler is attached to this row in this class.
        mIndustryItemView.setContentText(mBaseData.industryKey); //R.id.person_edit_industry_item
        mIntentionItemView.setContentText(mBaseData.careerIntention); //R.id.person_edit_intention_item

        if (LimeApplication.areaInfoTreeResultBean == null) {
            // Prefetching here lets a later birthplace tap usually find the tree already cached
            // and open the dialog at once.
            getAreaInfoTree();
        }
    }

    @Override
    protected boolean isOpenToolbar() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_personal_data_edit;
    }

    /**
     * True while a fetch is in flight, so overlapping calls collapse into one request.
     */
    private boolean getAreaInfoTree_ing;
    private void getAreaInfoTree() {
        // If a tap arrives while the initData prefetch is still running, the tap sets
        // autoShowNativeDialog and this call returns at once. The running fetch then sees the flag
        // and opens the dialog.
        if (getAreaInfoTree_ing)
            return;

        getAreaInfoTree_ing = true;

        MyRpcClient
                .getInstance()
                .myTaskService
                .parallelExecute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AreaInfoTreeResultBean result = MyRpcClient
                                    .getInstance()
                                    .myDemoClient
                                    .studentUserinfoGetareainfotreeGet();
                            Log.e("tag", "AreaInfoTreeResultBean=" + result);
                            // The tree is cached only when retCode equals this literal. Any other
                            // code leaves the cache null, so the next birthplace tap fetches
                            // again.
                            if ("000000".equals(result.retCode)) {
                                LimeApplication.areaInfoTreeResultBean = result;
                                // The cache is stored even if the screen is closing, but no dialog
                                // is posted to a finishing activity.
                                if (isFinishing()) {
                                    Log.e("PersonalDataEditActi_", "isFinishing");
                                } else {
                                    if (autoShowNativeDialog) {
                                        autoShowNativeDialog = false;
                                        // Clearing the flag first means one tap opens one dialog;
                                        // the handler message moves the show onto the UI thread.
                                        mHandler.sendEmptyMessage(MSG_SHOW_NATIVE_DIALOG);
                                    }
                                }
                            }
                        } catch (RpcException e) {
                            e.printStackTrace();
                        }
                        // Reached after success, a non-matching code or a caught RpcException, so
                        // the loading indicator and the in-flight flag are always reset on those
                        // paths.
                        hideLoading();
                        getAreaInfoTree_ing = false;
                    }
                }, "getAreaInfoTree");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_data_edit_portrait_iv: //R.id.person_data_edit_portrait_iv
                new SelectedPhotoDialog.Builder(this)
                        .setSubmitListener(new SelectedPhotoDialog.SingleSubmitClickListener() {
                            @Override
                            public void onSubmitClick(String content) {
                                // Forwards the chosen menu label; selectPhotoFromMobile maps it to
                                // gallery or camera.
                                selectPhotoFromMobile(PersonalDataEditActivity.this, content);
                            }
                        })
                        .create().show();
                break;
            case R.id.person_edit_email_edit_tv: //R.id.person_edit_email_edit_tv 清空编辑框的内容
                // Clearing fires the watcher, which hides this icon and sets mBaseData.email to
                // the empty string.
                mEmailDisplayTv.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving mBaseData untouched.
        if (Activity.RESULT_OK == resultCode) {
            //解析数据，并显示解析返回的资料
            switch (requestCode) {
                case REQUEST_CODE_EMAIL: //邮箱地址
                    if (null != data) {
                        // The new email arrives under the "edit_type" key, and the new mobile
                        // under "edit_phone" below.
                        mBaseData.email = data.getStringExtra("edit_type");
                        mEmailDisplayTv.setText(mBaseData.email);// 设置邮箱
                    }
                    break;
                case REQUEST_CODE_MOBILE: //手机号码
                    if (null != data) {
                        mBaseData.mobile = data.getStringExtra("edit_phone");
                        mNumberDisplayTv.setText(mBaseData.mobile);
                    }
                    break;

                case REQ_CODE_CAMERA:
                case REQ_CODE_ALBUM:
                    // Only the first item is read; select limits picking to exactly one image.
                    LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
                    // select enables both crop and compress. The cropped path is used unless the
                    // library reports compression, in which case the compressed file replaces it.
                    String path = media.getCutPath();
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    }

                    uploadPersonHeader(new File(path));
                    break;
            }
        }
    }

    private void updateBaseMessage() {
        // An empty email passes and is saved as empty; a non-empty one must satisfy
        // RegexUtils.isEmail. Otherwise the method returns before any loading indicator is shown.
        String email = mEmailDisplayTv.getText().toString();
        if (!TextUtils.isEmpty(email) && !RegexUtils.isEmail(email)) {
            showMsg("请输入合法的邮箱地址");
            return;
        }

        showLoading();

        MyRpcClient
                .getInstance()
                .myTaskService
                .parallelExecute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StudentUserinfoBasePutReq request = new StudentUserinfoBasePutReq();
                            // The Gson round trip copies mBaseData into the request body type by
                            // matching JSON field names. Fields the target class lacks are
                            // dropped, and fields it has but the profile lacks stay at their
                            // defaults.
                            request._requestBody = new Gson().fromJson(
                                    new Gson().toJson(mBaseData), UpdateBaseRecordResponseBean.class);

                            // On a matching retCode the screen returns RESULT_OK and closes.
                            // Otherwise, and on RpcException, MSG_ERROR hides the loading
                            // indicator and shows the failure toast.
                            if ("000000".equals(MyRpcClient.getInstance()
                                    .myDemoClient
                                    .studentUserinfoBasePut(request).retCode)) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                mHandler.sendEmptyMessage(MSG_ERROR);
                            }
                        } catch (RpcException e) {
                            Logg.e(e);
                            mHandler.sendEmptyMessage(MSG_ERROR);
                        }
                    }
                }, "rpc-post");
    }

    /**
     * Message ids handled by onHandleMessage, posted from the worker threads above.
     */
    private static final int MSG_SHOW_NATIVE_DIALOG = 0x1011;
    private static final int MSG_ERROR = 0x1010;

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_SHOW_NATIVE_DIALOG:
                showNativeDialog();
                break;
            case MSG_ERROR:
                hideLoading();
                Toast toast = Toast.makeText(this, "个人资料修改失败", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                break;
        }
    }

    /**
     * Set by a birthplace tap while the tree is missing and cleared when a successful fetch posts
     * the dialog. If that fetch fails it stays true, so the next successful fetch still opens the
     * dialog.
     */
    private boolean autoShowNativeDialog;

    /**
     * {@link #REQ_CODE_CAMERA}{@link #REQ_CODE_ALBUM}
     */
    private void uploadPersonHeader(File file) {
        // Logs the byte size of the picked file. Users who are not logged in get a message and the
        // method stops before the loading indicator is shown.
        Logg.e("上传文件尺寸:" + file.length());
        if (!User.getInstance().isLogin()) {
            showMsg("尚未登录");
            return;
        }
        showLoading();
        String getUserUploadTokenUrl = LimeApplication.getInstance().h5s.get("avatar");
    }

    /**
     * Matches the exact menu label from SelectedPhotoDialog: the album label opens the gallery,
     * the camera label opens the camera, and any other string does nothing.
     */
    private void selectPhotoFromMobile(Activity activity, String item) {
        switch (item) {
            case "从相册中选择":
                select(true);
                break;
            case "拍照":
                select(false);
                break;
        }
    }

    /**
     * Configures a single-image pick with a 1:1 crop at quality 100 and compression enabled.
     * Gallery and camera both deliver their result under REQ_CODE_CAMERA, which onActivityResult
     * handles the same way as REQ_CODE_ALBUM.
     */
    private void select(boolean isSelectPic) {
        (isSelectPic
                ? PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                : PictureSelector.create(this).openCamera(PictureMimeType.ofImage()))
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .cropCompressQuality(100)
                .rotateEnabled(false)
                .forResult(REQ_CODE_CAMERA);
    }
}
