/*
 * Bridge plugin that lets H5 pages call native code. onPrepare registers the action names and an
 * activity-result listener, and onRelease removes that listener. handleEvent dispatches on the
 * action: it posts course requests on EventBus, opens links, logs out, starts face or SMS
 * verification, or returns the logged-in user. Verification screens are started with
 * FACE_VERIFY_CODE, and their successful result is pushed back to the top H5 page as a
 * faceRecognitionResult event.
 */
package com.eldevan.smarthomelearn.constants;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.model.bean.MapCourseInfo;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.silent.ui.FacePhoneActivity;
import com.eldevan.smarthomelearn.silent.ui.FaceTipActivity;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.google.gson.Gson;
import com.mpaas.framework.adapter.api.MPFramework;

import org.greenrobot.eventbus.EventBus;

/**
 * 地图H5容器API
 */
public class MapJSApiPlugin extends H5SimplePlugin {
    private H5BridgeContext mContext;
    public static final String OPEN_URL = "openUrl";
    public static final String PLAY_COURSE = "playCourse";
    public static final String LOGOUT = "onLogout";
    public static final String FACE_IN = "faceRecognition";
    public static final String SMS_IN = "smsVerificationForExamination";
    public static final String GET_LOGIN_USER = "getLoginUser";
    /**
     * The request code shared by both verification launches; onGetResult only reacts to results
     * that carry it.
     */
    public static final int FACE_VERIFY_CODE = 10003;

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(PLAY_COURSE);
        filter.addAction(OPEN_URL);
        filter.addAction(LOGOUT);
        filter.addAction(FACE_IN);
        filter.addAction(SMS_IN);
        filter.addAction(GET_LOGIN_USER);
        // This listener receives results of activities started from the H5 activity; it stays
        // registered until onRelease removes it, so the two calls must stay paired.
        H5ActivityResultManager.getInstance().put(onH5ActivityResult);
    }


    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext h5Context) {
        mContext = h5Context;
        String action = event.getAction();
        // An empty action or a missing param returns false, so the event is reported as not
        // handled.
        if (TextUtils.isEmpty(action)) {
            return false;
        }

        final JSONObject param = event.getParam();
        if (param == null) {
            return false;
        }
        Log.e("MapJSApiPlugin=action", action);
        String courseId;
        String type;
        switch (action) {
            case PLAY_COURSE:
                type = param.getString("type");
                // The type and courseId are passed on without checks; either can be null if the
                // page omits it.
                courseId = param.getString("courseId");
                MapCourseInfo info = new MapCourseInfo(type, courseId);
                // Any EventBus subscriber for MapCourseInfo receives this post. The page is told
                // success right away, before any subscriber has acted on it.
                EventBus.getDefault().post(info);
                JSONObject object = new JSONObject();
                object.put("success", true);
                h5Context.sendBridgeResult(object);
                return true;
            case OPEN_URL:
                String url = param.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    // The link opens from User.mainActivityInstance, not from the H5 activity that
                    // sent the event; no bridge result is sent back.
                    WebViewActivity.open(User.mainActivityInstance, url);
                } else {
                    Toastt.shortToast(User.mainActivityInstance, "链接为空");
                }
                return true;
            case LOGOUT:
                // Returns true without sending any bridge result to the page.
                User.getInstance().logout();
                return true;
            case FACE_IN:
                // When the saved "login_count" value is "idcard", the phone-based screen is used
                // and a mobile number is required; any other value, including none, opens the face
                // tip screen.
                String readStr = new MySharedPreferences(LimeApplication.getInstance()).readStr("login_count");
                if (!"idcard".equals(readStr)) {
                    h5Context.getActivity().startActivityForResult(new Intent(h5Context.getActivity(), FaceTipActivity.class),
                            FACE_VERIFY_CODE);
                } else {
                    if (TextUtils.isEmpty(User.getInstance().getLoginData().mobile)) {
                        Toastt.shortToast(h5Context.getActivity(), "您的账号信息没有手机号，请联系管理员");
                    } else {
                        h5Context.getActivity().startActivityForResult(new Intent(h5Context.getActivity(), FacePhoneActivity.class)
                                .putExtra("idcard", true), FACE_VERIFY_CODE);

                    }
                }
                return true;
            case SMS_IN:
                // SMS verification opens the same screen with the same extra and request code as
                // the "idcard" face branch, so its result reaches the page as
                // faceRecognitionResult too.
                if (TextUtils.isEmpty(User.getInstance().getLoginData().mobile)) {
                    Toastt.shortToast(h5Context.getActivity(), "您的账号信息没有手机号，请联系管理员");
                } else {
                    h5Context.getActivity().startActivityForResult(new Intent(h5Context.getActivity(), FacePhoneActivity.class)
                            .putExtra("idcard", true), FACE_VERIFY_CODE);
                }
                return true;
            case GET_LOGIN_USER:
                // When no user is logged in, nothing is sent but the event still counts as
                // handled.
                if (User.getInstance().isLogin()) {
                UserDTO loginData = User.getInstance().getLoginData();
                // Copies the numeric id into the userId string on the returned login object. The
                // object is then serialized with Gson and re-parsed into a fastjson object for the
                // bridge.
                loginData.userId = String.valueOf(loginData.id);
                h5Context.sendBridgeResult(JSONObject.parseObject(new Gson().toJson(loginData)));
                }
                return true;

        }

        // Actions that match no case are left unhandled.
        return false;

    }

    private OnH5ActivityResult onH5ActivityResult = new OnH5ActivityResult() {
        @Override
        public void onGetResult(int requestCode, int resultCode, Intent data) {
            Log.d("OnH5ActivityResult", requestCode + "," + resultCode);
            // Cancelled or failed verifications and other request codes send nothing to the page.
            if (resultCode == Activity.RESULT_OK && requestCode == FACE_VERIFY_CODE) {
                // 通知H5页面人脸识别结果
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", "1");
                // The result goes to whichever H5 page is on top now, which is not necessarily the
                // page that asked.
                H5Service h5CoreNode = (H5Service) MPFramework.getExternalService(H5Service.class.getName());
                h5CoreNode.getTopH5Page().getBridge().sendDataWarpToWeb("faceRecognitionResult", jsonObject, null);
            }
            Log.d("-----", requestCode + "," + resultCode);
        }
    };

    @Override
    public void onRelease() {
        H5ActivityResultManager.getInstance().remove(onH5ActivityResult);
        super.onRelease();
    }


}
