/*
 * Drives the publish screen: it uploads the chosen files in one multipart HTTP POST, then posts
 * the returned URLs, the text and the circle id as a news item through the RPC client. It also
 * loads the circle list and an OSS config the same way. Network work runs on the RPC task service
 * or in OkGo callbacks. Each result is stored in a field and a message code is sent to the
 * handler, so onHandleMessage reacts on the view. tryToPublish must run first, since it sets
 * isPhoto, content and circleId, which the upload callback, the handler and the three-argument
 * publish read later. Drafts are cached per mode (photo or video) under separate keys in shared.
 */
package com.eldevan.smarthomelearn.module.find;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.model.bean.UploadPhotosResult;
import com.eldevan.smarthomelearn.model.bean.UploadVideoResult;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.view.Preview;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.PostNewsModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMoments;
import com.eldevan.smarthomelearn.rpc.model.RestResponseJSONObject;
import com.eldevan.smarthomelearn.rpc.request.StudentNewsPostPostReq;
import com.eldevan.smarthomelearn.utils.FileUtils;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class PublishPresenter extends BasePresenter<PublishActivity>{

    /**
     * Message codes sent to the handler; each is sent right after its matching result field below
     * is filled.
     */
    final int what_getCircleList = 1001,what_uploadPhotos = 1002,what_uploadVideo = 1003,what_publish=1004;
    /**
     * Result fields are written on a worker or callback thread and read in onHandleMessage once
     * the matching code arrives; each holds only the latest call's result.
     */
    RestResponseForMoments getCircleListResult;
    UploadPhotosResult uploadPhotosResult;
    UploadVideoResult uploadVideoResult;
    RestResponse publishResult;
    /**
     * Set by tryToPublish; it picks the upload URL, which result field onSuccess fills, and the
     * post type (1 for photo, 2 for video).
     */
    boolean isPhoto;
    String content;
    long circleId;
    /**
     * Preference keys, kept apart per mode so that saving a photo draft leaves the video draft as
     * it was, and the reverse.
     */
    final String photo_content = "photo_content";
    final String photo_previewList = "photo_previewList";
    final String photo_circleId = "photo_circleId";
    final String video_content = "video_content";
    final String video_previewList = "video_previewList";
    final String video_circleId = "video_circleId";

    public PublishPresenter(PublishActivity view) {
        super(view);
    }

    @Override
    public void onHandleMessage(Message msg) {
        // Runs on the handler's thread, so view calls here happen there rather than on the network
        // thread that stored the result.
        switch (msg.what){
            case getOssPost:
                // Only retCode "000000" takes the success branch; any other value is logged.
                if ("000000".equals(ossPostResult.retCode)) {
                    getView().initOSS(ossPostResult);
                } else {
                    Logg.e("getNews，失败:" + ossPostResult.retInfo);
                }
                break;
            case what_getCircleList:
                if ("000000".equals(getCircleListResult.retCode)) {
                    Logg.e("getCircleList，成功");
                    // The list is stored on the view before showCircleList is called, which reads
                    // it from there.
                    getView().circleList = getCircleListResult.data;
                    getView().showCircleList();
                } else {
                    Logg.e("getCircleList，失败:" + getCircleListResult.retInfo);
                    Toastt.shortToast(getView(), getCircleListResult.retInfo);
                }
                break;
            // A successful upload chains straight into publish with the returned URLs as imageList
            // and no first image; the progress stays shown until what_publish arrives.
            case what_uploadPhotos:
                if ("000000".equals(uploadPhotosResult.retCode)) {
                    Logg.e("uploadPhotos，成功");
                    publish(uploadPhotosResult.data,null,content);
                } else if ("100004".equalsIgnoreCase(uploadPhotosResult.retCode)) {
                    User.getInstance().logout();
                } else {
                    Logg.e("uploadPhotos，失败:" + uploadPhotosResult.retInfo);
                    Toastt.shortToast(getView(), uploadPhotosResult.retInfo);
                    getView().hideProgress();
                }
                break;
            case what_uploadVideo:
                if ("000000".equals(uploadVideoResult.retCode)) {
                    Logg.e("uploadVideo，成功");
                    // The single video URL becomes a one-element imageList, and the returned
                    // picture becomes firstImage.
                    List<String> urlList = new ArrayList<>();
                    urlList.add(uploadVideoResult.data.video);
                    publish(urlList,uploadVideoResult.data.picture,content);
                } else if ("100004".equalsIgnoreCase(uploadVideoResult.retCode)) {
                    User.getInstance().logout();
                } else {
                    Logg.e("uploadVideo，失败:" + uploadVideoResult.retInfo);
                    Toastt.shortToast(getView(), uploadVideoResult.retInfo);
                    getView().hideProgress();
                }
                break;
            case what_publish:
                // Progress is hidden before the code is checked, so it goes away on success and on
                // failure alike.
                getView().hideProgress();
                if ("000000".equals(publishResult.retCode)) {
                    Logg.e("publish，成功");
                    Toastt.shortToast(getView(), "发布成功");
                    getView().onPublishSuccess();
                } else {
                    Logg.e("publish，失败:" + publishResult.retInfo);
                    Toastt.shortToast(getView(), publishResult.retInfo);
                }
                break;
        }
    }

    /**
     * Reads the draft for the given mode and hands text, previews and circle id to the view; the
     * preview list is parsed from the JSON text written by writeCache.
     */
    public void getCache(boolean isPhoto){
        if (isPhoto){
            String content = shared.readStr(photo_content);
            List<Preview> list = JSON.parseArray(shared.readStr(photo_previewList), Preview.class);
            long circleId = shared.readLong(photo_circleId);
            getView().showCahe(content,list,circleId);
        }else {
            String content = shared.readStr(video_content);
            List<Preview> list = JSON.parseArray(shared.readStr(video_previewList), Preview.class);
            long circleId = shared.readLong(video_circleId);
            getView().showCahe(content,list,circleId);
        }
    }

    /**
     * Overwrites all three keys of the chosen mode on each call; null or empty text and a null or
     * empty list are stored as empty strings, so saving with no previews clears the stored list.
     */
    public void writeCache(boolean photo,String content,List<Preview> previewList,long circleId){
        if (photo){
            if (!TextUtils.isEmpty(content)) {
                shared.writeStr(photo_content, content);
            } else {
                shared.writeStr(photo_content, "");
            }
            if (previewList != null && !previewList.isEmpty()) {
                String previewListStr = JSON.toJSONString(previewList);
                shared.writeStr(photo_previewList, previewListStr);
            } else {
                shared.writeStr(photo_previewList,"");
            }
            // The circle id is written whatever its value, including 0.
            shared.writeLong(photo_circleId,circleId);
        }else {
            if (!TextUtils.isEmpty(content)) {
                shared.writeStr(video_content, content);
            } else {
                shared.writeStr(video_content, "");
            }
            if (previewList != null && !previewList.isEmpty()) {
                String previewListStr = JSON.toJSONString(previewList);
                shared.writeStr(video_previewList, previewListStr);
            } else {
                shared.writeStr(video_previewList,"");
            }
            shared.writeLong(video_circleId,circleId);
        }
    }

    /**
     * Runs the RPC on the task service; on RpcException only a log is written and no message is
     * sent, so the view gets no callback.
     */
    public void getCircleList(){
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable(){
            @Override
            public void run(){
                try {
                    getCircleListResult = MyRpcClient.getInstance().myDemoClient.studentMomentsMyaccessGet();
                    handler.sendEmptyMessage(what_getCircleList);
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Sends all the named files in one multipart POST under the field "file". The endpoint is
     * chosen by isPhoto, so tryToPublish must set that first.
     */
    public void uploadFiles(List<String> filenames) {
        List<File> files = new ArrayList<>();
        for (String filename : filenames) {
            File file = new File(filename);
            Logg.e("上传文件尺寸:" + file.length());
            files.add(file);
        }
        List<HttpParams.FileWrapper> fileWrappers = new ArrayList<>();
        for (String filename : filenames) {
            File file = new File(filename);
            String fileName = file.getName();
            Logg.e("fileName=" + fileName);
            // The timestamp name is kept only if UTF-8 encoding throws; otherwise the name is
            // URL-encoded, so a space becomes "+".
            String fileNameNew = System.currentTimeMillis() + "";
            try {
                fileNameNew = URLEncoder.encode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logg.e(e);
            }
            Logg.e("fileNameNew=" + fileNameNew);
            HttpParams.FileWrapper fileWrapper = new HttpParams.FileWrapper(file, fileNameNew,
                    MediaType.parse("multipart/form-data"));
            Logg.e("上传文件尺寸:" + file.length());
            fileWrappers.add(fileWrapper);
        }
        // Both upload endpoints are looked up by key in the application's h5s map.
        String url_picture = LimeApplication.getInstance().h5s.get("uploadPicture");
        String url_video = LimeApplication.getInstance().h5s.get("uploadvideo");
        // tag(this) ties the request to this presenter within OkGo.
        PostRequest postRequest = OkGo.<String>post(isPhoto?url_picture:url_video).tag(this);
        postRequest.isMultipart(true);
        // The access token is read from the current login data each time an upload starts.
        postRequest.headers("accessToken", User.getInstance().getLoginData().accessToken);
        // The file parts actually sent are built by FileUtils from the raw file names.
        postRequest.addFileWrapperParams("file", FileUtils.getOkgoFileWraperList(filenames));
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Logg.e("uploadFiles", "response.body():" + response.body());
                // An HTTP 200 reply is parsed with Gson. Any other status gets a built result with
                // retCode "0" and the HTTP message, so the handler takes its failure branch and
                // hides the progress.
                if (isPhoto) {
                    if (response.code() == 200) {
                        uploadPhotosResult = new Gson().fromJson(response.body(), UploadPhotosResult.class);
                        handler.sendEmptyMessage(what_uploadPhotos);
                    } else {
                        uploadPhotosResult = new UploadPhotosResult();
                        uploadPhotosResult.retCode = "0";
                        uploadPhotosResult.retInfo = response.message();
                        handler.sendEmptyMessage(what_uploadPhotos);
                    }
                } else {
                    if (response.code() == 200) {
                        uploadVideoResult = new Gson().fromJson(response.body(), UploadVideoResult.class);
                        handler.sendEmptyMessage(what_uploadVideo);
                    } else {
                        uploadVideoResult = new UploadVideoResult();
                        uploadVideoResult.retCode = "0";
                        uploadVideoResult.retInfo = response.message();
                        handler.sendEmptyMessage(what_uploadVideo);
                    }
                }
            }

            @Override
            public void onError(final Response<String> response) {
                super.onError(response);
                // resCode stays 0 and resMsg stays empty when there is neither a raw response nor
                // an exception; a raw response is preferred over the exception.
                int resCode = 0;
                String resMsg = "";
                if (response != null) {
                    if (response.getRawResponse() != null) {
                        resCode = response.getRawResponse().code();
                        resMsg = response.getRawResponse().message();
                    } else if (response.getException() != null) {
                        resMsg = response.getException().getMessage();
                    }
                }
                Logg.e("uploadFiles失败: response:code=" + resCode + ",message=" + resMsg);
                // The toast and hideProgress are posted only while the handler is working, so they
                // run on its thread and are skipped once it has stopped.
                if (handler.isWorking()) {
                    final String messageFinal = resMsg;
                    handler.post(new Runnable(){

                        @Override
                        public void run() {
                            Toastt.longToast(getView(), "上传失败：" + messageFinal);
                            getView().hideProgress();
                        }
                    });
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                Logg.e("uploadFiles: onFinish");
            }
        });
    }

    /**
     * Saves mode, text and circle into fields for the later callbacks, shows progress, then starts
     * the upload; publishing begins only after the upload succeeds.
     */
    public void tryToPublish(boolean isPhoto, String content, long circleId, List<String> imgList) {
        getView().showProgress();
        this.isPhoto = isPhoto;
        this.content = content;
        this.circleId = circleId;
        if (isPhoto) {
            uploadFiles(imgList);
        } else {
            uploadFiles(imgList);
        }
    }

    /** Hides the progress and shows the failure message, while the view is still there. */
    private void publishFailed(final String message) {
        if (handler.isWorking()) {
            handler.post(new Runnable(){

                @Override
                public void run() {
                    Toastt.longToast(getView(), "发布失败：" + message);
                    getView().hideProgress();
                }
            });
        }
    }

    /**
     * momentsId and type come from the fields set by tryToPublish, not from the arguments; type is
     * 1 for photos and 2 for video.
     */
    public void publish(List<String> urlList,String firstImage,String content) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable(){
            @Override
            public void run(){
                try {
                    StudentNewsPostPostReq request = new StudentNewsPostPostReq();
                    PostNewsModel body = new PostNewsModel();
                    body.momentsId = circleId;
                    body.content = content;
                    body.userId = User.getInstance().getLoginData().id;
                    body.firstImage = firstImage;
                    body.imageList = urlList;
                    body.type = isPhoto ? 1 : 2;
                    request._requestBody = body;
                    // Blocking RPC on a task-service thread; the result is stored before the
                    // message is sent, so the handler reads this call's result.
                    publishResult = MyRpcClient.getInstance().myDemoClient.studentNewsPostPost(request);
                    handler.sendEmptyMessage(what_publish);
                    getView().hideProgress();
                } catch (RpcException e) {
                    // No message code is sent on this path; the failure is posted through the handler.
                    publishResult = null;
                    Logg.e("publish异常",e);
                    publishFailed(e.getMessage());
                }
            }
        }, "rpc-post");
    }

    /**
     * Nothing extra is released when the view is destroyed.
     */
    @Override
    protected void onViewDestroy() {

    }
    /**
     * Message code for the OSS config result; on success the handler passes the result to the
     * view's initOSS.
     */
    private final int getOssPost = 9;
    private RestResponseJSONObject ossPostResult;
    /**
     * Fetches the OSS config on the task service; on RpcException it only logs and sends no
     * message.
     */
    protected void mapGetossPost() {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            public void run() {
                try {
                    ossPostResult = MyRpcClient.getInstance().myDemoClient.mapGetossPost();
                    handler.sendEmptyMessage(getOssPost);
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }
    /**
     * Builds the same request as the three-argument publish, but takes circle and mode as
     * arguments rather than reading the fields, so it does not depend on tryToPublish.
     */
    public void publish(List<String> urlList,String firstImage,String content,Long circleId,boolean isPhoto) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable(){
            @Override
            public void run(){
                try {
                    StudentNewsPostPostReq request = new StudentNewsPostPostReq();
                    PostNewsModel body = new PostNewsModel();
                    body.momentsId = circleId;
                    body.content = content;
                    body.userId = User.getInstance().getLoginData().id;
                    body.firstImage = firstImage;
                    body.imageList = urlList;
                    body.type = isPhoto ? 1 : 2;
                    request._requestBody = body;
                    publishResult = MyRpcClient.getInstance().myDemoClient.studentNewsPostPost(request);
                    handler.sendEmptyMessage(what_publish);
                } catch (RpcException e) {
                    publishResult = null;
                    Logg.e("publish异常",e);
                    publishFailed(e.getMessage());
                }
            }
        }, "rpc-post");
    }
}
