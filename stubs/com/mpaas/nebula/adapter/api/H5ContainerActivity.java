// Stand-in for the mPaaS Nebula H5 container activity (not served by any registry): a WebView that
// loads the app's URL and gives the page an AlipayJSBridge: AlipayJSBridge.call(action, params,
// callback) reaches the registered plugins (see H5Page). The URL is the params' "url", else the
// system property mpaas.app.url.<appId>, with "#<page>" and the "query" appended; none: about:blank.
package com.mpaas.nebula.adapter.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;

/**
 * onCreate ties a JavaScript-enabled WebView to an H5Page. Script calls on the __nebula interface
 * arrive off the UI thread, so they are posted to it for page.callJsApi. The bridge script runs
 * after every page load but keeps any existing AlipayJSBridge. Activity results go to
 * H5ActivityResultManager, and onDestroy closes the page.
 */
public class H5ContainerActivity extends Activity {
    public static final String EXTRA_APP_ID = "appId";
    public static final String EXTRA_PARAMS = "params";
    private static final String BRIDGE_JS = "window.AlipayJSBridge||(window.AlipayJSBridge={n:0,cbs:{},"
            + "call:function(a,p,cb){if(typeof p=='function'){cb=p;p={};}var id='c'+(++this.n);if(cb)this.cbs[id]=cb;"
            + "__nebula.call(a,JSON.stringify(p||{}),id);},"
            + "_result:function(id,r){var cb=this.cbs[id];delete this.cbs[id];if(cb)cb(r);}},"
            + "document.dispatchEvent(new Event('AlipayJSBridgeReady')));";
    private H5Page page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        page = new H5Page(this, webView);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void call(String action, String params, String callbackId) {
                runOnUiThread(() -> page.callJsApi(action, params, callbackId));
            }
        }, "__nebula");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(BRIDGE_JS, null);
            }
        });
        setContentView(webView);
        webView.loadUrl(url());
    }

    private String url() {
        Bundle params = getIntent().getBundleExtra(EXTRA_PARAMS);
        if (params == null) params = new Bundle();
        String url = params.getString("url");
        if (url != null) return url;
        url = System.getProperty("mpaas.app.url." + getIntent().getStringExtra(EXTRA_APP_ID));
        if (url == null) return "about:blank";
        String page = params.getString("page");
        String query = params.getString("query");
        if (!TextUtils.isEmpty(page)) url += "#" + page;
        if (!TextUtils.isEmpty(query)) url += (url.contains("?") ? "&" : "?") + query;
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        H5ActivityResultManager.getInstance().onResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        page.close();
        super.onDestroy();
    }
}
