/*
 * Runs the screen for writing a post with text, up to nine photos or one video, and a chosen
 * circle. init reads the isPhoto extra, then asks the presenter for the saved draft, the circle
 * list and the upload settings; showCahe, showCircleList and initOSS take in the draft, the circle
 * list and the upload settings. Publishing with media uploads every file through myOssUtils, whose
 * success callback sends the uploaded paths to presenter.publish; without media it publishes at
 * once. previewList, momentsDTO and circleList are shared by the picker, the publish button check
 * and the draft saved on leaving.
 */
package com.eldevan.smarthomelearn.module.find;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.adapter.CircleNameAdapter;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.module.adapter.PublishAdapter;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.view.Preview;
import com.eldevan.smarthomelearn.rpc.model.JSONObject;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponseJSONObject;
import com.eldevan.smarthomelearn.utils.MyOssUtils;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.lemon.GlideEngine;
import com.eldevan.smarthomelearn.widget.dialog.PublishDialogFragment;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wzb.imagecheckbox.ImageCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 发布 视频/ 图片
 */
public class PublishActivity extends BaseActivity<PublishPresenter> {

    /**
     * Upper bound on chosen media, set in init to 9 for photos and 1 for video; showPreview and
     * the picker both use it.
     */
    int maxCount = 1;
    @BindView(com.haier.lime.R.id.titleT)
    TextView titleT;
    @BindView(R.id.publishBtn)
    Button publishBtn;
    @BindView(R.id.contentE)
    EditText contentE;
    @BindView(R.id.countT)
    TextView countT;
    @BindView(R.id.previewRV)
    RecyclerView previewRV;
    /**
     * Chosen media in display order; showCahe replaces it with a non-null list, and picker results
     * and deletions change it in place.
     */
    public List<Preview> previewList;
    @BindView(R.id.circleImgCB)
    ImageCheckBox circleImgCB;
    @BindView(R.id.circleNameT)
    TextView circleNameT;
    PublishAdapter publishAdapter;
    RecyclerView recyclerView;

    /**
     * Circle picker, built on the first showCircleList call that opens it and reused afterwards.
     */
    Dialog dialog;
    /**
     * Save-draft dialog from goback, kept in a field so its own buttons can dismiss it.
     */
    AlertDialog alert;
    public List<MomentsDTO> circleList;
    CircleNameAdapter circleNameAdapter;

    boolean isPhoto;
    /**
     * Set only by a tap on the circle row, so the list arriving on its own only restores a cached
     * choice and does not pop the picker open.
     */
    private boolean needShowPreview;
    /**
     * Circle id from the saved draft, -1 when there is none; showCircleList matches it against
     * each circle list it receives.
     */
    private long circleIdCached = -1;

    @Override
    protected PublishPresenter registPresenter() {
        return new PublishPresenter(this);
    }

