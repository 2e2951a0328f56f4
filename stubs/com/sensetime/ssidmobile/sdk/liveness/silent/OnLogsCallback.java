// Stand-in for the SenseTime silent-liveness SDK's OnLogsCallback (not served by any registry): the
// log sink handed to the native library; the Java side calls nothing on it.
package com.sensetime.ssidmobile.sdk.liveness.silent;

public interface OnLogsCallback {
}
