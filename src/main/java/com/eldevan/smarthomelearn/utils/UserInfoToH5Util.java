/*
 * Sends the logged-in user's data to a WebView page by calling the page's callbackFromNative
 * function with the callback name and the user serialized as JSON; nothing happens when no user is
 * logged in.
 */
package com.eldevan.smarthomelearn.utils;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebView;

import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.google.gson.Gson;

public class UserInfoToH5Util {

    public static void JsUserInfoToh5(Activity activity, WebView mWebView,String userDataCallback){
        //将用户信息通过js回调发送到H5页面
        if (User.getInstance().isLogin()) {
            UserDTO userDTO = User.getInstance().getLoginData();
            Gson gson = new Gson();
            String strJson1=gson.toJson(userDTO);
            Log.e("loginUserInfo", "user info length: " + strJson1.length());
            // Both arguments pass through gson.toJson so they become quoted, escaped JavaScript
            // string literals; the user JSON therefore arrives as a string the page must parse,
            // e.g. {"a":1} becomes "{\"a\":1}".
            final String script = "javascript:callbackFromNative(" + gson.toJson(userDataCallback) + "," + gson.toJson(strJson1) + ")";
            Logg.e("script callback: " + userDataCallback);
            // evaluateJavascript must be called on the UI thread, so the call is posted there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript(script, null);

                }
            });
        }
    }
}
