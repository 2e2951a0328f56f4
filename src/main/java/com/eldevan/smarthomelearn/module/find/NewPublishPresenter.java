/*
 * Drives a post-publishing screen: it uploads the chosen photos or video as a multipart HTTP
 * request, then sends the returned URLs with the text and circle id in a publish RPC. It also
 * loads the circle list, fetches OSS settings, and saves or restores a draft. Each background task
 * stores its result in a field and sends only a message code to the inherited handler, and
 * onHandleMessage reads that field to update the view. tryToPublish must run first in a publish,
 * since it sets isPhoto, content and circleId, which uploadFiles and the upload branches read
 * later.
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
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterPublishNewsPostReq;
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

public class NewPublishPresenter extends BasePresenter<NewPublishActivity> {

    /**
     * Message codes for the handler; each case in onHandleMessage reads the result field that was
     * assigned just before the matching send.
     */
    final int what_getCircleList = 1001;
    final int what_uploadPhotos = 1002;
    final int what_uploadVideo = 1003;
    final int what_publish = 1004;
    /**
     * Message code for the OSS settings result; 9 differs from the 1001 to 1004 codes, so the
     * switch cases stay distinct.
     */
    private final int getOssPost = 0x9;


    /**
     * Keys for the draft in the inherited shared store, written by writeCache and read back by
     * getCache.
     */
    final String photo_content = "photo_content";
    final String photo_previewList = "photo_previewList";
    final String photo_circleId = "photo_circleId";
    /**
     * Set by tryToPublish and read later, when an upload result arrives, to pass the text, circle
     * id and media kind on to publish.
     */
    String content;
    long circleId;
    boolean isPhoto;


    /**
     * Latest response of each call, assigned on a worker or callback thread and read in
     * onHandleMessage once the matching message arrives.
     */
    RestResponseForMoments getCircleListResult;
    UploadPhotosResult uploadPhotosResult;
    UploadVideoResult uploadVideoResult;
    RestResponse publishResult;
    private RestResponseJSONObject ossPostResult;

    public NewPublishPresenter(NewPublishActivity view) {
        super(view);
    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Runs on the handler's thread. Every branch treats retCode "000000" as success. Any other
     * code, including the "0" that uploadFiles sets for a non-200 reply, shows retInfo in a toast,
     * except the OSS case, which only logs it.
     */
    @Override
    public void onHandleMessage(Message msg) {

        switch (msg.what) {
            case what_getCircleList:
                if ("000000".equals(getCircleListResult.retCode)) {
                    Logg.e("getCircleList，成功");
                    // The list is handed to the view before it is asked to redraw, so
                    // showCircleList sees the new data.
                    getView().circleList = getCircleListResult.data;
                    getView().showCircleList();
                } else {
                    Logg.e("getCircleList，失败:" + getCircleListResult.retInfo);
                    Toastt.shortToast(getView(), getCircleListResult.retInfo);
                }
                break;
            case what_uploadPhotos:
                if ("000000".equals(uploadPhotosResult.retCode)) {
                    // A photo upload success chains straight into publish with the returned URL
                    // list and no first image; the progress stays up until the publish message
                    // arrives.
                    publish(uploadPhotosResult.data, null, content, circleId, isPhoto);
                } else {
                    Toastt.shortToast(getView(), uploadPhotosResult.retInfo);
                    // An upload failure ends the flow here, because publish is never reached, so
                    // the progress shown by tryToPublish has to be hidden here.
                    getView().hideProgress();
                }
                break;
            case what_uploadVideo:
                if ("000000".equals(uploadVideoResult.retCode)) {
                    // The one video URL is the list; the returned picture is the first image.
                    List<String> urlList = new ArrayList<>();
                    urlList.add(uploadVideoResult.data.video);
                    publish(urlList, uploadVideoResult.data.picture, content, circleId, isPhoto);
                } else {
                    Toastt.shortToast(getView(), uploadVideoResult.retInfo);
                    getView().hideProgress();
                }
                break;
            case what_publish:
                // Hidden before the retCode check because both outcomes end the publish flow.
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
            case getOssPost:
                if ("000000".equals(ossPostResult.retCode)) {
                    // Passes the whole response to the view's initOSS.
                    getView().initOSS(ossPostResult);

                } else {
                    Logg.e("getNews，失败:" + ossPostResult.retInfo);
                }
                break;
        }
    }

    /**
     * Restores the draft saved by writeCache: the content, the preview list parsed back from its
     * JSON text, and the circle id, all given to the view in one call.
     */
    public void getCache() {
        String content = shared.readStr(photo_content);
        String previewString = shared.readStr(photo_previewList);
        List<Preview> previewList = JSON.parseArray(previewString, Preview.class);
        long circleId = shared.readLong(photo_circleId);
        getView().showCahe(content, previewList, circleId);

    }



    public void getCircleList() {
        // The RPC runs on the task service's pool, and a message is sent only after it returns; an
        // RpcException is just logged, so the view gets no update.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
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
     * Posts the files as one multipart upload to the photo or video URL picked by the isPhoto
     * field, so tryToPublish must set that field first. The callback turns the reply into
     * uploadPhotosResult or uploadVideoResult and sends the matching message, and onHandleMessage
     * then decides whether to publish.
     */
    public void uploadFiles( List<String> filePathList) {

        List<File> files = new ArrayList<>();
        for (String filePath : filePathList) {
            File file = new File(filePath);
            Logg.e("上传文件尺寸:" + file.length());
            files.add(file);
        }

        List<HttpParams.FileWrapper> wrapperList = new ArrayList<>();
        for (String filePath : filePathList) {
            File file = new File(filePath);


            String fileName = file.getName();
            Logg.e("fileName=" + fileName);

            String fileNameNew = System.currentTimeMillis() + "";
            try {
                fileNameNew = URLEncoder.encode(fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                Logg.e(e);
            }
            Logg.e("fileNameNew=" + fileNameNew);

            HttpParams.FileWrapper fileWrapper = new HttpParams.FileWrapper(file, fileNameNew, MediaType.parse("multipart/form-data"));
            Logg.e("上传文件尺寸:" + file.length());
            wrapperList.add(fileWrapper);

        }

        // Both upload URLs are looked up in the application's h5s map under these keys.
        String url_photo=LimeApplication.getInstance().h5s.get("uploadPicture");
        String url_video=LimeApplication.getInstance().h5s.get("uploadvideo");

        // Tagged with this presenter and sent with the logged-in user's access token; the file
        // parts come from FileUtils under the form field "file".
        PostRequest postRequest = OkGo.<String>post(isPhoto?url_photo:url_video)//
                .tag(this)//
                .isMultipart(true)//
                .headers("accessToken", User.getInstance().getLoginData().accessToken)
                .addFileWrapperParams("file", FileUtils.getOkgoFileWraperList(filePathList));


        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                Logg.e("uploadFiles", "response.body():" + response.body());
                if (isPhoto) {


                    // A status other than 200 gets a result built by hand, so the same message
                    // path handles it and toasts the HTTP status message.
                    if (response.code() == 200) {
                        uploadPhotosResult = new Gson().fromJson(response.body(), UploadPhotosResult.class);
                        handler.sendEmptyMessage(what_uploadPhotos);
                    } else {

                        uploadPhotosResult = new UploadPhotosResult();
                        uploadPhotosResult.retCode = "0";// code不为000000则当做失败
                        uploadPhotosResult.retInfo = response.message();
                        handler.sendEmptyMessage(what_uploadPhotos);

                    }

                } else {


                    if (response.code() == 200) {
                        uploadVideoResult = new Gson().fromJson(response.body(), UploadVideoResult.class);
                        handler.sendEmptyMessage(what_uploadVideo);
                    } else {

                        uploadVideoResult = new UploadVideoResult();
                        uploadVideoResult.retCode = "0";// code不为000000则当做失败
                        uploadVideoResult.retInfo = response.message();
                        handler.sendEmptyMessage(what_uploadVideo);

                    }
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);


                // These defaults remain when neither a raw response nor an exception is present,
                // giving code=0 and an empty message. A raw response supplies the HTTP code and
                // reason phrase; otherwise the exception's message is used.
                String message="";
                int code=0;

                if (response!=null){
                    if(response.getRawResponse()!=null){
                        code=response.getRawResponse().code();
                        message=response.getRawResponse().message();
                    } else if(response.getException()!=null){
                        message=response.getException().getMessage();
                    }

                }



                Logg.e("uploadFiles失败:" + " response:code=" +code + ",message="+message);
                // The toast and hideProgress go through handler.post so they run on the handler's
                // thread, and they are skipped when handler.isWorking() is false.
                if (handler.isWorking()) {
                    final String messageFinal = message;
                    handler.post(new Runnable() {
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
     * Shows progress and stores the flag, text and circle id in fields before the upload starts,
     * because the upload callback and onHandleMessage read those fields rather than taking
     * parameters.
     */
    public void tryToPublish(boolean isPhoto,String content, long circleId, List<String> fileNameList1) {
        this.getView().showProgress();
        this.isPhoto = isPhoto;
        this.content = content;
        this.circleId = circleId;

        if (isPhoto) {
            uploadFiles( fileNameList1);
        } else {
            uploadFiles(fileNameList1);
        }
    }

    /**
     * Null or empty content and a null or empty preview list are stored as "", so an older draft
     * is overwritten rather than left behind; the circle id is written in every case.
     */
    public void writeCache(String content, List<Preview> previewList, long circleId) {
        if(!TextUtils.isEmpty(content)){
            shared.writeStr(photo_content, content);
        }else {
            shared.writeStr(photo_content, "");
        }
        if(previewList!=null&&!previewList.isEmpty()){
            String previewString= JSON.toJSONString(previewList);
            shared.writeStr(photo_previewList, previewString);
        }else {
            shared.writeStr(photo_previewList,"");
        }
        shared.writeLong(photo_circleId, circleId);
    }
    /**
     * Follows the same pattern as getCircleList: the RPC runs on the pool, the result goes into
     * ossPostResult, and then the getOssPost message is sent; an RpcException is only logged.
     */
    protected void mapGetossPost() {

        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    ossPostResult = MyRpcClient.getInstance().myDemoClient.mapGetossPost();
                    handler.sendEmptyMessage(getOssPost);
                } catch (RpcException e) {
                    Logg.e(e);
                }

            }
        }, "rpc-post");
    };
    // type and fileType: photo is 1, video is 2
    public void publish(List<String> url_list,String firstImage,String content,Long momentsId,boolean isPhoto) {
        // Builds the request on a worker thread from the arguments: url_list becomes imageList,
        // momentsId carries the circle id, and the current user id is added. momentsId is a Long,
        // so the long circleId passed from onHandleMessage is boxed.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {


                try {

                    StudentTaskcenterPublishNewsPostReq req = new StudentTaskcenterPublishNewsPostReq();


                    req._requestBody=new PostNewsModel();
                    req._requestBody.type=isPhoto?1:2;
                    req._requestBody.fileType=isPhoto?1:2;
                    req._requestBody.content=content;
                    req._requestBody.imageList=url_list;
                    req._requestBody.userId= User.getInstance().getUserId();
                    req._requestBody.momentsId=momentsId;
                    req._requestBody.firstImage=firstImage;

                    publishResult = MyRpcClient.getInstance().myDemoClient.studentTaskcenterPublishNewsPost(req);
                    handler.sendEmptyMessage(what_publish);

                } catch (RpcException e) {
                    // No message is sent on an RpcException. Instead, the failure toast and
                    // hideProgress are posted to the handler, which ends the progress started by
                    // tryToPublish.
                    publishResult = null;
                    Logg.e("publish异常", e);
                    if (handler.isWorking()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                Toastt.shortToast(getView(), "发布失败");
                            }
                        });
                    }
                }
            }
        }, "rpc-post");
    }
}
