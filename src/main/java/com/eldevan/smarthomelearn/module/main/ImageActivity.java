/*
 * Shows one image from the "url" extra. Glide loads it as a bitmap from the address returned by
 * UrlUtils.addHttp. Once the bitmap is ready, the ImageView is resized to fill the screen width at
 * the image's own aspect ratio. The activity has no presenter and handles no messages, and the
 * back button finishes it.
 */
package com.eldevan.smarthomelearn.module.main;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.utils.ScreenUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class ImageActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return com.eldevan.smarthomelearn.R.layout.activity_image;
    }

    @BindView(com.haier.lime.R.id.titleT)
    TextView titleT;

    @BindView(com.haier.lime.R.id.backImgBtn)
    ImageButton backImgBtn;

    @BindView(com.eldevan.smarthomelearn.R.id.img)
    ImageView img;

    @Override
    protected void init() {
        backImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // getExtras() is not null-checked, so this activity has to be started with a "url" extra.
        String url = getIntent().getExtras().getString("url");


        // The listener is attached to this request, so its onResourceReady resizes img before
        // Glide sets the bitmap on it.
        Glide.with(this).asBitmap().listener(listener).load(UrlUtils.addHttp(url)).into(img);
    }

    /**
     * 修改宽高以适应
     */
    RequestListener listener = new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // Returning false leaves failure handling to Glide and leaves the layout size as it
            // was.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            // Height is scaled by the same factor as width; for example, a 400x300 bitmap on a
            // 1080-pixel-wide screen gets height 300 * 1080 / 400 = 810.
            int screenwidth = ScreenUtil.getScreenwidth(ImageActivity.this);
            int w = resource.getWidth();
            int h = resource.getHeight();

            ViewGroup.LayoutParams lp = img.getLayoutParams();

            lp.width = screenwidth;
            // Multiplying before dividing keeps integer precision; dividing first, 300 / 400 would
            // give 0.
            lp.height = h * screenwidth / w;

            img.setLayoutParams(lp);
            // Returning false lets Glide still deliver the bitmap into img.
            return false;
        }
    };

    RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * No presenter is used, so BaseActivity receives null.
     */
    @Override
    protected BasePresenter registPresenter() {
        return null;
    }
}
