// Stand-in for the mPaaS Nebula H5 container (not served by any registry): the base of a JS API
// plugin. The page (H5Page) creates it, calls onPrepare with its filter, hands it the calls whose
// action the filter holds, and calls onRelease when the page closes.
package com.alipay.mobile.h5container.api;

public class H5SimplePlugin {
    final H5EventFilter filter = new H5EventFilter();

    public void onPrepare(H5EventFilter filter) {
    }

    /** true: the call is handled. */
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public void onRelease() {
    }
}
