/*
 * Hosts a web page inside the app and lets its JavaScript drive native features. init reads the
 * URL from the intent, sets up the chrome and page clients, and registers the activity itself as
 * the JavaScript object "android", so the page can call any method marked @JavascriptInterface
 * with a callback id. Those methods store the id in a per-feature field, then open a picker,
 * scanner, login check or upload, or ask for permissions. Answers arrive later through
 * onActivityResult, onRequestPermissionsResult, onHandleMessage or library callbacks, and
 * callbackFromNative passes them to the page's own callbackFromNative(id, data). Bridge calls
 * arrive off the main thread, so view and WebView work moves onto it through the handler or
 * runOnUiThread, and EventBus registration in init is undone in onDestroy.
 */
package com.eldevan.smarthomelearn.module.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.lbs.LBSLocation;
import com.alipay.mobile.common.lbs.LBSLocationListener;
import com.alipay.mobile.common.lbs.LBSLocationManagerProxy;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.constants.MediaUtils;
import com.eldevan.smarthomelearn.constants.NetConst;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.FindRefreshEvent;
import com.eldevan.smarthomelearn.event.FlagRefreshEvent;
import com.eldevan.smarthomelearn.module.clock.ClockPublishActivity;
import com.eldevan.smarthomelearn.module.find.PublishActivity;
import com.eldevan.smarthomelearn.module.main.NewSearchActivity;
import com.eldevan.smarthomelearn.module.main.OfflineActivity;
import com.eldevan.smarthomelearn.module.mine.HistoryWebViewPresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseInfo;
import com.eldevan.smarthomelearn.rpc.request.MapQueryCourseinfoPostReq;
import com.eldevan.smarthomelearn.service.QxtBhService;
import com.eldevan.smarthomelearn.silent.ui.FacePhoneActivity;
import com.eldevan.smarthomelearn.silent.ui.FaceTipActivity;
import com.eldevan.smarthomelearn.utils.FileCacheUtils;
import com.eldevan.smarthomelearn.utils.FileUtils;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.NetStateUtils;
import com.eldevan.smarthomelearn.utils.SaveBitmapUtil;
import com.eldevan.smarthomelearn.utils.ScreenShotUtil;
import com.eldevan.smarthomelearn.utils.SoftKeyboardFixerForFullscreen;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.UserInfoToH5Util;
import com.eldevan.smarthomelearn.utils.ViewUtil;
import com.eldevan.smarthomelearn.utils.lemon.GlideEngine;
import com.eldevan.smarthomelearn.widget.MyWebView;
import com.eldevan.smarthomelearn.widget.dialog.VideoPlayDialog;
import com.haier.lime.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zp.z_file.common.ZFileManageHelp;
import com.zp.z_file.content.ZFileBean;
import com.zp.z_file.content.ZFileConfiguration;
import com.zp.z_file.listener.ZFileSelectResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * P is only the base class's presenter type; registPresenter returns null, so the presenter this
 * page actually uses is the separately created HistoryWebViewPresenter field.
 */
