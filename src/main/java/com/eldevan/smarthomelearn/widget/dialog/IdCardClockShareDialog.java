/*
 * Shows an ID-card style check-in share card in a dialog and can save it to the gallery. init
 * inflates the layout, shows the dialog and sizes the window. It then fills the card from
 * ImageModel, the content text, the current date and an optional published image. The share button
 * renders the card area to a bitmap, saves it, reports the result to the listener and dismisses.
 * The close button only dismisses.
 */
package com.eldevan.smarthomelearn.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.rpc.model.ImageModel;
import com.eldevan.smarthomelearn.utils.DateUtil;
import com.eldevan.smarthomelearn.utils.SaveBitmapUtil;
import com.eldevan.smarthomelearn.utils.ScreenUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.Date;

/**
 * Describe：身份卡打卡分享
 */
public class IdCardClockShareDialog extends Dialog {

    private SaveImageListenr saveImageListenr;
    private ImageModel imageModel;
    private String time;
    private Context context;
    private View contentView;
    private String content;
    /**
     * Either a URL String or a File for the published picture, or null to use the model's default
     * image. Any other type fails the File cast in init.
     */
    private Object imagePublish;

    public IdCardClockShareDialog(Context context, String content, ImageModel imageModel, Object imagePublish, String time, SaveImageListenr saveImageListenr) {
        super(context, R.style.Dialog);
        this.context = context;
        this.imageModel = imageModel;
        this.time = time;
        this.saveImageListenr = saveImageListenr;
        this.content = content;
        this.imagePublish = imagePublish;
        init();
    }

    private void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_idcard_clock_share, null);
        getWindow().setContentView(contentView);
        // Shown from inside the constructor, so creating the dialog also displays it.
        show();
        VdsAgent.showDialog(this);
        //获取当前窗口对象
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        //设置窗口宽高
        wl.width = ScreenUtil.dp2px(context, 343);
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(wl);
        RoundedImageView portraitImg = contentView.findViewById(R.id.portraitImg);
        TextView tvUserName = contentView.findViewById(R.id.tvUserName);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        TextView tvLjdk = contentView.findViewById(R.id.tvLjdk);
        ImageView ivQr = contentView.findViewById(R.id.ivQr);
        TextView tvTime = contentView.findViewById(R.id.tvTime);
        ImageView ivBg = contentView.findViewById(R.id.ivBg);
        TextView tvYean = contentView.findViewById(R.id.tvYean);
        RoundedImageView ivPublish = contentView.findViewById(R.id.ivPublish);
        GlideUtil.show(imageModel.avatar, portraitImg, R.mipmap.portrait_default);
        // Picks the source for ivPublish. A String goes to GlideUtil as a network address. Any
        // other non-null value is treated as a local File and loaded by Glide with the application
        // context. Null falls back to the model's default image field.
        if(imagePublish!=null){
            if(imagePublish instanceof String){//网络
                GlideUtil.show((String) imagePublish, ivPublish);
            }else{//本地
                File file=(File) imagePublish;
                Glide.with(LimeApplication.getInstance()).load(file).into(ivPublish);
            }
        }else{//默认
            GlideUtil.show(imageModel.backgroundImageUrlByHaier, ivPublish);
        }
        tvUserName.setText(imageModel.userName);
        // Unlike ClockShareDialog, content is shown whole, without truncation or quote marks.
        tvContent.setText(content);
        // Shows one more than totalCount; a totalCount of 9 gives 累计打卡10次.
        tvLjdk.setText("累计打卡"+(imageModel.totalCount + 1 )+"次");
        GlideUtil.show(imageModel.imageUrl, ivQr);
        tvTime.setText(DateUtil.formatDate(new Date(), "dd"));
        tvYean.setText(DateUtil.formatDate(new Date(), "yyyy/MM"));
        GlideUtil.show(imageModel.backgroundImageUrl, ivBg);
        // Only the tally text changes color here: colorType 1 gives a fixed parsed color, and any
        // other value gives the white resource.
        if (imageModel.colorType == 1) {
            tvLjdk.setTextColor(Color.parseColor("#17181A"));
        } else {
            tvLjdk.setTextColor(context.getResources().getColor(R.color.white));
        }
        contentView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        contentView.findViewById(R.id.tvBtnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                View view = contentView.findViewById(R.id.rlContent);
                // The white background keeps transparent areas out of the saved image.
                view.setBackgroundColor(Color.WHITE);
                Bitmap bitmap = getViewBitmap(view);
                // The save result goes to the optional listener, and the dialog closes either way.
                boolean isSave = SaveBitmapUtil.saveImageToGallery(context, bitmap, null);
                if (saveImageListenr != null) {
                    saveImageListenr.save(isSave);
                }
                dismiss();
            }
        });
    }

    /**
     * Same as ClockShareDialog.getViewBitmap: it copies v as laid out into an ARGB_8888 bitmap,
     * and a zero-size view makes createBitmap throw.
     */
    public static Bitmap getViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    public interface SaveImageListenr {
        void save(boolean isSave);
    }

}
