/*
 * Runs the feedback screen's two remote calls, fetching upload parameters and posting a
 * suggestion, on a background task service. Each call stores its response in a field and sends a
 * message code to the handler. onHandleMessage then reads that field on the handler's thread and
 * acts on the activity: initOSS for the parameters, or finish or clearUrls for the post. getCache
 * restores the attachment list from shared storage as JSON.
 */
package com.eldevan.smarthomelearn.module.mine.personal;

import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.view.Preview;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.JSONObject;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseJSONObject;
import com.eldevan.smarthomelearn.rpc.model.SuggestAddDto;
import com.eldevan.smarthomelearn.rpc.request.StudentSuggestPostPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends BasePresenter<FeedbackActivity> {

    public FeedbackPresenter(FeedbackActivity view) {
        super(view);
    }

    /**
     * Message codes that tell onHandleMessage which result field to read.
     */
    private final int sendMSG = 8;
    private final int getOssPost = 9;

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case sendMSG:
                // A retCode of "000000" counts as success and closes the screen. Any other code
                // resets the activity's URLs so the next submit counts again. The server's retInfo
                // is shown either way.
                if ("000000".equals(suggestPostPost.retCode)) {
                    getView().finish();
                } else {
                    getView().clearUrls();
                }
                Toast toast = Toast.makeText(getView(), suggestPostPost.retInfo, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                VdsAgent.showToast(toast);
                break;
            case getOssPost:
                // Success passes endpoint, keys, bucket and host to the activity. Failure only
                // logs, so oss stays null until checkAllInput asks again.
                if ("000000".equals(ossPostResult.retCode)) {
                    JSONObject data = ossPostResult.data;
                    getView().initOSS(data.endpoint, data.accessKeyId, data.secretAccessKey, data.bucket, data.host);
                } else {
                    Logg.e("getNews，失败:" + ossPostResult.retInfo);
                }
                break;
        }
    }


    /**
     * Builds the request on a worker thread. The URLs are copied into the request body's own list,
     * so a clearUrls on the activity does not change what is sent.
     */
    protected void suggestPost(final Integer reasonId, final String content, final List<String> urls) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                StudentSuggestPostPostReq _req = new StudentSuggestPostPostReq();
                SuggestAddDto requestBody = new SuggestAddDto();
                requestBody.reasonId = reasonId;
                requestBody.content = content;
                requestBody.urls = new ArrayList<>();
                requestBody.urls.addAll(urls);
                _req._requestBody = requestBody;
                // Written on the worker and read by the handler only after the sendMSG message,
                // which orders the two.
                suggestPostPost = MyRpcClient.getInstance().myDemoClient.studentSuggestPostPost(_req);
                FeedbackPresenter.this.handler.sendEmptyMessage(sendMSG);
            }
        }, "rpc-post");
    }

    private RestResponse suggestPostPost;


    /**
     * Shared-storage keys: one list and one id for photos, and the same pair for videos.
     */
    final String photo_previewList = "photo_previewList";
    final String photo_circleId = "photo_circleId";
    final String video_previewList = "video_previewList";
    final String video_circleId = "video_circleId";

    /**
     * Reads either the photo or the video pair of keys and passes the parsed list and id to
     * showCahe, which turns a null list into an empty one.
     */
    public void getCache(boolean isPhoto) {
        if (isPhoto) {//上一条是照片
            String photo = shared.readStr(photo_previewList);
            List<Preview> l = JSON.parseArray(photo, Preview.class);
            long circleId = shared.readLong(photo_circleId);
            getView().showCahe(l, circleId);

        } else {
            String video = shared.readStr(video_previewList);
            List<Preview> l = JSON.parseArray(video, Preview.class);
            long circleId = shared.readLong(video_circleId);
            getView().showCahe(l, circleId);
        }
    }

    protected void mapGetossPost() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                // A thrown exception is logged and no message is sent, so initOSS is not called
                // for this attempt.
                try {
                    ossPostResult = MyRpcClient.getInstance().myDemoClient.mapGetossPost();
                } catch (Exception e) {
                    Logg.e("mapGetossPost，失败:" + e.getMessage());
                    return;
                }
                FeedbackPresenter.this.handler.sendEmptyMessage(getOssPost);
            }
        }, "rpc-post");
    }

    private RestResponseJSONObject ossPostResult;

}