public class WebViewActivity<P extends BasePresenter> extends BaseActivity<P> {
    /**
     * Self reference set in init; closeWebView, closeWebViewWithPreSent, openUrl and the publish
     * methods go through it, so it is null if init has not run.
     */
    WebViewActivity activity;
    @BindView(R.id.backImgBtn)
    ImageButton backImgBtn;
    @BindView(R.id.titleT)
    TextView titleT;
    /**
     * Destroyed and set to null in onDestroy; freshUrl and playMusic check for null before
     * touching it, and callbackFromNative does not.
     */
    @BindView(com.eldevan.smarthomelearn.R.id.webView)
    MyWebView webView;
    @BindView(com.eldevan.smarthomelearn.R.id.toolbarV)
    View toolbarV;
    /**
     * A spacer whose height init sets to the status bar height; statusbarCoverWindow hides it so
     * page content moves up under the status bar, and statusbarNotCoverWindow shows it again.
     */
    @BindView(com.eldevan.smarthomelearn.R.id.toolbarBgV)
    View statusbarV;
    @BindView(com.eldevan.smarthomelearn.R.id.testLL)
    LinearLayout testLL;
    /**
     * Holds the full-screen video view the page hands over in onShowCustomView; it is emptied
     * again in onHideCustomView.
     */
    @BindView(com.eldevan.smarthomelearn.R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    @BindView(com.eldevan.smarthomelearn.R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created in init with this activity; continuePlaying relies on it, so a bridge call arriving
     * before init would fail there.
     */
    protected HistoryWebViewPresenter presenter;

    /**
     * Kept so saveImage can resume after the storage permission request (code 4) returns and call
     * saveImageToPhone with the same data.
     */
    private String base64;

    /**
     * The start URL after UrlUtils.addHttp; its host decides which links stay inside the WebView,
     * and onDestroy checks it again to decide whether to stop QxtBhService.
     */
    String url = "";
    /**
     * One id per feature, holding the id of the latest page request; a second request of the same
     * kind before the first is answered overwrites it, so only the newest caller gets the reply.
     */
    private String callbackId_camera = "", callbackId_album = "", callbackId_video = "",
            callbackId_upload = "", callbackId_scan = "", callbackId_url = "",
            callbackId_location = "", callbackId_navbar = "",
            callbackId_statusbar = "", callbackId_closeWindow = "", callbackId_saveImage = "",
            callbackId_publishClock = "";
    /**
     * Protected so subclasses can answer network-type requests through callbackFromNative, like
     * getNetType() does here.
     */
    protected String callbackId_network = "";
    /** The files the user picked for this page; uploadFile sends no other file. */
    private final Set<String> pickedPaths = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Copied from the page's destinationType option: "0" makes sendCameraResult or sendAlbumResult
     * send base64 data, any other value sends URIs.
     */
    private String cameraResultType = "0", albumResultType = "0";

    /**
     * onActivityResult dispatches on these codes, so they must stay distinct from REQ_CODE_SMS
     * (0x17), REQ_CODE_FACE (0x18) and new_photoAlbum_requestCode (1999).
     */
    final int REQ_CODE_PHOTO = 0x11;
    final int REQ_CODE_PHOTOS = 0x12;
    final int REQ_CODE_CROP = 0x13;
    final int REQ_CODE_VIDEO = 0x14;
    final int REQ_CODE_SCAN = 0x15;
    final int REQ_CODE_URL = 0x16;

    /**
     * Message codes onHandleMessage switches on; bridge methods send these instead of touching
     * views from the JavaScript thread.
     */
    protected final int what_getNetType = 0x63;

    final int what_showToolbar = 0x64;
    final int what_hideToolbar = 0x65;
    final int what_statusbarCoverWindow = 0x66;
    final int what_statusbarNotCoverWindow = 0x67;
    final int what_camera = 0x68;
    final int what_album = 0x69;
    final int what_video = 0x6A;
    final int what_upload = 0x6B;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application start the page;
     * no result comes back to the caller this way.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The hideToolbar extra is read in init, which hides the toolbar through the same handler path
     * the page uses.
     */
    public static void open(Context context, String url, boolean hideToolbar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("hideToolbar", hideToolbar);
        context.startActivity(intent);
    }

    /**
     * Stores the third flag under the key "noPorgressbar", so any reader has to use that exact
     * spelling.
     */
    public static void open(Context context, String url, boolean hideToolbar, boolean noProgressbar) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("hideToolbar", hideToolbar);
        intent.putExtra("noPorgressbar", noProgressbar);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.eldevan.smarthomelearn.R.layout.activity_webview;
    }

    /**
     * Order matters: presenter and activity reference are set before any bridge call can arrive,
     * and the page is loaded only after initControls has set its clients and the bridge object.
     */
    @Override
    protected void init() {
        SoftKeyboardFixerForFullscreen.assistActivity(this);
        presenter = new HistoryWebViewPresenter(this);

        activity = this;
        // Matched by unregister in onDestroy; EventBus throws on register if the class has no
        // @Subscribe method, which onEvent supplies here.
        EventBus.getDefault().register(this);//EventBus注册

        //状态栏高度
        statusbarV.getLayoutParams().height = ViewUtil.getStatusBarHeight(getContext());

        // Assumes the intent carries extras, as every open overload adds "url"; an empty URL shows
        // a toast and returns before initControls, so nothing is loaded and the bridge is never
        // added.
        url = getIntent().getExtras().getString("url");
        if (TextUtils.isEmpty(url)) {
            Toastt.shortToast(getApplicationContext(), "链接为null");
            return;
        }
        url = UrlUtils.addHttp(url);

        // Shows the panel of test buttons whose clicks onViewClicked turns into bridge calls with
        // callback id "1".
        if (getIntent().getExtras().getBoolean("showTestLL")) {
            testLL.setVisibility(View.VISIBLE);
        }
        // Passes an empty callback id; the hide itself happens later in onHandleMessage through
        // the handler.
        if (getIntent().getExtras().getBoolean("hideToolbar")) {
            String callbackId = "";
            hideToolbar(callbackId);
        }

        // Must run before loadUrl, otherwise the first page would load without the JavaScript
        // bridge, the title and progress hooks or the link rules.
        initControls();

        try {
            Log.e("AAA", "url = " + url);
            webView.loadUrl(url);
        } catch (Exception e) {
            Logg.e(e);
        }

        // For URLs containing this host string QxtBhService is started with the task id; Android O
        // and later require startForegroundService for a background start, and onDestroy stops it
        // under the same test.
        if (!TextUtils.isEmpty(url) && url.contains("qingxuetang.com")) {
            Intent service = new Intent(this, QxtBhService.class);
            service.putExtra("taskId", getTaskId());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        }
    }

    /**
     * Sets up the chrome client (title, full-screen video, file chooser), the WebView settings,
     * the "android" bridge and the page client that keeps links and the progress bar in order.
     */
    private void initControls() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MyWebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logg.e("title=" + title);
                // The page's own title fills the toolbar text; the setTitle bridge method can
                // replace it later.
                titleT.setText(title);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                consoleMessage.message();
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // A 1x1 blank bitmap stands in when the platform offers no default poster, so
                // video elements always get a bitmap.
                if (super.getDefaultVideoPoster() == null) {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                return super.getDefaultVideoPoster();
            }

            /**
             * 捕捉网页视频进入全屏的回调
             * @param view
             * @param callback
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                Logg.e("ToVmp","onShowCustomView");
                // fullScreen flips the orientation relative to the current one: a portrait screen
                // turns landscape here, and the matching call in onHideCustomView turns it back to
                // portrait.
                fullScreen();
                webView.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                flVideoContainer.addView(view);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                Logg.e("ToVmp","onHideCustomView");
                // Called a second time so the orientation flipped on entry is flipped back; the
                // WebView reappears and the custom video view is dropped from the container.
                fullScreen();
                webView.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews();
                super.onHideCustomView();
            }

            // For Android 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The chooser needs storage and camera access; checkPermissions with code 5
                // requests any that are missing and returns false.
                String[] requestTransitListPermissions = new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                // When false, the request has just been started and the else branch answers the
                // chooser with null straight away, so the page's file input is released and the
                // user has to pick again after granting.
                boolean result = checkPermissions(requestTransitListPermissions, 5);
                if (result) {
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    StringBuffer sb = new StringBuffer();
                    for (String acceptType : acceptTypes) {
                        sb.append(acceptType);
                    }

                    // Image or video inputs go to the media picker, whose answer arrives in
                    // onActivityResult under new_photoAlbum_requestCode; everything else goes to
                    // the file manager below.
                    if (sb.toString().contains("image/") || sb.toString().contains("video/")){
                        valueCallback = filePathCallback;
                        getPhotoAlbumInformationForExamination("","");
                    }else {
                        valueCallback = filePathCallback;
                        // The file manager is limited to one file; the other configuration numbers
                        // are passed to the library as they are.
                        ZFileConfiguration configuration = new ZFileConfiguration.Build()
                                .boxStyle(1)
                                .sortordBy(4096)
                                .maxLength(1)
                                .maxLengthStr("最多选1个！")
                                .build();
                        ZFileManageHelp.getInstance()
                                .setConfiguration(configuration)
                                .start(WebViewActivity.this, new ZFileSelectResultListener() {
                                    @Override
                                    public void selectResult(List<ZFileBean> list) {
                                        if (list != null && list.size() > 0) {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            for (ZFileBean file : list) {
                                                stringBuilder.append(file.toString()).append("\n\n");
                                            }
                                            valueCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(list.get(0).getFilePath()))});
                                            valueCallback = null;

                                        }
                                    }
                                });
                    }
                } else {
                    // Answering with null tells the WebView the choice was cancelled; the field is
                    // cleared so no later result reuses it.
                    valueCallback = filePathCallback;
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                        valueCallback = null;
                    }

                }
                // Returning true tells the WebView this activity will answer filePathCallback
                // itself, which every branch above does or hands on to a later callback.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the bridge, and media may start without a user tap so page
        // audio and video can autoplay.
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);

        // Every @JavascriptInterface method on this activity becomes callable as android.name(...)
        // from page scripts; such calls run on a WebView background thread, not the main thread.
        webView.addJavascriptInterface(this, "android");//定义网页可调用的方法类

        //解决 The page at xxx was loaded over HTTPS, but ran insecure content Chrome
        settings.setBlockNetworkImage(false);
        // On Lollipop and later the compatibility mixed-content mode lets an HTTPS page load some
        // HTTP resources, matching the comment above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //允许DOM本地存储
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url_) {
                super.shouldOverrideUrlLoading(view, url_);
                // Only http and https links are handled; for any other scheme nothing is loaded,
                // because the method returns true regardless.
                if(!TextUtils.isEmpty(url_) && (url_.startsWith("http:") || url_.startsWith("https:"))) {
                    String host = Uri.parse(url_).getHost();
                    // A link whose host equals the start URL's host, ignoring case, loads in this
                    // WebView, e.g. start host A with a link to host A; a link to host B is handed
                    // to ACTION_VIEW and leaves the app.
                    if (host != null && host.equalsIgnoreCase(Uri.parse(url).getHost())) {
                        webView.loadUrl(url_);
                    } else {
                        try {
                            // The catch covers the case where no installed app accepts the link;
                            // the failure is only logged.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_)));
                        } catch (Exception e) {
                            Logg.e(e);
                        }
                    }
                }
                // True means the WebView never navigates by itself; every load happens through the
                // explicit loadUrl above.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

                }
                return super.shouldOverrideUrlLoading(view, request);
            }


            @Override
            public void onLoadResource(WebView view, String s) {
                super.onLoadResource(view, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The bar shown here is hidden again in onPageFinished or onReceivedError, so a
                // failed load does not leave it visible.
                showProgress();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideProgress();
                Logg.e("Web","finish="+webView.getUrl());

                // After every finished load the current URL is handed to ScreenShotUtil.
                ScreenShotUtil.openSceenshot(WebViewActivity.this,webView.getUrl());
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // WebView also reports failed sub-resources here, so any such error hides the
                // progress bar even while the main page keeps loading.
                hideProgress();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书错误时取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The window flags are switched per orientation: portrait runs with FLAG_FULLSCREEN,
        // landscape with FLAG_FORCE_NOT_FULLSCREEN; the platform calls this only if the activity
        // declares that it handles orientation changes itself.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    private void fullScreen() {
        // Chooses the opposite of the current orientation, so two calls in a row, as
        // onShowCustomView and onHideCustomView make, end where they started.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Logg.e("ToVmp","横屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logg.e("ToVmp","竖屏");
        }
    }

    /** callback for javascript */
    static public class ResultList {
        /**
         * The no-argument constructor lets fastjson build the object when onHandleMessage parses
         * cameraResult.
         */
        public ResultList() {}
        public ResultList(List<String> data) {
            this.Result = data;
        }

        public List<String> Result;
    }

    /** js参数 */
    public static class Option {
        /**
         * "0" asks for base64 output; any other string asks for URIs, see cameraResultType.
         */
        public String destinationType;
    }

    /** callback for javascript */
    public class Result {
        /**
         * Serialized by fastjson to an object with the single key "Result", e.g. new
         * Result("wifi") becomes {"Result":"wifi"}.
         */
        public Result(String data) {
            this.Result = data;
        }
        public String Result;
    }

    /**
     * Mirrors keys of the upload option; uploadFile reads these plus params, httpMethod and
     * mimeType from a plain JSONObject rather than through this class.
     */
    public static class OptionUpload {
        public String apiPath;
        public String fileKey;
        public String filePath;
        public String fileName;
        public Map<String, String> headers;
        public String destinationType;
    }

    @JavascriptInterface
    public void getPictureFromCamera(String callbackId, String callBack2, String optionJson) {
        try {
            // A null or unparsable option ends in the catch, so no picker opens and the page gets
            // no answer.
            Option option = JSON.parseObject(optionJson, Option.class);
            cameraResultType = option.destinationType;
            callbackId_camera = callbackId;

            //必须权限
            String[] requestTransitListPermissions = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
            // Code 3 ties a missing-permission request to onRequestPermissionsResult, which
            // reopens the camera once every requested permission is granted.
            boolean result = checkPermissions(requestTransitListPermissions, 3);
            if(result){
                // Camera capture of a single image; onActivityResult handles REQ_CODE_PHOTO and
                // replies from the compressed path.
                select(false, PictureMimeType.ofImage(), 1, REQ_CODE_PHOTO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void getPictureFromAlbum(String callbackId, String callBack2, String optionJson) {
        try {
            Option option = JSON.parseObject(optionJson, Option.class);
            albumResultType = option.destinationType;
            callbackId_album = callbackId;
            // The album asks for no permission first; up to 9 images, which makes select use
            // multiple-selection mode.
            select(true, PictureMimeType.ofImage(), 9, REQ_CODE_PHOTOS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void getVideoFromCamera(String callbackId, String callBack2, String optionJson) {
        callbackId_video = callbackId;
        // fromGallery is true, so this opens the gallery picker limited to videos, one item,
        // rather than the camera.
        select(true, PictureMimeType.ofVideo(), 1, REQ_CODE_VIDEO);
    }

    @JavascriptInterface
    public void goToMap(String callbackId) {
        Bundle data = new Bundle();
        // Starts the mPaaS mini app NetConst.miniAppId with the user's token passed in its query
        // string.
        data.putString("query", "token=" + User.getInstance().getToken());
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, NetConst.miniAppId, data);
    }

    @JavascriptInterface
    public void continuePlaying(String callbackId,String videoId) {
        Log.e("AAA","continuePlaying videoId = "+videoId);
        // The presenter finds the course and plays it; the page gets no callback from this call.
        presenter.getCourseAndPlay(videoId);
    }

    @JavascriptInterface
    public void uploadFile(String callbackId, String callBack2, String optionJson) {
        try {
            Logg.e("uploadFile", "option="+optionJson);
            callbackId_upload = callbackId;

            // A non-object option throws ClassCastException and a null one leads to a
            // NullPointerException on keySet; both end in the outer catch with no callback to the
            // page.
            JSONObject option = (JSONObject) JSON.parse(optionJson);
            for (String key : option.keySet()) {
                Logg.e(key + "/" + option.getString(key));
            }

            HttpParams params = new HttpParams();
            String filePath = option.getString("filePath");
            String url = option.getString("apiPath");

            // A path is only uploaded if the user picked it in this activity; pickedPaths is
            // filled in onActivityResult, and a rejected call returns without answering the page.
            if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(url) || !pickedPaths.contains(filePath)) {
                return;
            }

            // "file" is the default multipart field name when the page gives none.
            String fileKey = option.getString("fileKey");
            if (TextUtils.isEmpty(fileKey)) {
                fileKey = "file";
            }
            String fileName = FileUtils.encodeFileName(option.getString("fileName"));
            String mimeType = option.getString("mimeType");
            // Without a name the multipart part uses the File's own name; otherwise the encoded
            // name from FileUtils is sent.
            if (TextUtils.isEmpty(fileName)) {
                params.put(fileKey, new File(filePath));
            } else {
                params.put(fileKey, new File(filePath), fileName);
            }
            // Extra form fields come as a nested JSON string; if it fails to parse, only these
            // fields are skipped and the upload still goes ahead.
            String paramsStr = option.getString("params");
            if (!TextUtils.isEmpty(paramsStr)) {
                try {
                    JSONObject json_ = (JSONObject) JSON.parse(paramsStr);

                    if (json_ != null) {
                        for (String key : json_.keySet()) {
                            String param = json_.getString(key);
                            params.put(key, param, new boolean[0]);
                            Logg.e("添加Param：" + key + "/" + param);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Headers are read the same way; a bad headers string is logged and the request is
            // sent without extra headers.
            HttpHeaders headers = new HttpHeaders();
            String headersStr = option.getString("headers");
            if (!TextUtils.isEmpty(headersStr)) {
                try {
                    JSONObject jsonObject_headers = (JSONObject) JSON.parse(headersStr);
                    if (jsonObject_headers != null) {
                        for (String key : jsonObject_headers.keySet()) {
                            headers.put(key, jsonObject_headers.getString(key));
                            Logg.e("添加Header：" + key + "/" + jsonObject_headers.getString(key));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //--------------------------------------------------------------------------------------

            StringCallback callback = new StringCallback() {
                // Runs when OkGo reports success; only HTTP 200 forwards the raw response body to
                // the page, any other success code sends nothing.
                @Override
                public void onSuccess(Response<String> response) {
                    Logg.e("uploadFiles成功", "response.code():" + response.code());
                    Logg.e("uploadFiles成功", "response.body():" + response.body());
                    if (response.code() == 200) {
                        final String data = response.body();

                        // The reply is posted through the handler so callbackFromNative touches
                        // the WebView on the main thread, and only while handler.isWorking()
                        // holds.
                        if (handler.isWorking()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callbackFromNative(callbackId_upload, data);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // code stays 0 when there is no raw response; e.g. a timeout leaves code 0 and
                    // takes the message from the exception.
                    int code = 0;
                    String message = "";

                    if (response != null) {
                        if (response.getRawResponse() != null) {
                            code = response.getRawResponse().code();
                            message = response.getRawResponse().message();
                        } else if (response.getException() != null) {
                            message = response.getException().getMessage();
                        }
                    }
                    Logg.e("uploadFiles失败:" + " response:" + "code=" + code + ",message=" + message);

                    if (handler.isWorking()) {
                        final String messageFinal = message;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toastt.longToast(getContext(), "上传失败：" + messageFinal);
                                // The page receives {"Result":"failed"} and the user sees a long
                                // toast with the error message.
                                String finish = JSON.toJSONString(new Result("failed"));
                                callbackFromNative(callbackId_upload, finish);
                            }
                        });
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    Logg.e("uploadFiles: " + "onFinish");
                }
            };
            // "PUT" in any case selects PUT; anything else, including a missing value, sends a
            // multipart POST.
            String httpMethod = option.getString("httpMethod");
            if ("PUT".equalsIgnoreCase(httpMethod)) {
                // The request is tagged with the activity, so OkGo can cancel it by that tag.
                OkGo.<String>put(url).tag(this)
                        .isMultipart(true)
                        .headers(headers)
                        .params(params)
                        .execute(callback);
            } else {
                OkGo.<String>post(url).tag(this)
                        .isMultipart(true)
                        .headers(headers)
                        .params(params)
                        .execute(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void getLocation(String callbackId) {
        callbackId_location = callbackId;
        // getLocByMPaaS may first ask for location permission (code 1); onRequestPermissionsResult
        // then calls getLocation again with the stored id.
        getLocByMPaaS();
    }

    /**
     * Serialized by fastjson as the location reply: coords holds longitude, latitude and address,
     * timestamp is the device time when the update arrived.
     */
    static public class Promise {
        public long timestamp;//unixtimestamp in ms
        public Coordinate coords;

        public Promise(Coordinate coords, long timestamp) {
            this.coords = coords;
            this.timestamp = timestamp;
        }

        public static class Coordinate {
            public double longitude;
            public double latitude;
            public String address;

            public Coordinate(double longitude, double latitude, String address) {
                this.longitude = longitude;
                this.latitude = latitude;
                this.address = address;
            }
        }
    }

    @JavascriptInterface
    public void getNetType(String callbackId) {
        callbackId_network = callbackId;
        // The lookup runs later on the main thread, in onHandleMessage, through the private
        // getNetType().
        handler.sendEmptyMessage(what_getNetType);
    }

    @JavascriptInterface
    public void showToolbar(String callbackId) {
        Logg.e("showToolbar");
        callbackId_navbar = callbackId;
        // Posted to the handler because the bridge thread may not change views; onHandleMessage
        // makes the toolbar visible.
        handler.sendEmptyMessage(what_showToolbar);
    }

    @JavascriptInterface
    public void hideToolbar(String callbackId) {
        Logg.e("hideToolbar");
        callbackId_navbar = callbackId;
        // Also called from init with an empty id when the hideToolbar extra is set.
        handler.sendEmptyMessage(what_hideToolbar);
    }

    @JavascriptInterface
    public void statusbarCoverWindow(String callbackId) {
        callbackId_statusbar = callbackId;
        // Hiding the spacer lets page content extend into the status bar area.
        handler.sendEmptyMessage(what_statusbarCoverWindow);
    }

    @JavascriptInterface
    public void statusbarNotCoverWindow(String callbackId) {
        callbackId_statusbar = callbackId;
        // Showing the spacer again pushes page content below the status bar.
        handler.sendEmptyMessage(what_statusbarNotCoverWindow);
    }

    @JavascriptInterface
    public void closeWebView(String callbackId) {
        callbackId_closeWindow = callbackId;
        // Goes through the finish override, which posts the refresh events; no result code is set,
        // so a parent waiting on REQ_CODE_URL gets RESULT_CANCELED.
        activity.finish();
    }

    @Override
    protected P registPresenter() {
        // Returns no base presenter; the HistoryWebViewPresenter set in init is used instead.
        return null;
    }

    /**
     * Serialized as {"Result":...,"format":...}; saveImage, clearCache and the face and SMS
     * results reuse it with format "Result".
     */
    public class ScanResult {
        public ScanResult(String result, String format) {
            this.Result = result;
            this.format = format;
        }
        public String Result;
        public String format;
    }

    @Override
    public void finish() {
        // Every registered instance, this one included, receives FlagRefreshEvent and runs the
        // page's refreshTaskData() through onEvent.
        EventBus.getDefault().post(new FindRefreshEvent());
        EventBus.getDefault().post(new FlagRefreshEvent());
        super.finish();
    }

    @JavascriptInterface
    public void closeWebViewWithPreSent(String callbackId) {
        callbackId_closeWindow = callbackId;
        // Same as closeWebView: stores the id and finishes without answering the page.
        activity.finish();
    }

    @JavascriptInterface
    public void scan(String callbackId) {
        callbackId_scan = callbackId;
        // Without camera permission the request is started with code 2 and
        // onRequestPermissionsResult calls scan again with the stored id.
        if (!checkCameraPermission()) {
            return;
        }
        Intent intent = new Intent(this, CaptureActivity.class);

        // CaptureActivity returns its result under REQ_CODE_SCAN; onActivityResult turns it into a
        // ScanResult or "failed".
        startActivityForResult(intent, REQ_CODE_SCAN);
    }

    @JavascriptInterface
    public void openUrl(String callbackId, String url) {
        // Playback is stopped before the child page opens.
        StaticMethods.stopPlay();
        callbackId_url = callbackId;
        // A new instance of this activity opens for the result; when it ends with RESULT_OK, which
        // onGoback sets, onActivityResult sends this page an empty string under callbackId_url.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hideTestLL", true);
        startActivityForResult(intent, REQ_CODE_URL);
    }

    @JavascriptInterface
    public void setTitle(String title) {
        // A bridge call arrives off the main thread, so the text change is posted to it; String
        // arguments anywhere in this class pick this overload rather than
        // Activity.setTitle(CharSequence).
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleT.setText(title);
            }
        });
    }

    @JavascriptInterface
    public void showStatusbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing FLAG_FULLSCREEN brings the system status bar back.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    @JavascriptInterface
    public void hideStatusbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adding FLAG_FULLSCREEN hides the system status bar; onConfigurationChanged may
                // set the flags again on rotation.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    @JavascriptInterface
    public void tokenDisabled(String callbackId) {
        // Logs the user out; the page gets no callback.
        User.getInstance().logout();
    }

    @JavascriptInterface
    public void issuePicture(String callbackId) {
        // PublishActivity is told to publish photos; issueVideo below sends false for video.
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("isPhoto", true);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void issueVideo(String callbackId) {
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("isPhoto", false);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void pushSmallTarget(String callbackId, String data) {
        callbackId_publishClock = callbackId;
        // The page's data string is passed on as it is; the activity is started without asking for
        // a result.
        Intent intent = new Intent(this, ClockPublishActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * The pending answer for the WebView file chooser; it must be answered exactly once and then
     * cleared, which onActivityResult and the ZFile listener do.
     */
    private ValueCallback<Uri[]> valueCallback;

    @JavascriptInterface
    public void saveImage(String callbackId, String base64) {
        callbackId_saveImage = callbackId;
        // Stored so the permission result for code 4 can save the same image without the page
        // calling again.
        this.base64 = base64;
        String[] requestTransitListPermissions = new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Storage permission is needed before writing to the gallery; if missing, the save waits
        // for onRequestPermissionsResult.
        boolean result = checkPermissions(requestTransitListPermissions, 4);
        if(result){
            saveImageToPhone(base64);
        }
    }

    private void saveImageToPhone(String base64){
        // Decodes the page's base64 into a bitmap and writes it to the gallery; the page gets "1"
        // on success and "0" on failure in the Result field.
        Bitmap savebitmap= SaveBitmapUtil.base64ToBitmap(base64);
        boolean b= SaveBitmapUtil.saveImageToGallery(this, savebitmap,null );
        if(b){
            // runOnUiThread because the bridge thread may call this; from the permission callback
            // it is already on the main thread and runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callbackFromNative(callbackId_saveImage, JSON.toJSONString(new ScanResult("1", "Result")));
                }
            });
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callbackFromNative(callbackId_saveImage, JSON.toJSONString(new ScanResult("0", "Result")));
                }
            });
        }
    }

    /**
     * The test-panel buttons call the bridge methods directly with id "1"; the back button
     * navigates the page history before leaving.
     */
    @OnClick({R.id.backImgBtn, com.eldevan.smarthomelearn.R.id.getPictureFromCamera, com.eldevan.smarthomelearn.R.id.getPictureFromAlbum, com.eldevan.smarthomelearn.R.id.getVideoFromCamera,
            com.eldevan.smarthomelearn.R.id.getLocation, com.eldevan.smarthomelearn.R.id.getNetType, com.eldevan.smarthomelearn.R.id.scan, com.eldevan.smarthomelearn.R.id.hideToolbar, com.eldevan.smarthomelearn.R.id.showToolbar,
            com.eldevan.smarthomelearn.R.id.closeWebView, com.eldevan.smarthomelearn.R.id.OpenUrl, com.eldevan.smarthomelearn.R.id.hideStatusbar, com.eldevan.smarthomelearn.R.id.showStatusbar, com.eldevan.smarthomelearn.R.id.setTitle,
            com.eldevan.smarthomelearn.R.id.statusbarCoverWindow, com.eldevan.smarthomelearn.R.id.statusbarNotCoverWindow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.eldevan.smarthomelearn.R.id.getPictureFromCamera:
                getPictureFromCamera("1", null, null);
                break;
            case com.eldevan.smarthomelearn.R.id.getPictureFromAlbum:
                getPictureFromAlbum("1", null, null);
                break;
            case com.eldevan.smarthomelearn.R.id.getVideoFromCamera:
                getVideoFromCamera("1", "", null);
                break;
            case com.eldevan.smarthomelearn.R.id.getLocation:
                getLocation("1");
                break;
            case com.eldevan.smarthomelearn.R.id.getNetType:
                getNetType("1");
                break;
            case com.eldevan.smarthomelearn.R.id.scan:
                scan("1");
                break;
            case com.eldevan.smarthomelearn.R.id.hideToolbar:
                hideToolbar("1");
                break;
            case com.eldevan.smarthomelearn.R.id.showToolbar:
                showToolbar("1");
                break;
            case com.eldevan.smarthomelearn.R.id.hideStatusbar:
                hideStatusbar();
                break;
            case com.eldevan.smarthomelearn.R.id.showStatusbar:
                showStatusbar();
                break;
            case com.eldevan.smarthomelearn.R.id.statusbarCoverWindow:
                statusbarCoverWindow("1");
                break;
            case com.eldevan.smarthomelearn.R.id.statusbarNotCoverWindow:
                statusbarNotCoverWindow("1");
                break;
            case com.eldevan.smarthomelearn.R.id.closeWebView:
                closeWebView("1");
                break;
            case com.eldevan.smarthomelearn.R.id.OpenUrl:
                openUrl("1", "https://www.baidu.com/");
                break;
            case com.eldevan.smarthomelearn.R.id.setTitle:
                setTitle("新标题");
                break;
            case R.id.backImgBtn:
                if (webView != null) {
                    // The toolbar back button steps back through the WebView history first and
                    // leaves only when there is none; the hardware back key in onKeyDown leaves
                    // straight away.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        onGoback();
                    }
                } else {
                    onGoback();
                }
                break;
        }
    }

    /**
     * 最小数量 1
     * @param fromGallery true打开相册，false打开相机
     * @param mimeType
     * @param maxNum
     * @param requestCode
     */
    private void select(boolean fromGallery, int mimeType, int maxNum, int requestCode) {
        // A zero or negative count is raised to 1 so the picker always allows at least one item.
        if (maxNum <= 0) {
            maxNum = 1;
        }
        PictureSelectionModel model;
        if (fromGallery) {
            model = PictureSelector.create(this)
                    .openGallery(mimeType).imageEngine(GlideEngine.createGlideEngine());
        } else {
            model = PictureSelector.create(this)
                    .openCamera(mimeType).imageEngine(GlideEngine.createGlideEngine());
        }

        // A maximum of 1 uses single-selection mode, any higher value multiple, e.g. 9 from
        // getPictureFromAlbum allows up to nine; compress is on, which onActivityResult relies on
        // when it reads getCompressPath.
        model.maxSelectNum(maxNum)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(maxNum == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .cropCompressQuality(1)
                .rotateEnabled(false)
                .recordVideoSecond(60)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach a page callback; other results, except the code 4097, just
        // release a pending file chooser with null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_CODE_PHOTO) {
                // Picker results carry the chosen media; an empty list returns without answering
                // the page.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.isEmpty()) {
                    return;
                }
                List<String> pathList = new ArrayList<String>();
                for (LocalMedia media : selectList) {
                    String path = media.getCompressPath();//获取压缩后的图片路径
                    pathList.add(path);
                }
                // Registering the paths here is what lets uploadFile send these files later.
                pickedPaths.addAll(pathList);
                // Encoding happens on a worker thread; the reply reaches the page through
                // what_camera.
                sendCameraResult(pathList);
            } else if (requestCode == REQ_CODE_PHOTOS) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.isEmpty()) {
                    return;
                }
                List<String> pathList = new ArrayList<String>();
                for (LocalMedia media : selectList) {
                    String path = media.getCompressPath();//获取压缩后的图片路径
                    pathList.add(path);
                }
                pickedPaths.addAll(pathList);
                // Same as the camera branch, but the album reply goes through what_album.
                sendAlbumResult(pathList);
            } else if (requestCode == REQ_CODE_VIDEO) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The first video's real path (not a compressed copy) is both registered for
                // upload and returned to the page.
                String videoPath = selectList.get(0).getRealPath();
                Logg.e("视频videoPath：" + videoPath);
                pickedPaths.add(videoPath);
                //视频版没有cameraResultType，都是文件路径
                String videoResult = JSON.toJSONString(new Result(videoPath));
                // Already on the main thread, so the reply goes straight to the page as {"Result":
                // path}.
                callbackFromNative(callbackId_video, videoResult);
            } else if (requestCode == REQ_CODE_SCAN) {
                String result = "";
                String format = "";
                if (data != null) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // A success result always reports the format "QR_CODE"; a failed scan
                        // sends {"Result":"failed","format":""}.
                        if (extras.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                            result = extras.getString(CodeUtils.RESULT_STRING);
                            format = "QR_CODE";

                            Logg.e("扫描结果:" + format + "," + result);
                        } else if (extras.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                            result = "failed";
                            Logg.e("扫描失败");
                        }
                    }
                }

                if (!TextUtils.isEmpty(result)) {
                    String scanResult = JSON.toJSONString(new ScanResult(result, format));
                    Logg.e("scan:" + scanResult);
                    callbackFromNative(callbackId_scan, scanResult);
                } else {
                    // Without data or extras the page gets the bare string "failed", not a JSON
                    // object.
                    callbackFromNative(callbackId_scan, "failed");
                }
            } else if(requestCode==REQ_CODE_FACE){
                // Any RESULT_OK from the face screen counts as success and sends "1".
                callbackFromNative(callbackId_face, JSON.toJSONString(new ScanResult("1", "Result")));
            } else if(requestCode==REQ_CODE_SMS){
                callbackFromNative(callbackId_sms, JSON.toJSONString(new ScanResult("1", "Result")));
            }else if (requestCode == REQ_CODE_URL) {
                Logg.e("url已关闭");
                // The child page has closed; the empty string tells this page it is back.
                callbackFromNative(callbackId_url, "");
            }else if(requestCode == new_photoAlbum_requestCode){
                // The answer for the image or video file chooser opened from onShowFileChooser.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList == null || selectList.size() <= 0) {
                    return;
                }
                // 如果压缩了，以取压缩路径为准，否则取原图路径
                String outPath = "";
                // Only the first item decides whether compressed or original paths are used for
                // the whole list.
                boolean isCompressed = selectList.get(0).getCompressPath() != null;
                List<String> imagesPath = new ArrayList<>();
                if (isCompressed){
                    for (LocalMedia result : selectList) {
                        outPath = result.getCompressPath();
                        imagesPath.add(outPath);
                    }
                }else {
                    for (LocalMedia result : selectList) {
                        outPath = result.getRealPath();
                        imagesPath.add(outPath);
                    }
                }
                if (valueCallback != null){
                    valueCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(imagesPath.get(0)))});
                    valueCallback = null;
                }
            }
        } else if (resultCode != 4097) {
            // A cancelled picker or closed child still has to release the chooser, or the page's
            // file input would wait for ever.
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
                valueCallback = null;
            }
        }
        // Runs whatever the result code, to stop the service started in
        // getPhotoAlbumInformationForExamination.
        if(requestCode == new_photoAlbum_requestCode){
            //服务结束
            try{
                Intent qxt_bh_service=new Intent(this, QxtBhService.class);
                qxt_bh_service.setAction("action_stop_qxt_service");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(qxt_bh_service);
                } else {
                    startService(qxt_bh_service);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Written on the worker threads of sendCameraResult and sendAlbumResult and read in
     * onHandleMessage; the handler message passes them to the main thread.
     */
    String cameraResult = "", albumResult = "";
    String videoResult = "", uploadResult = "";

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case what_getNetType: {
                // Runs on the main thread, as evaluateJavascript in callbackFromNative requires.
                getNetType();
            }
            break;
            case what_showToolbar: {
                toolbarV.setVisibility(View.VISIBLE);
            }
            break;
            case what_hideToolbar: {
                toolbarV.setVisibility(View.GONE);
            }
            break;
            case what_statusbarCoverWindow: {
                statusbarV.setVisibility(View.GONE);
            }
            break;
            case what_statusbarNotCoverWindow: {
                statusbarV.setVisibility(View.VISIBLE);
            }
            break;
            case what_camera: {
                ResultList resultList = JSON.parseObject(cameraResult, ResultList.class);
                // The raw JSON string built by MediaUtils is what the page receives.
                callbackFromNative(callbackId_camera, cameraResult);
            }
            break;
            case what_album: {
                callbackFromNative(callbackId_album, albumResult);
            }
            break;
            case what_video: {
                callbackFromNative(callbackId_video, videoResult);
            }
            break;
        }
    }

    private boolean checkLocationPermission() {
        String[] requestTransitListPermissions = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        // Code 1 makes onRequestPermissionsResult retry getLocation, or send "failed" if denied.
        boolean result = checkPermissions(requestTransitListPermissions, 1);
        return result;
    }

    private boolean checkCameraPermission() {
        String[] requestTransitListPermissions = new String[] {
                Manifest.permission.CAMERA
        };
        // Code 2 makes onRequestPermissionsResult retry scan, or send "failed" if denied.
        boolean result = checkPermissions(requestTransitListPermissions, 2);
        return result;
    }

    /**
     * Returns true only when every permission is already granted; otherwise it requests just the
     * missing ones and returns false, and the caller stops and waits for the result.
     */
    private boolean checkPermissions(String[] permissions, int requestCode) {
        List<String> transitList = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                transitList.add(perm);
            }
        }
        // An empty missing list means nothing to request, so the caller proceeds at once.
        if (transitList.isEmpty()) {
            //说明以前都已经授权
            return true;
        } else {
            //返回授权失败,并再次授权
            String[] pers = new String[transitList.size()];
            // Only missing permissions are requested, e.g. with camera granted and storage not,
            // code 3 asks only for WRITE_EXTERNAL_STORAGE, which is why the result handlers accept
            // more than one name in permissions[0].
            if (!transitList.isEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(transitList.toArray(pers), requestCode);
            }
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty arrays; it is ignored and the pending page
        // callback stays unanswered.
        if (permissions == null || permissions.length == 0
                || grantResults == null || grantResults.length == 0) {
            return;
        }
        if (requestCode == 1) {
            // Only the first grant result is checked, so granting either location permission first
            // is enough to retry.
            if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    || permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                //定位
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation(callbackId_location);
                } else {
                    // A denial answers the page with "failed".
                    callbackFromNative(callbackId_location, "failed");
                }
            }
        } else if (requestCode == 2) {
            if (permissions[0].equals(Manifest.permission.CAMERA)) {
                //扫描
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The retry stores the same id again and now opens the scanner.
                    scan(callbackId_scan);
                } else {
                    callbackFromNative(callbackId_scan, "failed");
                }
            }
        } else if (requestCode == 3) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[0].equals(Manifest.permission.CAMERA)) {
                //判断是否授予权限
                for (int result : grantResults) {
                    // Any denied permission stops the flow with a toast, and the page gets no
                    // callback.
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        //没有授权
                        Toastt.shortToast(getApplicationContext(), "授权失败，请检查权限");
                        return;
                    }
                }
                //相机
                select(false, PictureMimeType.ofImage(), 1, REQ_CODE_PHOTO);
            }
        } else if (requestCode == 4) {
            // Storage permission for saveImage; once all are granted the image stored in base64 is
            // saved.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                //判断是否授予权限
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        //没有授权
                        Toastt.shortToast(getApplicationContext(), "授权失败，请检查权限");
                        return;
                    }
                }
                saveImageToPhone(base64);
            }
        } else if(requestCode == 5) {
            // Code 5 comes from the file chooser; a denial only shows a toast, because the chooser
            // was already answered with null.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    permissions[0].equals(Manifest.permission.CAMERA)) {
                //判断是否授予权限
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        //没有授权
                        Toastt.shortToast(getApplicationContext(), "授权失败，请检查权限");
                        return;
                    }
                }
            }
        }
    }


    //region 发送数据
    private void sendCameraResult(final List<String> pathList) {
        // Encoding files can be slow, so it runs off the main thread and hands over through the
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // "0" produces a base64 JSON list, any other type a list of URIs, e.g.
                // destinationType "1" sends URIs.
                if ("0".equals(cameraResultType)) {
                    cameraResult = MediaUtils.getBase64ListJson(pathList);
                } else {
                    cameraResult = MediaUtils.getUriListJson(pathList);
                }
                handler.sendEmptyMessage(what_camera);
            }
        }).start();
    }

    /**
     * Same as sendCameraResult, but for album picks, replying through what_album.
     */
    private void sendAlbumResult(final List<String> pathList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if ("0".equals(albumResultType)) {
                    albumResult = MediaUtils.getBase64ListJson(pathList);
                } else {
                    albumResult = MediaUtils.getUriListJson(pathList);
                }
                handler.sendEmptyMessage(what_album);
            }
        }).start();
    }

    private void sendVideoResult() {
    }

    private void sendUploadVideoResult() {
    }

    /**
     * Skips empty data, so an empty result is never sent.
     */
    private void sendStringData(String callbackId, String data) {
        if (!TextUtils.isEmpty(data)) {
            callbackFromNative(callbackId, data);
        }
    }
    //endregion

    /** 转义后放入单引号包裹的js字符串 */
    private static String escapeJs(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are escaped first; doing quotes first would double the backslash just added,
        // e.g. O'K becomes O\'K, and a newline becomes backslash n so the single-quoted literal
        // stays on one line.
        return s.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Must run on the main thread and before onDestroy sets webView to null; the page needs a
     * global callbackFromNative(id, data) function.
     */
    protected void callbackFromNative(final String callbackId, final String data) {
        Logg.e("================================");
        Logg.e("callbackFromNative", data);
        // The data is escaped for a single-quoted string, so JSON with quotes or newlines reaches
        // the page as one string argument.
        final String script = "javascript:callbackFromNative('" + callbackId + "','" + escapeJs(data) + "')";
        Logg.e("script: " + script);
        // The page's return value is only logged.
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logg.e("onReceiveValue value=" + value);
            }
        });
        Logg.e("发送结束");
    }

    /**
     * Inserts the Uri's string form into the script as it is.
     */
    private void callbackFromNative(final String callbackId, final Uri data) {

        Logg.e("uri=" + data);
        webView.evaluateJavascript("javascript:callbackFromNative('" + callbackId + "','" + data + "')",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logg.e("onReceiveValue value=" + value);
                    }
                });
        Logg.e("发送结束");
    }

    /**
     * At most one listener is registered: a new request removes the old one first, and onDestroy
     * removes the last.
     */
    private LBSLocationListener lbsLocationListener;

    //MPaaS
    private void getLocByMPaaS() {
        // Missing permission triggers a request with code 1; the retry comes from
        // onRequestPermissionsResult.
        if (!checkLocationPermission()) {
            return;
        }
        LBSLocationManagerProxy locationManagerProxy = LBSLocationManagerProxy.getInstance();
        // Removing the previous listener keeps repeated getLocation calls from stacking up
        // listeners.
        if (lbsLocationListener != null) {
            locationManagerProxy.removeUpdates(getApplicationContext(), lbsLocationListener);
        }

        lbsLocationListener = new LBSLocationListener() {
            @Override
            public void onLocationUpdate(LBSLocation lbsLocation) {

                Logg.e("latitude=" + lbsLocation.getLatitude());
                Logg.e("longitude=" + lbsLocation.getLongitude());
                // Longitude comes first in the Coordinate constructor, matching its parameter
                // order.
                Promise.Coordinate coordinate = new Promise.Coordinate(lbsLocation.getLongitude(), lbsLocation.getLatitude(),lbsLocation.getAddress());
                Promise promise = new Promise(coordinate, System.currentTimeMillis());
                String data = JSON.toJSONString(promise);
                // Each update is sent to the page under the latest location callback id.
                callbackFromNative(callbackId_location, data);
            }

            @Override
            public void onLocationFailed(int i) {
                // The page gets "failed" and the user is asked to turn on location.
                callbackFromNative(callbackId_location, "failed");
                Logg.e("onLocationFailed：" + i);
                Toastt.shortToast(getApplicationContext(), "请打开GPS");
            }
        };

        locationManagerProxy.requestLocationUpdates(
                getApplicationContext(), lbsLocationListener
        );
    }

    private void getNetType() {
        int type = NetStateUtils.getAPNType(getApplicationContext());
        String netType = "";
        // Maps the NetStateUtils code to a name: e.g. 1 gives {"Result":"wifi"}, and any code
        // outside 0 to 4 gives "unknown".
        switch (type) {
            case 0:
                netType = "none";
                break;
            case 1:
                netType = "wifi";
                break;
            case 2:
                netType = "2G";
                break;
            case 3:
                netType = "3G";
                break;
            case 4:
                netType = "4G";
                break;
            default:
                netType = "unknown";
                break;
        }
        String result = JSON.toJSONString(new Result(netType));
        Logg.e("getNetType=" + result);


        // Already on the main thread through the handler, so the reply can go straight to the
        // WebView.
        callbackFromNative(callbackId_network, result);
    }

    //REGION  返回

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key leaves the page without stepping back through the WebView history,
        // unlike the toolbar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            onGoback();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Marks the result as OK before finishing, so a parent page waiting on REQ_CODE_URL is
     * answered.
     */
    private void goback0() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onGoback() {
        // RESULT_OK is what lets a parent page's REQ_CODE_URL branch in onActivityResult send its
        // callback.
        setResult(RESULT_OK);//如果不刷新，可取消此回传
        super.onGoback();
    }

    //ENDREGION

    @Override
    public void showProgress() {
        // The bar shown in onPageStarted.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE keeps the bar's space in the layout, so the page does not shift when it hides.
        progressBar.setVisibility(View.INVISIBLE);
    }

    //region 事件

    private void freshUrl() {
        // Asks the page to run refreshTaskData(); skipped once onDestroy has cleared the WebView.
        if (webView != null) {
            webView.evaluateJavascript("javascript:refreshTaskData()",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Log.e("javascript", value);
                        }
                    });
        }
    }

    /**
     * Delivered on the main thread, which evaluateJavascript in freshUrl needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagRefreshEvent event) {
        freshUrl();
    }
    //endregion


    @Override
    protected void onDestroy() {
        // Unregistering first means no refresh event can reach freshUrl after the WebView is
        // destroyed below.
        EventBus.getDefault().unregister(this);//EventBus

        // Location updates stop here, so the listener does not outlive the activity.
        if (lbsLocationListener != null) {
            LBSLocationManagerProxy.getInstance().removeUpdates(getApplicationContext(), lbsLocationListener);
            lbsLocationListener = null;
        }

        // The WebView is destroyed and cleared; the methods that check webView for null skip work
        // after this point.
        webView.destroy();
        webView = null;

        // The same host test as in init, so the service is stopped only when init started it.
        if (!TextUtils.isEmpty(url) && url.contains("qingxuetang.com")) {
            Intent service = new Intent(this, QxtBhService.class);
            service.setAction("action_stop_qxt_service");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        }
        super.onDestroy();
    }

    @JavascriptInterface
    public void playVideo(String callbackId,String link) {
        // Moved to the main thread because a dialog can only be built there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The argument is a JSON string with "url" and "firstImage"; a parse error is
                    // swallowed and nothing happens.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(link);
                    String url = jsonObject.getString("url");
                    String imgurl = jsonObject.getString("firstImage");
                    VideoPlayDialog videoPlayDialog = new VideoPlayDialog(WebViewActivity.this,url,imgurl);
                }catch (Exception e){
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Asks the page to run its playMusic() function when the activity is paused; the page
        // decides what that does.
        playMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers affects every WebView in the process, not only this one.
        webView.resumeTimers();
        webView.onResume();
        // The page is asked to run playMusic() and lessonCenterOfflineFresh() on every resume.
        playMusic();
        if (webView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:lessonCenterOfflineFresh()",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.e("javascript", value);
                                }
                            });
                }
            });
        }
    }

    private void playMusic() {
        if (webView != null) {
            // Posted to the main thread because playBgm calls this from the bridge thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:playMusic()",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.e("javascript", value);
                                }
                            });
                }
            });
        }
    }

    @JavascriptInterface
    public void playBgm(String url) {
        // The url argument is not used; the page's playMusic() is run instead.
        playMusic();
    }

    @JavascriptInterface
    public void uploadFiles(String callbackId, String callBack2, List<String> _list) {
    }

    @JavascriptInterface
    public void goLookLook() {
    }

    /**
     * The request code for the chooser's media picker; 1999 stays clear of the 0x11 to 0x18 codes
     * above.
     */
    private int new_photoAlbum_requestCode = 1999;
    /**
     * Set before the course RPC and cleared in its finally block, so a second playCourse call
     * while one runs returns at once.
     */
    boolean is_getCourse_ing = false;

    /**
     * Opens the media picker for the WebView file chooser and starts QxtBhService with the task
     * id; onActivityResult stops the service for this request code.
     */
    public void getPhotoAlbumInformationForExamination(String json1, String option1){
        // Any media type, one item, with a camera tile and compression on; recorded video may run
        // up to 60 * 60 seconds.
        PictureSelectionModel model = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll()).imageEngine(GlideEngine.createGlideEngine());
        model.maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .maxVideoSelectNum(1)
                .isPreviewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .cutOutQuality(60)
                .recordVideoSecond(60 * 60)
                .forResult(new_photoAlbum_requestCode);
        try{
            Intent qxt_bh_service=new Intent(this, QxtBhService.class);
            qxt_bh_service.putExtra("taskId", getTaskId());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(qxt_bh_service);
            } else {
                startService(qxt_bh_service);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void playCourse(String callbackId,String courseId) {
        // A call while an RPC is still running is ignored with no callback.
        if (is_getCourse_ing) {
            return;
        }
        is_getCourse_ing = true;

        // The RPC runs on the client's task pool, off both the main thread and the bridge thread.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    MapQueryCourseinfoPostReq mapQueryCourseinfoPostReq = new MapQueryCourseinfoPostReq();
                    mapQueryCourseinfoPostReq.type = "xs";
                    // A non-numeric courseId throws NumberFormatException, which the catch below
                    // does not take, though finally still clears the flag.
                    mapQueryCourseinfoPostReq.courseId = Long.valueOf(courseId);
                    final RestResponseForCourseInfo result = MyRpcClient.getInstance().myDemoClient.mapQueryCourseinfoPost(mapQueryCourseinfoPostReq);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // The course plays only when retCode equals this literal and data
                                // is present; otherwise the page gets nothing.
                                if ("000000".equals(result.retCode) && result.data != null) {

                                    PlayConst.play(WebViewActivity.this, result.data, getTaskId(), false);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);
                }finally {
                    // Clearing the flag in finally lets the next playCourse call run even after a
                    // failure.
                    is_getCourse_ing = false;
                }
            }
        }, "rpc-post");
    }
    @JavascriptInterface
    public void pushOfflineDetail(String callbackId,String courseId) {
        // Opens the offline course screen for the given id; no callback is sent.
        Intent intent = new Intent(this, OfflineActivity.class);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }
    @JavascriptInterface
    public void appSearch(String callbackId) {
        // Opens the search screen; the page gets no reply.
        Intent intent = new Intent(getContext(), NewSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Ids for the SMS and face flows; onActivityResult answers them under REQ_CODE_SMS and
     * REQ_CODE_FACE.
     */
    private String callbackId_sms = "";
    private String callbackId_face ="";
    final int REQ_CODE_SMS = 0x17;
    final int REQ_CODE_FACE = 0x18;

    /*短信验证码*/
    @JavascriptInterface
    public void smsVerificationForExamination(String callbackId){
        // smsPhone opens the phone check; its RESULT_OK makes onActivityResult send "1" under this
        // id.
        callbackId_sms = callbackId;
        smsPhone();
    }
    /**人脸识别*/
    @JavascriptInterface
    public void faceRecognition(String callbackId){
        callbackId_face= callbackId;
        // The stored login_count value picks the flow: "idcard" goes to the SMS check, anything
        // else to FaceTipActivity.
        String login_count=new MySharedPreferences(LimeApplication.getInstance()).readStr("login_count");
        if(!"idcard".equals(login_count)) {
            Intent intent = new Intent(this, FaceTipActivity.class);
            startActivityForResult(intent, REQ_CODE_FACE);
        }else{
            smsPhone();
        }
    }
    private void smsPhone(){
        //判断是否有手机号
        if(!TextUtils.isEmpty(User.getInstance().getLoginData().mobile)){
            // Opened for REQ_CODE_SMS; the idcard extra is passed as true.
            Intent intent =new Intent(this, FacePhoneActivity.class).putExtra("idcard",true);
            startActivityForResult(intent,REQ_CODE_SMS);
        }else{
            Toastt.shortToast(this, "您的账号信息没有手机号，请联系管理员");
        }

    }

    /**
     * Posts the plain string "updataMine" on EventBus, so only subscribers that take a String
     * receive it.
     */
    @JavascriptInterface
    public void updataMine(String callbackId){
        org.greenrobot.eventbus.EventBus.getDefault().post("updataMine");
    }

    private String clear_cache_id = "";
    /**
     * 清理缓存
     */
    @JavascriptInterface
    public void clearCache(String callbackId){
        clear_cache_id = callbackId;
        try {
            // Clears the cache, then measures what is left; the page gets that size in the Result
            // field, and any exception is swallowed with no reply.
            FileCacheUtils.clearAllCache(getContext());
            final String cacheSize = FileCacheUtils.getTotalCacheSize(getContext());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The "updataMineUrl" post tells String subscribers that the cache size has
                    // changed.
                    callbackFromNative(clear_cache_id,JSON.toJSONString(new ScanResult(cacheSize, "Result")));
                    //webview刷新，我的缓存发生变化
                    org.greenrobot.eventbus.EventBus.getDefault().post("updataMineUrl");
                }
            });
        }catch (Exception e){}
    }

    private String callbackId_login_user;
    /**
     * 获取当前登录对象
     * @param callbackId
     */
    @JavascriptInterface
    public void getLoginUser(String callbackId){
        callbackId_login_user = callbackId;
        // UserInfoToH5Util builds and sends the login user reply to this WebView under the given
        // id.
        UserInfoToH5Util.JsUserInfoToh5(this, webView, callbackId_login_user);
    }
}
