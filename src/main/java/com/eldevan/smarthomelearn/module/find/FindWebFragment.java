/*
 * Hosts a web page inside a tab and bridges it to native screens. init reads the page URL from the
 * fragment arguments and configures the WebView, and onPageResume or onGetUrl loads it with a
 * token added once the user is logged in. In-page links on the page's own host stay in the
 * WebView, while other http or https links open in an external app. Script on the page calls the
 * methods marked @JavascriptInterface through the object named android, and the app calls the
 * page's fresh and onFresh functions back when the tab becomes visible or a FindRefreshEvent
 * arrives.
 */
package com.eldevan.smarthomelearn.module.find;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.FindRefreshEvent;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.base.OnTabListener;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.UserInfoToH5Util;
import com.eldevan.smarthomelearn.widget.dialog.VideoPlayDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FindWebFragment extends BaseFragment implements OnTabListener {

    /**
     * Set false right after each loadUrl call and true when a page finishes, so onPageResume
     * reloads until a load has completed at least once.
     */
    boolean loadSuccess;


    @BindView(R.id.webView)
    WebView webView;

    Unbinder unbinder;
    private String callbackId_login_user;
    /**
     * The base page URL, taken from the "url" argument or from the first onGetUrl call, and the
     * host reference for isOwnHost; while it is empty, onTabClick calls getH5s instead of
     * reloading.
     */
    private String url;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_webview;
    }


    @Override
    protected BasePresenter registPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroyView; without it, onEvent never receives
        // FindRefreshEvent.
        EventBus.getDefault().register(this);
        // If the arguments are missing, the exception is caught and url stays null, and onGetUrl
        // can supply it later.
        try {
            url = getArguments().getString("url");
        }catch (Exception e){
            e.printStackTrace();
        }
        initControls();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can run before the view exists, which is why freshUrl checks webView for null.
        super.setUserVisibleHint(isVisibleToUser);
        Logg.e("isVisibleToUser" + isVisibleToUser);
        if (isVisibleToUser) {
            freshUrl();
        }
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    private void initControls() {
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logg.e("title=" + title);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // When the default poster is null, a 1x1 transparent bitmap is returned, so video
                // elements always get a bitmap.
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
        webView.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(webView, chromeClient);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //允许H5执行js脚本
        // Exposes every method of this fragment marked @JavascriptInterface to page script as
        // window.android.
        webView.addJavascriptInterface(this, "android");
        settings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the WebView blocks some mixed content by default; compatibility mode
            // lets an https page load part of its http resources.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The result of super is ignored; returning true below means the WebView never
                // navigates on its own here.
                super.shouldOverrideUrlLoading(view, url);

                Logg.e("Web", "load=" + url);
                if (!TextUtils.isEmpty(url)) {
                    // Links with other schemes fall through and are dropped, since true is still
                    // returned.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        if (isOwnHost(url)) {
                            // The same-host link is loaded as it stands, without the token that
                            // loadUrl adds.
                            webView.loadUrl(url);
                            VdsAgent.loadUrl(webView, url);
                        } else {
                            try {
                                // Other hosts open in whatever app handles ACTION_VIEW; if none
                                // exists, the exception is logged and the link is ignored.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                Logg.e(e);
                            }
                        }
                    }
                }

                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    Logg.e("Web", "url=" + request.getUrl());
                }
                // The framework's default for this overload passes the URL string to the overload
                // above, so both paths end up in the same handling.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(progressBar, View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                    VdsAgent.onSetViewVisibility(progressBar, View.INVISIBLE);
                }
                loadSuccess = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logg.e("onReceivedError");
            }
        });
    }

    private boolean isOwnHost(String link) {
        // Compares against the fragment's base URL, not the page currently shown.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // The check ignores case and fails when either host is null. For example, base host "h"
        // and link host "H" count as the same host, while a link whose parsed host is null never
        // matches.
        return host != null && host.equalsIgnoreCase(Uri.parse(link).getHost());
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        Log.e("findweb","onPageResume");
        if(User.getInstance().isLogin()){
            // Loads only for a logged-in user, and only when no page has finished yet or when
            // isTokenDiffrent reports true.
            if(!loadSuccess||isTokenDiffrent())
                loadUrl(url);
        }
    }

    @Override
    public void onTabClick() {
        // With a URL set, the current page is reloaded as it stands, without a new token.
        if (!TextUtils.isEmpty(url)) {
            if (webView != null)
                webView.reload();
        } else {
            LimeApplication.getInstance().getH5s();
        }
    }

    @Override
    public void onGetUrl(String u) {
        // Only the first URL is accepted; later calls are ignored once url is set.
        if (TextUtils.isEmpty(url)){
            url = u;
            onPageResume();
        }

    }

    public void loadUrl(String url){
        try {
            // The URL passed in is used here, not the field, although callers pass the field.
            String tokenUrl = UrlUtils.addToken(url);
            webView.loadUrl(tokenUrl);
            VdsAgent.loadUrl(webView, tokenUrl);
            Log.e("webfindurl",url);
            // This is cleared after loading starts; onPageFinished sets it back to true when the
            // page completes.
            loadSuccess = false;
        } catch (Exception e) {
            Logg.e(e);
        }

    }

    @OnClick({R.id.testBtn,R.id.reload_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reload_find:
                // Posts a plain String event, which reaches only subscribers that take a String.
                EventBus.getDefault().post("reload_find");
                break;
            case R.id.testBtn:
                Intent intent = new Intent(getContext(), PublishActivity.class);
                intent.putExtra("isPhoto", true);
                startActivity(intent);
                break;
        }
    }


    /**
     * Returning true consumes the long press, so the click handler does not also fire.
     */
    @OnLongClick(R.id.testBtn)
    public boolean onViewLongClicked() {
        Intent intent = new Intent(getContext(), PublishActivity.class);
        intent.putExtra("isPhoto", false);
        startActivity(intent);
        return true;
    }

    /**
     * Bridge methods run on a WebView thread, not the UI thread; the string argument is unused.
     */
    @JavascriptInterface
    public void issuePicture(String test) {

        Intent intent = new Intent(getContext(), PublishActivity.class);
        intent.putExtra("isPhoto", true);
        startActivity(intent);
    }

    @JavascriptInterface
    public void issueVideo(String test) {
        Intent intent = new Intent(getContext(), PublishActivity.class);
        intent.putExtra("isPhoto", false);
        startActivity(intent);
    }


    @JavascriptInterface
    public void openUrl(String test, String url) {
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hideTestLL", true);
        intent.putExtra("hideToolbar", true);
        startActivity(intent);
    }

    @JavascriptInterface
    public void tokenDisabled(String test) {
        // Lets the page end the native session when the page reports its token as no longer valid.
        User.getInstance().logout();
    }

    @JavascriptInterface
    public void touchStop(String test) {
        // Passes true to FindFragment.instance.setScroll when a touch in the page ends, and
        // touchStart passes false when one begins.
        FindFragment.instance.setScroll(true);

    }

    @JavascriptInterface
    public void touchStart(String test) {
        FindFragment.instance.setScroll(false);
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed and nulled, and the null checks in freshUrl and onTabClick
        // depend on this.
        EventBus.getDefault().unregister(this);
        webView.destroy();
        webView = null;
        super.onDestroyView();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FindRefreshEvent e) {
        freshUrl();
    }
    private void freshUrl(){
        if(webView!=null){
            // Calls two page functions in turn and only logs their results; a page lacking either
            // one does not stop the other call.
            webView.evaluateJavascript("javascript:fresh()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.e("javascript",s);
                }
            });
            webView.evaluateJavascript("javascript:onFresh()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    Log.e("javascript",s);
                }
            });
        }
    }

    @JavascriptInterface
    public void publishDynamics(String test, String url) {
        startActivity(new Intent(context, NewPublishActivity.class));
    }

    @JavascriptInterface
    public void playVideo(String method, final String link) {
        // Switched to the UI thread because a dialog is created and bridge calls arrive on another
        // thread.
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The link is a JSON object with "url" and "firstImage"; if either key is
                    // missing, the exception is swallowed and no dialog is shown.
                    JSONObject jsObj = new JSONObject(link);
                    String url = jsObj.getString("url");
                    String imgurl = jsObj.getString("firstImage");
                    new VideoPlayDialog(getActivity(), url,imgurl);
                }catch (Exception e){}
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Timers are process-wide for all WebViews, so they are resumed along with this view's own
        // onResume.
        webView.resumeTimers();
        webView.onResume();
    }


    /**
     * js调用获取是否登录
     */
    @JavascriptInterface
    public void getLoginUser(String id){
        // The page's callback id is kept and handed to UserInfoToH5Util, which answers the page
        // through this WebView.
        this.callbackId_login_user = id;
        UserInfoToH5Util.JsUserInfoToh5(getActivity(),webView,callbackId_login_user);
    }

    /**
     * js调用方法获取设备类型
     */
    @JavascriptInterface
    public String getDeviceType(){
       return "Android";
    }
}
