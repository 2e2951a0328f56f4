/*
 * Sends login requests and turns their replies into calls on LoginByAccountFragment. Each login
 * method builds a request body and runs the RPC as a task on myTaskService. The task stores the
 * response in a field and then sends an empty message with a code. onHandleMessage switches on
 * that code and reads the stored response. It then either updates User and calls onLoginSuccess,
 * or calls onLoginFailed.
 */
package com.eldevan.smarthomelearn.module.login;

import android.os.Build;
import android.os.Message;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.IdmLoginParaDTO;
import com.eldevan.smarthomelearn.rpc.model.LoginDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLogin;
import com.eldevan.smarthomelearn.rpc.request.StudentLoginIdcardPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLoginWorknoPostReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.GetDeviceId;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;

public class LoginByAccountPresenter extends BasePresenter<LoginByAccountFragment> {


    public LoginByAccountPresenter(LoginByAccountFragment view) {
        super(view);
    }

    /**
     * Each field holds the latest response for its method. The task writes it before sending its
     * message, and onHandleMessage reads it, so a second login of the same kind that finishes
     * first replaces the value.
     */
    RestResponseForLogin loginByLemonAccountResult;
    RestResponseForLogin loginByHaierAccountResult;
    /**
     * Each login method has two codes: one for a received response and one for an RpcException.
     */
    final int what_loginByLemonAccount = 1, what_loginByLemonAccountFailed = 11, what_loginByHaierAccount = 2, what_loginByHaierAccountFailed = 22;

    public void loginByLemonAccount(String username, String password) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {

                try {
                    StudentLoginIdcardPostReq postReq = new StudentLoginIdcardPostReq();
                    LoginDTO requestBody = new LoginDTO();
                    requestBody.userName = username;
                    requestBody.password = password;
                    requestBody.deviceId = GetDeviceId.getDeviceId(getView().context);
                    requestBody.loginType = "0";
                    requestBody.platform = "android";
                    requestBody.device = Build.MODEL;
                    // The version and device id are read through getView() inside the task, so
                    // they come from the fragment at the time the task runs.
                    requestBody.version = CommonUtils.packageName(getView().getActivity().getApplicationContext());
                    requestBody.uuid = GetDeviceId.getDeviceId(getView().context);
                    postReq._requestBody = requestBody;

                    loginByLemonAccountResult = MyRpcClient.getInstance().myDemoClient.studentLoginIdcardPost(postReq);

                    // The response is assigned before this message is sent, so the success case in
                    // onHandleMessage finds the field already set.
                    handler.sendEmptyMessage(what_loginByLemonAccount);

                } catch (RpcException e) {
                    // Only RpcException is caught here. It is logged and sent as the failed code,
                    // which leads to onLoginFailed(null) and the fragment's fallback text.
                    Logg.e(e);
                    handler.sendEmptyMessage(what_loginByLemonAccountFailed);
                }
            }
        }, "rpc-post");
    }

    /**
     * Follows the same flow as loginByLemonAccount with a different request type and body; the
     * fragment's commit tap calls it after its own checks pass.
     */
    public void loginByHaierAccount(String username, String password) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {

                try {
                    StudentLoginWorknoPostReq postReq = new StudentLoginWorknoPostReq();
                    IdmLoginParaDTO requestBody = new IdmLoginParaDTO();
                    requestBody.username = username;
                    requestBody.password = password;
                    requestBody.ip = "123";
                    requestBody.platform = "android";
                    requestBody.device = Build.MODEL;
                    requestBody.version = CommonUtils.packageName(getView().getActivity().getApplicationContext());
                    requestBody.uuid = GetDeviceId.getDeviceId(getView().context);
                    postReq._requestBody = requestBody;

                    loginByHaierAccountResult = MyRpcClient.getInstance().myDemoClient.studentLoginWorknoPost(postReq);

                    handler.sendEmptyMessage(what_loginByHaierAccount);

                } catch (RpcException e) {
                    Logg.e(e);
                    handler.sendEmptyMessage(what_loginByHaierAccountFailed);
                }
            }
        }, "rpc-post");
    }


    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case what_loginByLemonAccount:
                // A retCode of "000000" is the only value treated as success. Any other code
                // passes retInfo to onLoginFailed, and there an empty retInfo becomes the generic
                // failure text.
                if ("000000".equals(loginByLemonAccountResult.retCode)) {
                    Logg.e("loginByLemonAccount，成功");
                    // User data is updated before onLoginSuccess so the fragment can read the new
                    // user id. A data.type of "2" writes one tag to login_count, and any other
                    // type writes the other tag.
                    User.getInstance().updateLoginData(loginByLemonAccountResult.data);
                    if ("2".equals(loginByLemonAccountResult.data.type)) {
                        new MySharedPreferences(LimeApplication.getInstance()).writeStr("login_count", "idcard");
                    } else {
                        new MySharedPreferences(LimeApplication.getInstance()).writeStr("login_count", "haier");
                    }
                    getView().onLoginSuccess();
                } else {
                    Logg.e("loginByLemonAccount，失败:" + loginByLemonAccountResult.retInfo);
                    getView().onLoginFailed(loginByLemonAccountResult.retInfo);
                }
                break;

            // Handled exactly like the what_loginByLemonAccount case, but reading
            // loginByHaierAccountResult.
            case what_loginByHaierAccount:
                if ("000000".equals(loginByHaierAccountResult.retCode)) {
                    Logg.e("what_loginByHaierAccount，成功");
                    User.getInstance().updateLoginData(loginByHaierAccountResult.data);
                    if ("2".equals(loginByHaierAccountResult.data.type)) {
                        new MySharedPreferences(LimeApplication.getInstance()).writeStr("login_count", "idcard");
                    } else {
                        new MySharedPreferences(LimeApplication.getInstance()).writeStr("login_count", "haier");
                    }
                    getView().onLoginSuccess();
                } else {
                    Logg.e("what_loginByHaierAccount，失败:" + loginByHaierAccountResult.retInfo);
                    getView().onLoginFailed(loginByHaierAccountResult.retInfo);
                }
                break;

            // Both failure codes carry no response, so the view receives null and chooses its own
            // message.
            case what_loginByLemonAccountFailed:
                getView().onLoginFailed(null);
                break;

            case what_loginByHaierAccountFailed:
                getView().onLoginFailed(null);
                break;
        }
    }
}
