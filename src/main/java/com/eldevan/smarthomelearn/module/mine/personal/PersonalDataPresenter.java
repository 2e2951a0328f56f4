/*
 * Fetches object-storage connection settings for PersonalDataEditActivityNew. mapGetossPost runs
 * the RPC off the main thread, stores the response in ossPostResult and then sends the getOssPost
 * message. onHandleMessage reads that shared field and either passes endpoint, key fields, bucket
 * and host to initOSS or logs and toasts retInfo. If the call throws, only a log line is written
 * and no message is sent, so the view gets no callback.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.os.Message;

import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.JSONObject;
import com.eldevan.smarthomelearn.rpc.model.RestResponseJSONObject;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;

public class PersonalDataPresenter extends BasePresenter<PersonalDataEditActivityNew> {
    /**
     * Message id that links the background fetch to its handling in onHandleMessage.
     */
    private final int getOssPost = 8;
    /**
     * Written on the worker thread and read in onHandleMessage; the message is sent only after the
     * write.
     */
    private RestResponseJSONObject ossPostResult;

    public PersonalDataPresenter(PersonalDataEditActivityNew view) {
        super(view);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        if (msg.what == getOssPost) {
            if ("000000".equals(ossPostResult.retCode)) {
                JSONObject data = ossPostResult.data;
                getView().initOSS(data.endpoint, data.accessKeyId, data.secretAccessKey, data.bucket, data.host);
            } else {
                Logg.e("getNews，失败:" + ossPostResult.retInfo);
                Toastt.shortToast(getView(), ossPostResult.retInfo);
            }
        }
    }

    protected void mapGetossPost() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {

            @Override
            public void run() {
                try {
                    ossPostResult = MyRpcClient.getInstance().myDemoClient.mapGetossPost();
                } catch (Exception e) {
                    Logg.e("mapGetossPost，失败:" + e.getMessage());
                    return;
                }
                // Reached only when the call returned, since the catch block returns first.
                handler.sendEmptyMessage(getOssPost);
            }
        }, "rpc-post");
    }

}
