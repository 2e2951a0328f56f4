/*
 * Builds a scrolling home screen from separately inflated section views that are stacked into one
 * vertical container: banner carousel, shortcut grid, map picture, news ticker, recommended
 * courses, live pages, offline list, training camps, course tabs and circles. The presenter
 * fetches each section's data and then calls the matching show method. That method fills the
 * section, often rebuilding its adapter, and keeps the list in a field that onPageResume checks to
 * decide whether to fetch again. EventBus events, a broadcast receiver and a playback card tie the
 * screen to a shared player and its system notification. Most taps pass User.checkLogin first and
 * then open a web page built from a configured link plus a token.
 */
package com.eldevan.smarthomelearn.module.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.TranslucentActivity;
import com.eldevan.smarthomelearn.aliplayer.util.TimeFormater;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.BannerToMapEvent;
import com.eldevan.smarthomelearn.event.LoginSuccessEvent;
import com.eldevan.smarthomelearn.event.MainMsgEvent;
import com.eldevan.smarthomelearn.event.TrainEvent;
import com.eldevan.smarthomelearn.model.bean.CourseTabModel;
import com.eldevan.smarthomelearn.model.bean.GoodCourse;
import com.eldevan.smarthomelearn.model.bean.HomeMiniAppBean;
import com.eldevan.smarthomelearn.module.adapter.CourseOfflineAdapter;
import com.eldevan.smarthomelearn.module.adapter.HomeCircleAdapter;
import com.eldevan.smarthomelearn.module.adapter.HomeCourseTab1Adapter;
import com.eldevan.smarthomelearn.module.adapter.HomeGoodCourseAdapter;
import com.eldevan.smarthomelearn.module.adapter.HomeLikeAdapter;
import com.eldevan.smarthomelearn.module.adapter.HomeMiniAppAdapter;
import com.eldevan.smarthomelearn.module.adapter.HomeTrainAdapterNew;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.ExamPkActivity;
import com.eldevan.smarthomelearn.module.main.MessageActivity;
import com.eldevan.smarthomelearn.module.main.NewSearchActivity;
import com.eldevan.smarthomelearn.module.main.PlayActivityCollapse;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.BannerImageModel;
import com.eldevan.smarthomelearn.rpc.model.CourseVideoDTO;
import com.eldevan.smarthomelearn.rpc.model.FindHomeCourseLabelsDto;
import com.eldevan.smarthomelearn.rpc.model.HomeEliteClassResultBeanCourseList;
import com.eldevan.smarthomelearn.rpc.model.IndexModelVo;
import com.eldevan.smarthomelearn.rpc.model.InformationDTO;
import com.eldevan.smarthomelearn.rpc.model.LiveCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.MedalUserDTO;
import com.eldevan.smarthomelearn.rpc.model.MomentsDTO;
import com.eldevan.smarthomelearn.rpc.model.OfflineCourseResDTO;
import com.eldevan.smarthomelearn.rpc.model.QxtCourseLinkResponse;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.TraningCampDTO;
import com.eldevan.smarthomelearn.rpc.model.userBarrierDetailsModel;
import com.eldevan.smarthomelearn.rpc.request.StudentGetQxtCourseLinkUrlGetReq;
import com.eldevan.smarthomelearn.utils.CommonUtils;
import com.eldevan.smarthomelearn.utils.DateUtil;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MyItemDecoration;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.NotificationHelper;
import com.eldevan.smarthomelearn.utils.ScreenUtil;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.widget.FixedSpeedScroller;
import com.eldevan.smarthomelearn.widget.MyBannerViewPager;
import com.eldevan.smarthomelearn.widget.MyIndicator;
import com.eldevan.smarthomelearn.widget.NoScrollVerticalViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registrations are paired across the lifecycle: EventBus is registered in init and released in
 * onDestroy, the broadcast receiver and the countdown timer are released in onDestroyView, and
 * banner and news auto-play run only between onStart and onStop.
 */
public class HomeFragment extends BaseFragment<HomePresenter> {
    /**
     * Container that receives the section views in display order. Each section view can have only
     * one parent, so the container must be emptied before any section is added again.
     */
    @BindView(R.id.home_body_ll)
    LinearLayout bodyLL;

    /**
     * The section views below are inflated without a parent in initView and attached later by
     * showOrderPage. Their inner widgets stay valid whether or not the section is currently shown.
     */
    private View bannerLL;//Banner
    MyBannerViewPager bannerVP;
    MyIndicator bannerIndicator;

    private LinearLayout miniAppsLL;//小应用
    RecyclerView rvMiniApp;
    private HomeMiniAppAdapter miniAppAdapter;

    private View mapLL;//地图
    private ImageView mapPic;

    private View newsLL;//新闻
    NoScrollVerticalViewPager newsVP;
    PagerAdapter newsAdapter;
    public List<InformationDTO> newsList;

    private LinearLayout goodCourseLL;//猜你喜欢
    RecyclerView goodCourseRV;
    List<GoodCourse> goodCourseList;
    HomeCourseTab1Adapter homeCourseTabAdapter;
    public List<CourseTabModel> courseTabModelList;

    private LinearLayout livesLL;//直播课程
    List<LiveCourseDTO> liveList;
    ViewPager liveVP;
    MyIndicator liveIndicator;
    FragmentStatePagerAdapter liveFragmentAdapter;
    /**
     * Together with the next field this caps the live carousel at 3 pages of 3 items, so at most 9
     * courses. onPageResume asks for exactly 9.
     */
    final int maxLivePageCount = 3;
    final int maxLiveItemCountEveryPage = 3;

    private LinearLayout offlineLL;//离线课程
    RecyclerView offlineRV;
    List<OfflineCourseResDTO> offlineList;
    CourseOfflineAdapter offlineAdapter;

    private LinearLayout trainLL;//培训营
    RecyclerView trainRV;

    private LinearLayout onlineLL;//线上课程
    RecyclerView classifyRV;

    private LinearLayout circlesLL;//朋友圈
    RecyclerView circlesRV;
    HomeCircleAdapter circleAdapter;

