/*
 * Sends and checks SMS verification codes for FacePhoneActivity away from the caller's thread.
 * Each method queues a block on the RPC task service under the "rpc-post" tag. The block makes a
 * blocking call, then posts a success or failure callback through the presenter's handler. A
 * rejected response and a thrown exception end in the same failure callback.
 */
package com.eldevan.smarthomelearn.silent.present

import android.os.Message

import com.eldevan.smarthomelearn.module.base.BasePresenter
import com.eldevan.smarthomelearn.rpc.MyRpcClient
import com.eldevan.smarthomelearn.rpc.model.AuthCodeBody
import com.eldevan.smarthomelearn.rpc.request.StudentAuthcodePostReq
import com.eldevan.smarthomelearn.silent.ui.FacePhoneActivity

class FacePhonePresent(view: FacePhoneActivity) : BasePresenter<FacePhoneActivity>(view) {
    override fun onViewDestroy() {
    }

    override fun onHandleMessage(msg: Message) {
    }
    /**
     * 获取手机短信验证码
     * */
    fun getPhoneVer(){
        MyRpcClient.getInstance().myTaskService.parallelExecute(
            {
                try {
                    val response = MyRpcClient.getInstance().myDemoClient.studentSendcodePost()
                    // When the handler is not working the result is dropped and the view gets no
                    // callback.
                    if (handler.isWorking) {
                        handler.post {
                            // Success only when ok accepts both retCode and retInfo; any other
                            // answer shows the failure state.
                            if (ok(response.retCode, response.retInfo)) {
                                view?.showGetPhoneSuccess()
                            } else {
                                view?.showGetPhoneFail()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from the call takes the same failure path as a rejected
                    // response.
                    if (handler.isWorking) {
                        handler.post {
                            view?.showGetPhoneFail()
                        }
                    }
                }
            }, "rpc-post"
        )
    }
    /**
     * 验证手机短信验证码
     * */
    fun postPhoneVer(code:String){
        MyRpcClient.getInstance().myTaskService.parallelExecute(
            {
                try {
                    // The typed code goes in the pin field of a fresh AuthCodeBody, so the body
                    // has to be set before pin is assigned.
                    val req = StudentAuthcodePostReq()
                    req._requestBody = AuthCodeBody()
                    req._requestBody.pin = code
                    val response = MyRpcClient.getInstance().myDemoClient.studentAuthcodePost(req)
                    if (handler.isWorking) {
                        handler.post {
                            if (ok(response.retCode, response.retInfo)) {
                                view?.showAuthCodeSuccess()
                            } else {
                                view?.showAuthCodeFail()
                            }
                        }
                    }
                } catch (e: Exception) {
                    if (handler.isWorking) {
                        handler.post {
                            view?.showAuthCodeFail()
                        }
                    }
                }
            }, "rpc-post"
        )
    }
}
