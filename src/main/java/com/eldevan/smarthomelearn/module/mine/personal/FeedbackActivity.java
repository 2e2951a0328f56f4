/*
 * Runs the feedback screen, where the user picks a problem type, writes text and attaches up to
 * maxCount images or videos, then submits. init asks the presenter for object-storage upload
 * parameters, which come back through initOSS, and restores cached previews through showCahe.
 * previewList is the shared attachment list: onActivityResult appends to it, the grid delete
 * button removes from it, and each change rebuilds the grid in showPreview. On submit,
 * checkAllInput validates the input and uploads every attachment. Each upload callback adds its
 * URL to urls, and the last one to finish hands type, text and URLs to presenter.suggestPost.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.adapter.PublishAdapter;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.view.Preview;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.lemon.GlideEngine;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> {


    /**
     * These view fields are assigned by FeedbackActivity_ViewBinding from the layout ids, so they
     * are only usable after binding has run.
     */
    @BindView(R.id.feedback_et)
    EditText feedback_et;
    @BindView(R.id.feedback_rgp)
    RadioGroup feedback_rgp;
    @BindView(R.id.feedback_count)
    TextView feedback_count;
    @BindView(R.id.submit_btn)
    TextView btn;
    @BindView(R.id.feedback_rv)
    RecyclerView feedback_rv;

    /**
     * Caps the number of attachments: the picker limit, whether the "+" tile is shown and the
     * three grid columns all follow from it.
     */
    int maxCount = 3;
    /**
     * Set by the text watcher. Together with hasBug it decides the submit button colour and
     * whether checkAllInput goes past its first checks.
     */
    boolean hasContent = false;
    /**
     * Set to true by the first radio check and never set back to false in this class, so the type
     * check passes for the rest of the screen's life.
     */
    boolean hasBug = false;
    /**
     * Attachments in display order. The grid shows them at the same positions, so a grid index is
     * also an index here.
     */
    public List<Preview> previewList = new ArrayList<Preview>();
    /**
     * Passed to the picker as its request code, so that the result returns through
     * onActivityResult.
     */
    private final int REQ_CODE_ALL = 20;
    /**
     * Chooses which cache getCache reads: true reads the photo keys, false reads the video keys.
     */
    boolean isPhoto;

    @Override
    protected FeedbackPresenter registPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {

        // Runs in the background. Until its result reaches initOSS, oss stays null and
        // checkAllInput refuses to upload.
        presenter.mapGetossPost();

        feedback_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button turns active only when there is text and a type has been chosen.
                // Emptying the text greys the button whatever hasBug is.
                if (charSequence.length() > 0) {
                    hasContent = true;
                    if (hasBug) {
                        btn.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.white));
                        btn.setBackgroundResource(R.drawable.feedback_blue_bg);
                    }
                } else {
                    hasContent = false;
                    btn.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.gray));
                    btn.setBackgroundResource(R.drawable.feedback_false_bg);
                }
                // Counter text built from the current length, e.g. 12 characters shows "12/200".
                feedback_count.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        feedback_rgp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Passes the event to the analytics agent before the screen handles it.
                VdsAgent.onCheckedChanged(this, radioGroup, i);
                hasBug = true;
                if (hasContent) {
                    btn.setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.white));
                    btn.setBackgroundResource(R.drawable.feedback_blue_bg);
                }
            }
        });

        /*缓存的意见反馈界面的图片数据*/
        presenter.getCache(isPhoto);

    }


    @OnClick({com.haier.lime.R.id.backImgBtn, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.haier.lime.R.id.backImgBtn:
                finish();
                break;
            case R.id.submit_btn:
                checkAllInput();
                break;
        }
    }

    /**
     * Returns the checked option as a 1-based number, skipping dividers. For example, child index
     * 4 gives 4 / 2 + 1 = 3. With nothing checked, the lookup finds no view, indexOfChild returns
     * -1, and -1 is returned unchanged.
     */
    private int getCheckPosition() {
        int id = feedback_rgp.getCheckedRadioButtonId();
        RadioButton btn = feedback_rgp.findViewById(id);
        int position = feedback_rgp.indexOfChild(btn);
        // 选项之间有分隔线，子视图下标除以2后再从1开始计数
        if (position >= 0) position = position / 2 + 1;
        return position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked item is appended. On cancel nothing is added, but the grid is rebuilt either
        // way.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia l : list) {
                if (previewList != null)
                    previewList.add(new Preview(getPath(l), getIsVideo(l), 0));
            }
        }
        showPreview();

    }

    /**
     * Prefers the compressed file and falls back to the real path when there is none.
     */
    private String getPath(LocalMedia l) {
        if (l.getCompressPath() != null) return l.getCompressPath();
        return l.getRealPath();
    }

    /**
     * Treats an item with no compressed path as a video, the same condition that makes getPath use
     * the real path.
     */
    private boolean getIsVideo(LocalMedia l) {
        return l.getCompressPath() == null;
    }

    /**
     * Rebuilds the grid from a copy of previewList. A "+" tile (type 1) goes last only while
     * attachments number fewer than maxCount: 2 attachments give 3 tiles including "+", 3
     * attachments give 3 tiles and no "+". A new adapter is built on every call.
     */
    private void showPreview() {

        final List<Preview> listForShow = new ArrayList<Preview>();
        if (previewList != null)
            listForShow.addAll(previewList);
        if (listForShow.size() < maxCount)
            listForShow.add(new Preview(1));//加号

        // Three columns, so at most maxCount tiles fit on one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        //设置布局管理器
        feedback_rv.setLayoutManager(gridLayoutManager);
        //设置adapter
        PublishAdapter adapter = new PublishAdapter(listForShow);
        feedback_rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the "+" tile opens the picker; it is absent once maxCount items are
                // attached. The free slots are maxCount minus the tiles before it, e.g. 1 preview
                // gives 3 - 1 = 2.
                if (listForShow.get(position).itemType != 1) return;//不是加号
                select(true, PictureMimeType.ofAll(), maxCount - (listForShow.size() - 1), REQ_CODE_ALL);
            }
        });
        // Because the "+" tile is always last, a delete position in listForShow is the same index
        // in previewList.
        adapter.addChildClickViewIds(R.id.deleteImgBtn);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                previewList.remove(position);
                showPreview();
            }
        });
    }

    /**
     * Checks run in order (type, text, attachments, storage client), and the first one that fails
     * shows its toast and stops. A missing client also starts a new parameter request, so a later
     * tap can succeed.
     */
    private void checkAllInput() {
        if (!hasBug) {
            showCenterToast("请选择一个问题类型");
            return;
        }
        if (!hasContent) {
            showCenterToast("内容不能为空");
            return;
        }
        if (previewList.size() <= 0) {
            showCenterToast("请上传图片/视频");
            return;
        }
        if (oss == null) {
            showCenterToast("上传参数获取失败，请稍后重试");
            presenter.mapGetossPost();
            return;
        }
        // Counting restarts from zero, so URLs left over from an earlier submit are not counted
        // toward this one.
        clearUrls();
        //图片上传
        for (Preview preview : previewList) {
            Log.e("AAA", "pathList = " + preview.path);

            // Starts all uploads at once. They finish in any order and are gathered in the
            // onSuccess callbacks.
            uploadFile(new File(preview.path));
        }

    }


    private void showCenterToast(String text) {
        Toast toast = Toast.makeText(FeedbackActivity.this, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * Called by the presenter's getCache. A null list becomes an empty one so the later size
     * checks work. The list reference replaces previewList and is not copied.
     */
    public void showCahe(List<Preview> l, long circleId) {
        previewList = l;
        if (l == null) previewList = new ArrayList<>();
        showPreview();
    }

    /**
     * gallery picks between the gallery and camera openers. camera is the media type passed to
     * them, and the result comes back to onActivityResult under requestCode. max is raised to at
     * least 1, so the picker is never opened with a limit of zero.
     */
    private void select(boolean gallery, int camera, int max, int requestCode) {
        if (max <= 0) max = 1;
        PictureSelectionModel s = gallery ?
                PictureSelector.create(FeedbackActivity.this).openGallery(camera).imageEngine(GlideEngine.createGlideEngine()) :
                PictureSelector.create(FeedbackActivity.this).openCamera(camera).imageEngine(GlideEngine.createGlideEngine());
        s.maxSelectNum(max)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高
                .withAspectRatio(1, 1)// int 裁剪比例
                .cropCompressQuality(1)// int 裁剪压缩质量
                .videoMaxSecond(60)
                .rotateEnabled(false)// 裁剪是否可旋转图片 true or false
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * Called from the presenter's handler once the parameters arrive. bucket and host are kept for
     * uploadFile, which uses them to build each request and the resulting URL.
     */
    protected void initOSS(String endpoint, String accessKeyId, String secretAccessKey, String bucket, String host) {
        this.host = host;
        this.bucket = bucket;

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, secretAccessKey, "");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);

    }

    private String bucket;
    private OSSClient oss;
    private String host;

    /**
     * Returns without uploading if no user is logged in. The object key is "feedback/" plus the
     * file name, and the same suffix builds the URL in onSuccess, so two files with the same name
     * share one key.
     */
    private void uploadFile(File f) {
        Log.e("AAA", "上传文件尺寸:" + f.length());
        if (!User.getInstance().isLogin()) return;
        PutObjectRequest put = new PutObjectRequest(bucket, f.getName(), f.getPath());
        put.setObjectKey("feedback/" + f.getName());


        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Logg.e("onProgress" + "  =  currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // The lock is the activity, the same monitor as the synchronized clearUrls, so
                // concurrent upload callbacks and a reset do not interleave on urls.
                String url = host + "/feedback/" + f.getName();
                synchronized (FeedbackActivity.this) {
                    // A file already uploaded by an earlier tap counts once.
                    if (urls.contains(url)) return;
                    urls.add(url);

                    // Posts only when every attachment has a URL. A failed upload leaves the count
                    // short, so nothing is sent until the next submit.
                    if (urls.size() == previewList.size()) {
                        presenter.suggestPost(getCheckPosition(), feedback_et.getText().toString(), urls);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    Log.e("AAA", "本地异常，如网络异常等。" + clientException.getMessage());
                }
                if (serviceException != null) {
                    Logg.e(serviceException.getErrorCode());
                    Logg.e(serviceException.getRequestId());
                    Logg.e(serviceException.getHostId());
                    Logg.e(serviceException.getRawMessage());
                }
                // The toast is posted to the UI thread because this callback can run on another
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCenterToast("上传失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * Public URLs of uploaded attachments for the current submit. Read and written only while
     * holding the activity lock.
     */
    private List<String> urls = new ArrayList<>();

    /**
     * Called at each submit and after a rejected post, so uploads are counted from zero.
     */
    public synchronized void clearUrls() {
        urls.clear();
    }
}
