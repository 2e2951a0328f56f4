/*
 * Hosts a WebView for the "mine" page and bridges it to native code. init registers for EventBus,
 * configures the WebView, then loads a URL built from the token, employee number, cache size,
 * package info and login type. String events and login success either reload the page or rebuild
 * the URL. The page calls back through the "android" JavaScript interface, and both openUrl and
 * getLoginUser act only while the current page shares the home URL's scheme and host. Becoming
 * visible, or any resume after the first, asks the page to refresh itself 500 ms later.
 */
package com.eldevan.smarthomelearn.module.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.LoginSuccessEvent;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.FileCacheUtils;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.UserInfoToH5Util;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineWebFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Stays "0KB" when the size lookup throws, since getCacheSize swallows the exception; sent as
     * the cache parameter.
     */
    String cacheSize = "0KB";
    private String url;
    private boolean firstLoad = true;
    private String callbackId_login_user;
    private boolean hasPermissionDismiss = false;//有权限没有通过
    /**
     * Volatile because onPageStarted writes it on the UI thread while JavaScript interface methods
     * read it on the WebView's bridge thread.
     */
    private volatile String pageUrl;


    /**
     * initControls must run before loadUrl so JavaScript, the interface and the clients are in
     * place for the first load.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        initControls();
        loadUrl();
    }

    private void getCacheSize() {
        try {
            cacheSize = FileCacheUtils.getTotalCacheSize(context);
        } catch (Exception e) {
        }
    }
    private void getUrl() {
        getCacheSize();
        String url = "https://elearn-user.example/#/phone/mine/mine";
        if(!TextUtils.isEmpty(url)) {
            // Falls back to "0000" when there is no login data, so the parameter is never missing.
            String empNo = User.getInstance().getLoginData() == null ?
                    "0000" : User.getInstance().getLoginData().empNo;
            // Example: with empNo 123 and cache 2.5MB, the suffix starts
            // "&empNo=123&cache=2.5MB&version=".
            String otherInfo = "&empNo=" + empNo +
                    "&cache=" + cacheSize +
                    "&version=" + CommonUtils.packageName(getContext()) +
                    "&appId=YOUR_APP_ID" + "&platform=android";
            // Only the stored value "idcard" gives isIdcard=true; any other value, including none
            // stored, gives false.
            String type = new MySharedPreferences(LimeApplication.getInstance()).readStr("login_count");
            if ("idcard".equals(type)) {
                this.url = UrlUtils.addToken(url) + "&isIdcard=true" + otherInfo;
            } else {
                this.url = UrlUtils.addToken(url) + "&isIdcard=false" + otherInfo;
            }
        }
        Log.d("url = homeUrl---",this.url);
    }

    /**
     * "updataMine" reloads whatever page is currently shown. "updataMineUrl" rebuilds the URL,
     * picking up a new token and cache size, and loads the home page again. Other strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event){
        if ("updataMine".equals(event)) {
            if (webView != null) {
                Log.d("=============","更新整个ui: ");
                webView.reload();
            }
        } else if ("updataMineUrl".equals(event)) {
            Log.d("=============","updataMineUrl: ");
            loadUrl();
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logg.e("isVisibleToUser" + isVisibleToUser);
        if (isVisibleToUser) {
            freshUrl();
        }
    }

    /**
     * The Handler is bound to the calling thread's looper. The null check covers the view being
     * destroyed during the 500 ms delay. homeFresh's return value is only logged.
     */
    private void freshUrl() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (webView == null) return;
                webView.evaluateJavascript("javascript:homeFresh()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Logg.e("homeFresh value=" + s);
                    }
                });
            }
        }, 500);
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // The first resume is skipped because init has just loaded the page, so refreshing it
        // would be redundant.
        if (!firstLoad){
            freshUrl();
        }
        firstLoad = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_webview;
    }

    @Override
    protected BasePresenter registPresenter() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent event) {
        loadUrl();
    }

    private void initControls() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logg.e("title=" + title);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Substitutes a 1×1 transparent bitmap when no default poster exists, so video
                // elements never get a null poster.
                if (super.getDefaultVideoPoster() == null) {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                return super.getDefaultVideoPoster();
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                Log.e("onProgressChanged", newProgress + "");
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient(webView, webChromeClient);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollBarEnabled(false); //垂直不显示滚动条
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false); //允许自动播放
        // Exposes this fragment's @JavascriptInterface methods to page scripts under the name
        // "android".
        webView.addJavascriptInterface(this, "android");
        // With LOAD_NO_CACHE every load goes to the network, so the page always reflects current
        // server data.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some insecure sub-resources; the call is
            // guarded because this setting exists only from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        this.webView.getSettings().setDomStorageEnabled(true);

        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records every page that starts loading, including navigations away from home,
                // for isHomePage to check.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });

    }

    private boolean isHomePage() {
        String current = pageUrl;
        String home = url;
        if (current == null || home == null) return false;
        Uri page = Uri.parse(current);
        Uri base = Uri.parse(home);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost());
    }
    public void loadUrl() {
        // Rebuilds url on each call, so a fresh token, cache size and login type go into every
        // load.
        getUrl();
        try {
            webView.loadUrl(url);
            VdsAgent.loadUrl(webView, url);
            Log.e("minweb-url",url);
        } catch (Exception e) {
            Logg.e(e);
        }
    }

    @JavascriptInterface
        public void openUrl(String text,String url) {
        // Requires both the home origin and a logged-in user before opening WebViewActivity with
        // the URL the page passed.
        if (!isHomePage()) return;
        if (!User.checkLogin()) return;
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("hideTestLL", true);//不显示查看我的考试记录
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        // The WebView is destroyed and the field nulled, so a pending freshUrl finds null and does
        // nothing. Unregistering pairs with the registration in init.
        webView.destroy();
        EventBus.getDefault().unregister(this);
        webView=null;
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers affects JavaScript timers process-wide, not just for this WebView.
        webView.resumeTimers();
        webView.onResume();

    }


    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100: one denied permission sets the flag and shows the toast; otherwise the
        // scanner opens.
        if (requestCode == 100 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }//如果有权限没有被允许
            if (hasPermissionDismiss) {
                Toast toast = Toast.makeText(context, "系统限制访问相机权限，请先将手机存储权限打开", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                //跳转到调用系统相机
                gotoScan();
            }
        }
    }


    private void gotoScan() {
        Intent i = new Intent(context, CaptureActivity.class);
        // The scan result returns to onActivityResult under request code 111.
        startActivityForResult(i, 111);
    }
    @JavascriptInterface
    public void getLoginUser(String callbackId_login_user) {
        // Stores the page's callback id, then passes it with the WebView to UserInfoToH5Util,
        // which replies to the page with the user info.
        if (!isHomePage()) return;
        this.callbackId_login_user = callbackId_login_user;
        UserInfoToH5Util.JsUserInfoToh5(getActivity(), webView, this.callbackId_login_user);
    }

}
