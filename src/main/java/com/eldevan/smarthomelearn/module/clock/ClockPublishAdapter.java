/*
 * Fills the preview grid of picked photos and videos on the clock publish screen. Item type 0 is a
 * picked file, drawn from its path: a photo is decoded into a fixed square, and a video gets a
 * frame thumbnail, sized to its aspect ratio, plus a play icon. Type 1 uses the add layout, and
 * convert binds nothing for it.
 */
package com.eldevan.smarthomelearn.module.clock;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.view.Preview;
import com.eldevan.smarthomelearn.utils.ScreenUtil;

import java.io.FileInputStream;
import java.util.List;

public class ClockPublishAdapter extends BaseMultiItemQuickAdapter<Preview, BaseViewHolder> {


    /**
     * Type numbers must match what Preview.getItemType returns: 0 for a file preview, 1 for the
     * add tile.
     */
    public ClockPublishAdapter(List<Preview> data) {
        super(data);
        addItemType(0, R.layout.item_clock_publish_preview);
        addItemType(1, R.layout.item_clock_publish_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, Preview item) {
        if (item.getItemType() == 0) {
            ImageView image = helper.getView(R.id.picImg);
            if (!item.isVideo) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) image.getLayoutParams();
                // Photos are always shown as a square of 106dp on each side, whatever their shape.
                lp.width = ScreenUtil.dp2px(getContext(), 116 - 10);
                lp.height = ScreenUtil.dp2px(getContext(), 116 - 10);
                // The whole file is decoded at full resolution. If opening or decoding throws, the
                // exception is printed and the ImageView gets no new bitmap.
                try (FileInputStream in = new FileInputStream(item.path)) {
                    Bitmap bitmap = (BitmapFactory.decodeStream(in));
                    image.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                image.setImageBitmap(ThumbnailUtils.createVideoThumbnail(item.path, 1));
                // 按视频宽高比缩放，长边固定
                if (item.width > item.height) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) image.getLayoutParams();
                    lp.width = ScreenUtil.dp2px(getContext(), 220 - 10);
                    float scale = item.width / (float) item.height;
                    lp.height = (int) (lp.width / scale);
                } else {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) image.getLayoutParams();
                    lp.height = ScreenUtil.dp2px(getContext(), 220 - 10);
                    float scale = item.height / (float) item.width;
                    lp.width = (int) (lp.height / scale);
                }
            }
            // INVISIBLE rather than GONE, so the play icon keeps its place in the layout for
            // photos too.
            helper.getView(R.id.playImg).setVisibility(item.isVideo ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