    @BindView(R.id.message_count)
    TextView messageCount;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.toolbarBg)
    TextView toolbarBgV;
    @BindView(R.id.videoCardView)
    CardView videoCardView;
    @BindView(R.id.videoBgV)
    View videoBgV;
    @BindView(R.id.videoPicImg)
    ImageView videoPicImg;
    @BindView(R.id.videoNameT)
    TextView videoNameT;
    @BindView(R.id.videoPauseImg)
    ImageView videoPauseImg;
    @BindView(R.id.videoStopImg)
    ImageView videoStopImg;
    @BindView(R.id.videoProgressT)
    TextView videoProgressT;
    @BindView(R.id.videoProgressSeekBar)
    SeekBar videoProgressSeekBar;

    /**
     * Set before leaving for a screen that can change the live list. The next onPageResume then
     * reloads lives once and clears the flag again.
     */
    private boolean liveRefresh = false;
    /**
     * Set in the same places as liveRefresh and by the "offlineRefresh" string event. The offline
     * list is requested on every resume whatever this flag holds.
     */
    private boolean offlineRefresh = false;
    /**
     * Holds the last "VideoState=" message received by onEvent(String).
     */
    private String event = "";

    AlertDialog medalAlert;
    /**
     * Only one ticking timer exists at a time: showTrains cancels the old one before starting a
     * new one, and onDestroyView cancels the current one.
     */
    private CountDownTimer countDownTimer;

    @Override
    public HomePresenter registPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void init() {
        // Registration comes first so that no event posted while the sections are being built is
        // missed.
        EventBus.getDefault().register(this);
        // initView must run before initMiniAPPs and initSeekbar, because it inflates the views and
        // attaches them to the container that those steps configure.
        initView();
        initTop();
        initMiniAPPs();
        initSeekbar();

        // The receiver is registered on the host activity, not on the fragment, so it must be
        // unregistered from the same activity in onDestroyView.
        audioBroadcast = new AudioBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_close_notice");
        intentFilter.addAction("action_play_notice");
        getActivity().registerReceiver(audioBroadcast, intentFilter);
        // The shortcut adapter was just created by initMiniAPPs, so the labels returned here can
        // be attached to its items in showHomeCourseLables.
        presenter.gethomecourselabels();

// 启动透明的Activity
        Intent intent = new Intent(context, TranslucentActivity.class);
        startActivity(intent);

    }

    private void initView() {

        // Each layout is inflated with a null parent. This keeps it detached until showOrderPage
        // adds it to the container, and its own layout params are applied only then.
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        bannerLL = inflater.inflate(R.layout.layout_banner_vp, null);
        bannerVP = bannerLL.findViewById(R.id.banner_VP);
        bannerIndicator = bannerLL.findViewById(R.id.bannerIndicator);

        miniAppsLL = (LinearLayout) inflater.inflate(R.layout.layout_miniapps_ll, null);
        rvMiniApp = miniAppsLL.findViewById(R.id.rvMiniApp);

        mapLL = inflater.inflate(R.layout.layout_map_ll, null);
        mapPic = mapLL.findViewById(R.id.map_ll_pic);
        // The map, "more" and "all" buttons share one listener that dispatches on the clicked
        // view's id.
        mapLL.setOnClickListener(moreListener);

        newsLL = inflater.inflate(R.layout.layout_news_ll, null);
        newsVP = newsLL.findViewById(R.id.newsVP);
        newsLL.findViewById(R.id.newsBtn).setOnClickListener(moreListener);

        goodCourseLL = (LinearLayout) inflater.inflate(R.layout.layout_guess_you_like, null);
        goodCourseRV = goodCourseLL.findViewById(R.id.like_RV);

        livesLL = (LinearLayout) inflater.inflate(R.layout.layout_lives_ll, null);
        liveVP = livesLL.findViewById(R.id.liveVP);
        liveIndicator = livesLL.findViewById(R.id.liveIndicator);
        livesLL.findViewById(R.id.moreLive_LL).setOnClickListener(moreListener);

        offlineLL = (LinearLayout) inflater.inflate(R.layout.layout_offline_ll, null);
        offlineRV = offlineLL.findViewById(R.id.offlineRV);
        offlineLL.findViewById(R.id.moreOfflineLL).setOnClickListener(moreListener);

        trainLL = (LinearLayout) inflater.inflate(R.layout.layout_train_ll, null);
        trainRV = trainLL.findViewById(R.id.trainRV);
        trainLL.findViewById(R.id.moreTrain_LL).setOnClickListener(moreListener);

        onlineLL = (LinearLayout) inflater.inflate(R.layout.layout_onlines_ll, null);
        classifyRV = onlineLL.findViewById(R.id.classify_RV);
        onlineLL.findViewById(R.id.moreOnlinesLL).setOnClickListener(moreListener);
        circlesLL = (LinearLayout) inflater.inflate(R.layout.layout_circles_ll, null);
        circlesRV = circlesLL.findViewById(R.id.circles_RV);
        circlesLL.findViewById(R.id.allCircles_LL).setOnClickListener(moreListener);

        // The fixed default order is used here. The server-driven overload can only be used on a
        // container that is still empty.
        showOrderPage();
    }

    /**
     * Adds every section in a fixed order. When the "login_count" preference equals "idcard", the
     * offline and online sections are left out. Adding a view that already has a parent throws
     * IllegalStateException, so callers must empty bodyLL first, as the login handler does.
     */
    public void showOrderPage() {
        bodyLL.addView(bannerLL);
        bodyLL.addView(miniAppsLL);
        bodyLL.addView(mapLL);
        bodyLL.addView(newsLL);
        bodyLL.addView(goodCourseLL);
        bodyLL.addView(livesLL);
        MySharedPreferences mySharedPreferences = new MySharedPreferences(getActivity());
        String json = mySharedPreferences.readStr("login_count");
        // The same "idcard" test appears in initMiniAPPs and the banner click handler. It has to
        // be read in each place because it can change after a new login.
        if (!"idcard".equals(json)) {
            bodyLL.addView(offlineLL);
        }
        bodyLL.addView(trainLL);
        if (!"idcard".equals(json)) {
            bodyLL.addView(onlineLL);
        }
        bodyLL.addView(circlesLL);
    }

    /**
     * Lays sections out in the order the server lists them. A model name not matched by any case
     * is skipped. A name repeated in the list would add the same view twice and throw, so the list
     * is expected to hold each model at most once.
     */
    public void showOrderPage(List<IndexModelVo> indexModelVos) {
        for (IndexModelVo indexModelVo : indexModelVos) {
            switch (indexModelVo.model) {
                case "bannerModel":
                    bodyLL.addView(bannerLL);
                    break;
                case "mapModel":
                    bodyLL.addView(mapLL);
                    break;
                case "guessulikeModel":
                    bodyLL.addView(goodCourseLL);
                    break;
                case "campModel":
                    bodyLL.addView(trainLL);
                    break;
                case "functionModel":
                    bodyLL.addView(miniAppsLL);
                    break;
                case "liveModel":
                    bodyLL.addView(livesLL);
                    break;
                case "offlineModel":
                    bodyLL.addView(offlineLL);
                    break;
                case "newsModel":
                    bodyLL.addView(newsLL);
                    break;
                case "catalogueModel":
                    bodyLL.addView(onlineLL);
                    break;
                case "momentsModel":
                    bodyLL.addView(circlesLL);
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner advances every 3000 ms and the news ticker every 5000 ms. Both are stopped in
        // onStop, so they never run while the fragment is hidden.
        bannerVP.startAutoPlay(true, 3000);
        newsVP.startAutoPlay(true, 5000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onPageResume() {
        Log.e("homeFragment", "onPageResume=");
        if (User.getInstance().isLogin()) {
            presenter.getList();
        }
        Log.e("AAA", isTokenDiffrent() + " " + (bannerUrlList == null) + " " + bannerUrlList.isEmpty());
        // bannerUrlList starts as an empty list and showBanner ignores empty results. An account
        // that gets no banners therefore requests banners, and the map picture, again on every
        // resume.
        if (isTokenDiffrent() || bannerUrlList == null || bannerUrlList.isEmpty()) {
            if (User.getInstance().isLogin()) {
                presenter.getBannersLogin();
            } else {
                presenter.getBanners();
            }
            presenter.getMapPic();
        }
        // The news list is fetched again only when the token changed or it was never set. An empty
        // list already received is not requested again.
        if (isTokenDiffrent() || newsList == null) {
            presenter.getNews();
        }

        // Clearing the flag before the request makes one forced refresh happen per trip away from
        // the page. Nine items fill the 3 by 3 live carousel.
        if (isTokenDiffrent() || liveList == null || liveList.isEmpty() || liveRefresh) {
            liveRefresh = false;
            presenter.getLives(9);
        }
        // The training section is shown only to logged-in users, and its data is reloaded on every
        // visit. This keeps the signup button states current.
        if (User.getInstance().isLogin()) {
            presenter.getTrainingNew();
            trainLL.setVisibility(View.VISIBLE);
        } else {
            trainLL.setVisibility(View.GONE);
        }
        refreshOffline();
        if (isTokenDiffrent() || goodCourseList == null || goodCourseList.isEmpty()) {
            presenter.getGoodCourse();
        }
        if (isTokenDiffrent() || goodCourseList == null || goodCourseList.isEmpty()) {
        }
        if (isTokenDiffrent() || courseTabModelList == null || courseTabModelList.isEmpty()) {
            presenter.getCourseTab();
        }
        presenter.getCircles();
        if (User.getInstance().isLogin()) {
            presenter.getMedalList();
        }
    }

    public void refreshOffline() {
        // Guards against calls made before the presenter exists, since this method is public and
        // can be called from outside the fragment.
        if (presenter != null) {
            presenter.getOffline(3);
        }
    }

    /**
     * Shows the map section, which may have been hidden, and loads the picture URL into it.
     */
    protected void setPic(String url) {
        mapLL.setVisibility(View.VISIBLE);
        Glide.with(requireActivity()).load(url).into(mapPic);
    }

    @Override
    public void onHandleMessage(Message msg) {

    }

    public void onOfflineOrderSuccess() {
    }

    @Override
    public void onStop() {
        // Auto-play is stopped before calling super, mirroring onStart, so that no page change is
        // scheduled while the fragment is stopped.
        bannerVP.stopAutoPlay();
        newsVP.stopAutoPlay();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every listed view, including the logo, first requires login. The logo has no case, so
     * tapping it only triggers the login check.
     */
    @OnClick({R.id.homeLogoImg, R.id.search_Img, R.id.message_Img, R.id.videoCardView, R.id.videoPauseImg, R.id.videoStopImg})
    public void onViewClicked(View view) {
        if (!User.checkLogin()) {
            return;
        }
        switch (view.getId()) {
            case R.id.videoPauseImg:
                // The pause button does not touch the player directly. It posts the same
                // "StartOrPausePlay" string that the notification broadcast posts, and the player
                // side is expected to toggle.
                EventBus.getDefault().post("StartOrPausePlay");
                break;
            case R.id.videoStopImg:
                StaticMethods.stopPlay();
                break;
            case R.id.videoCardView:
                PlayActivityCollapse.open(getContext(), false, getActivity().getTaskId());
                break;
            case R.id.search_Img://搜索
                // Both refresh flags are set before leaving, so the next onPageResume reloads the
                // live list after the search screen closes.
                liveRefresh = true;
                offlineRefresh = true;
                startActivity(new Intent(getContext(), NewSearchActivity.class));//回来后会自动刷新列表
                break;
            case R.id.message_Img:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;

        }
    }

    /**
     * Fades the toolbar background in over the first 10 dp of scrolling. At density 3 that is 30
     * px, so scrollY 15 gives alpha 0.5 and anything from 30 px on stays at 1.
     */
    private void initTop() {
        int totalOffset = ScreenUtil.dp2px(getActivity().getApplicationContext(), 10);
        Logg.e("verticalOffset=" + totalOffset);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float percent = ((float) scrollY) / totalOffset;
                if (percent > 1) {
                    percent = 1.0f;
                }
                // The clamp runs before abs, so a negative scroll value is only made positive and
                // is not clamped again.
                percent = Math.abs(percent);
                toolbarBgV.setAlpha(percent);
            }
        });
    }

    /**
     * Starts out empty rather than null, so the first onPageResume sees an empty list and fetches
     * banners.
     */
    List<BannerImageModel> bannerUrlList = new ArrayList<>();

    /**
     * Null or empty results return early and leave any earlier banners on screen. Otherwise the
     * list is stored and a new looping adapter is installed.
     */
    public void showBanner(final List<BannerImageModel> bannerUrlList) {

        if (bannerUrlList == null) {
            return;
        }
        if (bannerUrlList.size() <= 0) {
            return;
        }
        this.bannerUrlList = bannerUrlList;
        // The indicator is drawn for the real number of banners, while the pager itself counts
        // virtual pages.
        bannerIndicator.init(bannerUrlList.size(), 0);
        bannerVP.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                // A huge virtual page count lets the carousel scroll in one direction endlessly.
                // Each virtual position maps to a real banner by modulo, so with 4 banners
                // position 9 shows banner 1.
                return Integer.MAX_VALUE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View itemView = View.inflate(getContext(), R.layout.item_home_banner, null);
                RoundedImageView bannerImgX = itemView.findViewById(R.id.banner_Img);

                String imageSrc = bannerUrlList.get(position % bannerUrlList.size()).imageSrc;
                String url = imageSrc;
                // A source that does not start with "http", such as one beginning with two
                // slashes, gets "http:" prepended. A source that already starts with "http" or
                // "https" is used as it is.
                if (!imageSrc.startsWith("http")) {
                    url = "http:" + imageSrc;
                }
                Glide.with(getContext()).load(url).into(bannerImgX);
                bannerImgX.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!User.checkLogin()) {
                            return;
                        }
                        // The clicked banner is found again from the position this page was built
                        // for, using the same modulo rule as the image.
                        BannerImageModel item = bannerUrlList.get(position % bannerUrlList.size());
                        //身份证登录时不响应讲师类banner
                        MySharedPreferences mySharedPreferences = new MySharedPreferences(LimeApplication.getInstance());
                        String json = mySharedPreferences.readStr("login_count");
                        // When the "login_count" preference equals "idcard", banners whose
                        // courseType is "is_lecturer" do nothing when tapped.
                        if ("idcard".equals(json)) {
                            if ("is_lecturer".equals(item.courseType)) {
                                return;
                            }
                        }
                        Log.e("AAA", "item.type = " + item.type);
                        // Dispatches on the banner's type string. "1" and "2" open the link
                        // without and with token parameters, "3" opens course content, "4" opens
                        // the link with token and user id appended, "7" asks the presenter for map
                        // details, and "0" and other values only log or do nothing.
                        switch (item.type) {
                            case "0":
                                Logg.e("item.type = " + item.type);
                                break;
                            case "1":
                                gotoBannerHtml(item, false);
                                break;
                            case "2":
                                gotoBannerHtml(item, true);
                                break;
                            case "3":
                                gotoBannerVideo(item);
                                break;
                            case "4":
                                gotoBannerHtml(item);
                                break;
                            case "7":
                                // The presenter's reply is expected to reach showTomapBanner,
                                // which builds the map page address and posts it on EventBus.
                                presenter.getMapbanner(item.courseId, item.link);
                                break;
                            default:
                                break;
                        }
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This listener is added on every showBanner call, while the adapter is replaced. Repeated
        // calls therefore stack listeners that each redraw the indicator.
        bannerVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the virtual page back to a real index for the indicator, for example
                // page 10 with 4 banners selects dot 2.
                bannerIndicator.init(bannerUrlList.size(), position % bannerUrlList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Opens the link in the plain web view with the access token and user id appended as a new
     * query starting with "?". This assumes the link has no query of its own yet.
     */
    private void gotoBannerHtml(BannerImageModel item) {
        if (!TextUtils.isEmpty(item.link)) {
            String url = item.link;
            // Reads the login data without a null check. An item of type "4" is expected to be
            // tapped only while logged in, which the click handler checks first.
            url += "?token=" + User.getInstance().getLoginData().accessToken +
                    "&userId=" + User.getInstance().getLoginData().id;
            WebViewActivity.open(getContext(), url);
        } else {
            Log.e("AAA", "gotoBannerHtml = " + "url is null");
        }
    }

    /**
     * Opens the banner page in a dedicated activity for a result. When tokens are wanted,
     * UrlUtils.addToken is applied first and the course id and image are then appended with "&",
     * so addToken has to leave a query in place.
     */
    private void gotoBannerHtml(BannerImageModel item, boolean useToken) {
        if (!TextUtils.isEmpty(item.link)) {
            String url = item.link;
            url = UrlUtils.addHttp(url);
            if (useToken) {
                url = UrlUtils.addToken(url);
                url += "&courseId=" + item.courseId;
                url += "&image=" + item.image;
            }

            Intent intent = new Intent(getContext(), BannerWebViewActivity.class);
            intent.putExtra("url", url);
            // The course id extra is added only when present, so the receiving activity must treat
            // it as optional.
            if (item.courseId != null) {
                intent.putExtra("courseId", item.courseId);
            }
            // A RESULT_OK reply with this request code makes onActivityResult reload the training
            // list.
            startActivityForResult(intent, REQ_BANNER);

        } else {
            Log.e("AAA", "gotoBannerHtml = " + "url is null");
        }
    }

    /**
     * Request code matched in onActivityResult. It is an instance constant and only has to be
     * unique among this fragment's own requests.
     */
    final int REQ_BANNER = 1;

    /**
     * Routes a type "3" banner by its courseType. Audio-type ("qxt") courses fetch a link on a
     * background thread, other "course" items ask the presenter for an online link, and
     * "elearn_resource_course" starts playback at once.
     */
    private void gotoBannerVideo(BannerImageModel item) {
        switch (item.courseType) {
            case "course":
                // Any failure while reading the nested course, such as a missing BannerCourseVo,
                // is swallowed and the tap does nothing.
                try {
                    ResourceCourseDTO xsCourse = item.BannerCourseVo.xsCourse;
                    Log.e("AAA", "xsCourse = " + xsCourse.id);
                    if ("qxt".equals(xsCourse.courseType)) {
                        getQxtLink("" + xsCourse.id);
                    } else {
                        presenter.getOnlineLink("" + xsCourse.id);
                        break;
                    }
                    break;
                } catch (Exception e) {
                    return;
                }
            case "elearn_resource_course":
                ResourceCourseDTO xsCourse = item.BannerCourseVo.xsCourse;
                // Playback is tied to the host activity's task id. The trailing false is passed
                // through to PlayConst.play unchanged.
                PlayConst.play(requireActivity(), xsCourse, getActivity().getTaskId(), false);
                break;
            case "live":
                LiveCourseDTO liveCourse = item.BannerCourseVo.liveCourse;
                break;
            case "camp":
                OfflineCourseResDTO campCourse = item.BannerCourseVo.campCourse;
                break;
            case "offline":
                OfflineCourseResDTO offlineCourse = item.BannerCourseVo.offlineCourse;
                break;

        }
    }


    /**
     * Builds the shortcut grid. It runs again after every login, because the "idcard" preference
     * decides which shortcuts exist. With 4 columns the "idcard" set fills one row and the full
     * set fills two rows of 4.
     */
    private void initMiniAPPs() {
        List<HomeMiniAppBean> miniAppBeans = new ArrayList<>();
        MySharedPreferences mySharedPreferences = new MySharedPreferences(LimeApplication.getInstance());
        String json = mySharedPreferences.readStr("login_count");
        if ("idcard".equals(json)) {
            miniAppBeans.add(new HomeMiniAppBean("智家文库", R.mipmap.icon_home_btn_wenku));
            miniAppBeans.add(new HomeMiniAppBean("课程中心", R.mipmap.icon_home_btn_course));
            miniAppBeans.add(new HomeMiniAppBean("考试中心", R.mipmap.icon_home_btn_exam));
            miniAppBeans.add(new HomeMiniAppBean("任务中心", R.mipmap.icon_renwu));
        } else {
            miniAppBeans.add(new HomeMiniAppBean("大咖讲堂", R.mipmap.icon_home_btn_daka));
            miniAppBeans.add(new HomeMiniAppBean("智家文库", R.mipmap.icon_home_btn_wenku));
            miniAppBeans.add(new HomeMiniAppBean("课程中心", R.mipmap.icon_home_btn_course));
            miniAppBeans.add(new HomeMiniAppBean("微课大赛", R.mipmap.icon_weike));
            miniAppBeans.add(new HomeMiniAppBean("人人讲师", R.mipmap.icon_lecture));
            miniAppBeans.add(new HomeMiniAppBean("任务中心", R.mipmap.icon_renwu));
            miniAppBeans.add(new HomeMiniAppBean("考试中心", R.mipmap.icon_home_btn_exam));
            miniAppBeans.add(new HomeMiniAppBean("音频专区", R.mipmap.icon_qxt_home));
        }
        rvMiniApp.setLayoutManager(new GridLayoutManager(context, 4));
        // A new adapter replaces the old one on each call, which drops any label tags. This is why
        // the login handler asks for course labels again right after calling this method.
        miniAppAdapter = new HomeMiniAppAdapter(R.layout.item_home_miniapp, miniAppBeans);
        rvMiniApp.setAdapter(miniAppAdapter);
        miniAppAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeMiniAppBean item = miniAppAdapter.getItem(position);
                if (!User.checkLogin()) {
                    return;
                }
                // Dispatch matches the visible label text, so a label edited in one of the lists
                // above must be edited in the matching case too.
                switch (item.name) {
                    case "课程中心": {
                        liveRefresh = true;
                        offlineRefresh = true;
                        // Class center visits set both refresh flags, so lives are reloaded when
                        // the user returns.
                        String link = LimeApplication.getInstance().getLink("classCenter");
                        WebViewActivity.open(context, UrlUtils.addToken(link));
                        break;
                    }
                    case "智家文库":
                        toCommCouseWeb(item);
                        break;
                    case "任务中心": {
                        String link = LimeApplication.getInstance().getLink("taskCenter");
                        if (!TextUtils.isEmpty(link)) {
                            String url = UrlUtils.addToken(link);
                            WebViewActivity.open(getContext(), url);
                        }
                        break;
                    }
                    case "微课大赛":
                        toCommCouseWeb(item);
                        break;
                    case "人人讲师": {
                        String link = LimeApplication.getInstance().getLink("lecturerList");
                        if (!TextUtils.isEmpty(link)) {
                            String url = UrlUtils.addToken(link);
                            WebViewActivity.open(getContext(), url);
                        }
                        break;
                    }
                    case "考试中心":
                        // Playback is stopped before opening the exam screen.
                        StaticMethods.stopPlay();
                        Intent intent = new Intent(getContext(), ExamPkActivity.class);
                        startActivity(intent);
                        break;
                    case "音频专区":
                        // The audio shortcut only asks the presenter for data, and the presenter
                        // decides what to open.
                        presenter.getQxtBtnData();
                        break;
                    case "大咖讲堂":
                        toCommCouseWeb(item);
                        break;
                    case "智家学堂":
                        StaticMethods.stopPlay();
                        try {
                            String token = User.getInstance().getLoginData().accessToken;
                            // The token is appended directly to the configured "commonindex"
                            // entry, so that entry must already end where a token value belongs.
                            // Any failure, including missing login data, is swallowed.
                            String url = LimeApplication.getInstance().h5s.get("commonindex")
                                    + token;
                            WebViewActivity.open(getContext(), url);
                        } catch (Exception e) {
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the shared course page filtered by the label attached to the shortcut. If
     * showHomeCourseLables has not attached a FindHomeCourseLabelsDto, the cast or field access
     * fails, the exception is swallowed, and the tap does nothing.
     */
    private void toCommCouseWeb(HomeMiniAppBean item) {
        try {
            FindHomeCourseLabelsDto labelsDto = (FindHomeCourseLabelsDto) item.tag;
            String link = LimeApplication.getInstance().getLink("classComCourse");
            // UrlUtils.addToken must leave a query in the URL, because title and cateId are
            // appended with "&".
            WebViewActivity.open(context, UrlUtils.addToken(link) + "&title=" + labelsDto.labelName + "&cateId=" + labelsDto.catalogueId);
        } catch (Exception e) {

        }
    }

    private void initGoodCourse() {
        showCourseTabs();
    }

    /**
     * Does nothing until the presenter has set newsList to a non-empty list. It then installs a
     * looping one-line ticker that only auto-play moves.
     */
    public void showNews() {
        if (newsList == null) {
            return;
        }
        if (newsList.size() <= 0) {
            return;
        }
        newsAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                // Same endless-loop trick as the banner: virtual positions map to real items by
                // modulo, so 3 news items repeat as 0, 1, 2, 0, and so on.
                return Integer.MAX_VALUE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                InformationDTO item = newsList.get(position % newsList.size());
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_news2, null);
                TextView newsTitleX = itemView.findViewById(R.id.newsRecommondTitleT);
                newsTitleX.setText(item.content);
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        //ViewPager切换速度
        try {
            // Swaps ViewPager's private scroller through reflection, so each page change animates
            // over 1000 ms with acceleration. If the field cannot be found or set, the exception
            // is printed and the default scroller stays.
            Field f = ViewPager.class.getDeclaredField("mScroller");
            f.setAccessible(true);
            FixedSpeedScroller fs = new FixedSpeedScroller(newsVP.getContext(), new AccelerateInterpolator());
            f.set(newsVP, fs);
            // The duration is set after the scroller is installed. It is read when a scroll
            // starts, so it applies to every later auto-play step.
            fs.setmDuration(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        newsVP.setAdapter(newsAdapter);
        newsVP.setNoScroll(true);//禁止滑动
    }

    List<HomeLiveFragment> liveFragments = new ArrayList<>();

    /**
     * Splits the live list into pages of at most 3 child fragments, hiding the section when the
     * list is null or empty. The list is stored before the checks, so a null or empty result also
     * clears the cache and makes onPageResume fetch again.
     */
    public void showLives(List<LiveCourseDTO> list) {
        liveList = list;
        if (list == null) {
            livesLL.setVisibility(View.GONE);
            return;
        } else if (list.isEmpty()) {
            livesLL.setVisibility(View.GONE);
        } else {
            livesLL.setVisibility(View.VISIBLE);
        }
        if (list.size() > maxLivePageCount * maxLiveItemCountEveryPage) {
            // More than 9 items are cut to the first 9. subList is a view of the presenter's list,
            // so the list must not be changed structurally while these pages use it.
            list = list.subList(0, maxLivePageCount * maxLiveItemCountEveryPage);
        }
        Logg.e("after cut, list.size()=" + list.size());
        // Ceiling division. 7 items give 7 / 3 = 2 plus 1 for the remainder, so 3 pages covering
        // [0,3), [3,6) and [6,7). 6 items give exactly 2 pages.
        int pageCount = (list.size() / maxLiveItemCountEveryPage) + (list.size() % maxLiveItemCountEveryPage > 0 ? 1 : 0);
        Logg.e("pageCount=" + pageCount);
        liveFragments.clear();
        for (int i = 0; i < pageCount; i++) {
            HomeLiveFragment liveFragment = new HomeLiveFragment();
            List<LiveCourseDTO> curPageCourses;
            if (i < pageCount - 1) {
                curPageCourses = list.subList(i * maxLiveItemCountEveryPage, (i + 1) * maxLiveItemCountEveryPage);
            } else {
                // Only the last page takes the remainder, so every earlier page holds exactly 3
                // items.
                curPageCourses = list.subList(i * maxLiveItemCountEveryPage, list.size());
            }

            Bundle liveBundle = new Bundle();
            // Each page gets its item count under "size" and the items under the keys "0", "1",
            // "2", so the items must be Serializable. The page fragment is expected to read them
            // back with the same keys.
            liveBundle.putInt("size", curPageCourses.size());
            for (int j = 0; j < curPageCourses.size(); j++) {
                liveBundle.putSerializable(String.valueOf(j), curPageCourses.get(j));
            }
            liveFragment.setArguments(liveBundle);

            liveFragments.add(liveFragment);
        }

        // Keeps every page alive, since there are at most 3 pages.
        liveVP.setOffscreenPageLimit(pageCount - 1);
        if (liveFragmentAdapter == null) {
            // The adapter is created once and then reads liveFragments on each call. Returning
            // POSITION_NONE makes notifyDataSetChanged drop every existing page, so the pages
            // rebuilt above replace the old ones instead of the old fragments staying.
            liveFragmentAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return liveFragments.get(position);
                }

                @Override
                public int getCount() {
                    return liveFragments.size();
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    return POSITION_NONE;
                }
            };
            liveVP.setAdapter(liveFragmentAdapter);
            liveIndicator.init(liveFragments.size(), 0);
            liveVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // With 3 pages, selecting page 2 lights dot 2. The modulo only keeps the index
                    // within range.
                    liveIndicator.init(liveFragments.size(), position % liveFragments.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            liveFragmentAdapter.notifyDataSetChanged();
        }
        if (pageCount > 0) {
            liveIndicator.setVisibility(View.VISIBLE);
            // The pager height follows the first page's item count, which is 3 whenever there are
            // at least 3 courses. So 1 item gives about 147 dp, 2 give 227.5 dp, and 3 or more
            // give 335 dp.
            int size = liveFragments.get(0).getArguments().getInt("size", 0);
            if (size == 0) {
                liveVP.getLayoutParams().height = ScreenUtil.dp2px(context, 0);
            } else if (size == 1) {
                liveVP.getLayoutParams().height = ScreenUtil.dp2px(context, 146.66667f);
            } else if (size == 2) {
                liveVP.getLayoutParams().height = ScreenUtil.dp2px(context, 227.5f);
            } else {
                liveVP.getLayoutParams().height = ScreenUtil.dp2px(context, 335f);
            }

            // With a single page there is nothing to swipe to, so the indicator is hidden.
            if (pageCount == 1) {
                liveIndicator.setVisibility(View.GONE);
            } else {
                liveIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            liveVP.getLayoutParams().height = ScreenUtil.dp2px(context, 0);
            liveIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most 3 offline courses. Null or empty results return early and leave the previous
     * list displayed.
     */
    public void showOfflines(List<OfflineCourseResDTO> offlineCourseResDTOS) {

        if (offlineCourseResDTOS == null) {
            return;
        }
        if (offlineCourseResDTOS.size() <= 0) {
            return;
        }
        if (offlineCourseResDTOS.size() > 3) {
            offlineList = offlineCourseResDTOS.subList(0, 3);
        } else {
            offlineList = offlineCourseResDTOS;
        }
        if (offlineAdapter == null) {

            // Adapter, layout manager and spacing are set up only once, so the spacing is never
            // added twice. Each later call just swaps in the trimmed list below.
            offlineAdapter = new CourseOfflineAdapter(R.layout.item_home_offline, offlineCourseResDTOS, requireActivity(), 0);
            offlineRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            MyItemDecoration qll = new MyItemDecoration(getContext(), 8, 10, 0, 0, 20, 20);
            offlineRV.addItemDecoration(qll);
            offlineRV.setAdapter(offlineAdapter);
        }
        // The trimmed list always replaces the full list the adapter was first built with.
        offlineAdapter.setNewInstance(offlineList);
    }

    List<com.eldevan.smarthomelearn.rpc.model.TraningCampDTO> traningCampDTOList;

    /**
     * Rebuilds the training strip on every non-empty result. It fills in each item's remaining
     * time, restores the user's scroll position, and restarts a one-second countdown that reloads
     * the data once a countdown runs out.
     */
    public void showTrains(List<com.eldevan.smarthomelearn.rpc.model.TraningCampDTO> list) {

        if (list == null) {
            return;
        }
        if (list.size() <= 0) {
            return;
        }
        traningCampDTOList = list;
        long currentTimeMillis = System.currentTimeMillis();
        for (com.eldevan.smarthomelearn.rpc.model.TraningCampDTO traningCampDTO : list) {
            // Only items with isSet equal to 1 take part in the countdown. diff is set only while
            // the end time is still ahead, so an item that has already ended keeps whatever diff
            // it arrived with.
            if (traningCampDTO.isSet == 1) {
                String gmtEnd = traningCampDTO.gmtEnd;
                // gmtEnd must use the "yyyy-MM-dd HH:mm:ss" pattern, because the string is parsed
                // with it.
                long endTimeMillis = DateUtil.dateToStamp(gmtEnd, "yyyy-MM-dd HH:mm:ss");
                if (currentTimeMillis < endTimeMillis) {
                    traningCampDTO.diff = endTimeMillis - currentTimeMillis;
                }
            }
        }

        HomeTrainAdapterNew trainAdapter = new HomeTrainAdapterNew(list, getActivity(), false);
        trainRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The decoration is cleared through the presenter before a new one is added, because this
        // method runs on every refresh and spacing would otherwise stack.
        presenter.removeItemDecoration(trainRV);
        MyItemDecoration qll = new MyItemDecoration(getContext().getApplicationContext(), 16, 0, 0, 0, 20, 20);
        trainRV.addItemDecoration(qll);
        trainRV.setAdapter(trainAdapter);
        trainAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int position) {
                if (!User.checkLogin()) {
                    return;
                }
            }
        });

        trainAdapter.addChildClickViewIds(R.id.operateBtn);
        trainAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!User.checkLogin()) {
                    return;
                }
                TraningCampDTO data = list.get(position);
                if (data.status == 0) {
                    // Only items with status 0 whose button reads "报名" or "取消报名" send the signup
                    // call. When it succeeds, showBaoming reloads the list so the button text
                    // updates.
                    if ("报名".equals(data.btnText) || "取消报名".equals(data.btnText)) {
                        presenter.baoming(data.id);
                    }
                }
            }
        });

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 10L makes the product a long: 10 × 24 × 60 × 60 × 1000 × 1000 = 864,000,000,000,000 ms,
        // far beyond what an int holds. onFinish is thus effectively never reached, and ticks come
        // every 1000 ms.
        countDownTimer = new CountDownTimer(10L * 24 * 60 * 60 * 1000 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick takes 1000 ms off every running countdown. When a value lands on 0 or
                // just below it, one reload is requested and -2000 is stored so the reload is not
                // sent again. For example 2500 becomes 1500, then 500, then -500, at which point
                // the reload fires and the value becomes -2000.
                for (TraningCampDTO data : list) {
                    if (data.isSet == 1) {
                        if (data.diff > 0) {
                            data.diff -= 1000;
                            Log.e("diff-->0", data.diff + "");
                        } else if (data.diff == 0) {
                            presenter.getTrainingNew();
                            Log.e("diff--=0", data.diff + "");
                            data.diff = -2000;
                        } else if (data.diff < 0 && data.diff > -2000) {
                            presenter.getTrainingNew();
                            Log.e("diff--=0", data.diff + "");
                            data.diff = -2000;
                        }
                    }
                }
                // The whole strip is redrawn every second so the countdown text on each card stays
                // current.
                trainAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
        trainRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //记录第一个可见item的位置和偏移
                    View itemView = trainRV.getLayoutManager().getChildAt(0);

                    // Saves the first visible card's position and its left edge minus 20 dp.
                    // Passing that pair back to scrollToPositionWithOffset after the next rebuild
                    // puts the strip where the user left it.
                    trainLastOffset = (int) (itemView.getLeft() - CommonUtils.dpToPixel(20));
                    trainLastPosition = trainRV.getLayoutManager().getPosition(itemView);

                    Log.e("trainRV==", "lastOffset==" + trainLastOffset + ",lastPosition==" + trainLastPosition);
                }
            }
        });
        ((LinearLayoutManager) trainRV.getLayoutManager()).scrollToPositionWithOffset(trainLastPosition, trainLastOffset);
    }

    /**
     * Scroll position of the training strip. It survives adapter rebuilds because it lives in the
     * fragment.
     */
    private int trainLastPosition = 0;
    private int trainLastOffset = 0;

    /**
     * Scroll position of the circles strip, kept separately from the training one.
     */
    private int lastPosition = 0;
    private int lastOffset = 0;

    List<HomeEliteClassResultBeanCourseList> likeList;

    /**
     * Alternative layout for the recommended section. Fewer than 3 courses hide the section.
     * Otherwise the first course spans both grid columns and the rest share a row, and each item's
     * index is stored as its view type.
     */
    public void showLikes(List<HomeEliteClassResultBeanCourseList> list) {
        // The list is dereferenced without a null check, so callers must pass a list.
        if (list.size() < 3) {
            goodCourseLL.setVisibility(View.GONE);
            return;
        }
        likeList = list;

        int itemType;
        for (int i = 0; i < list.size(); i++) {
            itemType = i;
            list.get(i).setItemType(itemType);
        }
        goodCourseLL.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        goodCourseRV.setLayoutManager(gridLayoutManager);
        presenter.removeItemDecoration(goodCourseRV);
        MyItemDecoration qll = new MyItemDecoration(getContext().getApplicationContext(), 13, 10);
        goodCourseRV.addItemDecoration(qll);
        HomeLikeAdapter goodCourseAdapter = new HomeLikeAdapter(list);
        goodCourseRV.setAdapter(goodCourseAdapter);

        goodCourseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!User.checkLogin()) {
                    return;
                }
                // Taps ask the presenter for the course's online link by id.
                presenter.getOnlineLink("" + list.get(position).id);
            }
        });
    }

    /**
     * Shows at most 3 recommended courses in a 2-column grid. Null or empty results hide the
     * section, which also leaves goodCourseList unset, so the next resume fetches again.
     */
    public void showGoodCourses(List<ResourceCourseDTO> list) {
        if (list == null) {
            goodCourseLL.setVisibility(View.GONE);
            return;
        }
        if (list.size() < 1) {
            goodCourseLL.setVisibility(View.GONE);
            return;
        }
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }
        goodCourseList = new ArrayList<>();
        int itemType;
        for (int i = 0; i < list.size(); i++) {
            itemType = i;
            // View types decide the layout. 3 courses get types 0, 1 and 2, so the first spans
            // both columns over a pair. 2 courses are shifted to 1 and 2, so they sit side by
            // side. A single course keeps type 0 and spans the full width.
            if (list.size() == 2) {
                itemType++;
            }
            goodCourseList.add(new GoodCourse(list.get(i), itemType));
        }

        goodCourseLL.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (goodCourseList.get(position).getItemType() == 0) {
                    return gridLayoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        goodCourseRV.setLayoutManager(gridLayoutManager);
        presenter.removeItemDecoration(goodCourseRV);
        MyItemDecoration qll = new MyItemDecoration(getContext().getApplicationContext(), 13, 10);
        goodCourseRV.addItemDecoration(qll);
        // The adapter receives the fragment's handler. The list is handed over with setNewData
        // after the adapter is attached.
        HomeGoodCourseAdapter goodCourseAdapter = new HomeGoodCourseAdapter(getActivity(), handler);
        goodCourseRV.setAdapter(goodCourseAdapter);
        goodCourseAdapter.setNewData(goodCourseList);
    }

    /**
     * Fills the online course tabs from courseTabModelList, which the presenter sets before
     * calling this. The adapter and its click handler are created only on the first call.
     */
    public void showCourseTabs() {

        if (homeCourseTabAdapter == null) {
            homeCourseTabAdapter = new HomeCourseTab1Adapter();
            classifyRV.setLayoutManager(new LinearLayoutManager(getContext()));
            classifyRV.setAdapter(homeCourseTabAdapter);
            homeCourseTabAdapter.addChildClickViewIds(R.id.courseTabImg);
            homeCourseTabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!User.checkLogin()) {
                        return;
                    }
                    // The tapped tab's id is appended as tab1Id, so the class center opens on that
                    // tab.
                    long tab1Id = homeCourseTabAdapter.getItem(position).courseTab.id;
                    String link = LimeApplication.getInstance().getLink("classCenter");
                    WebViewActivity.open(context, UrlUtils.addToken(link) + "&tab1Id=" + tab1Id);
                }
            });
        }
        // Clearing with null before setting the list makes the adapter drop its old data first,
        // even when the same list object is passed again.
        homeCourseTabAdapter.setNewInstance(null);
        homeCourseTabAdapter.setNewInstance(courseTabModelList);
    }

    List<MomentsDTO> circleList;

    /**
     * Rebuilds the circles strip each time, with a new adapter and handlers bound to this list.
     * The scroll position saved on the last idle state is restored at the end.
     */
    public void showCircles(List<MomentsDTO> list) {
        circleList = list;
        circleAdapter = new HomeCircleAdapter(list, getContext());
        circlesRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        presenter.removeItemDecoration(circlesRV);
        MyItemDecoration qll = new MyItemDecoration(getContext().getApplicationContext(), 13, 0, 0, 0, 20, 20);
        circlesRV.addItemDecoration(qll);
        circlesRV.setAdapter(circleAdapter);
        circleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (!User.checkLogin()) {
                    return;
                }
                String link = LimeApplication.getInstance().getLink("circleDetail");
                if (!TextUtils.isEmpty(link)) {
                    StaticMethods.stopPlay();
                    // Stops playback before opening the circle detail page, addressed by the
                    // circle's id.
                    String url = UrlUtils.addToken(link) + "&id=" + list.get(position).id;
                    WebViewActivity.open(getContext(), url);
                }
            }
        });
        circleAdapter.addChildClickViewIds(R.id.joinBtn);
        circleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!User.checkLogin()) {
                    return;
                }
                // Joining goes through the presenter. When it succeeds, onJoinCircleSuccess
                // reloads the whole strip.
                presenter.joinCircle(list.get(position));
            }
        });

        circleAdapter.setNewInstance(list);
        circlesRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //记录第一个可见item的位置和偏移
                    View itemView = circlesRV.getLayoutManager().getChildAt(0);

                    // Same position-and-offset bookkeeping as the training strip, stored in the
                    // separate lastPosition and lastOffset fields.
                    lastOffset = (int) (itemView.getLeft() - CommonUtils.dpToPixel(20));
                    lastPosition = circlesRV.getLayoutManager().getPosition(itemView);

                    Log.e("circleRv==", "lastOffset==" + lastOffset + ",lastPosition==" + lastPosition);
                }
            }
        });
        ((LinearLayoutManager) circlesRV.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
    }

    /**
     * Reloads circles so the join button state comes from the server.
     */
    public void onJoinCircleSuccess() {
        presenter.getCircles();
    }

    /**
     * Shows a dialog with a swipeable page for each medal. A dialog that is still open is
     * dismissed first, so only the newest dialog remains.
     */
    public void showMedalAlert(List<MedalUserDTO> list) {
        if (medalAlert != null && medalAlert.isShowing()) {
            medalAlert.dismiss();
        }
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.alert_medal, null);
        TextView countT = view.findViewById(R.id.countT);
        countT.setText("恭喜您获得" + list.size() + "枚勋章");
        MyBannerViewPager medalVP = view.findViewById(R.id.medal_VP);
        MyIndicator medalIndicator = view.findViewById(R.id.medalIndicator);
        medalIndicator.init(list.size(), 0);
        medalVP.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                // Unlike the banner, this pager does not loop, and its count is the real number of
                // medals.
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MedalUserDTO item = list.get(position);
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_medal, null);
                ImageView picImg = itemView.findViewById(R.id.picImg);
                GlideUtil.show(item.image, picImg);
                TextView nameT = itemView.findViewById(R.id.nameT);
                nameT.setText(item.title);
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        medalVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                medalIndicator.init(list.size(), position % list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        view.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the field's current dialog. The field is assigned below before the
                // dialog is shown, so it is set by the time this can be tapped.
                medalAlert.dismiss();
            }
        });
        medalAlert = new AlertDialog.Builder(getActivity()).setView(view).create();
        Window window = medalAlert.getWindow();
        View decorView = window.getDecorView();
        // Removing the window padding and setting the width to 300 dp with wrap-content height
        // gives the dialog a fixed width. The attributes are written before show().
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.dp2px(getActivity(), 300);//这里设置pop大小
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        medalAlert.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the banner page reloads training data, here with the
        // argument 6.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_BANNER:
                    this.presenter.getTraining(6);
                    break;
            }
        }
    }

    /**
     * Handles the two playback notification actions. Closing cancels notification 1 and stops
     * playback. Play posts the same toggle string as the on-screen pause button.
     */
    class AudioBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("action_close_notice".equals(intent.getAction())) {
                finisNOtifi();
                StaticMethods.stopPlay();
            } else if ("action_play_notice".equals(intent.getAction())) {
                EventBus.getDefault().post("StartOrPausePlay");
            }
        }
    }

    private AudioBroadcast audioBroadcast;

    /**
     * The seek bar only displays progress, so every way of touching it is switched off.
     */
    private void initSeekbar() {
        videoProgressSeekBar.setClickable(false);//设置进度条不可点击
        videoProgressSeekBar.setEnabled(false);
        videoProgressSeekBar.setSelected(false);
        videoProgressSeekBar.setFocusable(false);
    }

    /**
     * 播放进度事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HashMap<String, Integer> dataHashMap) {
        if (null != dataHashMap) {
            // Unboxing assumes both keys are present. A map missing either key would throw inside
            // the handler.
            int progress = dataHashMap.get("progress");
            String progress_str = TimeFormater.formatMs(progress);
            int max = dataHashMap.get("max");
            videoProgressT.setText(progress_str);
            videoProgressSeekBar.setMax(max);
            videoProgressSeekBar.setProgress(progress);
        }
    }

    /**
     * 登录成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessEvent loginSuccessEvent) {
        initMiniAPPs();

        // Every section is detached first, because showOrderPage adds the same view objects again
        // and a view that still has a parent cannot be added.
        bodyLL.removeAllViews();
        showOrderPage();

        presenter.gethomecourselabels();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainMsgEvent mainMsgEvent) {
        // Any main message event refreshes the list behind the message badge.
        presenter.getList();
    }

    /**
     * 音频播放事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        try {
            if (msg.startsWith("VideoState=")) {
                this.event = msg;
                String substring = msg.substring("VideoState=".length());
                int playerState = Integer.valueOf(substring);
                switch (playerState) {
                    case 3:
                        ResourceCourseDTO currentCourse = PlayConst.currentCourse;
                        CourseVideoDTO currentVideo = PlayConst.getCurrentVideo();
                        // Artwork, title and notification are updated only when a current video
                        // exists, but the card is shown either way.
                        if (null != currentVideo) {
                            Glide.with(getContext()).load(currentCourse.icon).into(videoPicImg);
                            videoNameT.setText(currentVideo.name);
                            createNotifi(currentVideo.name, currentCourse.icon, true);
                        }
                        videoCardView.setVisibility(View.VISIBLE);
                        videoBgV.setVisibility(View.VISIBLE);
                        videoPauseImg.setImageResource(R.mipmap.play_started);
                        break;
                    case 4:
                        videoPauseImg.setImageResource(R.mipmap.play_paused);
                        ResourceCourseDTO currentCourse1 = PlayConst.currentCourse;
                        CourseVideoDTO currentVideo1 = PlayConst.getCurrentVideo();
                        if (null != currentCourse1) {
                            createNotifi(currentVideo1.name, currentCourse1.icon, false);
                        }
                        break;
                    // States 5, 6 and 7 share one branch that hides the card and its background
                    // and cancels the notification.
                    case 5:
                    case 6:
                    case 7:
                        videoCardView.setVisibility(View.GONE);
                        finisNOtifi();
                        videoBgV.setVisibility(View.GONE);
                        break;
                }

            } else if (msg.equals("offlineRefresh")) {
                offlineRefresh = true;
            }
        } catch (Exception ex) {
            Logg.e(ex);
        }
    }

    /**
     * Shows the message badge for positive counts. Only counts from 1 to 98 are written as text,
     * and zero or less hides the badge while keeping its space.
     */
    protected void showMessageNo(int count) {
        if (count > 0) {
            messageCount.setVisibility(View.VISIBLE);
            if (count < 99) {
                messageCount.setText(String.valueOf(count));
            }
        } else {
            messageCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 创建消息通知
     */
    private void createNotifi(String titleText, String imgUrl, boolean isPlaying) {
        // The notification is posted only once the icon bitmap has loaded, so it never shows
        // without artwork. It always uses id 1, so a new post replaces the previous one.
        Log.e("createNotifi", "createNotifi");
        NotificationHelper helper = new NotificationHelper(getActivity());
        // Loads through the application context so the request is not tied to this fragment's
        // lifecycle.
        Glide.with(LimeApplication.getInstance()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                helper.notify(1, helper.getNotification(titleText, resource, isPlaying));
            }
        });
    }

    /**
     * 清除通知栏
     */
    private void finisNOtifi() {
        NotificationHelper helper = new NotificationHelper(getActivity());
        helper.cancel(1);
    }

    public void showBaoming() {
        presenter.getTrainingNew();
    }

    /**
     * Attaches each returned label to the shortcut whose visible name equals the label name.
     * toCommCouseWeb reads this tag later. When two labels share a name, the later one wins, and
     * shortcuts without a match keep their old tag.
     */
    public void showHomeCourseLables(List<FindHomeCourseLabelsDto> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                for (HomeMiniAppBean appBean : miniAppAdapter.getData()) {
                    if (appBean.name.equals(list.get(i).labelName)) {
                        appBean.tag = list.get(i);
                    }
                }
            }
        }
    }

    /**
     * Forwards the rating dialog request to the offline adapter. It does nothing if the offline
     * list was never shown.
     */
    public void showOfflinePingfen(String activityId) {
        if (offlineAdapter != null) {
            offlineAdapter.showPingfenDialog(activityId);
        }
    }

    public void showTomapBanner(userBarrierDetailsModel model, String mapUrl) {
        try {
            BannerToMapEvent bannerToMapEvent = new BannerToMapEvent();
            // Builds the map page address from the detail model, joining ids with commas. Any
            // failure, such as missing ids, is swallowed and no event is posted.
            bannerToMapEvent.page = mapUrl +
                    "?id=" + model.id +
                    "&name=" + model.name +
                    "&ids=" + StringUtils.join(model.ids.toArray(), ",") +
                    "&activeTab=" + model.activeTab;
            EventBus.getDefault().post(bannerToMapEvent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (audioBroadcast != null) {
            // Unregistered here to match the registration on the activity in init.
            getActivity().unregisterReceiver(audioBroadcast);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrainEvent trainEvent) {
        presenter.getTrainingNew();
    }

    /**
     * Set while an audio-course link request is in flight. Further taps are dropped until the
     * request finishes or fails.
     */
    boolean getQxtLink_ing;

    private void getQxtLink(final String courseId) {
        if (getQxtLink_ing) {
            return;
        }
        getQxtLink_ing = true;
        // The request runs on the RPC client's background executor. The result is handled on the
        // handler's thread, where the UI work happens.
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentGetQxtCourseLinkUrlGetReq studentGetQxtCourseLinkUrlGetReq = new StudentGetQxtCourseLinkUrlGetReq();
                    // Long.valueOf throws for a course id that is not numeric. The catch block
                    // logs it, and finally resets the busy flag.
                    studentGetQxtCourseLinkUrlGetReq.courseId = Long.valueOf(courseId);
                    studentGetQxtCourseLinkUrlGetReq.isMap = "0";
                    final QxtCourseLinkResponse qxtCourseLinkResponse = MyRpcClient.getInstance().myDemoClient
                            .studentGetQxtCourseLinkUrlGet(studentGetQxtCourseLinkUrlGetReq);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only a retCode of "000000" opens the returned page, after stopping
                            // playback. Any other code shows retInfo as a toast.
                            if ("000000".equals(qxtCourseLinkResponse.retCode)) {
                                Logg.e("onlineLinkResult，成功");
                                StaticMethods.stopPlay();
                                WebViewActivity.open(context, qxtCourseLinkResponse.data);
                            } else {
                                Logg.e("onlineLinkResult，失败:" + qxtCourseLinkResponse.retInfo);
                                Toastt.shortToast(context, qxtCourseLinkResponse.retInfo);
                            }
                        }
                    });
                } catch (Exception ex) {
                    Logg.e(ex);
                } finally {
                    // The flag is cleared once the reply has been queued on the handler, which may
                    // be before the queued UI code has run.
                    getQxtLink_ing = false;
                }
            }
        }, "rpc-post");
    }

    /**
     * Shared handler for the section buttons. It requires login and then dispatches on the view
     * id.
     */
    View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!User.checkLogin()) {
                return;
            }
            switch (v.getId()) {
                case R.id.newsBtn://更多新闻
                    try {
                        // Opens the link of the news item currently scrolled into view, mapping
                        // the virtual page back by modulo. A null or empty newsList throws and the
                        // exception is printed, so nothing opens.
                        int position = newsVP.getCurrentItem() % newsList.size();
                        WebViewActivity.open(getContext(), UrlUtils.addHttp(newsList.get(position).link));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.moreLive_LL: {//直播
                    liveRefresh = true;
                    offlineRefresh = true;
                    String link = LimeApplication.getInstance().getLink("classCenter");
                    // courseType=3 opens the class center filtered to lives. The "more offline"
                    // case below uses courseType=2.
                    WebViewActivity.open(context, UrlUtils.addToken(link) + "&courseType=3");
                    break;
                }
                case R.id.moreOnlinesLL: {
                    String link = LimeApplication.getInstance().getLink("classCenter");
                    WebViewActivity.open(context, UrlUtils.addToken(link));
                    break;
                }
                case R.id.moreOfflineLL: {
                    liveRefresh = true;
                    offlineRefresh = true;
                    String link = LimeApplication.getInstance().getLink("classCenter");
                    WebViewActivity.open(context, UrlUtils.addToken(link) + "&courseType=2");
                    break;
                }
                case R.id.allCircles_LL: {
                    String link = LimeApplication.getInstance().getLink("allCircle");
                    if (!TextUtils.isEmpty(link)) {
                        String url = UrlUtils.addToken(link);
                        WebViewActivity.open(getContext(), url);
                    }
                    break;
                }
                case R.id.home_navigation_btn: //导航
                    // Navigation asks the host to switch to the map by posting the "map" string on
                    // EventBus.
                    EventBus.getDefault().post("map");
                    break;
            }
        }
    };
}
