/*
 * Binds the grid of media picked for publishing. Type 0 rows show either a picked image or a video
 * thumbnail. Type 1 rows use the add-tile layout and are not bound. Images are decoded straight
 * from the file path into a fixed 106dp square. Videos get a thumbnail in a box whose longer side
 * is 210dp, with the other side scaled by the item's aspect ratio. A play marker is shown only for
 * video items.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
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

public class NewPublishAdapter extends BaseMultiItemQuickAdapter<Preview, BaseViewHolder> {

    public NewPublishAdapter(List<Preview> list) {
        super(list);
        // Preview.getItemType decides which of these two layouts a row inflates: 0 for a media
        // preview, 1 for the add tile.
        addItemType(0, R.layout.item_publish_preview_new);
        addItemType(1, R.layout.item_publish_add_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, Preview item) {
        // Only preview rows are bound; the add tile keeps its layout exactly as inflated.
        if (item.getItemType() == 0) {
            final ImageView picImg = (ImageView) helper.getView(R.id.picImg);

            if (!item.isVideo) {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) picImg.getLayoutParams();
                // Image previews are always a 106dp square, whatever the file's own dimensions
                // are.
                layoutParams2.width = ScreenUtil.dp2px(getContext(), 106f);
                layoutParams2.height = ScreenUtil.dp2px(getContext(), 106f);
                // The stream is closed by try-with-resources. A missing or unreadable file is only
                // printed and leaves the view as it was. Data that decodeStream cannot decode
                // yields a null bitmap, which clears the image.
                try (FileInputStream file = new FileInputStream(item.path)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(file);
                    picImg.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                //加载视频略缩图
                picImg.setImageBitmap(ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Video.Thumbnails.MINI_KIND));

                // Landscape video: the width is fixed at 210dp and the height is scaled down by
                // the ratio. For 1920x1080, f ≈ 1.78, so the height ≈ 210dp / 1.78 ≈ 118dp, in
                // pixels.
                if (item.width > item.height) {
                    // 宽大于高,即 横屏拍摄的
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) picImg.getLayoutParams();
                    layoutParams2.width = ScreenUtil.dp2px(getContext(), 210f);
                    float f = (float) item.width / (float) item.height;
                    layoutParams2.height = (int) (layoutParams2.width / f);
                } else {
                    // 宽小于高,即 竖屏拍摄的
                    // 等比例换算，所占用的高度同上，需要重新计算宽度
                    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) picImg.getLayoutParams();
                    // Portrait or square video: the height is fixed at 210dp and the width is
                    // scaled. For 1080x1920 the width ≈ 118dp; a square video ends up 210dp by
                    // 210dp.
                    layoutParams2.height = ScreenUtil.dp2px(getContext(), 210f);
                    float f = (float) item.height / (float) item.width;
                    layoutParams2.width = (int) (layoutParams2.height / f);
                }
            }

            //是否展示播放标识
            ImageView playImg = helper.getView(R.id.playImg);
            // INVISIBLE rather than GONE keeps the marker's space in the layout for image tiles.
            playImg.setVisibility(!item.isVideo ? View.INVISIBLE : View.VISIBLE);
        }

    }


}
