/*
 * Hosts the home page in a WebView and registers this fragment with the page's script as
 * "android", so the page can open native screens, start course playback, scan QR codes, launch a
 * mini app, toggle the tab bar and read user info. It also drives a mini player card and a
 * playback notification from EventBus traffic: "VideoState=" strings change the card and
 * notification, and HashMap events update the progress bar. Notification buttons come back through
 * AudioBroadcast. init registers EventBus and the receiver, and onDestroyView undoes both before
 * destroying the WebView. Login and logout events reload the page, and scan results return through
 * onActivityResult into the page's callbackFromNative.
 */
package com.eldevan.smarthomelearn.module.home;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.aliplayer.util.TimeFormater;
import com.eldevan.smarthomelearn.constants.NetConst;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.LoginSuccessEvent;
import com.eldevan.smarthomelearn.event.LogoutEvent;
import com.eldevan.smarthomelearn.event.MainMsgEvent;
import com.eldevan.smarthomelearn.event.ShowOrHideTabbarEvent;
import com.eldevan.smarthomelearn.model.bean.ToMiniAppBean;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.CourseCommActivity;
import com.eldevan.smarthomelearn.module.main.CourseTabActivity;
import com.eldevan.smarthomelearn.module.main.ExamPkActivity;
import com.eldevan.smarthomelearn.module.main.MessageActivity;
import com.eldevan.smarthomelearn.module.main.NewSearchActivity;
import com.eldevan.smarthomelearn.module.main.OfflineActivity;
import com.eldevan.smarthomelearn.module.main.PlayActivityCollapse;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseVideoDTO;
import com.eldevan.smarthomelearn.rpc.model.FindHomeCourseLabelsDto;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForCourseInfo;
import com.eldevan.smarthomelearn.rpc.request.MapQueryCourseinfoPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.NotificationHelper;
import com.eldevan.smarthomelearn.utils.ScreenShotUtil;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.UserInfoToH5Util;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeWebFragment extends BaseFragment {

    /**
     * Holds the page's full-screen HTML5 video view; onShowCustomView and onHideCustomView swap it
     * with webView.
     */
    @BindView(R.id.flVideoContainer)
    FrameLayout flVideoContainer;
    /**
     * Shows page load progress and is hidden once progress reaches 100.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Mini player card: shown on video state 3 and hidden on states 5 to 7; tapping it opens the
     * player screen.
     */
    @BindView(R.id.videoCardView)
    CardView videoCardView;
    @BindView(R.id.videoPauseImg)
    ImageView videoPauseImg;
    @BindView(R.id.videoStopImg)
    ImageView videoStopImg;
    @BindView(R.id.videoPicImg)
    ImageView videoPicImg;
    @BindView(R.id.videoNameT)
    TextView videoNameT;
    @BindView(R.id.videoProgressT)
    TextView videoProgressT;
    /**
     * Shows playback position from HashMap events; its max is reset on every event, so it follows
     * the current video's length.
     */
    @BindView(R.id.videoProgressSeekBar)
    SeekBar videoProgressSeekBar;
    /**
     * Set to null in onDestroyView; of the methods that use it afterwards, only cangoBack and
     * goBack check for null.
     */
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Lets onPageResume skip homeFresh on the first resume, since init has just loaded a fresh
     * page; cleared at the end of every onPageResume.
     */
    private boolean firstLoad = true;    //首次进入时不刷新首页
    /**
     * Built by getUrl and read by loadUrl; recomputed on every load so a new token is picked up.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_webview;
    }

    @Override
    protected BasePresenter registPresenter() {
        return null;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * initControls runs before loadUrl so the clients and the script bridge are installed before
     * the first page load; a bridge added later only takes effect on the next load.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        audioBroadcast = new AudioBroadcast();//notifice 播放控制
        IntentFilter intentFilter = new IntentFilter();

        // These two actions are the only ones AudioBroadcast.onReceive handles; a new action needs
        // a branch there as well.
        intentFilter.addAction("action_close_notice");
        intentFilter.addAction("action_play_notice");
        getActivity().registerReceiver(audioBroadcast, intentFilter);
        initControls();
        loadUrl();
    }


    /**
     * The pause icon posts the plain string "StartOrPausePlay", the same message the
     * notification's play action posts; this fragment's own String subscriber ignores it because
     * it lacks the "VideoState=" prefix.
     */
    @OnClick({R.id.videoPauseImg, R.id.videoStopImg, R.id.videoCardView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.videoPauseImg:
                EventBus.getDefault().post("StartOrPausePlay");
                break;
            case R.id.videoStopImg:
                StaticMethods.stopPlay();
                break;
            case R.id.videoCardView:
                PlayActivityCollapse.open(getContext(), false, getActivity().getTaskId());
                break;
        }
    }

    /**
     * Appends the token to the home address with UrlUtils.addToken; when the stored "login_count"
     * value equals "idcard", it also appends "&loginType=UserID".
     */
    private void getUrl(){
        if (!TextUtils.isEmpty("https://elearn-user.example/#/phone/home/home")) {
            MySharedPreferences sharedPreferences = new MySharedPreferences(LimeApplication.getInstance());
            if ("idcard".equals(sharedPreferences.readStr("login_count"))){
                url = UrlUtils.addToken("https://elearn-user.example/#/phone/home/home") + "&loginType=UserID";
            }else {
                url = UrlUtils.addToken("https://elearn-user.example/#/phone/home/home");
            }
        }
    }

    /**
     * Asks the page to refresh its messages through homeMsgFresh; the returned value is only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainMsgEvent event) {
        webView.evaluateJavascript("javascript:homeMsgFresh()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Logg.e("onReceiveValue value=" + value);
            }
        });
    }

    /**
     * EventBus delivers by runtime class, so every HashMap posted on the bus reaches this method.
     * Both "progress" and "max" must be present, because unboxing a missing entry throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final HashMap<String, Integer> event) {
        //更新播放进度
        if (event != null) {
            int progress = event.get("progress");
            String totalDuration = TimeFormater.formatMs(progress);
            int total = event.get("max");
            videoProgressT.setText(totalDuration);
            // Max is set before progress because the bar clamps progress to its current max: with
            // an old max of 100, setting progress 5000 first would leave it at 100.
            videoProgressSeekBar.setMax(total);
            videoProgressSeekBar.setProgress(progress);
        }
    }

    /**
     * Installs the chrome client (progress, full-screen video, poster), the WebView settings, the
     * script bridge and the navigation client. Must run before any page load.
     */
    private void initControls() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logg.e("title=" + title);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // When there is no default poster, returns a 1×1 ARGB_8888 bitmap, so the WebView
                // always gets a non-null poster.
                if (super.getDefaultVideoPoster() == null) {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                return super.getDefaultVideoPoster();
            }

            //当WebView进度改变时更新窗口进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.e("onProgressChanged", newProgress + "");
                // Only 100 hides the bar; any lower value shows it again, so a later reload after
                // completion shows it once more.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                Logg.e("ToVmp", "onShowCustomView");
                // fullScreen flips orientation based on the current one rather than forcing
                // landscape, so show and hide only pair up correctly when they are called
                // alternately.
                fullScreen();
                webView.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE);
                flVideoContainer.addView(view);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                Logg.e("ToVmp", "onHideCustomView");
                fullScreen();
                webView.setVisibility(View.VISIBLE);
                flVideoContainer.setVisibility(View.GONE);
                // Emptying the container means the next onShowCustomView adds its view into an
                // empty container.
                flVideoContainer.removeAllViews();
                super.onHideCustomView();
            }
        };
        webView.setWebChromeClient(webChromeClient);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();
        // Script must be enabled both for the "android" bridge and for every evaluateJavascript
        // call in this class.
        settings.setJavaScriptEnabled(true);
        //允许WebView自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);

        //将对象映射为android对象,使js可以直接调用原生的方法
        webView.addJavascriptInterface(this, "android");
        //不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许加载网络图片
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content setting exists only from Lollipop, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // DOM storage lets the page use local and session storage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("webViewClient-url", webView.getUrl());
                Uri uri = Uri.parse(url);
                // Any link that is not https on the home host goes to the system through
                // ACTION_VIEW and is consumed. A "tel:" link, or an https link to another host,
                // opens outside the app. If no app can take it, the error is logged and the
                // WebView still does not navigate.
                if (!"https".equals(uri.getScheme()) || !"elearn-user.example".equals(uri.getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                        Logg.e(e);
                    }
                    return true;
                }
                // Same-host https links fall through to the default, which lets the WebView load
                // them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logg.e("onPageFinished-url=" + view.getUrl());
                // Runs after every finished page and passes the activity and the page's current
                // URL to ScreenShotUtil.openSceenshot.
                ScreenShotUtil.openSceenshot(getActivity(), view.getUrl());
            }
        });
    }


    /**
     * After the first resume, asks the page to run homeFresh 500 ms later. It skips this while
     * scanBackFresh is set, so a refresh does not run while a scan result is being handed to the
     * page.
     */
    @Override
    public void onPageResume() {
        super.onPageResume();
        Log.e("homewebfragment", "onPageResume");
        if (!firstLoad && !scanBackFresh) {
            //首页刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:homeFresh()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Logg.e("homeFresh value=" + value);
                        }
                    });
                }
            }, 500);
        }
        // Cleared whether or not a refresh was scheduled.
        firstLoad = false;
    }

    /**
     * Rebuilds the URL first so the current token and login type are used. Load failures are
     * logged, not thrown.
     */
    public void loadUrl() {
        getUrl();
        try {
            webView.loadUrl(url);
            Log.e("homewebfragment-url",url);
        } catch (Exception e) {
            Logg.e(e);
        }
    }

    /**
     * Most bridge methods return silently when User.checkLogin() is false. The sign argument is
     * unused, except in scan and getLoginUser, where it becomes the callback id.
     */
    @android.webkit.JavascriptInterface
    public void appSearch(String sign) {
        if (!User.checkLogin()) return;
        startActivity(new Intent(getContext(), NewSearchActivity.class));
    }

    @android.webkit.JavascriptInterface
    public void toMessage(String sign) {
        if (!User.checkLogin()) return;
        startActivity(new Intent(getContext(), MessageActivity.class));
    }

    @android.webkit.JavascriptInterface
    public void playCourse(String sign, String courseId) {
        if (!User.checkLogin()) return;
        try {
            getCourse("xs", Long.parseLong(courseId));
        } catch (Exception e) {
        }
    }

    /**
     * Expects JSON whose model has a catalogueId and a labelName. A missing model or catalogueId
     * throws inside the try and nothing opens. The id is passed as an int extra.
     */
    @android.webkit.JavascriptInterface
    public void toMiniApp(String sign, String paramString) {
        if (!User.checkLogin()) return;
        Gson gson = new Gson();
        ToMiniAppBean toMiniAppBean = gson.fromJson(paramString, ToMiniAppBean.class);
        try {
            FindHomeCourseLabelsDto findHomeCourseLabelsDto = toMiniAppBean.model;
            startActivity(new Intent(getContext(), CourseCommActivity.class).putExtra("id", findHomeCourseLabelsDto.catalogueId.intValue()).
                    putExtra("name", findHomeCourseLabelsDto.labelName));
        } catch (Exception e) {
        }
    }

    /**
     * The given string is passed unchanged as the "url" extra, with "hideTestLL" set to true.
     */
    @android.webkit.JavascriptInterface
    public void openUrl(String sign, String paramString) {
        if (!User.checkLogin()) return;
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", paramString);
        intent.putExtra("hideTestLL", true);
        startActivity(intent);
    }

    /**
     * Not gated on login; it runs regardless of login state.
     */
    @android.webkit.JavascriptInterface
    public void tokenDisabled(String sign) {
        User.getInstance().logout();
    }

    @android.webkit.JavascriptInterface
    public void toMoreLive(String sign) {
        if (!User.checkLogin()) return;
        Intent intent = new Intent(getContext(), CourseTabActivity.class);
        // The tab selector is 2 here, 1 in toMoreOffline, and 0 in toCourseCenter and both
        // category clicks.
        intent.putExtra("KEY_courseTypeDefault", 2);
        startActivity(intent);
    }

    @android.webkit.JavascriptInterface
    public void testCenter(String sign) {
        if (!User.checkLogin()) return;
        startActivity(new Intent(getContext(), ExamPkActivity.class));
    }

    @android.webkit.JavascriptInterface
    public void toMoreOffline(String sign) {
        if (!User.checkLogin()) return;
        Intent intent = new Intent(getContext(), CourseTabActivity.class);
        intent.putExtra("KEY_courseTypeDefault", 1);
        startActivity(intent);
    }

    @android.webkit.JavascriptInterface
    public void toCourseCenter(String sign) {
        if (!User.checkLogin()) return;
        Intent intent = new Intent(getContext(), CourseTabActivity.class);
        intent.putExtra("KEY_courseTypeDefault", 0);
        getContext().startActivity(intent);
    }

    /**
     * Stores the callback id for onActivityResult, then starts the camera permission check, which
     * leads to gotoScan.
     */
    @android.webkit.JavascriptInterface
    public void scan(String sign) {
        if (!User.checkLogin()) return;
        callbackId_scan=sign;
        requestPermisson();
    }

    /**
     * A missing or non-numeric "firstMenuId" throws JSONException, which is printed, and no screen
     * opens.
     */
    @android.webkit.JavascriptInterface
    public void clickFirstCategary(String sign, String json) {
        if (!User.checkLogin()) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            long id = jsonObject.getLong("firstMenuId");

            Intent intent = new Intent(getContext(), CourseTabActivity.class);
            intent.putExtra("KEY_courseTypeDefault", 0);
            intent.putExtra("KEY_courseTab1Id", id);
            getContext().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both "firstMenuId" and "secMenuId" must be present; otherwise the failure is swallowed
     * without a log.
     */
    @android.webkit.JavascriptInterface
    public void clickSecondCategary(String sign, String json) {
        if (!User.checkLogin()) return;
        try {
            JSONObject jsonObject = new JSONObject(json);
            long id = jsonObject.getLong("firstMenuId");
            long tab2Id = jsonObject.getLong("secMenuId");
            Intent intent = new Intent(getContext(), CourseTabActivity.class);
            intent.putExtra("KEY_courseTypeDefault", 0);
            intent.putExtra("KEY_courseTab1Id", id);
            intent.putExtra("KEY_courseTab2Id", tab2Id);
            getContext().startActivity(intent);
        } catch (JSONException e) {
        }
    }

    /**
     * Starts the mini app NetConst.miniAppId with the query "token=" followed by the current
     * token.
     */
    @android.webkit.JavascriptInterface
    public void goToMap(String sign) {
        if (!User.checkLogin()) return;
        Bundle bundle = new Bundle();
        bundle.putString("query", "token=" + User.getInstance().getToken());
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, NetConst.miniAppId, bundle);
    }

    /**
     * optString returns an empty string for a missing key, so the bundle always holds both "query"
     * and "page". Only malformed JSON is swallowed.
     */
    @android.webkit.JavascriptInterface
    public void barrierDetail(String sign, String str) {
        if (!User.checkLogin()) return;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
            Bundle bundle = new Bundle();
            String query = jsonObject.optString("query");
            String page = jsonObject.optString("page");
            bundle.putString("query", query);
            bundle.putString("page", page);
            LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, NetConst.miniAppId, bundle);
        } catch (Exception e) {
        }
    }
    /**
     * Unlike playCourse, the course id is forwarded as a string extra without parsing.
     */
    @android.webkit.JavascriptInterface
    public void pushOfflineDetail(String sign,String courseId) {
        if (!User.checkLogin()) return;
        Intent intent = new Intent(context, OfflineActivity.class);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
    }
    /**
     * Blocks overlapping fetches: a second playCourse while one is running is dropped, not queued.
     * The worker clears it in finally.
     */
    boolean is_getCourse_ing = false;

    /**
     * Runs the course query on the RPC task service under the name "rpc-post". Playback starts on
     * the main handler only when retCode is "000000" and data is non-null. An RpcException is
     * logged, and the flag is released in every case.
     */
    public void getCourse(final String type, final long courseId) {
        if (is_getCourse_ing) return;
        is_getCourse_ing = true;

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    MapQueryCourseinfoPostReq mapQueryCourseinfoPostReq = new MapQueryCourseinfoPostReq();
                    mapQueryCourseinfoPostReq.type = type;
                    mapQueryCourseinfoPostReq.courseId = courseId;
                    RestResponseForCourseInfo response = MyRpcClient.getInstance().myDemoClient.mapQueryCourseinfoPost(mapQueryCourseinfoPostReq);
                    // The result is posted only when handler.isWorking() returns true; otherwise
                    // the response is dropped.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if ("000000".equals(response.retCode) && response.data != null) {
                                    PlayConst.play(getActivity(), response.data, getActivity().getTaskId(), false, "0");
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);
                } finally {
                    is_getCourse_ing = false;
                }
            }
        }, "rpc-post");
    }

    /**
     * h5交互
     */
    public class ScanResult {
        public String Result;
        public String format;
        public ScanResult(String r,String f) {
            this.Result = r;
            this.format = f;
        }
    }

    /**
     * Unregisters from EventBus and the receiver before destroying the WebView, so no event
     * reaches it afterwards. Nulling it turns cangoBack and goBack into no-ops.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);//解除注册
        if (audioBroadcast != null) {
            getActivity().unregisterReceiver(audioBroadcast);
        }
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    private AudioBroadcast audioBroadcast;

    /**
     * 广播接收
     */
    class AudioBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_close_notice".equals(intent.getAction())) {
                finisNOtifi();
                StaticMethods.stopPlay();
            } else if ("action_play_notice".equals(intent.getAction())) {
                EventBus.getDefault().post("StartOrPausePlay");
            }
        }
    }

    /**
     * Loads the icon through Glide on the application context and posts the notification only once
     * the bitmap is ready, so a failed load posts nothing. Id 1 is shared with finisNOtifi, so
     * each call replaces the previous notification.
     */
    private void createNotifi(String title, String icon, boolean play) {
        Log.e("createNotifi", "createNotifi");
        NotificationHelper helper = new NotificationHelper(getActivity());
        String URLicon = icon;
        Glide.with(LimeApplication.getInstance()).asBitmap().load(URLicon)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                            transition) {
                        helper.notify(1, helper.getNotification(title, resource, play));
                    }
                });
    }

    /**
     * Cancels id 1, the only id createNotifi uses.
     */
    private void finisNOtifi() {
        NotificationHelper helper = new NotificationHelper(getActivity());
        helper.cancel(1);
    }

    /**
     * Strings without the prefix, such as "StartOrPausePlay", are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        //接收视频状态 notifice 状态
        try {
            if (msg.startsWith("VideoState=")) {
                // The prefix "VideoState=" is 11 characters, so "VideoState=4" yields 4. A
                // non-numeric tail throws NumberFormatException, which the catch logs.
                int Video_state = Integer.valueOf(msg.substring(11));
                switch (Video_state) {
                    case 3:
                        //视频准备完成
                        ResourceCourseDTO resourceCourseDTO = PlayConst.currentCourse;
                        CourseVideoDTO courseVideoDTO = PlayConst.getCurrentVideo();
                        if (courseVideoDTO != null) {
                            Glide.with(getContext()).load(resourceCourseDTO.icon).into(videoPicImg);
                            videoNameT.setText(courseVideoDTO.name);
                            createNotifi(courseVideoDTO.name, resourceCourseDTO.icon, true);
                        }
                        // The card is shown even when there is no current video, in which case its
                        // thumbnail and name keep their previous values.
                        videoCardView.setVisibility(View.VISIBLE);
                        videoPauseImg.setImageResource(R.mipmap.play_started);
                        break;
                    case 4:
                        //暂停
                        videoPauseImg.setImageResource(R.mipmap.play_paused);
                        // The notification is rebuilt with play set to false, so it shows the
                        // paused state.
                        ResourceCourseDTO resourceCourseDTO2 = PlayConst.currentCourse;
                        CourseVideoDTO courseVideoDTO2 = PlayConst.getCurrentVideo();
                        if (resourceCourseDTO2 != null) {
                            createNotifi(courseVideoDTO2.name, resourceCourseDTO2.icon, false);
                        }
                        break;
                    case 5:
                    case 6:
                    case 7:
                        //隐藏播放条并取消通知
                        videoCardView.setVisibility(View.GONE);
                        finisNOtifi();
                        break;
                }
            }
        } catch (Exception e) {
            Logg.e(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers acts on all WebViews in the process, not only this one.
        webView.resumeTimers();
        webView.onResume();
    }

    /**
     * Set when any requested permission was refused in the last result.
     */
    private boolean hasPermissionDismiss = false;//有权限没有通过

    private final String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
    private final List<String> mPermissionList = new ArrayList<>();

    /**
     * Collects the permissions not yet granted. If none remain, it goes straight to gotoScan;
     * otherwise it requests them with code 100, which onRequestPermissionsResult handles.
     */
    private void requestPermisson() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mPermissionList.clear();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {//如果没有授予该权限，就去提示用户请求
                    mPermissionList.add(permission);
                }
            }
            if (mPermissionList.isEmpty()) {//已经全部授权
                hasPermissionDismiss = false;
                gotoScan();
            } else {
                requestPermissions(mPermissionList.toArray(new String[mPermissionList.size()]), 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty result array (the request was cancelled) leads to neither the toast nor the
            // scan.
            if (grantResults.length > 0) {
                hasPermissionDismiss = false;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {//有一个没有授权,直接跳出循环
                        hasPermissionDismiss = true;
                        break;
                    }
                }
                if (hasPermissionDismiss) { //如果有没有被允许的权限
                    Toast.makeText(context, "系统限制访问相机权限，请先将手机存储权限打开", Toast.LENGTH_SHORT).show();
                } else {
                    gotoScan();
                }
            }
        }
    }

    /**
     * Request code 111 is the one onActivityResult matches.
     */
    private void gotoScan() {
        startActivityForResult(new Intent(context, CaptureActivity.class),111);
    }

    /**
     * Escapes a value for a single-quoted script literal: it's becomes it\'s and a\b becomes a\\b.
     * U+2028 and U+2029 are escaped because they end a line in older script engines.
     * String.valueOf turns null into "null".
     */
    private static String escapeJsString(String s) {
        String value = String.valueOf(s);
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    /**
     * Set by scan and read when the scan result is sent back to the page.
     */
    private String callbackId_scan;

    /**
     * True from the moment a scan result is sent to the page until evaluateJavascript reports
     * back; while true, onPageResume skips homeFresh.
     */
    private boolean scanBackFresh = false;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Homeweb-result", "da");
        String result = "";
        String format = "";
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111) {
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            format = "QR_CODE";
                            result = bundle.getString("result_string");
                            Logg.e("扫描结果:" + format + "," + result);
                        } else if (bundle.getInt("result_type") == 2) {
                            result = "failed";
                            Logg.e("扫描失败");
                        }
                    }
                }

                // Set before the script is queued, so an onPageResume that runs in between does
                // not schedule homeFresh.
                scanBackFresh = true;
                //获取当前activity的webview并执行JS方法，将result返回给web
                //转义后放入JS单引号字符串
                String resultJson = JSON.toJSONString(new ScanResult(result,format)).replace("\\", "\\\\").replace("'", "\\'");
                // Calls the page's callbackFromNative with the escaped callback id and the result
                // JSON as two string arguments.
                final String script = "javascript:callbackFromNative('" + escapeJsString(callbackId_scan) + "','" + resultJson + "')";
                Logg.e("script: " + script);
                // evaluateJavascript must run on the UI thread, so the call is posted there
                // explicitly.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.evaluateJavascript(script, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                scanBackFresh = false;
                                Logg.e("onReceiveValue value+++"+scanBackFresh);
                            }
                        });
                    }
                });
            }
        }
    }

    //当前登录用户信息
    private String callbackId_login_user;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        onUserChangeLoad(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent msg) {
        onUserChangeLoad(false);
    }

    /**
     * Both paths rebuild and reload the URL with the current token. After login it also asks the
     * page for a forced reload; after logout it calls homeFresh 500 ms later.
     */
    private void onUserChangeLoad(boolean loginSuccess) { //一旦登录用户发生变化,就刷新首页
        if (loginSuccess) {
            loadUrl();
            webView.loadUrl("javascript:window.location.reload( true )");
        } else {
            loadUrl();
            //首页刷新
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("javascript:homeFresh()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            Logg.e("homeFresh value=" + value);
                        }
                    });
                }
            }, 500);
        }
    }

    @android.webkit.JavascriptInterface
    public void showTabbar(String sign) {
        EventBus.getDefault().post(new ShowOrHideTabbarEvent(true));
    }

    @android.webkit.JavascriptInterface
    public void hiddenTabbar(String sign) {
        EventBus.getDefault().post(new ShowOrHideTabbarEvent(false));
    }

    /**
     * Flips the stored "screenshot" flag on every call and shows a toast; it is not gated on
     * login.
     */
    @android.webkit.JavascriptInterface
    public void mockScreenshot(String sign) {
        boolean screenshot = new MySharedPreferences(getContext()).readBoolean("screenshot");
        new MySharedPreferences(getContext()).writeBoolean("screenshot", !screenshot);
        Toastt.shortToast(getContext(), screenshot ? "开启了防截屏" : "关闭了防截屏");
    }

    /**
     * Keeps the callback id and hands it, with the WebView, to UserInfoToH5Util, which answers the
     * page.
     */
    @android.webkit.JavascriptInterface
    public void getLoginUser(String sign) {
        callbackId_login_user = sign;
        UserInfoToH5Util.JsUserInfoToh5(getActivity(), webView, callbackId_login_user);
    }

    /**
     * The only bridge method that returns a value to the script synchronously.
     */
    @android.webkit.JavascriptInterface
    public String getDeviceType() {
        return "Android";
    }

    /**
     * Flips between portrait and landscape based on the current orientation, so each call reverses
     * the previous one.
     */
    private void fullScreen() { //全屏设置,切换横竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Logg.e("ToVmp", "横屏");
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Logg.e("ToVmp", "竖屏");
        }
    }

    /**
     * Returns false once onDestroyView has nulled the WebView.
     */
    public boolean cangoBack() {
        if (webView != null) {
            return webView.canGoBack();
        }
        return false;
    }

    /**
     * Navigates back only in portrait, so back in landscape full-screen video does not move
     * through page history.
     */
    public void goBack() {
        if (webView != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            webView.goBack();
        }
    }
}
