// Stand-in for the SenseTime silent-liveness SDK's OnSilentLivenessListener (not served by any
// registry): how the detector reports the end of a detection, a live face or a failure code.
package com.sensetime.ssidmobile.sdk.liveness.silent;

import com.sensetime.ssidmobile.sdk.liveness.silent.model.SilentResult;

public interface OnSilentLivenessListener {
    void onSuccess(SilentResult result);

    void onFailure(int errorCode);
}
