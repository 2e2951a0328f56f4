/*
 * Binds a full-screen list of short videos, and sends view, follow and like requests for them to
 * the backend. Each row is built from the entry at the same position in the shared
 * LittleVideoConst.list. A tap changes the row at once, then starts a request on the RPC task
 * service. When the request succeeds, the reply is posted through myHandler, which updates that
 * list entry and broadcasts the changed PostNewsDTO on EventBus so other screens can refresh.
 * Replies that arrive after myHandler stops working are dropped.
 */
package com.eldevan.smarthomelearn.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.common.rpc.RpcException;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.constants.LittleVideoConst;
import com.eldevan.smarthomelearn.model.MyHandler;
import com.eldevan.smarthomelearn.model.bean.MyVideoSourceModel;
import com.eldevan.smarthomelearn.module.find.VideoListActivity;
import com.eldevan.smarthomelearn.module.find.VideoListPresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.FollowModel;
import com.eldevan.smarthomelearn.rpc.model.LikeModel;
import com.eldevan.smarthomelearn.rpc.model.PostNewsDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.VideoViewModel;
import com.eldevan.smarthomelearn.rpc.request.StudentFollowPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentLikesPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentVideoViewPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.widget.videolist.BaseVideoListAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class LittleVideoListAdapter extends BaseVideoListAdapter<LittleVideoListAdapter.MyHolder, MyVideoSourceModel> {

    /**
     * Activity that hosts the list; it inflates rows and shows the report dialog.
     */
    VideoListActivity context;
    /**
     * Gives access to the view, which the close button finishes.
     */
    VideoListPresenter presenter;
    /**
     * Delivers request results back for the UI updates; results are skipped unless isWorking()
     * reports true.
     */
    MyHandler myHandler;

    public LittleVideoListAdapter(VideoListActivity context, VideoListPresenter presenter, MyHandler myHandler) {
        super(context);
        this.context = context;
        this.presenter = presenter;
        this.myHandler = myHandler;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final MyVideoSourceModel m = LittleVideoConst.list.get(position);
        final PostNewsDTO data = m.data;

        holder.closeImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                presenter.getView().finish();
            }
        });

        GlideUtil.show(data.headImage, holder.portraitImg);

        // The follow button is hidden once the author is followed ("1"), and shown for any other
        // value, including null.
        holder.followImgBtn.setVisibility("1".equals(data.isFollow) ? View.INVISIBLE : View.VISIBLE);
        holder.followImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Hidden before the request returns. A failed request leaves it hidden until the
                // row is bound again.
                holder.followImgBtn.setVisibility(View.INVISIBLE);
                // Only a follow ("1") is ever sent from here, because the button is not shown for
                // already-followed authors.
                follow(holder.getAdapterPosition(), data.userId.intValue(), "1");
            }
        });

        // "1" means liked and shows the filled icon. Anything else shows the unliked icon.
        holder.likeImg.setImageResource("1".equals(data.isLikes) ? R.mipmap.video_like : R.mipmap.video_dislike);
        holder.likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The icon and count below are flipped from the current isLikes, which is changed
                // only after the server confirms. For example, with isLikes "1" and likes 5, this
                // sends type "0", shows the unliked icon and the count 4. On success, like() then
                // stores isLikes "0" and likes 4.
                like(holder.getAdapterPosition(), data.id.intValue(), "1".equals(data.isLikes) ? "0" : "1");
                holder.likeImg.setImageResource("1".equals(data.isLikes) ? R.mipmap.video_dislike : R.mipmap.video_like);
                holder.likeCountT.setText(String.valueOf("1".equals(data.isLikes) ? data.likes.intValue() - 1 : data.likes.intValue() + 1));
            }
        });

        holder.likeCountT.setText(data.likes.toString());
        holder.nameT.setText(data.userName);
        holder.infoT.setText(data.content);
        holder.reportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                context.showReport(data.id.toString());
            }
        });
    }

    /**
     * Records one view of newsId on a background task. On success, the viewCount of the entry at
     * index goes up by one and the entry is posted on EventBus. RPC failures are only logged, and
     * the count stays as it was.
     */
    public void play(final int index, final long newsId) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentVideoViewPostReq req = new StudentVideoViewPostReq();
                    VideoViewModel model = new VideoViewModel();
                    model.newsId = newsId;
                    req._requestBody = model;
                    final RestResponse result = MyRpcClient.getInstance().myDemoClient.studentVideoViewPost(req);
                    // The response is read on the handler's thread, so the shared list is changed
                    // only there.
                    if (myHandler.isWorking()) {
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    // The entry is found again by index when the reply arrives, so
                                    // index must still point at the same video by then.
                                    PostNewsDTO data = LittleVideoConst.list.get(index).data;
                                    data.viewCount = data.viewCount + 1;
                                    EventBus.getDefault().post(data);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Sends a follow request for userId with the given type. A successful reply marks the entry at
     * index as followed ("1") whatever type was sent, then posts it on EventBus.
     */
    public void follow(final int index, final long userId, final String type) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentFollowPostReq req = new StudentFollowPostReq();
                    FollowModel model = new FollowModel();
                    model.userId = userId;
                    model.type = type;
                    req._requestBody = model;
                    final RestResponse result = MyRpcClient.getInstance().myDemoClient.studentFollowPost(req);
                    if (myHandler.isWorking()) {
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    PostNewsDTO data = LittleVideoConst.list.get(index).data;
                                    data.isFollow = "1";
                                    EventBus.getDefault().post(data);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Cleared in like()'s finally block whether the request succeeds or fails.
     */
    boolean like_ing;

    /**
     * Sends a like ("1") or unlike (any other type) for newsId. On success, the entry at index
     * stores the new type and its count goes up by one for "1" or down by one otherwise. The
     * stored count is thus the server-confirmed one, which the optimistic text in onBindViewHolder
     * already shows.
     */
    public void like(final int index, final long newsId, final String type) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentLikesPostReq req = new StudentLikesPostReq();
                    LikeModel model = new LikeModel();
                    model.newsId = newsId;
                    model.type = type;
                    req._requestBody = model;
                    final RestResponse result = MyRpcClient.getInstance().myDemoClient.studentLikesPost(req);
                    if (myHandler.isWorking()) {
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (ok(result.retCode, result.retInfo)) {
                                    PostNewsDTO data = LittleVideoConst.list.get(index).data;
                                    data.isLikes = type;
                                    if ("1".equals(type)) {
                                        data.likes = data.likes + 1;
                                    } else {
                                        data.likes = data.likes - 1;
                                    }
                                    EventBus.getDefault().post(data);
                                }
                            }
                        });
                    }
                } catch (RpcException e) {
                    Logg.e(e);
                } finally {
                    like_ing = false;
                }
            }
        }, "rpc-post");
    }

    /**
     * Success means retCode is exactly "000000". Any other code, null included, logs retInfo,
     * shows it as a short toast through the application context and returns false, so callers skip
     * their local updates.
     */
    protected boolean ok(String retCode, String retInfo) {
        if ("000000".equals(retCode)) {
            Logg.e("请求成功");
            return true;
        } else {
            Logg.e("请求失败:" + retInfo);
            Toastt.shortToast(LimeApplication.getInstance(), retInfo);
            return false;
        }
    }


    /**
     * Holds the row's views. The three overrides give the base adapter the cover image, the
     * container the player is attached to, and the play icon.
     */
    public final class MyHolder extends BaseVideoListAdapter.BaseHolder {
        private ImageView thumb;
        private ViewGroup mRootView;
        private ImageView mPlayIconImageView;
        private ImageButton closeImgBtn;
        private RoundedImageView portraitImg;
        private ImageButton followImgBtn;
        private ImageView likeImg;
        private TextView likeCountT;
        private TextView nameT;
        private TextView infoT;
        private ImageView reportImg;

        public MyHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.img_thumb);
            this.mRootView = itemView.findViewById(R.id.root_view);
            this.mPlayIconImageView = itemView.findViewById(R.id.iv_play_icon);
            closeImgBtn = itemView.findViewById(R.id.closeImgBtn);
            portraitImg = itemView.findViewById(R.id.portraitImg);
            followImgBtn = itemView.findViewById(R.id.addImgBtn);
            likeImg = itemView.findViewById(R.id.likeImg);
            reportImg = itemView.findViewById(R.id.video_report);
            likeCountT = itemView.findViewById(R.id.likeCountT);
            nameT = itemView.findViewById(R.id.nameT);
            infoT = itemView.findViewById(R.id.infoT);
        }

        @Override
        public ImageView getCoverView() {
            return this.thumb;
        }

        @Override
        public ViewGroup getContainerView() {
            return this.mRootView;
        }

        @Override
        public ImageView getPlayIcon() {
            return mPlayIconImageView;
        }
    }


}
