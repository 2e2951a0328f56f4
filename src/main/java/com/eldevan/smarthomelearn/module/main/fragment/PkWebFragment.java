/*
 * Hosts a WebView whose page comes from the "url" argument and exposes this fragment to page
 * scripts as "android", with openUrl, getLoginUser and getDeviceType. onPageResume reloads the
 * page with a token when the user is logged in and either the last load has not finished or
 * isTokenDiffrent reports a change. loadUrl sets loadSuccess to false and onPageFinished sets it
 * to true. onPageStarted records the loading page's host in pageHost, and getLoginUser hands user
 * info to the page only when that host matches the host of url.
 */
package com.eldevan.smarthomelearn.module.main.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.UserInfoToH5Util;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;

public class PkWebFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String callbackId_login_user;

    private String url;

    /**
     * Volatile because onPageStarted writes it on the UI thread while the JavaScript bridge
     * methods read it on the WebView's background thread.
     */
    private volatile String pageHost;


    @Override
    protected void init() {
        try {
            // If arguments are missing, the exception is caught and url stays null, so
            // isOnStartHost always returns false.
            url = getArguments().getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initControls();
    }

    private void initControls() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logg.e("title="+title);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Falls back to a blank 1×1 bitmap, so this method always returns a non-null
                // poster.
                if (super.getDefaultVideoPoster() == null) {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                return super.getDefaultVideoPoster();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);
            }
        };
        webView.setWebChromeClient(webChromeClient);
        VdsAgent.setWebChromeClient(webView, webChromeClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Makes every @JavascriptInterface method of this fragment callable from page scripts
        // under the name "android".
        webView.addJavascriptInterface(this, "android");
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);

                Logg.e("Web", "load=" + url);

                // Only http and https URLs are loaded in this WebView. Returning true means every
                // other scheme is consumed and nothing is loaded for it.
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        webView.loadUrl(url);
                        VdsAgent.loadUrl(webView, url);
                    }

                }
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Logg.e("Web", "url=" + request.getUrl());
                }

                // The default implementation forwards to the String overload above, so the
                // http/https rule applies to this path too.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at load start so that bridge calls are checked against the page
                // actually loading; a null URL clears it.
                pageHost = url == null ? null : Uri.parse(url).getHost();
                if(progressBar!=null){
                    progressBar.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(progressBar!=null){
                    progressBar.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(progressBar, View.INVISIBLE);
                }
                // Set even after onReceivedError, which does not touch this flag.
                loadSuccess=true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                    WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logg.e("onReceivedError");
            }

        });

    }


    private boolean loadSuccess;
    @Override
    public void onPageResume() {
        super.onPageResume();
        Log.e("findweb", "onPageResume");
        // For example, a logged-in user with a finished load and an unchanged token gets no
        // reload.
        if (User.getInstance().isLogin() && (!loadSuccess || isTokenDiffrent())) {
            loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        try {
            String tokenUrl = UrlUtils.addToken(url) + "&flage=1";
            webView.loadUrl(tokenUrl);
            VdsAgent.loadUrl(webView, tokenUrl);
            Log.e("webfindurl", url);
            // Cleared after the load is queued, so onPageResume keeps retrying until
            // onPageFinished reports. An exception, for instance from addToken, is logged and
            // leaves the flag unchanged.
            loadSuccess = false;
        } catch (Exception e) {
            Logg.e(e);
        }
    }

    /**
     * 打开新的WebView
     */
    @JavascriptInterface
    public void openUrl(String title, String url) {
        // title is not used. The URL opens in WebViewActivity with the test area and the toolbar
        // hidden.
        Intent it = new Intent(getContext(), WebViewActivity.class);
        it.putExtra("url", url);
        it.putExtra("hideTestLL", true);
        it.putExtra("hideToolbar", true);
        startActivity(it);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        webView.destroy();
        webView = null;
        super.onDestroyView();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pk_webview;
    }

    @Override
    protected BasePresenter registPresenter() {
        return null;
    }

    @Override
    public void onHandleMessage(Message msg) {

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeTimers resumes JavaScript timers for every WebView in the process, not only this
        // one.
        webView.resumeTimers();
        webView.onResume();
    }


    @JavascriptInterface
    public void getLoginUser(String callbackId) {
        // Calls from a page on another host are ignored and get no callback.
        if (!isOnStartHost()) {
            return;
        }
        callbackId_login_user = callbackId;
        UserInfoToH5Util.JsUserInfoToh5(getActivity(), webView, callbackId_login_user);
    }

    @JavascriptInterface
    public String getDeviceType() {
        return "Android";
    }

    private boolean isOnStartHost() {
        String current = pageHost;
        if (TextUtils.isEmpty(url) || current == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // The hosts are compared case-insensitively, so "Learn" and "learn" match; a URL without a
        // host never matches.
        return host != null && host.equalsIgnoreCase(current);
    }
}
