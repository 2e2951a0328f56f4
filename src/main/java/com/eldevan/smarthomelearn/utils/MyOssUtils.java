/*
 * Uploads local files to an OSS bucket asynchronously and collects their public URLs, reporting
 * once through a listener when a set number of uploads has succeeded. Callers build the client
 * with initOSS, set the expected count with setTotal, register an OssUploadListener, then call
 * uploadFile once per file. Each success appends a URL built from host and the file name to a
 * shared list, under a lock on the instance. Failures go straight to the listener as local or
 * service errors. The list and total are shared by every upload of a batch.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyOssUtils {

    private Context context;
    private OSSClient oss;
    private String host;//oss地址
    private String bucket;//桶名
    /**
     * URLs of finished uploads for the current batch; setTotal swaps in a fresh list, so each
     * batch starts counting from zero.
     */
    private List<String> urls=new ArrayList<>();
    private OssUploadListener ossUploadListener;
    private int total;//多图的时候 总的图片个数

    public int getTotal() {
        return total;
    }

    /**
     * Resetting urls here means setTotal must be called before a batch's uploads start; calling it
     * mid-batch drops the URLs already collected and restarts the count.
     */
    public void setTotal(int total) {
        this.total = total;
        urls = new ArrayList<>();
    }

    public MyOssUtils(Context context) {
        this.context = context;
    }

    /**
     * 初始化
     *
     * @param endpoint        请求网络地址
     * @param AccessKeyId     访问密钥ID
     * @param AccessKeySecret AccessKeySecret(密钥)密钥对中的私有密钥，用于服务端验证用户身份
     * @param bucketName      表示要上传到 OSS 上文件的存储单位
     * @param host            上传后文件访问地址的前缀
     */
    public void initOSS(String endpoint, String AccessKeyId, String AccessKeySecret, String bucketName, String host) {
        // host and bucket are kept for uploadFile, and oss stays null until the end of this
        // method, so initOSS must run before any upload.
        this.host=host;
        bucket=bucketName;
        // The credential provider gets the key pair with an empty security token.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, AccessKeySecret, "");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        oss = new OSSClient(context, endpoint, credentialProvider);
    }

    public void uploadFile(File file) {
        Log.e("AAA", "上传文件尺寸:" + file.length());
        // The object key from this constructor is the bare file name; it is replaced below with a
        // publish/ prefix, and the success URL uses the same prefix, so the two must change
        // together.
        PutObjectRequest put = new PutObjectRequest(bucket, file.getName(), file.getPath());
        // 文件上传到 publish 目录下
        put.setObjectKey("publish/" + file.getName());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("FeedBack", "onProgress  =  currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Mirrors the object key: with host H and file a.jpg the URL is H/publish/a.jpg.
                String url = host + "/publish/" + file.getName();
                //全部上传完成后一起回调
                synchronized (MyOssUtils.this) {
                    urls.add(url);
                    // The count must equal total exactly. With total 0, or after any file fails,
                    // success never fires.
                    if (urls.size()==total){
                        if (ossUploadListener!=null)
                            ossUploadListener.success(urls);
                    }
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The two exceptions are checked separately; if both are non-null, the listener
                // gets localFail and then serviceFail for the same upload.
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                    Log.e("AAA", "本地异常，如网络异常等。" + clientException.getMessage());
                    if (ossUploadListener != null) {
                        ossUploadListener.localFail(clientException.getMessage());
                    }
                }
                if (serviceException != null) {
                    // 服务异常
                    if (ossUploadListener != null) {
                        ossUploadListener.serviceFail(serviceException.getMessage());
                    }
                }
            }

        });

    }

    public OssUploadListener getOssUploadListener() {
        return ossUploadListener;
    }

    public void setOssUploadListener(OssUploadListener ossUploadListener) {
        this.ossUploadListener = ossUploadListener;
    }

    /**
     * success receives the whole batch's URLs in completion order, not in the order uploadFile was
     * called.
     */
    public interface OssUploadListener {
        void localFail(String error);

        void serviceFail(String error);

        void success(List<String> urls);
    }

}
