// Stand-in for the mPaaS Nebula adapter (not served by any registry): keeps the H5 plugins and the
// events each one takes. callJsApi delivers a JS API call to the top container page as the page's
// script would (for tests and hosts with no real page).
package com.mpaas.nebula.adapter.api;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MPNebula {
    private static final Map<String, List<String>> PLUGINS = new ConcurrentHashMap<>();

    /** scope and bundleName are not used: each page gets its own plugin. */
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        PLUGINS.put(className, Arrays.asList(events));
    }

    /** Class names of the plugins registered for action. */
    public static List<String> pluginsFor(String action) {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : PLUGINS.entrySet()) {
            if (e.getValue().contains(action)) found.add(e.getKey());
        }
        return found;
    }

    /** Delivers action + JSON params to the top open page; returns the bridge results sent back during the call. */
    public static List<JSONObject> callJsApi(String action, String paramsJson) {
        H5Page page = H5Page.top();
        if (page == null) throw new IllegalStateException("no H5 page is open");
        return page.callJsApi(action, paramsJson, null);
    }
}
