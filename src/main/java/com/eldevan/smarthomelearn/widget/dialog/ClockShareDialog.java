/*
 * Shows a check-in share card in a dialog and can save it as an image. The constructor stores its
 * arguments and calls init. init inflates the layout, shows the dialog at once, sets the window
 * size, fills the card from ImageModel and the current date, and picks a text color from
 * colorType. The share button renders the card area to a bitmap, saves it to the gallery, reports
 * the result to the listener and dismisses. The close button only dismisses.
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

import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.rpc.model.ImageModel;
import com.eldevan.smarthomelearn.utils.DateUtil;
import com.eldevan.smarthomelearn.utils.SaveBitmapUtil;
import com.eldevan.smarthomelearn.utils.ScreenUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Date;

public class ClockShareDialog extends Dialog {

    /**
     * Optional; when it is null the save result is not reported.
     */
    private SaveImageListenr saveImageListenr;
    private ImageModel imageModel;
    private String time;
    private Context context;
    private View contentView;
    private String content;

    public ClockShareDialog(Context context, String content, ImageModel imageModel, String time, SaveImageListenr saveImageListenr) {
        super(context, R.style.Dialog);
        this.context = context;
        this.imageModel = imageModel;
        this.time = time;
        this.saveImageListenr = saveImageListenr;
        this.content = content;
        init();
    }

    private void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_clock_share, null);
        getWindow().setContentView(contentView);
        // The dialog is visible as soon as construction ends, so callers do not need to call show.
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
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        TextView tvSubTitle = contentView.findViewById(R.id.tvSubTitle);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        TextView tvSum = contentView.findViewById(R.id.tvSum);
        TextView tvLjdk = contentView.findViewById(R.id.tvLjdk);
        TextView tvci = contentView.findViewById(R.id.tvci);
        ImageView ivQr = contentView.findViewById(R.id.ivQr);
        TextView tvTime = contentView.findViewById(R.id.tvTime);
        ImageView ivBg = contentView.findViewById(R.id.ivBg);
        TextView tvYean = contentView.findViewById(R.id.tvYean);
        GlideUtil.show(imageModel.avatar, portraitImg, R.mipmap.portrait_default);
        tvUserName.setText(imageModel.userName);
        tvTitle.setText(imageModel.name);
        tvSubTitle.setText(imageModel.campName);
        StringBuffer sb = new StringBuffer();
        // content must be non-null. Text longer than 28 characters is cut: a 40-character message
        // shows its first 28 characters plus "..." inside quote marks. Shorter text is only
        // wrapped in the marks.
        if (content.length() > 28) {
            sb.append("“");
            sb.append(content.substring(0, 28));
            sb.append("...");
            sb.append("“");
        } else {
            sb.append("“");
            sb.append(content);
            sb.append("“");
        }
        tvContent.setText(sb);
        // Addition runs before string concatenation, so a totalCount of 4 shows "5", one more than
        // the stored count.
        tvSum.setText(imageModel.totalCount + 1 + "");
        GlideUtil.show(imageModel.imageUrl, ivQr);
        // The day of month and the year/month come from the device clock when the dialog is built.
        tvTime.setText(DateUtil.formatDate(new Date(), "dd"));
        tvYean.setText(DateUtil.formatDate(new Date(), "yyyy/MM"));
        GlideUtil.show(imageModel.backgroundImageUrl, ivBg);
        // colorType 1 gives the six text views one fixed color parsed from hex; any other value
        // uses the white color resource.
        if (imageModel.colorType == 1) {
            tvTitle.setTextColor(Color.parseColor("#17181A"));
            tvSubTitle.setTextColor(Color.parseColor("#17181A"));
            tvContent.setTextColor(Color.parseColor("#17181A"));
            tvSum.setTextColor(Color.parseColor("#17181A"));
            tvLjdk.setTextColor(Color.parseColor("#17181A"));
            tvci.setTextColor(Color.parseColor("#17181A"));
        } else {
            tvTitle.setTextColor(context.getResources().getColor(R.color.white));
            tvSubTitle.setTextColor(context.getResources().getColor(R.color.white));
            tvContent.setTextColor(context.getResources().getColor(R.color.white));
            tvSum.setTextColor(context.getResources().getColor(R.color.white));
            tvLjdk.setTextColor(context.getResources().getColor(R.color.white));
            tvci.setTextColor(context.getResources().getColor(R.color.white));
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
                // A white background is set first so the bitmap has no transparent areas behind
                // the card.
                view.setBackgroundColor(Color.WHITE);
                Bitmap bitmap = getViewBitmap(view);
                // The listener receives whatever saveImageToGallery returns, and the dialog closes
                // whether or not the save worked.
                boolean isSave = SaveBitmapUtil.saveImageToGallery(context, bitmap, null);
                if (saveImageListenr != null) {
                    saveImageListenr.save(isSave);
                }
                dismiss();
            }
        });
    }

    /**
     * Draws v's current layout into a new ARGB_8888 bitmap of the same size. v must already be
     * laid out, since Bitmap.createBitmap throws for a zero width or height.
     */
    public static Bitmap getViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Callback for the share button's save result.
     */
    public interface SaveImageListenr {
        void save(boolean isSave);
    }

}
