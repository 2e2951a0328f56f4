/*
 * Drives the clock publish screen: picked files are uploaded as one OkGo multipart request, then
 * entries are posted and poster images and OSS parameters are fetched through MyRpcClient calls.
 * Each RPC runs on MyRpcClient's task service, stores its response in a field, and only then sends
 * a bare what-code to the handler. onHandleMessage reads that field and calls back into the
 * ClockPublishActivity view. tryToPublish must run before the upload, because it sets isPhoto,
 * which decides the upload URL and result type. Draft text, previews and a share flag are cached
 * under keys ending in a caller-given flag.
 */
package com.eldevan.smarthomelearn.module.clock;

import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.model.bean.ClockJsBean;
import com.eldevan.smarthomelearn.model.bean.UploadPhotosResult;
import com.eldevan.smarthomelearn.model.bean.UploadVideoResult;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.module.view.Preview;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.ClockDetailUserModel;
import com.eldevan.smarthomelearn.rpc.model.PostNewsModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForImageModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForMoments;
import com.eldevan.smarthomelearn.rpc.model.RestResponseJSONObject;
import com.eldevan.smarthomelearn.rpc.model.SmallTargeDetailModel;
import com.eldevan.smarthomelearn.rpc.model.SmallTargeParamModel;
import com.eldevan.smarthomelearn.rpc.model.SmallTargetUserDetailFileModel;
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterClockActivitySharePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterClockDetailAddPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterGeneratePosterImagePostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentTaskcenterSmallTargetClockPostReq;
import com.eldevan.smarthomelearn.utils.FileUtils;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class ClockPublishPresenter extends BasePresenter<ClockPublishActivity> {

    /**
     * Every what-code below shares one switch in onHandleMessage, so each value must differ from
     * the others.
     */
    final int what_getCircleList = 1001;

    /**
     * Written on the RPC thread before the message is sent, and read on the handler thread in
     * onHandleMessage.
     */
    RestResponseForMoments getCircleListResult;

    public ClockPublishPresenter(ClockPublishActivity activity) {
        super(activity);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            // OSS parameters reach the view only on the success code. A failure is only logged.
            case getOssPost:
                if ("000000".equals(ossPostResult.retCode)) { // 000000 成功
                    getView().initOSS(ossPostResult);
                } else {
                    Logg.e("getNews，失败:" + ossPostResult.retInfo);
                }
                break;
            case what_getCircleList:
                if ("000000".equals(getCircleListResult.retCode)) { // 000000 成功
                    Logg.e("getCircleList，成功");
                } else {
                    Logg.e("getCircleList，失败:" + getCircleListResult.retInfo);
                    Toastt.shortToast(getView(), getCircleListResult.retInfo);
                }
                break;
            // hideProgress runs before the result check, so the spinner started by tryToPublish
            // stops on success and on a server error alike.
            case what_publish_clock:
                getView().hideProgress();
                if ("000000".equals(publishClockResult.retCode)) {
                    Logg.e("publish，成功");
                    getView().onPublishClockSuccess();
                } else {
                    Logg.e("publish，失败:" + publishClockResult.retInfo);
                    Toastt.shortToast(getView(), publishClockResult.retInfo);
                }
                break;
            // Reads the same publishClockResult field as what_publish_clock. The only difference
            // is the extra success toast before onPublishClockSuccess.
            case what_publish_target:
                getView().hideProgress();
                if ("000000".equals(publishClockResult.retCode)) {
                    Logg.e("publish，成功");
                    Toastt.shortToast(getView(), "成功");
                    getView().onPublishClockSuccess();
                } else {
                    Logg.e("publish，失败:" + publishClockResult.retInfo);
                    Toastt.shortToast(getView(), publishClockResult.retInfo);
                }
                break;
            // A failed poster response is ignored here, so the view gets no callback and no toast.
            case what_get_Image:
                if ("000000".equals(restResponseForImageModel.retCode)) {
                    getView().getImageModel(restResponseForImageModel.data);
                }
                break;

        }
    }

    /**
     * 读取缓存
     */
    public void getCache(int flag) {
        // Keys are a base name plus the flag. For example, flag 2 reads "photo_content_clock2", so
        // each flag keeps its own draft.
        String content = shared.readStr(photo_content + flag);
        String previewListJson = shared.readStr(photo_previewList + flag);
        boolean isShare = shared.readBoolean(photo_share + flag);
        // The previews are stored as fastjson text by writeCache and parsed back into Preview
        // objects here.
        List<Preview> previewList = (List<Preview>) JSON.parseArray(previewListJson, Preview.class);
        getView().showCahe(content, previewList, isShare);
    }

    /**
     * 写入缓存
     */

    public void writeCache(String content, List<Preview> previews, boolean isShare, int flag) {
        // Empty or null content is written as "" rather than skipped, so a draft saved earlier
        // under the same flag is overwritten.
        if (!TextUtils.isEmpty(content)) {
            shared.writeStr(photo_content + flag, content);
        } else {
            shared.writeStr(photo_content + flag, "");
        }
        // The same overwrite rule applies to previews: a null or empty list stores "".
        if (previews != null && !previews.isEmpty()) {
            String previewListJson = JSON.toJSONString(previews);
            shared.writeStr(photo_previewList + flag, previewListJson);
        } else {
            shared.writeStr(photo_previewList + flag, "");
        }
        shared.writeBoolean(photo_share + flag, isShare);
    }

    /**
     * On RpcException the error is only logged and no message is sent, so the view hears nothing.
     */
    public void getCircleList() {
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
     * These codes, like getOssPost, are sent to the same handler.
     */
    final int what_uploadPhotos = 1002;
    final int what_uploadVideo = 1003;
    final int what_publish_clock = 3004;
    final int what_publish_target = 3005;
    final int what_get_Image = 3006;
    private RestResponseJSONObject ossPostResult;

    RestResponseForImageModel restResponseForImageModel;
    UploadPhotosResult uploadPhotosResult;
    UploadVideoResult uploadVideoResult;
    RestResponse publishClockResult;
    /**
     * The what-code for mapGetossPost's result.
     */
    private final int getOssPost = 9; // 获取oss的参数
    /**
     * content, circleId and isPhoto are written by tryToPublish. isPhoto is read later inside
     * uploadFiles' callbacks.
     */
    String content;
    long circleId;
    boolean isPhoto;
    /**
     * Cache key prefixes; getCache and writeCache append the flag to each one.
     */
    final String photo_content = "photo_content_clock";
    final String photo_previewList = "photo_previewList_clock";
    final String photo_share = "photo_share";

    /**
     * 上传 图片和视频文件
     */
    public void uploadFiles(final List<String> list) {
        // These loops log each file's size and its name URL-encoded as UTF-8. If encoding throws,
        // the name falls back to the current time in milliseconds.
        List<File> files1 = new ArrayList<>();
        for (String s : list) {
            File file = new File(s);
            Logg.e("上传文件尺寸:" + file.length());
            files1.add(file);
        }
        List<HttpParams.FileWrapper> files = new ArrayList<>();
        for (String s : list) {
            File file = new File(s);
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
            files.add(fileWrapper);
        }

        // Both upload URLs are looked up by key in the application's h5s map, and isPhoto picks
        // one.
        String urlPhoto = LimeApplication.getInstance().h5s.get("uploadPicture");
        String urlVideo = LimeApplication.getInstance().h5s.get("uploadvideo");
        // tag(this) marks the request with this presenter, so OkGo can find it by that tag.
        OkGo.<String>post(isPhoto ? urlPhoto : urlVideo)
                .tag(this)
                .isMultipart(true)
                .headers("accessToken", User.getInstance().getLoginData().accessToken)
                .addFileWrapperParams("file", FileUtils.getOkgoFileWraperList(list))//这种是一个提交参数，对应服务器的一个key可以接受多个文件
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Logg.e("uploadFiles", "response.body():" + response.body());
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
                    public void onError(Response<String> response) {
                        super.onError(response);
                        int code = 0;
                        String message = "";
                        if (response != null) {
                            if (response.getRawResponse() != null) {
                                code = response.getRawResponse().code();
                                message = response.getRawResponse().message();
                            } else if (response.getException() != null) {
                                message = response.getException().getMessage();
                            }
                        }
                        Logg.e("uploadFiles失败: response:code=" + code + ",message=" + message);
                        // The toast and hideProgress are posted to the handler so that they run on
                        // its thread. They are skipped when handler.isWorking() is false.
                        if (handler.isWorking()) {
                            // message is reassigned above, so the inner Runnable needs this
                            // unchanging copy.
                            String finalMessage = message;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toastt.longToast(getView(), "上传失败：" + finalMessage);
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
     * 先上传文件，再发布
     */
    public void tryToPublish(boolean isPhoto, final String content, final long circleId, List<String> uploadList) {
        // The spinner is hidden by the publish cases in onHandleMessage, by publishFailed, or by
        // the upload's onError.
        getView().showProgress();
        this.isPhoto = isPhoto;
        this.content = content;
        this.circleId = circleId;
        // Both branches make the same call. Photo and video differ only through the isPhoto field
        // set above, which picks the URL and the result type.
        if (!isPhoto) {
            uploadFiles(uploadList);
        } else {
            uploadFiles(uploadList);
        }
    }

    /**
     * Fetches OSS parameters on the RPC thread. The getOssPost case hands them to initOSS on
     * success, and an RpcException is only logged.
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
    }

    /**
     * 提交打卡内容
     */
    public void publishClock(final int imageId, final ClockJsBean clockJsBean,
                             final int synchro, final String firstImage, final List<String> urlList, final String content, final int type) {
        // Builds a ClockDetailUserModel from the ids in clockJsBean's data, plus its repair flag
        // and repair date, then posts it. The user id goes through its string form into an int.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {

                    StudentTaskcenterClockDetailAddPostReq req = new StudentTaskcenterClockDetailAddPostReq();
                    req._requestBody = new ClockDetailUserModel();
                    req._requestBody.clockId = clockJsBean.getData().getClockId();
                    req._requestBody.isSynchro = synchro;
                    req._requestBody.clockDetailId = clockJsBean.getData().getId();
                    req._requestBody.content = content;
                    req._requestBody.type = type;
                    req._requestBody.urls = urlList;
                    req._requestBody.userId = Integer.parseInt("" + User.getInstance().getUserId());
                    req._requestBody.firstImage = firstImage;
                    req._requestBody.isRepair = clockJsBean.isRepair;
                    req._requestBody.repairDate = clockJsBean.repairDate;
                    req._requestBody.imageId = imageId;
                    // The field is set before the message is sent, because the what_publish_clock
                    // case reads it.
                    publishClockResult = MyRpcClient.getInstance().myDemoClient.studentTaskcenterClockDetailAddPost(req);
                    handler.sendEmptyMessage(what_publish_clock);
                } catch (RpcException e) {
                    // On failure the result is nulled, the progress is hidden and a toast is shown.
                    publishClockResult = null;
                    Logg.e("publish异常", e);
                    publishFailed();
                }
            }
        }, "rpc-post");
    }

    /** Hides the progress and says the post failed, while the view is still there. */
    private void publishFailed() {
        if (handler.isWorking()) {
            // Called from the RPC thread, so the view calls are posted to the handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getView().hideProgress();
                    Toastt.shortToast(getView(), "发布失败");
                }
            });
        }
    }

    /**
     * 小目标打卡
     */
    public void publishTarget(final ClockJsBean clockJsBean,
                              final int synchro, final String firstImage, final List<SmallTargetUserDetailFileModel> urls, final String content) {
        // Posts a small-target clock-in with the ids copied from clockJsBean's data. Its result is
        // sent as what_publish_clock, so it is handled like publishClock, without the extra toast.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {

                try {

                    StudentTaskcenterSmallTargetClockPostReq req = new StudentTaskcenterSmallTargetClockPostReq();
                    req._requestBody = new SmallTargeDetailModel();
                    req._requestBody.content = content;
                    req._requestBody.createUser = clockJsBean.getData().getCreateUser();
                    req._requestBody.isSynchro = synchro;
                    req._requestBody.smallUserId = clockJsBean.getData().getId();
                    req._requestBody.updateUser = clockJsBean.getData().getUpdateUser();
                    req._requestBody.userId = Integer.parseInt("" + User.getInstance().getUserId());
                    req._requestBody.urls = urls;
                    req._requestBody.firstImage = firstImage;
                    publishClockResult = MyRpcClient.getInstance().myDemoClient.studentTaskcenterSmallTargetClockPost(req);
                    handler.sendEmptyMessage(what_publish_clock);
                } catch (RpcException e) {
                    publishClockResult = null;
                    Logg.e("publish异常", e);
                    publishFailed();
                }
            }
        }, "rpc-post");
    }


    /**
     * 同步分享打卡
     */
    public void publishClockShare(final ClockJsBean clockJsBean,
                                  final int type, final String firstImage, final List<String> urls,
                                  final String content, final int fileType) {
        // Shares the entry as a post: a PostNewsModel whose associationId is clockJsBean's id and
        // whose userId is parsed as a long. The what_publish_target case handles the result, so
        // success also shows a toast.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {

                    StudentTaskcenterClockActivitySharePostReq req = new StudentTaskcenterClockActivitySharePostReq();
                    req._requestBody = new PostNewsModel();
                    req._requestBody.content = content;
                    req._requestBody.userId = Long.parseLong("" + User.getInstance().getUserId());
                    req._requestBody.imageList = urls;
                    req._requestBody.firstImage = firstImage;
                    req._requestBody.fileType = fileType;
                    req._requestBody.associationId = clockJsBean.getData().getId();
                    req._requestBody.type = type;

                    publishClockResult = MyRpcClient.getInstance().myDemoClient.studentTaskcenterClockActivitySharePost(req);
                    handler.sendEmptyMessage(what_publish_target);
                } catch (RpcException e) {
                    publishClockResult = null;
                    Logg.e("publish异常", e);
                    publishFailed();
                }
            }
        }, "rpc-post");
    }

    /**
     * 获取海报
     */
    public void getPosterImage(final long id, final int type) {
        // Asks for a generated poster for the given id and type. Unlike the publish calls, this
        // catches every Exception, and on failure it sends nothing to the view.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {

                try {

                    StudentTaskcenterGeneratePosterImagePostReq req = new StudentTaskcenterGeneratePosterImagePostReq();
                    req._requestBody = new SmallTargeParamModel();
                    req._requestBody.id = id;
                    req._requestBody.type = type;
                    restResponseForImageModel = MyRpcClient.getInstance().myDemoClient.studentTaskcenterGeneratePosterImagePost(req);
                    handler.sendEmptyMessage(what_get_Image);
                } catch (Exception e) {
                    publishClockResult = null;
                    Logg.e("publish异常", e);
                }
            }
        }, "rpc-post");
    }

    @Override
    protected void onViewDestroy() {

    }
}
