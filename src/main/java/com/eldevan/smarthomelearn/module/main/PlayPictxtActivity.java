/*
 * Shows one course either as HTML in a WebView or as a PDF slide deck, with a watermark layer,
 * rating and favourite controls. init reads the course id from the intent, checks storage
 * permissions and then asks the presenter for the course, either right away or from
 * onRequestPermissionsResult. Once the course reaches showCourse, the page chooses HTML or PDF and
 * asks the presenter for favourite status, rating, URL and progress. A PDF is opened from a cache
 * file under external storage, or downloaded first when that file is missing or empty. The
 * presenter's results come back through changeFavourite, changeRating and dismissRating, which
 * keep isFavourite, isRating and rating in step with the icons.
 */
package com.eldevan.smarthomelearn.module.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alipay.mobile.nebula.util.H5FileUtil;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.widget.WatermarkView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.haier.lime.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

/**
 * 图文课程页：展示富文本内容或PPT(PDF)
 **/
public class PlayPictxtActivity extends BaseActivity<PlayTxtPicPresenter> {



    @BindView(R.id.backImgBtn)
    ImageButton backImgBtn;
    @BindView(R.id.titleT)
    TextView titleT;
    @BindView(com.eldevan.smarthomelearn.R.id.play_collpase_rating)
    TextView playCollpaseRating;
    @BindView(com.eldevan.smarthomelearn.R.id.play_collpase_favourite)
    TextView playCollpaseFavourite;

    @BindView(com.eldevan.smarthomelearn.R.id.tvTitlePictxt)
    TextView tvTitlePictxt;
    @BindView(com.eldevan.smarthomelearn.R.id.tvContentPictxt)
    TextView tvContentPictxt;
    @BindView(com.eldevan.smarthomelearn.R.id.webPictxt)
    WebView webPictxt;
    @BindView(com.eldevan.smarthomelearn.R.id.pdfPictxt)
    PDFView pdfPictxt;
    @BindView(com.eldevan.smarthomelearn.R.id.framPictxt)
    FrameLayout framPictxt;
    @BindView(com.eldevan.smarthomelearn.R.id.pdfProgress)
    ProgressBar pdfProgress;

    @BindView(com.eldevan.smarthomelearn.R.id.flWatherP)
    FrameLayout flWatherP;
    @BindView(com.eldevan.smarthomelearn.R.id.cardFavourite)
    CardView cardFavourite;

    /**
     * Stays -1 when the intent has no "courseId" extra, and is passed to the presenter as it is.
     */
    private long courseId = -1;
    private ResourceCourseDTO course;
    /**
     * Set by setRating and cleared by cancelRating; when true, the next tap on the rating button
     * opens the dialog read-only with this value.
     */
    private boolean isRating = false; //是否打分
    private float rating;               //打分值
    private boolean isFavourite = false; //是否收藏

    private AlertDialog alertDialog;
    /**
     * Points to the last file handed to the PDF view by openFile.
     */
    private File pdfPath; //PPT缓存路径
    /**
     * Set to true by any denied result in onRequestPermissionsResult, and reset to false only in
     * requestPermisson when every permission is already held.
     */
    private boolean hasPermissionDismiss = false; //是否有权限被拒绝
    /**
     * Reused on each check and cleared first, so only the permissions still missing at that moment
     * are requested.
     */
    private final List<String> mPermissionList = new ArrayList<>();
    private final String[] permissions = new String[]
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
    /**
     * Replaced by the intent's "isMap" extra in init, and set back to "0" when that extra is null
     * or empty.
     */
    private String isMap = "0";



