// Stand-in for the mPaaS Nebula H5 service (not served by any registry).
package com.alipay.mobile.h5container.service;

import com.alipay.mobile.h5container.api.H5Page;

public class H5Service {
    /** The page opened last and not closed, or null. */
    public H5Page getTopH5Page() {
        return H5Page.top();
    }
}
