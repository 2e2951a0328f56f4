// Stand-in for the mPaaS RPC exception (not served by any registry): a failed gateway call.
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {
    /** Codes of this stand-in: the HTTP status for an error answer, else one of these. */
    public static final int NETWORK_ERROR = -1;
    public static final int DATA_ERROR = -2;

    private final int code;
    private final String msg;

    public RpcException(int code, String msg) {
        super("[" + code + "] " + msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