    @Override
    protected void init() {
        titleT.setText("发布动态");
        contentE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counter shows length against 500, e.g. 12 characters gives "12/500", and the
                // publish button is checked again on every edit.
                int l = editable.length();
                countT.setText(l + "/500");
                checkAllInput();
            }
        });
        circleImgCB.setClickable(false);
        // The starting intent must carry the isPhoto boolean; it fixes the media type and which
        // draft is read and written.
        isPhoto = getIntent().getExtras().getBoolean("isPhoto");
        maxCount = isPhoto ? 9 : 1;

        // The draft and the circle list are requested separately, so either may arrive first;
        // showCircleList applies circleIdCached whichever order they come in.
        presenter.getCache(isPhoto);
        presenter.getCircleList();

        // The info dialog opens without a way back whenever the preferences file named by the user
        // id has no string stored under that id.
        boolean show_publish_dialog = false;
        String id = User.getInstance().getUserId() + "";
        SharedPreferences sp2 = getSharedPreferences(id, Context.MODE_PRIVATE);
        String value = sp2.getString(id, "");
         if (value.isEmpty())
             show_publish_dialog = true;
        if (show_publish_dialog) {
            showInfo(false);
        }
        // Upload settings are fetched up front; until initOSS accepts them, publishing with media
        // only shows a toast.
        presenter.mapGetossPost();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    @OnClick({com.haier.lime.R.id.backImgBtn, R.id.circleLL, R.id.publishBtn,R.id.publish_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.haier.lime.R.id.backImgBtn:
                goback();
                break;
            case R.id.circleLL:
                // Marks the request as user-made, so showCircleList opens the dialog either now or
                // when the re-requested list arrives.
                needShowPreview = true;
                if (circleList != null && !circleList.isEmpty())
                    showCircleList();
                else
                    presenter.getCircleList();
                break;
            case R.id.publishBtn:
                List<String> list = new ArrayList<>();
                for (Preview p : previewList) {
                    list.add(p.path);
                }
                // Media must be uploaded first, and the post is sent from the upload success
                // callback; without settings the settings are fetched again and nothing is
                // uploaded.
                if (hasMedia()) {
                    if (myOssUtils == null) {
                        Toastt.shortToast(this, "上传参数获取失败，请稍后重试");
                        presenter.mapGetossPost();
                        break;
                    }
                    showProgress();
                    uploadFile(list);
                }
                else
                    presenter.publish(null, "",contentE.getText().toString(),momentsDTO.id,isPhoto);
                break;
            case R.id.publish_dialog:
                showInfo(true);
                break;
        }
    }

    private MomentsDTO momentsDTO;

    /**
     * Null until initOSS gets a response with data; the publish click checks it before any upload
     * starts.
     */
    private MyOssUtils myOssUtils;

    private void uploadFile(List<String> list){
        if (myOssUtils!=null){
            // The uploader is told how many files the batch holds before any upload of the batch
            // starts.
            myOssUtils.setTotal(list.size());
            for (String filePath : list){
                File file = new File(filePath);
                myOssUtils.uploadFile(file);
            }
        }
    }

    /**
     * Restores a draft: text, media and circle id. A null preview list becomes an empty one, so
     * later adds, removals and hasMedia work on a real list.
     */
    public void showCahe(String content,List<Preview> previews,long circleId){
        contentE.setText(content);
        previewList = previews == null ? new ArrayList<>() : previews;
        showPreview();
        circleIdCached = circleId;
    }

    /**
     * Request codes passed to the picker and matched in onActivityResult to tell a photo result
     * from a video result.
     */
    public static final int REQ_CODE_PHOTOS = 18;
    public static final int REQ_CODE_VIDEO = 20;

    /**
     * Builds the grid from previewList plus one add tile (itemType 1) while under maxCount; e.g.
     * for video, nothing chosen shows just the tile and one chosen video shows no tile.
     */
    private void showPreview() {
        checkAllInput();
        List<Preview> listForShow = new ArrayList<>();

        if (previewList!=null)
            listForShow.addAll(previewList);
        if (listForShow.size() < maxCount)
            listForShow.add(new Preview(1));

        if (publishAdapter==null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
            previewRV.setLayoutManager(gridLayoutManager);

            PublishAdapter adapter = new PublishAdapter(listForShow);
            previewRV.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // Tapping the add tile, the last cell while fewer than maxCount are chosen,
                    // opens the picker for the remaining slots, e.g. 4 photos chosen: the list
                    // holds 5 cells, so 9 - (5 - 1) = 5 more may be picked.
                    if (listForShow.get(i).itemType == 1)
                        select(true, isPhoto ? PictureMimeType.ofImage() : PictureMimeType.ofVideo(), maxCount - (listForShow.size() - 1), isPhoto ? REQ_CODE_PHOTOS : REQ_CODE_VIDEO);
                }
            });
            // The delete button's index in the display list equals its index in previewList,
            // because the add tile is always placed last.
            adapter.addChildClickViewIds(R.id.deleteImgBtn);
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                    previewList.remove(i);
                    showPreview();
                }
            });
        }else {
            publishAdapter.setNewData(previewList);
        }
    }

    /**
     * Opens the gallery or the camera for the given mime type; a non-positive max is raised to 1,
     * and a max of 1 switches to single selection.
     */
    private void select(boolean gallery, int sel, int max, int requestCode) {
        max = max > 0 ? max : 1;
        PictureSelectionModel pictureSelectionModel =
                (gallery ? PictureSelector.create(this)
                        .openGallery(sel) : PictureSelector.create(this)
                        .openCamera(sel))
                        .imageEngine(GlideEngine.createGlideEngine());
        // Images are compressed and not cropped, and videos are limited to 60 seconds; the result
        // comes back to onActivityResult under requestCode.
        pictureSelectionModel
                .maxSelectNum(max)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(max > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .cutOutQuality(1)
                .videoMaxSecond(60)
                .rotateEnabled(false)
                .forResult(requestCode);
    }

    /**
     * Cancelled picks change nothing; accepted ones are appended to previewList and the grid is
     * rebuilt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_PHOTOS : {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> list = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        // Photos are stored by their compressed path, since the picker is set to
                        // compress.
                        list.add(localMedia.getCompressPath());
                        previewList.add(new Preview(localMedia.getCompressPath(),false,0));
                    }
                    showPreview();
                }
                    break;
                case REQ_CODE_VIDEO : {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> list2 = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        list2.add(localMedia.getPath());
                        // Videos are stored by real path and flagged as video, in contrast with
                        // the compressed photo paths.
                        previewList.add(new Preview(localMedia.getRealPath(),true,0));
                    }
                    showPreview();
                }
                break;
            }
        }
    }

    /**
     * Restores the draft's circle by matching circleIdCached on every call, then opens the picker
     * only if a row tap asked for it, clearing that request so the next list arrival stays silent.
     */
    public void showCircleList() {
        if (circleIdCached!=-1 && circleList!=null){
            for (MomentsDTO  c: circleList){
                if (c.id==circleIdCached){
                    momentsDTO = c;
                    showCircleSelected();
                    break;
                }
            }
        }
        if (!needShowPreview)
            return;
        needShowPreview = false;
        // A null list becomes empty so the dialog and adapter still have a list to show.
        if (circleList == null)
            circleList = new ArrayList<>();
        if (dialog==null) {
            dialog = new Dialog(this, R.style.AlertDialogStyle);
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alert_circlelist, null);
            dialog.addContentView(v, new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);
                // The picker sits full width at the bottom of the screen.
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            v.findViewById(R.id.finishBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The pending pick is copied to the screen's selection only on the finish
                    // button; closing the dialog in any other way keeps the old circle.
                    if (circleNameAdapter.momentsDTO != null) {
                        PublishActivity.this.momentsDTO = circleNameAdapter.momentsDTO;
                        showCircleSelected();
                    }
                    dialog.dismiss();
                }
            });

            recyclerView = v.findViewById(R.id.circleNameRV);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            circleNameAdapter = new CircleNameAdapter(circleList);
            circleNameAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    // An item tap records a pending pick and redraws the list to mark it; nothing
                    // is committed yet.
                    circleNameAdapter.momentsDTO = circleList.get(i);
                    circleNameAdapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(circleNameAdapter);
        }else
            circleNameAdapter.setNewData(circleList);
        // The pending pick is reset to the circle already chosen, or to none, so a pick that was
        // never confirmed is not shown the next time the dialog opens.
        circleNameAdapter.momentsDTO = null;
        if (momentsDTO!=null){
            for (MomentsDTO c : circleList){
                if (Objects.equals(momentsDTO.id, c.id)) {
                    circleNameAdapter.momentsDTO = c;
                    break;
                }
            }
        }
        dialog.show();
    }

    /**
     * Shows the chosen circle's name in the primary colour and re-checks the publish button;
     * momentsDTO must be set before this is called.
     */
    private void showCircleSelected() {
        circleImgCB.setChecked(true);
        circleNameT.setText(momentsDTO.momentsName);
        circleNameT.setTextColor(getResources().getColor(R.color.colorPrimary));
        checkAllInput();
    }

    /**
     * True if there is any text, any media or a chosen circle; goback uses it to decide whether to
     * offer saving a draft.
     */
    private boolean hasInput(){
        boolean hasInput = !TextUtils.isEmpty(contentE.getText().toString());
        hasInput = (previewList!=null && !previewList.isEmpty()) ? true : hasInput;
        hasInput = momentsDTO == null ? hasInput : true;
        return hasInput;
    }

    private boolean hasEdit(){
        return !TextUtils.isEmpty(contentE.getText().toString());
    }

    private boolean hasMedia(){
        return (previewList!=null && !previewList.isEmpty());
    }

    /**
     * The button is enabled only with a circle and at least some text or media, blue when enabled
     * and gray when not; without a circle it is only disabled and its colour is left unchanged.
     */
    private void checkAllInput(){
        boolean allSelect = false;
        if (momentsDTO!=null){
            if (hasEdit() || hasMedia()){
                publishBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_e1));
                allSelect = true;
            }else {
                publishBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
                allSelect = false;
            }
        }
        publishBtn.setEnabled(allSelect);
    }

    /**
     * Clears the draft for this media type with empty text, no media and circle -1, then closes
     * the screen.
     */
    public void onPublishSuccess(){
        presenter.writeCache(isPhoto,"",null,-1L);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same draft prompt as the back button and is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goback() {
        if (hasInput()) {
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alert_save_edit, null);
            v.findViewById(R.id.yesT).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves text, media and circle id, or -1 when no circle is chosen, so showCahe
                    // can restore them next time.
                    presenter.writeCache(isPhoto,contentE.getText().toString(), previewList, momentsDTO==null ? -1 : momentsDTO.id);
                    alert.dismiss();
                    finish();
                }
            });
            v.findViewById(R.id.cancelT).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Declining clears the saved draft instead of leaving an older one in place.
                    presenter.writeCache(isPhoto,"", null, -1L);
                    alert.dismiss();
                    finish();
                }
            });
            alert = new AlertDialog.Builder(this).setView(v).create();
            alert.show();
        } else
            finish();
    }

    /**
     * canBack goes to the dialog fragment under DefaultConfig.canback: false on first entry from
     * init, true when opened from publish_dialog.
     */
    private void showInfo(boolean canBack) {
        PublishDialogFragment publishDialogFragment = new PublishDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(DefaultConfig.canback,canBack);
        publishDialogFragment.setArguments(bundle);
        publishDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 用服务端返回的参数初始化 OSS 上传
     */
    public void initOSS(RestResponseJSONObject object){
        // An empty response leaves myOssUtils null, so the publish click later reports the failure
        // and asks for the settings again.
        if (object==null||object.data==null){
            return;
        }
        JSONObject data = object.data;
        myOssUtils = new MyOssUtils(getApplicationContext());
        myOssUtils.initOSS(data.endpoint,data.accessKeyId
                ,data.secretAccessKey
                ,data.bucket,data.host);
        myOssUtils.setOssUploadListener(new MyOssUtils.OssUploadListener() {
            @Override
            public void success(List<String> resultPaths) {
                // For a video, the OSS snapshot parameter asks for the frame at 1000 ms of the
                // first uploaded file in fast mode; a photo post keeps its first picture. It stays
                // empty when no paths come back.
                String result_sanpshot_url = "";
                if (resultPaths.size() > 0) {
                    result_sanpshot_url = resultPaths.get(0)
                            + (isPhoto ? "" : "?x-oss-process=video/snapshot,t_1000,m_fast");
                }
                // momentsDTO.id is read when the upload finishes, so a circle changed during the
                // upload goes out with the post.
                presenter.publish(resultPaths, result_sanpshot_url,contentE.getText().toString(),momentsDTO.id,isPhoto);
            }

            @Override
            public void localFail(String msg) {
                // Called on the upload's thread; the progress is hidden on the screen's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        Toastt.shortToast(PublishActivity.this, msg);
                    }
                });
            }

            @Override
            public void serviceFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        Toastt.shortToast(PublishActivity.this, msg);
                    }
                });
            }
        });
    }
}
