/*
 * Runs the two phone-login network calls for LoginByPhoneFragment on a background task service and
 * reports results through the handler. Each call stores its response in a field, then sends an
 * empty message with one of four what codes. onHandleMessage reads that field, treats retCode
 * "000000" as success and calls the matching fragment callback. A request that throws sends its
 * failure code instead, so each request ends in exactly one message.
 */
package com.eldevan.smarthomelearn.module.login;

import android.os.Build;
import android.os.Message;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.MobileLoginDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLogin;
import com.eldevan.smarthomelearn.rpc.request.StudentLoginMobilePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLoginPinGetReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.GetDeviceId;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;

public class LoginByPhonePresenter extends BasePresenter<LoginByPhoneFragment> {


    /**
     * Codes come in pairs per request: 101/102 for the code request's result and exception,
     * 103/104 for login's result and exception.
     */
    final int what_phone_code = 101;
    final int what_phone_code_exception = 102;
    final int what_phone_login = 103;
    final int what_phone_login_fail = 104;




    public LoginByPhonePresenter(LoginByPhoneFragment view) {
        super(view);
    }

    /**
     * Written on the worker thread and read by onHandleMessage once the message arrives. A newer
     * request of the same kind overwrites the earlier response.
     */
    RestResponseForLogin restResponseForLogin;
    RestResponse restResponse;
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case what_phone_code:
                // A null response is reported as the generic failure "请求失败".
                if (restResponse != null) {
                    if ("000000".equals(restResponse.retCode)) {
                        getView().getPhoneCodeSuccess();
                    } else {
                        // 请求失败，处理异常情况
                        getView().getPhoneCodeFaile(restResponse.retInfo);
                    }
                } else {
                    getView().getPhoneCodeFaile("请求失败");
                }

                break;
            case what_phone_code_exception:
                getView().getPhoneCodeFaile("请求失败");
                break;
            case what_phone_login:
                if (restResponseForLogin != null) {
                    // On retCode "000000", the login data goes into the User singleton before
                    // onLoginSuccess reads the user id from it.
                    if ("000000".equals(restResponseForLogin.retCode)) {
                        // 处理响应数据
                        User.getInstance().updateLoginData(restResponseForLogin.data);
                        // A data.type of "2" records "idcard" under "login_count" in shared
                        // preferences; any other type records the other value.
                        if ("2".equals(restResponseForLogin.data.type)){
                            new MySharedPreferences(LimeApplication.getInstance()).writeStr("login_count","idcard");

                        }else{
                            new MySharedPreferences(LimeApplication.getInstance()).writeStr("login_count","haier");
                        }
                        getView().onLoginSuccess();
                    } else {
                        // 请求失败，处理异常情况
                        getView().onLoginFailed(restResponseForLogin.retInfo);
                    }
                } else {
                    getView().onLoginFailed("请求失败");
                }


                break;
            case what_phone_login_fail:
                getView().onLoginFailed("请求失败");
                break;

        }

    }

    /**
     * Builds the mobile-login body from the number, the code and device details, then posts it on
     * a worker task named "rpc-post".
     */
    public void loginByPhone(String phone, String veryCode) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 创建请求参数对象
                    StudentLoginMobilePostReq request = new StudentLoginMobilePostReq();
                    // 创建 MobileLoginDTO 对象
                    MobileLoginDTO requestBody = new MobileLoginDTO();
                    requestBody.mobile = phone;
                    requestBody.pin = veryCode;
                    requestBody.platform = "android";
                    requestBody.device = Build.MODEL;
                    // getView() is called on the worker thread. If the fragment has no activity by
                    // then, this throws and the catch reports a login failure.
                    requestBody.version = CommonUtils.packageName(getView().getActivity().getApplicationContext());
                    requestBody.uuid = GetDeviceId.getDeviceId(getView().context);
                    request._requestBody = requestBody;
                    // 调用请求方法
                    restResponseForLogin = MyRpcClient.getInstance().myDemoClient.studentLoginMobilePost(request);
                    handler.sendEmptyMessage(what_phone_login);


                } catch (Exception e) {
                    // Any exception, network errors included, ends in what_phone_login_fail, so
                    // the fragment still hides its progress.
                    Logg.e(e);
                    handler.sendEmptyMessage(what_phone_login_fail);
                }
            }
        }, "rpc-post");
    }

    /**
     * Requests a verification code for the number. The fragment's countdown starts only when the
     * response reaches onHandleMessage with retCode "000000".
     */
    public void getPhoneCode(String phone) {


        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentLoginPinGetReq request = new StudentLoginPinGetReq();
                    request.mobile = phone;
                    restResponse = MyRpcClient.getInstance().myDemoClient.studentLoginPinGet(request);
                    handler.sendEmptyMessage(what_phone_code);
                } catch (Exception e) {
                    Logg.e(e);
                    handler.sendEmptyMessage(what_phone_code_exception);
                }
            }
        }, "rpc-post");
    }


    /**
     * Empty: tasks already running are not stopped and still send their message when they finish.
     */
    @Override
    protected void onViewDestroy() {

    }


}
