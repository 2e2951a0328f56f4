// Stand-in for the mPaaS Nebula container (not served by any registry): receives the container's activity results.
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

public interface OnH5ActivityResult {
    void onGetResult(int requestCode, int resultCode, Intent data);
}
