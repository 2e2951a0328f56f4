/*
 * Binds the grid of media picked for publishing. Type 0 rows show an image decoded from item.path
 * or a video thumbnail, with a play marker only for videos. Type 1 rows use the add layout and are
 * not bound. Unlike NewPublishAdapter, view sizes are left as the layout defines them.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.module.view.Preview;

import java.io.FileInputStream;
import java.util.List;

public class PublishAdapter extends BaseMultiItemQuickAdapter<Preview, BaseViewHolder> {

    public PublishAdapter(List<Preview> list) {
        super(list);
        addItemType(0, R.layout.item_publish_preview);
        addItemType(1, R.layout.item_publish_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, Preview item) {
        if (item.getItemType() == 0) {
            final ImageView picImg = (ImageView) helper.getView(R.id.picImg);

            if (!item.isVideo) {
                // A missing or undecodable file is only printed; the stream closes in either case.
                try (FileInputStream file = new FileInputStream(item.path)) {

                    Bitmap bitmap = BitmapFactory.decodeStream(file);
                    picImg.setImageBitmap(bitmap);
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {
                //加载视频略缩图
                picImg.setImageBitmap(ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Video.Thumbnails.MINI_KIND));
            }

            //是否展示播放标识
            ImageView playImg = helper.getView(R.id.playImg);
            // INVISIBLE keeps the marker's space in the layout for image tiles.
            playImg.setVisibility(!item.isVideo ? View.INVISIBLE : View.VISIBLE);
        }

    }


}
