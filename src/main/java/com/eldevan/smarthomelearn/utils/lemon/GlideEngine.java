/*
 * Implements PictureSelector's ImageEngine by forwarding each request to Glide. The requests are
 * plain loads, previews that choose between a normal and a long-image view, GIFs, and fixed-size
 * center-cropped thumbnails for folders and the grid. One lazily created instance is shared
 * through createGlideEngine, and it holds no per-request state. Each load is tied to the lifecycle
 * of the context passed to Glide.with.
 */
package com.eldevan.smarthomelearn.utils.lemon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Loads PictureSelector's pictures with Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Created on the first call; since the engine keeps no fields, every caller gets an equivalent
     * stateless object.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // No target type is forced here, so Glide chooses the decoding itself and the size follows
        // the ImageView.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview: a long picture goes to the scaling view, any other to imageView. The callback
     * shows the loading state until the bitmap is in or has failed.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap is needed because showBitmap decides between the two views from the bitmap's
        // width and height.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // callback is optional: the four-argument overload passes null, so every use
                // checks it.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                showBitmap(resource, imageView, longImageView);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // The same preview path, with no loading indicator.
        loadImage(context, url, imageView, longImageView, null);
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override asks Glide to decode at 180 by 180, and centerCrop fills that square.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells are 200 by 200 and loaded without asBitmap, unlike the folder thumbnail.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    private static void showBitmap(Bitmap bitmap, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Without a long view every picture is treated as normal; otherwise MediaUtils.isLongImg
        // decides from the width and height alone.
        boolean isLong = longImageView != null && MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
        // Both views get their visibility set on every call, so a view left visible by an earlier
        // picture does not stay on screen.
        imageView.setVisibility(isLong ? View.GONE : View.VISIBLE);
        if (longImageView != null) {
            longImageView.setVisibility(isLong ? View.VISIBLE : View.GONE);
        }
        if (isLong) {
            // isLong can only be true when longImageView is non-null, so this call always has a
            // view.
            longImageView.setImage(ImageSource.bitmap(bitmap));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
