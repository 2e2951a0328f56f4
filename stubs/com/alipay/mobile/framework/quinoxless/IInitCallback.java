// Stand-in for the mPaaS framework (not served by any registry): the callback run once the framework is ready.
package com.alipay.mobile.framework.quinoxless;

public interface IInitCallback {
    void onPostInit();
}
