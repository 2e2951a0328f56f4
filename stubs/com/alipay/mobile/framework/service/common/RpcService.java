// Stand-in for the mPaaS RPC service (not served by any registry): gives proxies whose calls go
// to the gateway over HTTP (see RpcInvocationHandler) and keeps the interceptors by annotation.
package com.alipay.mobile.framework.service.common;

import com.alipay.mobile.common.rpc.RpcInterceptor;
import com.alipay.mobile.common.rpc.RpcInvocationHandler;
import com.alipay.mobile.common.rpc.RpcInvokeContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RpcService {
    private final Map<Class<? extends Annotation>, RpcInterceptor> interceptors = new ConcurrentHashMap<>();

    public <T> T getRpcProxy(Class<T> clazz) {
        return clazz.cast(Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                new RpcInvocationHandler(clazz, interceptors)));
    }

    public RpcInvokeContext getRpcInvokeContext(Object proxy) {
        return ((RpcInvocationHandler) Proxy.getInvocationHandler(proxy)).getRpcInvokeContext();
    }

    /** One interceptor per annotation: a second registration replaces the first. */
    public void addRpcInterceptor(Class<? extends Annotation> annotation, RpcInterceptor interceptor) {
        interceptors.put(annotation, interceptor);
    }
}
