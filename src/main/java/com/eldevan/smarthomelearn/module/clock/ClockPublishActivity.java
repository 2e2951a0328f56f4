/*
 * Compose screen for a check-in or share post. It reads a ClockJsBean from the "data" intent
 * extra, lays the form out by its type (1 to 4), and lets the user type text and attach up to nine
 * images or one video. Publishing goes through the presenter; with attachments, the files are
 * first sent through MyOssUtils, whose success callback (set up in initOSS) then calls the
 * presenter with the returned URLs. showCahe, initOSS and getImageModel are public entry points
 * that store the draft, the upload client and the poster model. After a successful publish the
 * draft is cleared and a type-dependent dialog is shown before closing; leaving early offers to
 * save or discard a draft.
 */
package com.eldevan.smarthomelearn.module.clock;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.event.FlagRefreshEvent;
import com.eldevan.smarthomelearn.model.bean.ClockJsBean;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.view.Preview;
import com.eldevan.smarthomelearn.rpc.model.ImageModel;
import com.eldevan.smarthomelearn.rpc.model.JSONObject;
import com.eldevan.smarthomelearn.rpc.model.RestResponseJSONObject;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetUserDetailFileModel;
import com.eldevan.smarthomelearn.utils.MyOssUtils;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.lemon.GlideEngine;
import com.eldevan.smarthomelearn.widget.dialog.ClockShareDialog;
import com.eldevan.smarthomelearn.widget.dialog.ClockSuccessDialog;
import com.eldevan.smarthomelearn.widget.dialog.IdCardClockShareDialog;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClockPublishActivity extends BaseActivity<ClockPublishPresenter> {

    @BindView(R.id.contentTitleE)
    TextView contentTitleE;
    @BindView(R.id.contentE)
    EditText contentE;
    @BindView(R.id.countT)
    TextView countT;
    @BindView(R.id.previewRV)
    RecyclerView previewRV;
    @BindView(R.id.publishBtn)
    TextView publishBtn;

    /**
     * Read-only header showing the bean's title, date range, name and content, filled once in
     * init.
     */
    @BindView(R.id.tvTitleFlag)
    TextView tvTitleFlag;
    @BindView(R.id.tvDateFlag)
    TextView tvDateFlag;
    @BindView(R.id.tvNameFlag)
    TextView tvNameFlag;
    @BindView(R.id.tvContentFlag)
    TextView tvContentFlag;

    @Override
    protected ClockPublishPresenter registPresenter() {
        return new ClockPublishPresenter(this);
    }

    /**
     * Parsed in init; nearly every later method reads its type or data, so it must be set before
     * any click or callback.
     */
    private ClockJsBean clockJsBean;

    /**
     * Its state is sent as 1 or 0 with type 1 and 2 publishes and is kept in drafts.
     */
    @BindView(R.id.checkClock)
    CheckBox checkBox;

    @BindView(R.id.llCheck)
    LinearLayout llCheck;
    @BindView(R.id.viewLine)
    View viewLine;

    @Override
    protected void init() {
        // The extra is JSON; Gson maps it onto ClockJsBean, and getType drives the layout choices
        // below.
        String clock = getIntent().getStringExtra("data");
        Log.e("clockPublish", clock);
        clockJsBean = new Gson().fromJson(clock, ClockJsBean.class);
        // Types 1 and 2 show the title field, divider and check-box row and use the check-in
        // button text; types 3 and 4 hide them and use the post button text. Any other value keeps
        // whatever the layout file sets.
        switch (clockJsBean.getType()) {
            case 1:
                contentTitleE.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(contentTitleE, View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewLine, View.VISIBLE);
                publishBtn.setText("完成打卡");
                llCheck.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCheck, View.VISIBLE);
                break;
            case 2:
                contentTitleE.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(contentTitleE, View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(viewLine, View.VISIBLE);
                publishBtn.setText("完成打卡");
                llCheck.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCheck, View.VISIBLE);
                break;
            case 3:
                contentTitleE.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(contentTitleE, View.GONE);
                viewLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewLine, View.GONE);
                publishBtn.setText("发表");
                llCheck.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llCheck, View.GONE);
                break;
            case 4:
                contentTitleE.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(contentTitleE, View.GONE);
                viewLine.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewLine, View.GONE);
                publishBtn.setText("发表");
                llCheck.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llCheck, View.GONE);
                break;
        }

        tvTitleFlag.setText(clockJsBean.getTitle());
        // An empty or null end time shows the start followed by an open-ended marker; e.g. start
        // "a" and no end gives "a~无限制".
        if (TextUtils.isEmpty(clockJsBean.getData().getEndTime())) {
            tvDateFlag.setText(clockJsBean.getData().getStartTime() + "~无限制");
        } else {
            tvDateFlag.setText(clockJsBean.getData().getStartTime() + "~" + clockJsBean.getData().getEndTime());
        }
        tvNameFlag.setText(clockJsBean.getData().getName());
        tvContentFlag.setText(clockJsBean.getData().getContent());
        contentE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current text length over 1000; e.g. 12 typed characters display
                // 12/1000.
                int count = s.length();
                countT.setText("还可输入" + count + "/1000个字");
            }
        });
        contentE.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down or moving in the field, the parent is asked not to
                // intercept, so a scrolling container does not take the gesture and the text can
                // scroll itself; lifting the finger hands control back. Returning false leaves the
                // event to the EditText's normal handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Restores any saved draft for this type and requests the upload configuration needed
        // before media can be sent.
        presenter.getCache(clockJsBean.getType());
        presenter.mapGetossPost();

        // Only types 1 and 2 load a poster model; type 1 keys it by clockId, type 2 by id.
        if (clockJsBean.getType() == 1 || clockJsBean.getType() == 2) {
            presenter.getPosterImage(clockJsBean.getType() == 1 ? clockJsBean.getData().getClockId() : clockJsBean.getData().getId(), clockJsBean.getType());
        }
    }

    @Override
    public void onHandleMessage(Message msg) {

    }


    @OnClick({R.id.btnClose, R.id.publishBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publishBtn:
                if (TextUtils.isEmpty(contentE.getText().toString())) {
                    Toastt.shortToast(ClockPublishActivity.this, "请输入内容");
                    return;
                }
                // Type 1 cannot publish without imageModel because its imageId goes with the
                // request; the fetch is restarted and the user must tap again.
                if (clockJsBean.getType() == 1 && imageModel == null) {
                    Toastt.shortToast(ClockPublishActivity.this, "请稍后再试");
                    presenter.getPosterImage(clockJsBean.getData().getClockId(), 1);
                    return;
                }

                List<String> urls = new ArrayList<>();
                for (Preview preview : previewList) {
                    urls.add(preview.path);
                }
                // No attachments: publish straight away with an empty cover string and a null file
                // list. The last argument is 1 while maxCount is 9 (image mode) and 2 otherwise.
                if (!hasMedia()) {
                    switch (clockJsBean.getType()) {
                        case 1:
                            // Cleared so the share dialog after success gets no leftover local
                            // picture.
                            publishImageUrl = null;
                            presenter.publishClock(imageModel.imageId, clockJsBean, checkBox.isChecked() ? 1 : 0, "", null, contentE.getText().toString(), maxCount == 9 ? 1 : 2);
                            break;
                        case 2:
                            presenter.publishTarget(clockJsBean, checkBox.isChecked() ? 1 : 0, "", null, contentE.getText().toString());
                            break;
                        case 3:
                            presenter.publishClockShare(clockJsBean, 3, "", null, contentE.getText().toString(), maxCount == 9 ? 1 : 2);
                            break;
                        case 4:
                            presenter.publishClockShare(clockJsBean, 5, "", null, contentE.getText().toString(), maxCount == 9 ? 1 : 2);
                            break;
                    }
                    return;
                }
                // myOssUtils is only assigned in initOSS; until that has run no upload can start,
                // so the configuration request is repeated.
                if (myOssUtils == null) {
                    Toastt.shortToast(ClockPublishActivity.this, "请稍后再试");
                    presenter.mapGetossPost();
                    return;
                }
                // The progress shown here is hidden by the failure callbacks set up in initOSS; on
                // success publishing continues from the upload callback.
                showProgress();
                uploadFile(urls);
                break;

            case R.id.btnClose:
                goback();
                break;
        }

    }

    private void uploadFile(List<String> urls) {
        if (myOssUtils == null) {
            return;
        }
        // The first local file is kept as publishImageUrl for the share dialog; in video mode the
        // upload callback later replaces it with a snapshot URL string.
        if (urls != null && urls.size() > 0) {
            publishImageUrl = new File(urls.get(0));
        }
        // setTotal receives the path count before any uploadFile call is made.
        myOssUtils.setTotal(urls.size());
        for (String url : urls) {
            myOssUtils.uploadFile(new File(url));
        }

    }


    /**
     * Current attachments, excluding the add cell. It must be non-null before showPreview or
     * select run; showCahe assigns it. Deletion in the grid removes by index from this list.
     */
    public List<Preview> previewList;

    /**
     * Fills the form from a saved draft. A null list becomes empty; a list whose first item is a
     * video switches maxCount to 1, so nothing more can be added.
     */
    public void showCahe(String s, List<Preview> previewList, boolean checked) {
        contentE.setText(s);
        if (previewList == null) {
            previewList = new ArrayList();
        }
        this.previewList = previewList;
        checkBox.setChecked(checked);
        if (previewList.size() > 0 && previewList.get(0).isVideo) {
            // 看是否有视频
            maxCount = 1;
        }

        showPreview();
    }

    /**
     * Media mode and limit in one: 9 while images or nothing are attached, 1 once a video is.
     * Every publish call derives the media type from it as maxCount == 9 ? 1 : 2.
     */
    int maxCount = 9;

    /**
     * Rebuilds the grid from scratch each time: a copy of previewList plus an add cell while under
     * the limit. E.g. 4 images with maxCount 9 give 5 cells in three columns; 9 images give 9
     * cells and no add cell; one video with maxCount 1 gives one cell in a single column.
     */
    private void showPreview() {
        List<Preview> previews = new ArrayList<>();
        if (previewList != null) {
            previews.addAll(previewList);
        }
        if (previews.size() < maxCount) {
            previews.add(new Preview(1));
        }
        GridLayoutManager gridLayoutManager;
        if (this.previewList.size() > 0 && this.previewList.get(0).isVideo) {
            // 看是否有视频
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        } else {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        }
        previewRV.setLayoutManager(gridLayoutManager);
        ClockPublishAdapter adapter = new ClockPublishAdapter(previews);
        previewRV.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.deleteImgBtn, R.id.clAddClockItem);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.deleteImgBtn) { // 删除
                    // Adapter positions match previewList indexes because the add cell is always
                    // appended last.
                    previewList.remove(position);
                    if (previewList.size() <= 0) {
                        // With nothing left the mode resets, so the next pick may again be images
                        // or a video.
                        maxCount = 9;
                    }
                    showPreview();
                } else if (view.getId() == R.id.clAddClockItem) {
                    // previews.size() - 1 leaves out the add cell; e.g. 4 images give 9 - 4 = 5
                    // more to pick.
                    select(true, PictureMimeType.ofAll(), maxCount - (previews.size() - 1), REQ_CODE);
                }
            }
        });
    }


    /**
     * onActivityResult handles any RESULT_OK without comparing against this code.
     */
    public static final int REQ_CODE = 18;

    /**
     * Opens the gallery when selectType is true, the only value passed here, otherwise the camera.
     * A num below 1 becomes 1. Once images are attached only images may be picked, so photos and a
     * video never mix; with an empty list any type is offered, at most one video per pick.
     */
    private void select(boolean selectType, int chooseMode, int num, int reqCode) {

        if (num <= 0) {
            num = 1;
        }
        if (previewList.size() > 0 && previewList.get(0).isVideo == false) { // 调节拍摄策略
            chooseMode = PictureMimeType.ofImage();
        }
        PictureSelectionModel pictureSelectionModel;
        if (selectType) {
            pictureSelectionModel = PictureSelector.create(ClockPublishActivity.this)
                    .openGallery(chooseMode)
                    .imageEngine(GlideEngine.createGlideEngine());

        } else {
            pictureSelectionModel = PictureSelector.create(ClockPublishActivity.this)
                    .openCamera(chooseMode)
                    .imageEngine(GlideEngine.createGlideEngine());
        }

        pictureSelectionModel
                .maxSelectNum(num)
                .minSelectNum(1)
                .imageSpanCount(4)
                .maxVideoSelectNum(1)// 视频1
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .withAspectRatio(1, 1)
                .cutOutQuality(60)
                .rotateEnabled(false)
                .forResult(reqCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A batch counts as images if its first item has a compress path, otherwise the whole
        // batch is handled as video; only the first item is checked.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> imgSelectList = PictureSelector.obtainMultipleResult(data);
            if (imgSelectList != null && imgSelectList.size() > 0) {
                if (imgSelectList.get(0).getCompressPath() != null) { // 图片
                    // Image mode: each compressed path is appended with the picker's width and
                    // height.
                    maxCount = 9;
                    for (LocalMedia localMedia : imgSelectList) {
                        previewList.add(new Preview(localMedia.getCompressPath(),
                                false, 0, localMedia.getWidth(), localMedia.getHeight()));
                    }
                    showPreview();
                } else { // 视频
                    // Video mode: the limit drops to 1, which also hides the add cell on redraw.
                    maxCount = 1;
                    for (LocalMedia localMedia : imgSelectList) {
                        try {
                            // Durations are in milliseconds; anything over 61,000 ends the handler
                            // at once, so this and later items are not added and the grid is not
                            // redrawn.
                            if (localMedia.getDuration() > 61 * 1000) {
                                Toastt.shortToast(ClockPublishActivity.this, "视频时长不能大于1分钟");
                                return;
                            }
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(localMedia.getRealPath());
                            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                            if (rotation.equals("270") || rotation.equals("90")) {
                                // rotated video: width and height are swapped
                                String width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                String height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                localMedia.setWidth(Integer.parseInt(height));
                                localMedia.setHeight(Integer.parseInt(width));
                            }
                        } catch (Exception e) {
                            // Any failure while reading metadata, including a missing rotation
                            // value making equals throw, only logs; the item is still added with
                            // the picker's own width and height.
                            Log.e("MediaMetadataRetriever", e.toString());
                        }
                        previewList.add(new Preview(localMedia.getRealPath(),
                                true, 0, localMedia.getWidth(), localMedia.getHeight()));
                    }
                    showPreview();
                }

            }

        }
    }

    /**
     * True when leaving would lose something: any attachment, or non-empty text when there are
     * none.
     */
    private boolean hasInput() {
        boolean inputEmpty = TextUtils.isEmpty(contentE.getText().toString());
        return (previewList == null || previewList.isEmpty()) ? !inputEmpty : true;
    }

    private boolean hasEdit() {
        return !TextUtils.isEmpty(contentE.getText().toString());
    }

    /**
     * Decides on publish whether to post directly or upload first.
     */
    private boolean hasMedia() {
        return previewList != null && !previewList.isEmpty();
    }


    /**
     * 发布成功
     */
    public void onPublishClockSuccess() {
        // 发布成功
        presenter.writeCache("", null, false, clockJsBean.getType());
        // The stored draft is cleared first, then other screens are told to refresh through
        // EventBus.
        EventBus.getDefault().post(new FlagRefreshEvent());
        if (clockJsBean.getType() == 1) {
            // Without the poster model no share dialog can be built and the screen stays open.
            if (imageModel == null) {
                return;
            }
            // clockPattern 1 uses the dialog that also receives publishImageUrl; pattern 2 one
            // without it. Any other value shows nothing and leaves the screen open. In both dialog
            // cases the screen closes when the dialog is dismissed.
            if (1 == imageModel.clockPattern) {
                new IdCardClockShareDialog(ClockPublishActivity.this, contentE.getText().toString(), imageModel, publishImageUrl, tvDateFlag.getText().toString(), new IdCardClockShareDialog.SaveImageListenr() {
                    @Override
                    public void save(boolean isSuccess) {
                        if (isSuccess) {
                            Toastt.shortToast(ClockPublishActivity.this, "保存成功");
                        } else {
                            Toastt.shortToast(ClockPublishActivity.this, "保存失败");
                        }
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ClockPublishActivity.this.finish();
                    }
                });
            } else if (2 == imageModel.clockPattern) {
                new ClockShareDialog(ClockPublishActivity.this, contentE.getText().toString(), imageModel, tvDateFlag.getText().toString(), new ClockShareDialog.SaveImageListenr() {
                    @Override
                    public void save(boolean isSuccess) {
                        if (isSuccess) {
                            Toastt.shortToast(ClockPublishActivity.this, "保存成功");
                        } else {
                            Toastt.shortToast(ClockPublishActivity.this, "保存失败");
                        }
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ClockPublishActivity.this.finish();
                    }
                });
            }
        } else {
            // Type 2 shows a success dialog and closes on its dismissal; types 3 and 4 close at
            // once.
            if (clockJsBean.getType() == 2) {
                new ClockSuccessDialog(this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        ClockPublishActivity.this.finish();
                    }
                });
            } else {
                finish();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it goes through the same save-draft prompt as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Held in a field because the button handlers are created before the dialog exists and must
     * dismiss it.
     */
    AlertDialog alert;

    /**
     * With content present, asks whether to keep a draft: yes saves text, attachments and check
     * state for this type, no clears the stored draft; both then close. With nothing entered it
     * closes without touching the stored draft.
     */
    private void goback() {
        if (hasInput()) {
            View view = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.alert_save_edit, null);
            view.findViewById(R.id.yesT).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    presenter.writeCache(contentE.getText().toString(), previewList, checkBox.isChecked(), clockJsBean.getType());
                    alert.dismiss();
                    finish();
                }
            });
            view.findViewById(R.id.cancelT).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    presenter.writeCache("", null, false, clockJsBean.getType());
                    alert.dismiss();
                    finish();
                }
            });
            alert = new AlertDialog.Builder(
                    ClockPublishActivity.this
            ).setView(view).create();
            alert.show();
            VdsAgent.showDialog(alert);
        } else {
            finish();
        }
    }

    private MyOssUtils myOssUtils;

    /**
     * Builds the upload client from the server's endpoint, keys, bucket and host. A null response
     * or data leaves myOssUtils unchanged, so a first failed call keeps uploads blocked; each
     * successful call replaces the client.
     */
    public void initOSS(RestResponseJSONObject resp) {
        if (resp == null || resp.data == null) {
            return;
        }
        JSONObject jsonObject = resp.data;
        myOssUtils = new MyOssUtils(getApplicationContext());
        myOssUtils.initOSS(jsonObject.endpoint, jsonObject.accessKeyId, jsonObject.secretAccessKey, jsonObject.bucket, jsonObject.host);
        myOssUtils.setOssUploadListener(new MyOssUtils.OssUploadListener() {
            @Override
            public void success(final List<String> msg) {
                // s becomes the cover sent with the publish call; in image mode it is the first
                // URL unchanged and publishImageUrl stays the local File set in uploadFile.
                String s = "";
                if (msg.size() > 0) {
                    s = msg.get(0);
                    // For video, the first uploaded URL gets a frame request at t_1000. With no
                    // URLs the cover stays "".
                    if (maxCount != 9) {
                        s = s + "?x-oss-process=video/snapshot,t_1000,m_fast";
                    }
                }
                // Only in video mode is the dialog image replaced, here by the remote snapshot URL
                // string.
                if (maxCount != 9) { // 视频
                    publishImageUrl = s;
                }
                // Mirrors the no-media branch of onViewClicked, now with the cover and uploaded
                // URLs; type 2 wraps each URL into a file model tagged with the media type.
                switch (clockJsBean.getType()) {
                    case 1:
                        presenter.publishClock(imageModel.imageId, clockJsBean, checkBox.isChecked() ? 1 : 0, s, msg, contentE.getText().toString(), maxCount == 9 ? 1 : 2);
                        break;
                    case 2:
                        List<SmallTargetUserDetailFileModel> smallTargetUserDetailFileModels = new ArrayList<>();
                        for (String str : msg) {
                            SmallTargetUserDetailFileModel fileModel = new SmallTargetUserDetailFileModel();
                            fileModel.url = str;
                            fileModel.type = maxCount == 9 ? 1 : 2;
                            smallTargetUserDetailFileModels.add(fileModel);
                        }

                        presenter.publishTarget(clockJsBean, checkBox.isChecked() ? 1 : 0, s, smallTargetUserDetailFileModels, contentE.getText().toString());
                        break;
                    case 3:
                        presenter.publishClockShare(clockJsBean, 3, s, msg, contentE.getText().toString(), maxCount == 9 ? 1 : 2);
                        break;
                    case 4:
                        presenter.publishClockShare(clockJsBean, 7, s, msg, contentE.getText().toString(), maxCount == 9 ? 1 : 2);
                        break;
                }
            }

            @Override
            public void localFail(String msg) {
                // Called on the upload's thread; the progress is hidden on the screen's thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        Toastt.shortToast(ClockPublishActivity.this,msg);
                    }
                });
            }

            @Override
            public void serviceFail(String msg) {
                // Same handling as localFail, for errors reported by the storage service.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        Toastt.shortToast(ClockPublishActivity.this,msg);
                    }
                });
            }
        });
    }

    /**
     * Declared as Object because it holds a local File after uploadFile, a snapshot URL String
     * after a video upload, or null after a media-free type 1 publish.
     */
    private Object publishImageUrl;

    /**
     * Poster data for type 1: its imageId goes with publishClock and its clockPattern picks the
     * share dialog.
     */
    private ImageModel imageModel;

    /**
     * Stores the model rather than returning it; type 1 publishing waits until this has run.
     */
    public void getImageModel(ImageModel imageModel2) {
        this.imageModel = imageModel2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_publish;
    }
}
