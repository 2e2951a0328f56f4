// Stand-in for the mPaaS RPC invoke context (not served by any registry): one per proxy; the
// timeout and request headers its calls send, the response headers of the calling thread's last call.
package com.alipay.mobile.common.rpc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RpcInvokeContext {
    private volatile long timeout = 30 * 1000;
    private final Map<String, String> requestHeaders = new ConcurrentHashMap<>();
    private final ThreadLocal<Map<String, String>> responseHeaders = new ThreadLocal<>();

    public void setTimeout(long millis) {
        timeout = millis;
    }

    public long getTimeout() {
        return timeout;
    }

    public void addRequestHeader(String name, String value) {
        requestHeaders.put(name, value == null ? "" : value);
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    /** Header names are matched without regard to case. */
    public Map<String, String> getResponseHeaders() {
        return responseHeaders.get();
    }

    void setResponseHeaders(Map<String, String> headers) {
        responseHeaders.set(headers);
    }
}
