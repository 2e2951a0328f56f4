// Stand-in for the SenseTime silent-liveness SDK's STException (the SDK is not served by any
// registry): a checked exception carrying the SDK's error code (e.g. -1002: native library absent).
package com.sensetime.ssidmobile.sdk.liveness.silent;

public class STException extends Exception {
    private final int code;

    public STException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
