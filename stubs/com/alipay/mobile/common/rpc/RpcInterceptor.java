// Stand-in for the mPaaS RPC interceptor interface (not served by any registry).
package com.alipay.mobile.common.rpc;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

public interface RpcInterceptor {
    /** Before the call; false: no call is made and the proxy returns null. */
    boolean preHandle(Object proxy, ThreadLocal<Object> retValue, byte[] retRawValue, Class<?> clazz,
            Method method, Object[] args, Annotation annotation, ThreadLocal<Map<String, Object>> extParams)
            throws RpcException;

    /** After the answer is parsed; retValue holds the result, retRawValue the body. */
    boolean postHandle(Object proxy, ThreadLocal<Object> retValue, byte[] retRawValue, Class<?> clazz,
            Method method, Object[] args, Annotation annotation) throws RpcException;

    /** On a failure; true: the exception is thrown to the caller, false: the proxy returns null. */
    boolean exceptionHandle(Object proxy, ThreadLocal<Object> retValue, byte[] retRawValue, Class<?> clazz,
            Method method, Object[] args, RpcException exception, Annotation annotation) throws RpcException;
}
