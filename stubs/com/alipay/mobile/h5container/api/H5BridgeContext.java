// Stand-in for the mPaaS Nebula H5 container (not served by any registry): answers one JS API call.
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public class H5BridgeContext {
    private final H5Page page;
    private final String callbackId;

    public H5BridgeContext(H5Page page, String callbackId) {
        this.page = page;
        this.callbackId = callbackId;
    }

    /** The result goes back to the page's callback and is recorded in the page's bridgeResults. */
    public void sendBridgeResult(JSONObject result) {
        page.sendResult(callbackId, result);
    }

    public Activity getActivity() {
        return page.getActivity();
    }
}
