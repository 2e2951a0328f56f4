/*
 * Wraps the GrowingIO analytics SDK: event-name constants, user-id binding, user attributes and
 * custom events. setPeopleVariables and getCommJson read the same twelve fields from the User
 * singleton and its login data. Both replace any empty value with the literal string "null", so no
 * attribute is sent empty. getCommJson also adds two fixed keys and returns a payload of the shape
 * track accepts. Every method reads User.getInstance() afresh, so results reflect the login data
 * at call time.
 */
package com.eldevan.smarthomelearn.utils;

import android.text.TextUtils;

import com.eldevan.smarthomelearn.constants.User;
import com.growingio.android.sdk.collection.GrowingIO;

import org.json.JSONObject;

/**
 * @描述:GIO 统计工具类
 */

public class GioUtil {
    /**
     * App 底部tab栏点击事件
     */
    public static final String app_bottom_tab_click = "app_bottom_tab_click";
    /**
     * 启动事件
     */
    public static final String start_event = "elearn_start_event";

    /**
     * 接受协议事件
     */
    public static final String reception_event = "elearn_reception_event";
    /**
     * 登录事件
     */
    public static final String login_event = "elearn_login_event";

    /**
     * 应用内「信息授权」中按钮点击事件
     */
    public static final String app_information_authorization_click = "app_information_authorization_click";
    /**
     * 设置登录用户的ID，用以进行用户分析
     */
    public static void setUserId(String userId) {
        GrowingIO.getInstance().setUserId(userId);
    }

    /**
     * 清除已设置的userId
     */
    public static void clearUserId() {
        GrowingIO.getInstance().clearUserId();
    }

    /**
     * 为当前用户设置用户属性
     */
    public static void setPeopleVariable(String key, String value) {
        // Sets one attribute per call; setPeopleVariables calls this once for each of its twelve
        // fields.
        GrowingIO.getInstance().setPeopleVariable(key, value);
    }

    /**
     * Checks each field separately, so an empty empNo does not affect the others. getLoginData()
     * must be non-null, or the first check throws before anything is sent.
     */
    public static void setPeopleVariables() {
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().empNo))
            setPeopleVariable("empNo", User.getInstance().getLoginData().empNo);
        else setPeopleVariable("empNo", "null");
        // The id is concatenated with "" before the check, so the string is never empty and this
        // branch always sends its string form. If getUserId returns null, the concatenation itself
        // yields "null".
        if (!TextUtils.isEmpty(User.getInstance().getUserId() + ""))
            setPeopleVariable("userId", User.getInstance().getUserId()+"");
        else setPeopleVariable("userId", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().bandCode))
            setPeopleVariable("bandCode", User.getInstance().getLoginData().bandCode );
        else setPeopleVariable("bandCode", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().bandName))
            setPeopleVariable("bandName", User.getInstance().getLoginData().bandName);
        else setPeopleVariable("bandName", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().buCode))
            setPeopleVariable("buCode", User.getInstance().getLoginData().buCode);
        else setPeopleVariable("buCode", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().buName))
            setPeopleVariable("buName", User.getInstance().getLoginData().buName);
        else setPeopleVariable("buName", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().xwCode))
            setPeopleVariable("xwCode", User.getInstance().getLoginData().xwCode);
        else setPeopleVariable("xwCode", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().xwName))
            setPeopleVariable("xwName", User.getInstance().getLoginData().xwName);
        else setPeopleVariable("xwName", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().nodeXwCode))
            setPeopleVariable("nodeXwCode", User.getInstance().getLoginData().nodeXwCode);
        else setPeopleVariable("nodeXwCode", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().nodeXwName))
            setPeopleVariable("nodeXwName", User.getInstance().getLoginData().nodeXwName);
        else setPeopleVariable("nodeXwName", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().industryKey))
            setPeopleVariable("industryKey", User.getInstance().getLoginData().industryKey);
        else setPeopleVariable("industryKey", "null");
        if (!TextUtils.isEmpty(User.getInstance().getLoginData().industryName))
            setPeopleVariable("industryName", User.getInstance().getLoginData().industryName);
        else setPeopleVariable("industryName", "null");
    }

    /**
     * 上报自定义事件及其参数
     */
    public static void track(String eventKey, JSONObject value) {
        // The value object is passed through unchanged; getCommJson builds one with the common
        // user fields.
        GrowingIO.getInstance().track(eventKey, value);
    }

    public static JSONObject getCommJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Applies the same empty-to-"null" rule as setPeopleVariables, and as there the userId
            // check never sees an empty string.
            jsonObject.put("userId", TextUtils.isEmpty(User.getInstance().getUserId() + "") ? "null" : User.getInstance().getUserId() + "");
            jsonObject.put("empNo", TextUtils.isEmpty(User.getInstance().getLoginData().empNo) ? "null" : User.getInstance().getLoginData().empNo);
            jsonObject.put("bandCode", TextUtils.isEmpty(User.getInstance().getLoginData().bandCode) ? "null" : User.getInstance().getLoginData().bandCode);
            jsonObject.put("bandName", TextUtils.isEmpty(User.getInstance().getLoginData().bandName) ? "null" : User.getInstance().getLoginData().bandName);
            jsonObject.put("buCode", TextUtils.isEmpty(User.getInstance().getLoginData().buCode) ? "null" : User.getInstance().getLoginData().buCode);
            jsonObject.put("buName", TextUtils.isEmpty(User.getInstance().getLoginData().buName) ? "null" : User.getInstance().getLoginData().buName);
            jsonObject.put("xwCode", TextUtils.isEmpty(User.getInstance().getLoginData().xwCode) ? "null" : User.getInstance().getLoginData().xwCode);
            jsonObject.put("xwName", TextUtils.isEmpty(User.getInstance().getLoginData().xwName) ? "null" : User.getInstance().getLoginData().xwName);
            jsonObject.put("nodeXwCode", TextUtils.isEmpty(User.getInstance().getLoginData().nodeXwCode) ? "null" : User.getInstance().getLoginData().nodeXwCode);
            jsonObject.put("nodeXwName", TextUtils.isEmpty(User.getInstance().getLoginData().nodeXwName) ? "null" : User.getInstance().getLoginData().nodeXwName);
            jsonObject.put("industryKey", TextUtils.isEmpty(User.getInstance().getLoginData().industryKey) ? "null" : User.getInstance().getLoginData().industryKey);
            jsonObject.put("industryName", TextUtils.isEmpty(User.getInstance().getLoginData().industryName) ? "null" : User.getInstance().getLoginData().industryName);
            // deviceModel and sourceHost are fixed values, the same for every user.
            jsonObject.put("deviceModel", "android");
            jsonObject.put("sourceHost", "https://elearn-user.example");
        } catch (Exception e) {

        }
        // Any exception, such as null login data, stops filling at that key. The keys added so far
        // are kept, and the object is still returned, never null.
        return jsonObject;
    }
}
