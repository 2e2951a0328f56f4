/*
 * Runs the launch screen's two network calls, the advert list and the token check, on the RPC task
 * service and stores each response in a field. It then hands control back to LaunchActivity by
 * sending a message code through the base handler into onHandleMessage. Each response field is
 * written before its message is sent, so onHandleMessage reads the result of that request. A
 * failed advert request leads to jumpToMain whenever the handler still reports it is working.
 */
package com.eldevan.smarthomelearn.module.launch;

import android.os.Message;
import android.text.TextUtils;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.RestResponseElearnAdvertisementModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLogin;
import com.eldevan.smarthomelearn.rpc.request.AdvertiseGetListGetReq;
import com.eldevan.smarthomelearn.utils.Logg;

public class LaunchPresenter extends BasePresenter<LaunchActivity> {
    /**
     * Message codes that tell the two results apart in onHandleMessage; they must differ from each
     * other.
     */
    public static final int what_autoLogin=0x9999;
    public static final int what_advert = 0x10000;
    public LaunchPresenter(LaunchActivity launchActivity) {
        super(launchActivity);
    }

    @Override
    public void onHandleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case what_autoLogin: {
                // Only retCode "000000" counts as success, and either branch tells the view the
                // attempt has ended. On success the returned login data replaces the cached data,
                // and the application's setStartTime is called.
                if("000000".equals(autoLoginResult.retCode)) {
                    Logg.e("自动登录====================成功");
                    User.getInstance().updateLoginData(autoLoginResult.data);
                    getView().onAutoLoginFinished();
                    LimeApplication.getInstance().setStartTime();
                }else{
                    Logg.e("自动登录====================失败:"+autoLoginResult.retInfo);
                    getView().onAutoLoginFinished();
                }
                break;
            }
            case what_advert: {
                // Any other retCode means no advert is shown, and the view falls back to the
                // normal delayed jump.
                if("000000".equals(advertResult.retCode)) {
                    getView().showAdvert(advertResult.data);
                }else{
                    getView().jumpToMain();
                }
                break;
            }
        }
    }
    @Override
    protected void onViewDestroy() {

    }

    RestResponseForLogin autoLoginResult;

    /**
     * Without a stored token this returns early and sends no message, so onAutoLoginFinished is
     * not called in that case.
     */
    public void autoLogin() {
        String token = shared.readStr("token");
        if(TextUtils.isEmpty(token)) {
            return;
        }
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The result is stored before the message is sent, so onHandleMessage reads
                    // this response.
                    autoLoginResult = MyRpcClient.getInstance().myDemoClient.studentUserinfoChecktokenGet();
                    handler.sendEmptyMessage(what_autoLogin);
                } catch (RpcException e) {
                    Logg.e("自动登录====================异常:",e);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                }
            }
        }, "rpc-post");
    }


    private RestResponseElearnAdvertisementModel advertResult;
    public void getAdvert(){
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertiseGetListGetReq req = new AdvertiseGetListGetReq();
                    // The request carries the current user's token. Because the catch takes any
                    // Exception, not only RpcException, every failure here takes the jumpToMain
                    // path.
                    req.accessToken = User.getInstance().getToken();
                    advertResult = MyRpcClient.getInstance().myDemoClient.advertiseGetListGet(req);
                    handler.sendEmptyMessage(what_advert);
                } catch (Exception e) {
                    // The jump is posted only while handler.isWorking() is true; otherwise the
                    // failure is dropped and no jump is scheduled.
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().jumpToMain();
                            }
                        });
                    }
                }
            }
        }, "rpc-post");
    }
}
