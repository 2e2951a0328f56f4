// Stand-in for the mPaaS RPC client (not served by any registry). A call on the proxy runs the
// interceptors of the method's annotations, POSTs the first argument as JSON to
// <gateway>/<operationType> with the context's request headers, parses the body into the method's
// return type, keeps the response headers and runs postHandle. The gateway is the system property
// gateway.url (default http://127.0.0.1:8080).
package com.alipay.mobile.common.rpc;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alipay.mobile.framework.service.annotation.OperationType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RpcInvocationHandler implements InvocationHandler {
    private final Class<?> clazz;
    private final Map<Class<? extends Annotation>, RpcInterceptor> interceptors;
    private final RpcInvokeContext context = new RpcInvokeContext();

    public RpcInvocationHandler(Class<?> clazz, Map<Class<? extends Annotation>, RpcInterceptor> interceptors) {
        this.clazz = clazz;
        this.interceptors = interceptors;
    }

    public RpcInvokeContext getRpcInvokeContext() {
        return context;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
        Map<Annotation, RpcInterceptor> chain = new LinkedHashMap<>();
        for (Map.Entry<Class<? extends Annotation>, RpcInterceptor> e : interceptors.entrySet()) {
            Annotation annotation = method.getAnnotation(e.getKey());
            if (annotation != null) chain.put(annotation, e.getValue());
        }
        ThreadLocal<Object> retValue = new ThreadLocal<>();
        ThreadLocal<Map<String, Object>> extParams = new ThreadLocal<>();
        for (Map.Entry<Annotation, RpcInterceptor> e : chain.entrySet()) {
            if (!e.getValue().preHandle(proxy, retValue, null, clazz, method, args, e.getKey(), extParams)) return null;
        }
        byte[] body;
        try {
            body = post(method.getAnnotation(OperationType.class).value(), args == null || args.length == 0 ? null : args[0]);
            retValue.set(JSON.parseObject(new String(body, StandardCharsets.UTF_8), method.getGenericReturnType()));
        } catch (IOException | JSONException | RpcException e) {
            RpcException failure = e instanceof RpcException ? (RpcException) e
                    : new RpcException(-1, e.toString());
            for (Map.Entry<Annotation, RpcInterceptor> entry : chain.entrySet()) {
                if (!entry.getValue().exceptionHandle(proxy, retValue, null, clazz, method, args, failure, entry.getKey())) return null;
            }
            throw failure;
        }
        for (Map.Entry<Annotation, RpcInterceptor> e : chain.entrySet()) {
            e.getValue().postHandle(proxy, retValue, body, clazz, method, args, e.getKey());
        }
        return retValue.get();
    }

    private byte[] post(String operationType, Object request) throws IOException {
        String gateway = System.getProperty("gateway.url", "http://127.0.0.1:8080").replaceAll("/+$", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(gateway + "/" + operationType).openConnection();
        try {
            connection.setConnectTimeout((int) context.getTimeout());
            connection.setReadTimeout((int) context.getTimeout());
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            for (Map.Entry<String, String> e : context.getRequestHeaders().entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write((request == null ? "{}" : JSON.toJSONString(request)).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                if (e.getKey() != null) headers.put(e.getKey(), String.join(",", e.getValue()));
            }
            context.setResponseHeaders(headers);
            byte[] body;
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                body = in == null ? new byte[0] : in.readAllBytes();
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new RpcException(status, new String(body, StandardCharsets.UTF_8));
            }
            return body;
        } finally {
            connection.disconnect();
        }
    }
}
