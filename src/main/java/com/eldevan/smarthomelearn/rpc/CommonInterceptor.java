/*
 * Hooks into RPC calls on the service it is registered with. Before a call it posts a NetEvent and
 * returns false when there is no network; otherwise it adds the stored token as the accessToken
 * request header. After a call it reads the retCode response header and logs the user out for any
 * of six listed codes, unless the method name is in whiteList. Exceptions are only logged.
 */
package com.eldevan.smarthomelearn.rpc;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.rpc.RpcInterceptor;
import com.alipay.mobile.common.rpc.RpcInvocationHandler;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.aliplayercomm.utils.NetUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.NetEvent;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommonInterceptor implements RpcInterceptor {

    /**
     * Method names exempt from the forced logout in postHandle; only the version-check call is
     * listed.
     */
    List<String> whiteList;

    public CommonInterceptor() {
        whiteList = new ArrayList<String>();
        whiteList.add("studentSettingsCheckversionGet");//升级
    }

    @Override
    public boolean preHandle(Object proxy, ThreadLocal<Object> stringThreadLocal, byte[] bytes, Class<?> clazz,
            Method method, Object[] params, Annotation annotation, ThreadLocal<Map<String, Object>> threadLocal)
            throws RpcException {

        // With no connection, the token header is never added and false is returned after NetEvent
        // is posted.
        if (!NetUtils.isNetworkConnected(LimeApplication.getInstance())) {
            EventBus.getDefault().post(new NetEvent());
            return false;
        }

        // The token is read from preferences on every call, so a new login or logout affects the
        // next request without rebuilding the client.
        MySharedPreferences sp = new MySharedPreferences(LimeApplication.getInstance());
        String token = sp.readStr("token");
        Logg.e("拦截器", "添加token");
        ((RpcInvocationHandler) Proxy.getInvocationHandler(proxy)).getRpcInvokeContext().addRequestHeader("accessToken", token);
        return true;
    }

    @Override
    public boolean postHandle(Object proxy, ThreadLocal<Object> stringThreadLocal, byte[] bytes, Class<?> clazz,
            Method method, Object[] objects, Annotation annotation) throws RpcException {
        // Response headers come from the same invoke context that received the accessToken header.
        Map<String, String> rpcContext = ((RpcInvocationHandler) Proxy.getInvocationHandler(proxy)).getRpcInvokeContext().getResponseHeaders();
        if (rpcContext != null) {
            String errorCode = rpcContext.get("retCode");
            // For example, retCode 900001 on studentSettingsCheckversionGet only logs, while the
            // same code on any other method calls User.logout().
            if ("100004".equals(errorCode) || "910001".equals(errorCode) || "910002".equals(errorCode) || "910004".equals(errorCode) || "900001".equals(errorCode) || "900002".equals(errorCode)) {
                //设置白名单，此接口不退出登录
                if (whiteList.contains(method.getName())) {
                    Logg.e("【===100004白名单===】" + method.getName());
                } else {
                    //代表退出登录之类的动作
                    Logg.e("【拦截到====100004====】" + method.getName());
                    User.getInstance().logout();
                }
            }
        }
        // Returns true whether or not a logout happened.
        return true;
    }

    @Override
    public boolean exceptionHandle(Object proxy, ThreadLocal<Object> stringThreadLocal, byte[] bytes, Class<?> clazz,
            Method method, Object[] objects, RpcException rpcException, Annotation annotation) throws RpcException {
        // The try/catch keeps an error raised while logging from escaping the handler in place of
        // the logged RpcException.
        try {
            Logg.e("RpcException");
            Logg.e("RpcException.method=" + method.getName());
            Logg.e("RpcException.message=" + rpcException);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
