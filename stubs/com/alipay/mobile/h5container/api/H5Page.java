// Stand-in for the mPaaS Nebula H5 container (not served by any registry): one open page. JS API
// calls (action + JSON params) go to the plugins registered with MPNebula for that action; each is
// created on its first call on this page and prepared with its filter. Results and events sent back
// are recorded (bridgeResults, webEvents) and, when the page has a WebView, passed to its script.
// Tests can open one without an Activity or WebView: new H5Page(activity, null), then close().
package com.alipay.mobile.h5container.api;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class H5Page {
    private static final List<H5Page> OPEN = new CopyOnWriteArrayList<>();

    public final List<JSONObject> bridgeResults = Collections.synchronizedList(new ArrayList<>());
    /** Each {"name": event name, "data": data}. */
    public final List<JSONObject> webEvents = Collections.synchronizedList(new ArrayList<>());
    private final Activity activity;
    private final WebView webView;
    private final H5Bridge bridge = new H5Bridge(this);
    private final Map<String, H5SimplePlugin> plugins = new LinkedHashMap<>();

    public H5Page(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        OPEN.add(this);
    }

    /** The page opened last and not closed, or null. */
    public static H5Page top() {
        Object[] open = OPEN.toArray();
        return open.length == 0 ? null : (H5Page) open[open.length - 1];
    }

    public Activity getActivity() {
        return activity;
    }

    public H5Bridge getBridge() {
        return bridge;
    }

    /** Delivers a call as the page's script does; returns the results sent back during it. */
    public synchronized List<JSONObject> callJsApi(String action, String paramsJson, String callbackId) {
        int before = bridgeResults.size();
        JSONObject param = paramsJson == null || paramsJson.isEmpty() ? new JSONObject() : JSON.parseObject(paramsJson);
        H5Event event = new H5Event(action, param);
        H5BridgeContext context = new H5BridgeContext(this, callbackId);
        for (String className : MPNebula.pluginsFor(action)) {
            H5SimplePlugin plugin = plugin(className);
            if (plugin.filter.actions.contains(action) && plugin.handleEvent(event, context)) break;
        }
        synchronized (bridgeResults) {
            return new ArrayList<>(bridgeResults.subList(before, bridgeResults.size()));
        }
    }

    public synchronized void close() {
        OPEN.remove(this);
        for (H5SimplePlugin plugin : plugins.values()) plugin.onRelease();
        plugins.clear();
    }

    private H5SimplePlugin plugin(String className) {
        H5SimplePlugin plugin = plugins.get(className);
        if (plugin == null) {
            try {
                plugin = (H5SimplePlugin) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("H5 plugin " + className, e);
            }
            plugin.onPrepare(plugin.filter);
            plugins.put(className, plugin);
        }
        return plugin;
    }

    void sendResult(String callbackId, JSONObject result) {
        bridgeResults.add(result);
        if (webView != null && callbackId != null) {
            script("AlipayJSBridge._result(" + JSON.toJSONString(callbackId) + "," + JSON.toJSONString(result) + ")", null);
        }
    }

    void sendEvent(String name, JSONObject data, ValueCallback<String> callback) {
        JSONObject event = new JSONObject();
        event.put("name", name);
        event.put("data", data);
        webEvents.add(event);
        if (webView != null) {
            script("(function(){var e=document.createEvent('Events');e.initEvent(" + JSON.toJSONString(name)
                    + ",false,false);e.data=" + JSON.toJSONString(data) + ";document.dispatchEvent(e);})()", callback);
        }
    }

    private void script(String js, ValueCallback<String> callback) {
        webView.post(() -> webView.evaluateJavascript(js, callback));
    }
}
