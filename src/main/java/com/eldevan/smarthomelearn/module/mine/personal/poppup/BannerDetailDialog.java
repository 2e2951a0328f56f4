/*
 * Shows a single image, loaded by Glide from a link, in a dialog that covers the whole window.
 * Builder.create inflates the layout, makes a tap on it dismiss the dialog, starts the image load
 * and returns the dialog. The caller then calls show, whose override stretches the window to full
 * size and replaces the dim with a background colour.
 */
package com.eldevan.smarthomelearn.module.mine.personal.poppup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.eldevan.smarthomelearn.R;
import com.growingio.android.sdk.autoburry.VdsAgent;

@SuppressWarnings("ALL")
public class BannerDetailDialog extends Dialog {

    public BannerDetailDialog(Context context) {
        super(context);
    }

    public BannerDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Holds only the context and the image link; each create call builds a new dialog from them.
     */
    public static class Builder {
        private Context context;
        private String link;

        public Builder(Context context, String link) {
            this.context = context;
            this.link = link;
        }

        public BannerDetailDialog create() {
            // instantiate the dialog with the custom Theme
            final BannerDetailDialog dialog = new BannerDetailDialog(context, R.style.BannerDetailDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.activity_banner_detail, null);

            // Any tap that reaches the root layout closes the dialog, and setCancelable below also
            // lets the back key close it.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                }
            });

            ImageView imageView = (ImageView) layout.findViewById(R.id.bigpic);

            // Glide loads the image asynchronously, so the dialog can appear before the image
            // does.
            Glide.with(context)
                    .load(link).into(imageView);

            dialog.addContentView(layout, new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(layout);
            dialog.setCancelable(true);

            return dialog;
        }
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        // The sizing runs only after super.show(), and getWindow can return null, which is why the
        // check is here.
        if (getWindow() != null) {
            final WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.width =WindowManager.LayoutParams.MATCH_PARENT;
            attr.height =WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().getDecorView().setPadding(0,0,0,0);
            getWindow().setAttributes(attr);
            // Dimming is switched off, so the only shading behind the image comes from the window
            // background colour set on the next line.
            getWindow().setDimAmount(0.f);
            //设置背景透明度
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.parseColor("#66000000")));

        }
    }
}
