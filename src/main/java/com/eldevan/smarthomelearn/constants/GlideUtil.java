/*
 * Loads an image into an ImageView with Glide after passing the address through UrlUtils.addHttp.
 * The overload with a resource id shows that drawable while loading, when the model is null, and
 * when the load fails.
 */
package com.eldevan.smarthomelearn.constants;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldevan.smarthomelearn.LimeApplication;

public class GlideUtil {
    public static void show(String url, ImageView view) {
        // The application context ties the request to the application lifecycle rather than to a
        // single screen.
        Glide.with(LimeApplication.getInstance())
                .load(UrlUtils.addHttp(url))
                .into(view);
    }

    public static void show(String url, ImageView view, int res) {
        // One resource covers all three cases, so the view never stays blank when the load fails
        // or the model is null.
        RequestOptions options = new RequestOptions()
                // 设置占位图
                .placeholder(res)
                // 设置url为空图
                .fallback(res)
                // 设置图片加载失败
                .error(res);
        Glide.with(LimeApplication.getInstance())
                .load(UrlUtils.addHttp(url))
                .apply(options)
                .into(view);
    }

}
