/*
 * Lets the user compose a post from text, up to nine images or a single video, and a chosen
 * circle, then publishes it through the presenter. init starts three presenter loads, and their
 * results come back through showCahe (saved draft), showCircleList (circles) and initOSS (upload
 * setup). When media is attached, publishing uploads each file through MyOssUtils, and its success
 * listener passes the URLs on to presenter.publish. Without media, the post is published straight
 * away. maxCount is shared mode state: 9 while the post holds images or nothing, and 1 once a
 * video is chosen. It sets the picker limit, the grid shape and the publish flag.
 */
package com.eldevan.smarthomelearn.module.find;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.adapter.CircleNameAdapter;
import com.eldevan.smarthomelearn.module.adapter.NewPublishAdapter;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.view.Preview;
import com.eldevan.smarthomelearn.rpc.model.JSONObject;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponseJSONObject;
import com.eldevan.smarthomelearn.utils.MyOssUtils;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.lemon.GlideEngine;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wzb.imagecheckbox.ImageCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NewPublishActivity extends BaseActivity<NewPublishPresenter> {

    @BindView(R.id.publishBtn)
    TextView publishBtn;
    @BindView(R.id.contentE)
    EditText contentE;
    @BindView(R.id.countT)
    TextView countT;
    @BindView(R.id.previewRV)
    RecyclerView previewRV;
    @BindView(R.id.circleImgCB)
    ImageCheckBox circleImgCB;
    @BindView(R.id.circleNameT)
    TextView circleNameT;


    /**
     * Stays null until initOSS gets a response with data, and publishing with media is refused
     * while it is null.
     */
    private MyOssUtils myOssUtils;
    /**
     * The confirmed circle, which is required before publishing; its id goes into both publish
     * paths and into the saved draft.
     */
    private MomentsDTO momentsDTO;
    /**
     * Passed to the picker, but onActivityResult checks only resultCode, not this code.
     */
    public static final int REQ_CODE = 18;
    /**
     * Chosen media in selection order; showCahe assigns it and turns a null draft list into an
     * empty one, and picker results and delete taps then edit it in place.
     */
    public List<Preview> previewList;
    int maxCount = 9;
    public List<MomentsDTO> circleList;
    CircleNameAdapter circleNameAdapter;
    /**
     * Set by a tap on the circle row so that the next showCircleList call opens the dialog; other
     * calls only restore the cached circle.
     */
    private boolean needShowPreview;
    /**
     * Built on the first showCircleList call that opens it and reused after that, together with
     * recyclerView and circleNameAdapter.
     */
    Dialog dialog;
    RecyclerView recyclerView;
    AlertDialog alert;
    /**
     * -1 means no cached circle; any other value is the draft's circle id, matched against
     * circleList whenever showCircleList runs.
     */
    private long circleIdCached = -1;

    @Override
    protected NewPublishPresenter registPresenter() {
        return new NewPublishPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_publish;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }


    @Override
    protected void init() {
        contentE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length; for example, 12 typed characters give
                // 12/1000.
                int len = s.length();
                countT.setText("还可以输入" + len + "/1000个字");
            }
        });
        // Stops the parent from intercepting touches from DOWN through MOVE and releases it on UP,
        // so a scrolling parent does not take the EditText's own scroll; returning false keeps the
        // EditText's normal handling.
        contentE.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if ((event.getAction() == MotionEvent.ACTION_MOVE)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // The checkbox only reflects state, so it changes solely through showCircleSelected.
        circleImgCB.setClickable(false);
        presenter.getCache();
        presenter.getCircleList();
        presenter.mapGetossPost();
    }

    @OnClick({R.id.btnClose, R.id.circleLL, R.id.publishBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                goback();
                break;
            case R.id.circleLL:
                // If the list has not loaded yet, it is requested again, and the flag makes the
                // next showCircleList call open the dialog.
                needShowPreview = true;
                if (circleList == null || circleList.isEmpty()) {
                    presenter.getCircleList();
                    return;
                }
                showCircleList();
                break;
            case R.id.publishBtn:
                // Checks run in order, circle first and then text; text is required even when
                // media is attached.
                if (momentsDTO == null) {
                    Toastt.shortToast(this, "请选择圈子");
                    return;
                }
                if (TextUtils.isEmpty(contentE.getText().toString())) {
                    Toastt.shortToast(this, "请输入内容");
                    return;
                }


                // Paths keep previewList order, which is the order handed to the uploader.
                List<String> paths = new ArrayList<>();
                for (Preview preview : previewList) {
                    paths.add(preview.path);
                }
                if (hasMedia()) {
                    // Without upload setup, it requests the setup again and asks the user to retry
                    // rather than queueing the upload.
                    if (myOssUtils == null) {
                        presenter.mapGetossPost();
                        Toastt.shortToast(this, "上传配置加载中，请稍后重试");
                        return;
                    }
                    // The progress is hidden by the failure callbacks in initOSS; the success path
                    // leaves that to whatever follows presenter.publish.
                    showProgress();
                    uploadFile(paths);
                } else {
                    // With no media, URLs are null and the cover is empty.
                    presenter.publish(null, "", contentE.getText().toString(), momentsDTO.id, maxCount == 9);
                }
                break;
        }
    }

    /**
     * The total is set before any file starts, and each path is wrapped as a File in list order.
     */
    private void uploadFile(List<String> paths) {
        if (myOssUtils != null) {
            myOssUtils.setTotal(paths.size());
            for (String s : paths) {
                myOssUtils.uploadFile(new File(s));
            }
        }
    }

    /**
     * Restores a draft's text, media and circle id. A first item that is a video switches to
     * single-video mode: a cached list with one video gives maxCount 1, a one-column grid and no
     * add tile. The circle id is only stored here and is applied when showCircleList runs.
     */
    public void showCahe(String cache, List<Preview> previewList, long circleId) {
        contentE.setText(cache);
        if (previewList == null) previewList = new ArrayList<>();
        this.previewList = previewList;
        if (previewList.size() > 0) {
            if (previewList.get(0).isVideo) {
                maxCount = 1;
            }
        }
        showPreview();
        circleIdCached = circleId;
    }


    /**
     * Rebuilds the adapter from a copy of previewList, adding an add tile (Preview(1)) while below
     * maxCount. For example, 4 images with maxCount 9 give 5 cells in three columns, and one video
     * with maxCount 1 gives a single cell in one column.
     */
    private void showPreview() {
        List<Preview> previews = new ArrayList<>();
        if (previewList != null) {
            previews.addAll(previewList);
        }
        if (previews.size() < maxCount) {
            previews.add(new Preview(1));
        }
        GridLayoutManager gridLayoutManager =null;
        if ( previewList.size() > 0 && previewList.get(0).isVideo){
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        }else {
            gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        }
        previewRV.setLayoutManager(gridLayoutManager);
        NewPublishAdapter auctionAdapter = new NewPublishAdapter(previews);
        previewRV.setAdapter(auctionAdapter);
        auctionAdapter.addChildClickViewIds(R.id.deleteImgBtn, R.id.clAddClockItem);
        auctionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.deleteImgBtn) {
                    // Real items come first in the copy, so a delete button's position matches
                    // previewList. Emptying the list returns to image mode.
                    previewList.remove(position);
                    if (previewList.size() <= 0) {
                        maxCount = 9;
                    }
                    showPreview();
                } else if (view.getId() == R.id.clAddClockItem) {
                    // The add tile exists only below maxCount, so subtracting it gives the free
                    // slots; 4 images leave 9 - 4 = 5.
                    select(true, PictureMimeType.ofAll(), maxCount - (previews.size() - 1), REQ_CODE);
                }
            }
        });
    }

    /**
     * Counts of zero or less become 1. Once images are chosen, only images can be picked, so a
     * video cannot join them; an empty post keeps the caller's all-types mode.
     */
    private void select(boolean fromGallery, int mode, int selectNum, int requestCode) {
        if(selectNum <= 0) selectNum = 1;
        if(previewList.size() > 0 && !previewList.get(0).isVideo) {
            mode = PictureMimeType.ofImage();
        }

        PictureSelectionModel model = fromGallery ? PictureSelector.create(NewPublishActivity.this)
                .openGallery(mode).imageEngine(GlideEngine.createGlideEngine())
                :
                PictureSelector.create(NewPublishActivity.this)
                        .openCamera(mode).imageEngine(GlideEngine.createGlideEngine());
        // Gallery picks at most selectNum images or one video, compresses images, never crops, and
        // hides the camera tile.
        model.maxSelectNum(selectNum).minSelectNum(1).imageSpanCount(4).maxVideoSelectNum(1)
                .isPreviewImage(true).isCamera(false).isZoomAnim(true).isEnableCrop(false)
                .isCompress(true).withAspectRatio(1, 1).cutOutQuality(60)
                .rotateEnabled(false)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked. The first item's compress path decides the kind: with
        // compression on, a non-null path is handled as images and a null one as video.
        switch (resultCode) {
            case RESULT_OK: //图片、视频、音频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {

                    if ( selectList.get(0).getCompressPath() != null) {
                        maxCount = 9;
                        for (LocalMedia local : selectList) {
                            previewList.add(new Preview(local.getCompressPath(), false,0,local.getWidth(),local.getHeight()));
                        }
                        showPreview();
                    }else{
                        maxCount = 1;
                        for (LocalMedia local : selectList) {

                            try {
                                // 61*1000 ms allows one second over a minute. A too-long video
                                // ends handling before showPreview, and restores image mode only
                                // when nothing else is chosen.
                                if(local.getDuration() > 61*1000) {
                                    Toastt.shortToast(NewPublishActivity.this, "视频时长不能大于1分钟");
                                    if (previewList.isEmpty()) maxCount = 9;
                                    return;
                                }
                                // Any failure here, including a missing rotation value, is only
                                // logged, and the picker's width and height are kept.
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(local.getRealPath());
                                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                                // A rotated video swaps its width and height
                                if (rotation.equals("270") || rotation.equals("90")) {
                                    local.setWidth(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                                    local.setHeight(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                                }
                            } catch (Exception e) {
                                Log.e("MediaMetadataRetriever", e.toString());
                            }


                            // Videos are stored by their real path, while images use the
                            // compressed path.
                            previewList.add(new Preview(local.getRealPath(), true, 0,local.getWidth(),local.getHeight()));
                        }
                        showPreview();
                    }
                }
                break;
        }
    }

    /**
     * Restoring the cached circle runs on every call, even when the dialog is not wanted, and
     * marks the matching circle as selected. The adapter's momentsDTO is a pending choice: item
     * taps change it, and only the finish button copies it into momentsDTO.
     */
    public void showCircleList() {
        if (circleIdCached != -1 && circleList != null) {
            for (MomentsDTO momentsDTO1 : circleList) {
                if (momentsDTO1.id == circleIdCached) {
                    momentsDTO = momentsDTO1;
                    showCircleSelected();
                    break;
                }
            }
        }
        if (!needShowPreview) return;
        needShowPreview = false;

        if (circleList == null) circleList = new ArrayList<>();
        if (dialog == null) {
            dialog = new Dialog(this, R.style.AlertDialogStyle);
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alert_circlelist, null);
            dialog.addContentView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();//获取弹窗的属性
                attributes.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                attributes.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(attributes);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }

            view.findViewById(R.id.finishBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (circleNameAdapter.momentsDTO != null) {
                        momentsDTO = circleNameAdapter.momentsDTO;
                        showCircleSelected();
                    }
                    dialog.dismiss();
                }
            });

            recyclerView = view.findViewById(R.id.circleNameRV);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            circleNameAdapter = new CircleNameAdapter(circleList);
            circleNameAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view1, int position) {
                    circleNameAdapter.momentsDTO = circleList.get(position);
                    circleNameAdapter.notifyDataSetChanged();
                }
            });
            recyclerView.setAdapter(circleNameAdapter);
        } else {
            // On later openings the existing dialog is kept and only the list is swapped in.
            circleNameAdapter.setNewData(circleList);
        }
        // Matches the current circle by id so that reopening shows it as checked.
        if (momentsDTO != null) {
            for (MomentsDTO momentsDTO1 : circleList) {
                if (Objects.equals(momentsDTO.id, momentsDTO1.id)) {
                    circleNameAdapter.momentsDTO = momentsDTO1;
                    circleNameAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    /**
     * Needs momentsDTO to be non-null, which every caller checks or sets first.
     */
    private void showCircleSelected() {
        circleImgCB.setChecked(true);
        circleNameT.setText(momentsDTO.momentsName);
        circleNameT.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Typed text, attached media or a chosen circle each count as input worth offering to save.
     */
    private boolean hasInput() {
        boolean hasInput = !TextUtils.isEmpty(contentE.getText().toString());
        if (previewList != null && !previewList.isEmpty()) hasInput = true;
        if (momentsDTO != null) {
            hasInput = true;
        }
        return hasInput;
    }

    private boolean hasEdit() {
        boolean hasEdit = !TextUtils.isEmpty(contentE.getText().toString());
        return hasEdit;
    }

    private boolean hasMedia() {
        return previewList != null && !previewList.isEmpty();
    }

    /**
     * Clears the draft by writing empty text, a null list and circle -1 before closing.
     */
    public void onPublishSuccess() {
        presenter.writeCache("", null,-1);

        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same save prompt as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    /**
     * With no input it closes without touching the draft. Otherwise a new dialog is built on each
     * call: yes saves the text, media and circle id (-1 when no circle is chosen), cancel clears
     * the draft, and both then close.
     */
    private void goback() {
        if (!hasInput()) {
            finish();
        } else {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.alert_save_edit, null);
            view.findViewById(R.id.yesT).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    presenter.writeCache(contentE.getText().toString(), previewList, momentsDTO != null ? momentsDTO.id : -1);
                    alert.dismiss();
                    finish();
                }
            });
            view.findViewById(R.id.cancelT).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    presenter.writeCache("", null,-1);
                    alert.dismiss();
                    finish();
                }
            });
            alert = new AlertDialog.Builder(this).setView(view).create();
            alert.show();
            VdsAgent.showDialog(alert);

        }
    }

    /**
     * A null response or null data leaves myOssUtils null. Otherwise the uploader is built from
     * the endpoint, key pair, bucket and host in the response.
     */
    public void initOSS(RestResponseJSONObject response) {
        if (response != null && response.data != null) {
            JSONObject data = response.data;
            myOssUtils = new MyOssUtils(getApplicationContext());
            myOssUtils.initOSS(data.endpoint, data.accessKeyId, data.secretAccessKey, data.bucket, data.host);
            myOssUtils.setOssUploadListener(new MyOssUtils.OssUploadListener() {
                @Override
                public void success(List<String> urls) {
                    String cover = "";
                    // With no URLs the cover stays empty.
                    if (urls.size() > 0) {
                        // The cover is the first uploaded URL, for a video plus a storage-side
                        // snapshot request, taken at 1000 ms with the fast mode.
                        cover = urls.get(0) + (maxCount == 9 ? "" : "?x-oss-process=video/snapshot,t_1000,m_fast");
                    }
                    // maxCount == 9 is passed as true for image posts and false for a video post.
                    presenter.publish(urls, cover, contentE.getText().toString(), momentsDTO.id, maxCount == 9);


                }

                @Override
                public void localFail(String msg) {
                    // Called on the upload's thread; the progress is hidden on the screen's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            Toastt.shortToast(NewPublishActivity.this, msg);
                        }
                    });
                }

                @Override
                public void serviceFail(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            Toastt.shortToast(NewPublishActivity.this, msg);
                        }
                    });
                }
            });
        }
    }


}
