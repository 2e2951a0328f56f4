/*
 * Builds a Retrofit client for each call and queues an asynchronous download that reports to the
 * caller's callback.
 */
package com.eldevan.smarthomelearn.module.main;

import com.eldevan.smarthomelearn.constants.NetConst;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Downloads a file by its full URL through LoadFileApi; the callback gets the raw body.
 */
public class LoadFileModel {

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        // No converter is added, so the body arrives as a raw ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetConst.webHost + "/")
                .build();
        // enqueue returns at once, and the result or failure goes only to callback.
        retrofit.create(LoadFileApi.class).loadPdfFile(url).enqueue(callback);
    }
}
