/*
 * Binds each news post to a feed row: the poster's avatar and name, a badge shown only when the
 * poster's id is 0, the time, text, like count and like state, and the name of the circle it
 * belongs to. A post's media list is shown either as one tappable video frame or as a nested
 * picture grid, chosen in convert with isImage. Tapping the avatar or the circle name opens a web
 * page for logged-in users, tapping a grid picture opens showDetailPhoto, and tapping likes hands
 * the post to the hosting activity.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.aliplayer.widget.AliyunVodPlayerView;
import com.eldevan.smarthomelearn.constants.DateUtils;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.MyBaseQuickAdapter;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.NewSearchActivity;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.widget.dialog.VideoPlayDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CourseNewsAdapter extends MyBaseQuickAdapter<PostNewsDTO, BaseViewHolder> {
    Activity context;
    boolean isHomePage;
    List<AliyunVodPlayerView> list = new ArrayList<>();

    /**
     * File extensions counted as pictures, matched exactly and case-sensitively, so "jpg" matches
     * but "JPG" does not, while "WMF" matches only in upper case.
     */
    private final List<String> imgList = new ArrayList<String>() {{
        add("bmp");
        add("jpg");
        add("png");
        add("tif");
        add("gif");
        add("pcx");
        add("tga");
        add("exif");
        add("fpx");
        add("svg");
        add("psd");
        add("cdr");
        add("pcd");
        add("dxf");
        add("ufo");
        add("eps");
        add("ai");
        add("raw");
        add("WMF");
        add("webp");
        add("jpeg");
    }};

    public CourseNewsAdapter(int layoutId, List<PostNewsDTO> list, Activity ctx) {
        super(layoutId, list);
        this.context = ctx;
        // True only when the adapter is built with the item_course_news layout.
        isHomePage = R.layout.item_course_news == layoutId;
        // Registers the adapter-level click listeners once, at construction, rather than on every
        // bind.
        setOnClickListener();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PostNewsDTO item) {
        RoundedImageView picImg = (RoundedImageView) helper.getView(R.id.news_picImg);
        TextView moments = (TextView) helper.getView(R.id.news_moments);
        View likes = (View) helper.getView(R.id.news_likes_ll);
        CheckBox likes_cb = (CheckBox) helper.getView(R.id.news_likes_cb);
        ImageView iv = (ImageView) helper.getView(R.id.news_iv);
        FrameLayout fl = (FrameLayout) helper.getView(R.id.news_fl);
        RecyclerView rv = (RecyclerView) helper.getView(R.id.news_rv);
        Glide.with(context).load(UrlUtils.addHttp(item.headImage)).apply(LimeApplication.getInstance().options).into(picImg);
        helper.setText(R.id.news_name, item.userName);
        // A poster id of 0 makes the badge visible (setGone false); any other id hides it.
        if ("0".equals(item.userId.toString())) {
            helper.setGone(R.id.news_guanfang, false);
        } else {
            helper.setGone(R.id.news_guanfang, true);
        }
        helper.setText(R.id.news_time, DateUtils.dayStrFromLong(item.createTime));
        helper.setText(R.id.news_content, item.content);
        helper.setText(R.id.news_likes, item.likes.toString());
        moments.setText(item.momentsName);
        if (TextUtils.isEmpty(item.momentsName)) {
            moments.setVisibility(View.GONE);
        } else {
            moments.setVisibility(View.VISIBLE);
        }
        // A like flag of "1" checks the box; any other value leaves it unchecked, and a null flag
        // throws here.
        likes_cb.setChecked(item.isLikes.equals("1"));

        // Stays "" when the list is null or empty, so shortVideo is then false and the grid branch
        // runs.
        String url = "";
        if (item.imageList != null && item.imageList.size() > 0) {
            url = item.imageList.get(0);
        }

        // a single entry that is not an image is treated as a short video
        boolean shortVideo = item.imageList != null && item.imageList.size() == 1 && !isImage(url);
        if (shortVideo) {
            fl.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            // Loads the same URL into the frame's image view as its cover.
            Glide.with(context).load(UrlUtils.addHttp(url)).into(iv);
            fl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the single entry as the video source and firstImage as its cover
                    // picture.
                    new VideoPlayDialog(getContext(), item.imageList.get(0), item.firstImage);
                }
            });
        } else {
            // This branch hides the video frame; the short-video branch shows it and hides the
            // picture grid.
            fl.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // A new inner adapter is built on every bind, so its click listener always captures
            // the post currently in this row.
            CourseNewsRVAdapter rvnewsAdapter = new CourseNewsRVAdapter(R.layout.item_news_rv, item.imageList, context);
            rv.setAdapter(rvnewsAdapter);
            rvnewsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The grid position indexes straight into this post's imageList, the same list
                    // the inner adapter displays.
                    showDetailPhoto(item.imageList.get(position));
                }
            });
        }

        picImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in get no navigation.
                if (!User.checkLogin()) {
                    return;
                }
                String token = User.getInstance().getLoginData().accessToken;
                long userId = User.getInstance().getUserId();
                String link = LimeApplication.getInstance().getLink("personalHomepage");
                if (!TextUtils.isEmpty(link)) {
                    // With token T, current user 5 and poster 9 this appends
                    // "?token=T&userId=5&id=9"; nothing opens if the configured link is empty.
                    link = link + "?token=" + token + "&userId=" + userId + "&id=" + item.userId;
                    WebViewActivity.open(getContext(), link);
                }
            }
        });

        moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!User.checkLogin()) {
                    return;
                }
                String link = LimeApplication.getInstance().getLink("circleDetail");
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                // Playback is stopped only after the login and link checks pass, right before the
                // page opens.
                StaticMethods.stopPlay();
                link = UrlUtils.addToken(link) + "&id=" + item.momentsId;
                WebViewActivity.open(getContext(), link);
            }
        });

        // The context must be a NewSearchActivity instance, otherwise this cast throws
        // ClassCastException when likes is tapped.
        likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewSearchActivity) context).changeLikes(item);
            }
        });
    }

    private void setOnClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child view whose click reaches this listener must be a Button, because the
                // cast throws for other view types.
                Button button = (Button) view;
                Toastt.shortToast(context, (button).getText().toString());
            }
        });

    }

    /**
     * Pauses each player held in list, in order; nothing happens if it is empty.
     */
    public void stop() {
        if (list != null)
            for (int i = 0; i < list.size(); i++) {
                list.get(i).pause();
            }
    }

    public void showDetailPhoto(String url) {
        // The dialog is shown before its content is set, and the content is then sized to the full
        // display width and height.
        final Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.show();
        View photoView = LayoutInflater.from(context).inflate(
                R.layout.large_pic, null);
        ImageView largePic = (ImageView) photoView.findViewById(R.id.large_pic);
        WindowManager manager = context.getWindowManager();
        Display display = manager.getDefaultDisplay();
        //Setting pictures into Dialog's dimensions
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        dialog.setContentView(photoView, lp);
        Glide.with(context).load(UrlUtils.addHttp(url)).into(largePic);
        // Tapping the enlarged picture is the way this code closes the dialog.
        largePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    private boolean isImage(String url) {
        try {
            // The text after the last dot is taken as the extension, so "a/b.c/photo.png" gives
            // "png" and a name with no dot is checked as a whole.
            String[] split = url.split("\\.");
            String s = split[split.length - 1];
            return imgList.contains(s);
        } catch (Exception e) {
            // A null URL makes split throw, so it counts as not an image.
            return false;
        }
    }
}
