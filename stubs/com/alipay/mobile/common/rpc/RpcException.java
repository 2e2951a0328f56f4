// Stand-in for the mPaaS RPC exception (not served by any registry): a failed gateway call.
package com.alipay.mobile.common.rpc;

public class RpcException extends RuntimeException {
    private final String msg;

    public RpcException(int code, String msg) {
        super("[" + code + "] " + msg);
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
