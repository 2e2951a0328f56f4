/*
 * Binds post entries into feed rows that show the author's avatar and name, the content text, like
 * count and play count, plus a cover bitmap. The cover view is laid out at half of the screen
 * width less 40dp, with its height scaled to the bitmap's aspect ratio. Heights are cached per
 * adapter position, so a row that is bound again can be sized before its bitmap arrives. Only the
 * Context constructor sets the context and the widths that convert relies on.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.utils.ScreenUtil;

import java.util.HashMap;
import java.util.List;

public class FindVideoAdapter extends BaseQuickAdapter<PostNewsDTO, BaseViewHolder> {
    /**
     * Maps adapter position to the cover height in pixels, worked out from the first bitmap loaded
     * at that position.
     */
    private HashMap<Integer, Integer> hashMap = new HashMap<>();
    /**
     * Screen width minus 40dp, set only by the Context constructor.
     */
    int screenWidth;
    /**
     * Half of screenWidth; every cover is laid out at this width.
     */
    int imageWidth;
    /**
     * Holds the cached height read back in convert.
     */
    int imageHeight;
    private Context context;
    List<String> list;

    /**
     * Leaves context, screenWidth and imageWidth unset, although convert uses all of them.
     */
    public FindVideoAdapter() {
        super(R.layout.item_video);
    }

    public FindVideoAdapter(Context context) {
        super(R.layout.item_video);
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // If 40dp comes to 120px on a 1080px-wide screen, screenWidth is 960 and imageWidth 480.
        screenWidth = dm.widthPixels - ScreenUtil.dp2px(context, 40);
        imageWidth = screenWidth / 2;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, PostNewsDTO item) {
        ImageView picImg = baseViewHolder.getView(R.id.picImg);
        baseViewHolder.setText(R.id.courseInfoT, item.content);
        ImageView portraitImg = baseViewHolder.getView(R.id.portraitImg);
        Glide.with(context).load(UrlUtils.addHttp(item.headImage)).apply(LimeApplication.getInstance().options).into(portraitImg);
        baseViewHolder.setText(R.id.nameT, item.userName);
        baseViewHolder.setText(R.id.likeCountT, "" + item.likes);
        baseViewHolder.setText(R.id.playCountT, "" + item.viewCount + "次播放");
        // A cached height is applied before the load starts, so the row keeps its size when
        // scrolled back instead of resizing once the bitmap arrives.
        if (hashMap.get(baseViewHolder.getAdapterPosition()) != null) {
            imageHeight = hashMap.get(baseViewHolder.getAdapterPosition());
            ViewGroup.LayoutParams layoutParams = picImg.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            picImg.setLayoutParams(layoutParams);
        }
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        String src = item.firstImage;
        if (!src.startsWith("http")) {
            src = "http:" + src;
        }
        // Loaded as a Bitmap so the listener can read its pixel size; caching every variant on
        // disk lets a rebind reuse the download.
        Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false leaves Glide to carry on with its normal failure
                        // handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Only the first height computed for a position is stored; later loads at
                        // that position keep it.
                        if (hashMap.get(baseViewHolder.getAdapterPosition()) == null) {
                            hashMap.put(baseViewHolder.getAdapterPosition(), imageWidth * height / width);
                        }
                        ViewGroup.LayoutParams layoutParams = picImg.getLayoutParams();
                        layoutParams.width = imageWidth;
                        // Integer math keeps the aspect ratio: an 800×1200 bitmap at an imageWidth
                        // of 480 gives 480*1200/800 = 720.
                        layoutParams.height = imageWidth * height / width;
                        picImg.setLayoutParams(layoutParams);
                        // Returning false lets Glide still set the bitmap into picImg after the
                        // resize.
                        return false;
                    }
                }).load(src).into(picImg);
    }

    /**
     * JSON array of image URL strings, parsed by getUrl.
     */
    String jsonStr = "[\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqly1fu7xueh1gbj30hs0uwtgb.jpg\",\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqgy1fu39hosiwoj30j60qyq96.jpg\",\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqly1ftzsj15hgvj30sg15hkbw.jpg\",\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqgy1ftwcw4f4a5j30sg10j1g9.jpg\",\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqly1ftu6gl83ewj30k80tites.jpg\",\"http:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqgy1ftt7g8ntdyj30j60op7dq.jpg\",\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqgy1ftrrvwjqikj30go0rtn2i.jpg\",\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqly1ftf1snjrjuj30se10r1kx.jpg\",\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqly1ftdtot8zd3j30ju0pt137.jpg\",\"http:\\/\\/ww1.sinaimg.cn\\/large\\/0073sXn7ly1ft82s05kpaj30j50pjq9v.jpg\",\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqly1ft5q7ys128j30sg10gnk5.jpg\",\"https:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqgy1ft4kqrmb9bj30sg10fdzq.jpg\",\"http:\\/\\/ww1.sinaimg.cn\\/large\\/0065oQSqly1ft3fna1ef9j30s210skgd.jpg\"]";


    /**
     * Parses the array on first use, then each addAll doubles the list, so its 13 entries become
     * 52 and only positions 0 to 51 are valid.
     */
    private String getUrl(int position) {
        if (list == null) {
            list = JSON.parseArray(jsonStr, String.class);
            list.addAll(list);
            list.addAll(list);
        }

        return list.get(position);
    }
}
