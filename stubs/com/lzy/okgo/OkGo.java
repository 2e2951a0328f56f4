// Stand-in for OkGo 3 (not served by any registry): the entry point of its request builders, which
// hand the request on to the served OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    /**
     * A default OkHttp client, unlike OkGo 3's own client with 60-second timeouts.
     */
    public static final OkHttpClient client = new OkHttpClient();

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }
}
