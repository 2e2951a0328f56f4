// Stand-in for OkGo 3's callback base (not served by any registry): turns the raw OkHttp reply into
// the body type; the request calls onSuccess or onError, then onFinish, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * No onStart or upload and download progress hooks, which OkGo 3 callbacks also get.
 */
public abstract class Callback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }
}