    /**
     * On API 23 and above, collects the storage permissions not yet granted; if there are none it
     * loads at once, otherwise it requests them and loading waits for the result. Below API 23
     * permissions are granted at install, so it loads directly.
     */
    private void requestPermisson() {
        //如果当前版本不低于6.0，则获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionList.clear();
            // 逐个判断你要的权限是否已经通过
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    // 添加还未授予的权限到mPermissionList中
                    mPermissionList.add(permission);
                }
            }
            // 申请权限
            if (mPermissionList.isEmpty()) {
                // 未授予的权限为空，表示都授予了
                hasPermissionDismiss = false;
                requestData();
            } else {
                // 请求权限方法
                String[] premissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
                // Request code 100 must match the check in onRequestPermissionsResult, or the
                // result is ignored and the course is never requested.
                requestPermissions(premissions, 100);
            }
        } else {
            requestData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, does nothing, so the
        // page stays on its progress view. One denied permission is enough to show the toast and
        // skip loading.
        if (requestCode == 100) {
            if (grantResults.length > 0) {
                for (int gr : grantResults) {
                    // 未授权标识
                    if (gr != PackageManager.PERMISSION_GRANTED) {
                        hasPermissionDismiss = true;
                        break;
                    }
                }
                if (hasPermissionDismiss) {
                    // 存在未允许的权限，Toast提示
                    Toast.makeText(this, "系统限制访问存储权限，请先将手机存储权限打开", Toast.LENGTH_SHORT).show();
                } else {
                    requestData();
                }
            }
        }
    }

    private void requestData() {
        // Only this call starts loading the course; it is reached after the permission check
        // passes.
        presenter.getCourse(courseId,"xs",isMap);
    }


    protected void setListeners() {
        backImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        playCollpaseRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRating(isRating, rating);
            }
        });
        playCollpaseFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFavourite picks the call: cancel sends the id as a string, while set sends the
                // long id.
                if (isFavourite) {
                    presenter.cancelFavourite(String.valueOf(courseId));
                } else {
                    presenter.setFavourite(courseId);
                }
            }
        });
    }

    /**
     * The favourite card is shown only for a non-null course. Everything after that runs inside
     * one try, so the first exception stops the rest and is only logged. For example, with an
     * empty courseVideoDTOList the status and rating requests are already sent, but get(0) throws,
     * so getUrl and uploadProgress are skipped.
     */
    public void showCourse(ResourceCourseDTO course) {
        this.course = course;
        hideProgress();

        if (course == null) {
            cardFavourite.setVisibility(View.GONE);
        } else {
            cardFavourite.setVisibility(View.VISIBLE);
        }

        try {
            tvTitlePictxt.setText(course.name);
            tvContentPictxt.setText(course.content);

            // An empty pptURL means the course's HTML detail goes to the WebView; otherwise the
            // WebView is hidden and the frame holding the PDF view is shown.
            if (TextUtils.isEmpty(course.pptURL)) {
                webPictxt.setVisibility(View.VISIBLE);
                framPictxt.setVisibility(View.GONE);
                // The base URL is null, so only absolute URLs inside the detail HTML resolve.
                webPictxt.loadDataWithBaseURL(null, getHtmlData(course.detail), "text/html", "utf-8", null);
            } else {
                webPictxt.setVisibility(View.GONE);
                framPictxt.setVisibility(View.VISIBLE);
                showPPT(course.pptURL);
            }
            presenter.getStatus(course.id.toString());
            presenter.getRating(course.id.intValue());
            presenter.getUrl(course.courseVideoDTOList.get(0).videoId);

            // Reports 100 of 100 for the first video as soon as the course is shown, with no
            // reading progress tracked.
            presenter.uploadProgress(course.courseVideoDTOList.get(0).videoId,100,100,true);

        } catch (Exception ex) {

            Log.e("ExceptionException", ex.toString());
        }
    }

    void changeFavourite(String isFavourite) {
        Log.e("AAA", "changeFavourite，成功 " + isFavourite);
        // Only "1" means favourited; any other value, "0" included, clears it. A null argument
        // throws NullPointerException here.
        if (isFavourite.equals("1")) {
            setFavourite();
        } else {
            cancelFavourite();
        }
    }

    /**
     * The field changes at once on the calling thread, but the icon swap is posted to the UI
     * thread, so this can be called from a background callback.
     */
    void cancelFavourite() {
        this.isFavourite = false;

        Drawable drawable = getResources().getDrawable(com.eldevan.smarthomelearn.R.mipmap.favourite_false);
        // setCompoundDrawables uses the drawable's bounds as they are, so without setBounds the
        // icon would have no size and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playCollpaseFavourite.setCompoundDrawables(null, drawable, null, null);
            }
        });


    }

    void setFavourite() {
        this.isFavourite = true;

        Drawable drawable = getResources().getDrawable(com.eldevan.smarthomelearn.R.mipmap.favourite_true);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playCollpaseFavourite.setCompoundDrawables(null, drawable, null, null);
            }
        });
    }

    void changeRating(float rating) {
        Log.e("AAA", "changeRating，成功 " + rating);

        // A positive value is stored. Zero or below goes to cancelRating, which clears isRating
        // but leaves the old rating in the field; the next dialog opens editable, so the old value
        // is not used.
        if (rating > 0) {
            setRating(rating);
        } else {
            cancelRating();
        }
    }

    void cancelRating() {
        this.isRating = false;

        Drawable drawable = getResources().getDrawable(com.eldevan.smarthomelearn.R.mipmap.rating_false);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playCollpaseRating.setCompoundDrawables(null, drawable, null, null);
            }
        });
    }

    void setRating(float rating) {
        this.rating = rating;
        this.isRating = true;

        Drawable drawable = getResources().getDrawable(com.eldevan.smarthomelearn.R.mipmap.rating_true);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playCollpaseRating.setCompoundDrawables(null, drawable, null, null);
            }
        });
    }

    /**
     * Needs alertDialog from an earlier showRating call. The value stored is ratingBarRating
     * captured at the submit tap, not a value returned by the presenter.
     */
    void dismissRating(boolean isRating, String msg) {
        alertDialog.dismiss();
        Toastt.shortToast(PlayPictxtActivity.this, msg);
        if (isRating) {
            setRating(ratingBarRating);
        }
    }

    /**
     * Last value read from the dialog's RatingBar when submit was tapped.
     */
    private float ratingBarRating = 0;

    /**
     * Builds a new dialog on every tap and replaces alertDialog, so dismissRating and the close
     * button act on the latest one.
     */
    private void showRating(Boolean isRating, float rating) {
        View view = LayoutInflater.from(this).inflate(com.eldevan.smarthomelearn.R.layout.play_collpase_rating, null);
        ImageView submit = view.findViewById(com.eldevan.smarthomelearn.R.id.submit_rating);
        ImageView close = view.findViewById(com.eldevan.smarthomelearn.R.id.rating_close);
        RatingBar ratingBar = view.findViewById(com.eldevan.smarthomelearn.R.id.rating_bar);
        TextView textView = view.findViewById(com.eldevan.smarthomelearn.R.id.rating_text);

        if (isRating) {
            textView.setText("已完成评分");
            submit.setVisibility(View.GONE);
            ratingBar.setRating(rating);
            // Inside this branch isRating is always true, so the bar becomes display-only.
            ratingBar.setIsIndicator(isRating);
        }

        alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // A transparent window background leaves only the inflated layout's own drawing visible.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingBarRating = ratingBar.getRating();
                // Zero stars is rejected with a toast. Otherwise courseId is narrowed to int and
                // the stars are sent as a double; for example, 3.5 stars is sent as 3.5.
                if (ratingBarRating > 0) {
                    presenter.setRating((int) courseId, (double) ratingBarRating);
                } else {
                    Toastt.shortToast(PlayPictxtActivity.this, "评分不能为空");
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    @Override
    protected PlayTxtPicPresenter registPresenter() {
        return new PlayTxtPicPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return com.eldevan.smarthomelearn.R.layout.activity_play_pictxt;
    }

    /**
     * Listeners are set before loading starts, and the progress view is shown before the
     * permission check, which may start loading at once. The watermark text is the employee
     * number, or else the mobile number, or empty when neither is set or no one is logged in.
     */
    @Override
    protected void init() {

        titleT.setText("");

        setListeners();
        showProgress();
        courseId = getIntent().getLongExtra("courseId", -1);
        isMap = getIntent().getStringExtra("isMap");
        getIntent().getStringExtra("courseType");
        if (TextUtils.isEmpty(isMap)) {
            isMap = "0";
        }

        requestPermisson();

        try {
            String text = "";
            if (User.getInstance().isLogin()) {
                if (!TextUtils.isEmpty(User.getInstance().getLoginData().empNo)) {
                    text = User.getInstance().getLoginData().empNo;
                } else if (!TextUtils.isEmpty(User.getInstance().getLoginData().mobile)) {
                    text = User.getInstance().getLoginData().mobile;
                }
            }
            // Any exception while building the watermark is swallowed, so the course still shows
            // without it.
            WatermarkView watermarkView = new WatermarkView(this);
            watermarkView.show(text);
            flWatherP.addView(watermarkView);
        } catch (Exception ex) {
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }





    /**
     * Wraps the body in a page whose viewport fits the device width and turns off user zoom. Its
     * CSS caps images at the container width, so wide images don't scroll sideways. A null body is
     * joined in as the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }




    /**
     * Only URLs starting with "http" (http and https) are handled; anything else returns and
     * leaves the frame blank. A cached file with length above zero is opened without going to the
     * network. A zero-length leftover is deleted and downloaded again.
     */
    private void showPPT(String pptUrl) {

        Log.e("AAA-pptFragment", "pptUrl = " + pptUrl);

        if (TextUtils.isEmpty(pptUrl)) {
            return;
        }

        if (!pptUrl.startsWith("http")) {
            return;
        }

        File file = getCacheFile(pptUrl);
        if (file.exists() && file.length() > 0) {
            openFile(file);
        } else {
            Log.e("AAA-pptFragment", "删除空文件！！");
            file.delete();
            downLoadFromNet(pptUrl);
        }
    }

    /*****************
     * 下载文件
     ******************/
    private void downLoadFromNet(final String url) {
        // The bar stays visible until openFile hides it on success or a failure path hides it.
        pdfProgress.setVisibility(View.VISIBLE);

        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                InputStream is = null;
                // The stream is copied in 2048-byte chunks.
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    Logg.e("下载文件-->onResponse");
                    is = response.body().byteStream();
                    // total is only used for the logged percentage, not to check that the download
                    // is complete.
                    final long total = response.body().contentLength();
                    // 创建目录
                    File dir = getCacheDir(url);
                    if (!dir.exists()) {
                        dir.mkdirs();
                        Logg.e("创建缓存目录： " + dir.toString());
                    }
                    //创建文件
                    File file = getCacheFile(url);
                    Logg.e("创建缓存文件： " + file.toString());
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    // The bytes are written to a ".tmp" file and renamed at the end, so a
                    // half-written stream never sits at the cache path that showPPT opens whenever
                    // its length is above zero.
                    File tmp = new File(file.getPath() + ".tmp");
                    fos = new FileOutputStream(tmp);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // For example, with total 4096, the first 2048-byte chunk gives sum 2048
                        // and logs 50, and the second logs 100.
                        int progress = (int) (sum * 1.0f / total * 100);
                        Logg.e("写入缓存文件" + file.getName() + "进度: " + progress);
                    }
                    fos.flush();
                    fos.close();
                    // A failed rename becomes an IOException, so it takes the same failure path as
                    // a read or write error.
                    if (!tmp.renameTo(file)) {
                        throw new IOException("rename failed: " + tmp);
                    }
                    Logg.e("文件下载成功,准备展示文件。");
                    openFile(file);
                } catch (Exception e) {
                    Logg.e("文件下载异常 = " + e.toString());
                    // Any exception while writing ends the download and hides the progress bar.
                    pdfProgress.setVisibility(View.GONE);
                    Toastt.shortToast(PlayPictxtActivity.this, "文件下载失败");
                } finally {
                    try {
                        // Both streams are closed whether or not the copy succeeded; a second
                        // close of the already closed output stream does nothing.
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logg.e("文件下载失败");

                // 下载失败 删除文件
                File file = getCacheFile(url);
                if (file.exists()) {
                    Logg.e("删除下载失败文件");
                    file.delete();
                }
                pdfProgress.setVisibility(View.GONE);
                Toastt.shortToast(PlayPictxtActivity.this, "文件下载失败");

            }
        });
    }


    /*****************
     * 获取缓存文件夹目录
     ******************/
    private File getCacheDir(String filePath) {
        // The argument is not used: every deck shares one folder, DefaultConfig.pptPath under the
        // external storage root.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + DefaultConfig.pptPath);
    }

    /*****************
     * 获取缓存文件
     ******************/
    private File getCacheFile(String filePath) {
        // The name comes from H5FileUtil.getFileName on the URL, so two URLs that give the same
        // name share one cache file.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + DefaultConfig.pptPath
                + H5FileUtil.getFileName(filePath));
        Logg.e("缓存文件 = " + file.toString());
        return file;
    }

    /*****************
     * 打开文件
     ******************/
    private void openFile(File file) {
        // Hides the progress bar before loading, whether the file came from the cache or a fresh
        // download.
        pdfPath = file;
        pdfProgress.setVisibility(View.GONE);

        // Vertical scrolling, starting at the first page, with 6 units of spacing between pages
        // and double-tap zoom turned off.
        pdfPictxt.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(false)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(6)
                .enableSwipe(true)
                .onPageChange(null)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // The orientation is read once when loading finishes: zoom 3 about the
                        // center in landscape, zoom 1 in portrait.
                        if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {
                            pdfPictxt.zoomCenteredTo(3, new PointF(pdfPictxt.getWidth() / 2, pdfPictxt.getHeight() / 2));
                        } else {
                            pdfPictxt.zoomCenteredTo(1, new PointF(pdfPictxt.getWidth() / 2, pdfPictxt.getHeight() / 2));
                        }
                    }
                })
                .load();
    }


    /**
     * True only in landscape; every other orientation, undefined included, gives false.
     */
    public boolean isScreenChange() {
        Configuration config = getResources().getConfiguration();
        if (config.orientation == ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

}
