// Stand-in for the mPaaS Nebula H5 container (not served by any registry): sends events to a page.
package com.alipay.mobile.h5container.api;

import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSONObject;

public class H5Bridge {
    private final H5Page page;

    H5Bridge(H5Page page) {
        this.page = page;
    }

    /** Fires the DOM event eventName on the page's document, data as the event's data; recorded in webEvents. */
    public void sendDataWarpToWeb(String eventName, JSONObject data, ValueCallback<String> callback) {
        page.sendEvent(eventName, data, callback);
    }
}
