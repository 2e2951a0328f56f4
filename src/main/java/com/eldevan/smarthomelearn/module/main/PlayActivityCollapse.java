/*
 * Plays a course's videos or audio in an Aliyun player view and shows tabs for the course list,
 * course content and, when a PPT link is present, attachments. Which course, video and resume
 * position to use come from static state in PlayConst; other screens steer playback by posting
 * strings on EventBus, and the player posts progress maps back. For a new video, the old one's
 * position is saved first, then a URL is requested from the presenter, and playUrl loads the url
 * field once it holds that video's address. When playback first starts, the player jumps to the
 * stored position and sets hasSeeked. Pausing, completing, stopping or releasing then upload the
 * progress. Favourite and rating state for the current course are shown as icons and changed
 * through the presenter.
 */
package com.eldevan.smarthomelearn.module.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.aliplayer.listener.OnChangeQualityListener;
import com.eldevan.smarthomelearn.aliplayer.listener.OnPlayStateChangedListener;
import com.eldevan.smarthomelearn.aliplayer.listener.OnStoppedListener;
import com.eldevan.smarthomelearn.aliplayer.theme.Theme;
import com.eldevan.smarthomelearn.aliplayer.view.control.ControlView;
import com.eldevan.smarthomelearn.aliplayer.view.gesturedialog.BrightnessDialog;
import com.eldevan.smarthomelearn.aliplayer.widget.AliyunVodPlayerView;
import com.eldevan.smarthomelearn.aliplayerbase.util.AliyunScreenMode;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.rpc.model.CourseVideoDTO;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.ScreenUtil;
import com.eldevan.smarthomelearn.widget.RotateTextView;
import com.eldevan.smarthomelearn.widget.WatermarkView;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for a single course: the generic base class supplies presenter creation, layout inflation
 * and view binding, and calls init() once the views are bound.
 */
public class PlayActivityCollapse extends BaseActivity<PlayPresenter> {

    @BindView(R.id.statusbarBgV)
    View statusbarBgV;

    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.resultVP)
    ViewPager viewpager;

    @BindView(R.id.resultLL)

    LinearLayout resultLL;

    @BindView(R.id.cardPlay) CardView cardPlay;

    @BindView(R.id.watermark_0)
    RotateTextView watermark0;

    @BindView(R.id.watermark_1)
    RotateTextView watermark1;

    @BindView(R.id.watermark_2)
    RotateTextView watermark2;

    /**
     * Tracks the collapsing header's state; only the state field below refers to it.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    private CollapsingToolbarLayoutState state;

    /**
     * Tab titles in display order; init and checkIntent rebuild this list, and initTabAndViewPager
     * creates one tab per entry.
     */
    private final ArrayList<String> titles = new ArrayList<>();

    /**
     * The video being played, taken from PlayConst.getCurrentVideo() whenever a new video is
     * selected; progress uploads, favourite and rating calls all use its ids.
     */
    public CourseVideoDTO currentVideo;

    /**
     * Stream address read by playUrl; it must be set before playUrl runs, or the call returns
     * without loading anything.
     */
    public String url;

    /**
     * Id of the task to bring to the front when leaving the screen without closing it; only a
     * non-zero taskId extra replaces it.
     */
    private int taskId;

    /**
     * Last known playback position and total length for the current video. They are filled from
     * EventBus progress maps and stored seeks, and read by uploadSeek.
     */
    int currentProgress;
    int maxProgress;

    /**
     * Starts this screen with only isNewCourse and taskId extras. checkIntent loads a video only
     * when an isNewVideo extra is true, so this path does not switch the video by itself.
     */
    public static void open(Context context, boolean isNewCourse, int taskId) {
        Intent intent = new Intent(context, PlayActivityCollapse.class);
        intent.putExtra("isNewCourse", isNewCourse);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    /**
     * Creates the presenter that fetches URLs, favourite and rating state, and uploads progress;
     * results come back through the package-private methods below.
     */
    @Override
    protected PlayPresenter registPresenter() {
        return new PlayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_collpase;
    }

    /**
     * Sets up the screen in an order the later steps need: subscribe to EventBus, build titles
     * before the tabs that are sized from them, configure the player view before checkIntent can
     * request a URL, and only then apply watermarks and the settings check.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Titles can be left over from an earlier init, so they are cleared before the two or
        // three entries are added.
        titles.clear();

        // With no current course the link is treated as empty, giving two tabs. A course whose
        // pptURL is null gets three, because the two-tab branch needs a non-null empty string.
        String pptUrl = PlayConst.currentCourse == null ? "" : PlayConst.currentCourse.pptURL;

        if (pptUrl != null && pptUrl.isEmpty()) {
            titles.add("课程选集");
            titles.add("课程内容");
        } else {
            titles.add("课程选集");
            titles.add("课程内容");
            titles.add("课程附件");
        }

        setStatusBarWhiteFont();

        //  初始化状态栏占位
        int sH = ScreenUtil.getStatusBarHeightByReflect(getContext());
        // The status bar placeholder takes the measured height; if the reflection lookup returns 0
        // or less, the placeholder keeps its layout height.
        if (sH > 0 && statusbarBgV != null) {
            statusbarBgV.getLayoutParams().height = sH;
        }

        //  载入阿里云播放组件
        initAliyunPlayerView(mAliyunVodPlayerView);

        mAliyunVodPlayerView.setTitleBarCanShow(true);

        //  初始化Viewpager
        initTabAndViewPager();

        //  检查Intent获取视频信息
        Intent mIntent = getIntent();
        // closeActivity decides in onGoback whether back finishes this screen or only hides its
        // task.
        closeActivity = mIntent.getBooleanExtra("closeActivity", false);
        if (mIntent != null) {
            checkIntent(mIntent);
        }

        // The text watermarks show the employee number when it is non-empty, and the user name
        // otherwise.
        UserDTO userDTO = User.getInstance().getLoginData();
        if (userDTO.empNo != null&&!userDTO.empNo.isEmpty()) {
            setWaterMark(userDTO.empNo);
        }else{
            setWaterMark(userDTO.userName);
        }

        // May show a blocking permission dialog; declining it finishes the activity.
        requestSettings();

        // Adds a second watermark view over the player area, preferring employee number, then
        // mobile, then an empty string for logged-out users. Any exception while building it is
        // swallowed so the screen still opens.
        try {
            String strUserId = "";
            if (User.getInstance().isLogin()) {
                if (!android.text.TextUtils.isEmpty(User.getInstance().getLoginData().empNo))
                    strUserId = User.getInstance().getLoginData().empNo;
                else if (!TextUtils.isEmpty(User.getInstance().getLoginData().mobile))
                    strUserId = User.getInstance().getLoginData().mobile;
            }

            // The view is created in code and appended to flWaterP, so each init call adds one
            // more overlay.
            WatermarkView waterMarkView = new WatermarkView(this);
            waterMarkView.show(strUserId);
            flWaterP.addView(waterMarkView);
        } catch (Exception ignored) {
        }
    }

    /**
     * A reused instance receives new extras here; checkIntent decides whether they switch the
     * video or the course.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        checkIntent(intent);
    }

    /**
     * Inflates one custom tab view showing the title at the same index in titles, so position must
     * be below titles.size().
     */
    private View getTabView(int position) {
        View view = View.inflate(getContext(), R.layout.item_find_tab, null);
        TextView titleT = view.findViewById(R.id.titleT);
        titleT.setText(titles.get(position));
        return view;
    }

    //logo旋转动画
    private ObjectAnimator objectAnimator;

    /**
     * Loads the cover image for currentVideo into the player's round image. For source type "2" it
     * prepares the spinning animation, and for any other type it hides the audio view. It reads
     * PlayConst.currentCourse without a null check, so a course must be set.
     */
    public void initObjectAnimator() {
        GlideUtil.show(currentVideo.image, mAliyunVodPlayerView.roundedImageView);
        //  音频时图片才转动
        if ("2".equals(PlayConst.currentCourse.sourceType)) {
            // Built once and then reused across videos. ofFloat with the single value 360 turns
            // the image from its current rotation to 360 degrees, taking 12 seconds per turn at a
            // constant speed and repeating forever. Starting and pausing it is left to the play
            // state listener.
            if (objectAnimator == null) {
                objectAnimator = ObjectAnimator.ofFloat(mAliyunVodPlayerView.roundedImageView, "rotation", 360f);
                objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                objectAnimator.setDuration(12 * 1000);
                objectAnimator.setInterpolator(new LinearInterpolator());
            }
        } else {
            mAliyunVodPlayerView.setAudioViewGone();
        }
    }

    /**
     * Kept only when the attachment page is created, so it is null for two-page courses.
     */
    private PlayPptFragment pptFragment;

    /**
     * Builds the pager pages and matching tabs from PlayConst.currentCourse and links the two both
     * ways. Without a current course it returns before setting any adapter or tabs. The fragment
     * count comes from the same pptURL test as titles, so tab i always has page i.
     */
    private void initTabAndViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        if (PlayConst.currentCourse == null) {
            return;
        }
        if (PlayConst.currentCourse.pptURL != null && PlayConst.currentCourse.pptURL.isEmpty()) {
            fragments.add(new PlayListFragment());
            fragments.add(new PlayContentFragment());

        } else {
            fragments.add(new PlayListFragment());
            fragments.add(new PlayContentFragment());
            pptFragment = new PlayPptFragment();
            fragments.add(pptFragment);

        }

        // A limit of size minus one keeps every page alive off screen: 1 for two pages, 2 for
        // three, so switching tabs never recreates a fragment.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        // The adapter wraps the local fragments list, which is fixed once this method returns; a
        // new course replaces the whole adapter instead of changing the list.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // Tabs are removed before they are rebuilt, because this method runs again when
        // checkIntent switches to a new course.
        tabs.removeAllTabs();
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(getTabView(i));
            tabs.addTab(tab);
        }
        //  添加界面切换和tab切换时的联动
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Swiping the pager selects the matching tab, and the tab listener below moves the
            // pager when a tab is tapped.
            @Override
            public void onPageSelected(int i) {
                tabs.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Selecting a tab scrolls the pager with animation. When the pager already shows that
        // page, the page listener does not fire again, so the two listeners do not loop.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Read from the closeActivity intent extra in init only; onNewIntent does not change it.
     */
    public boolean closeActivity;

    /**
     * Reads the intent extras. A non-zero taskId replaces the stored one. When isNewVideo is true,
     * it saves the old video's progress, switches to the new video and requests its URL; for a new
     * course it also rebuilds titles and tabs. Without isNewVideo, only taskId is read.
     */
    private void checkIntent(Intent mIntent) {
        if (mIntent != null) {
            Bundle extras = mIntent.getExtras();
            if (extras != null) {
                // getInt returns 0 for a missing key, so 0 serves as "no task given" and the
                // previous id is kept.
                int id = extras.getInt("taskId");
                if (id != 0) {
                    this.taskId = id;
                }
                boolean isNewCourse = extras.getBoolean("isNewCourse");
                if (extras.getBoolean("isNewVideo")) {
                    try {
                        Logg.e("uploadSeek", "checkIntent");
                        // Must run before currentVideo is replaced; otherwise the old position
                        // would be uploaded under the new video's id.
                        uploadSeek(false);
                        EventBus.getDefault().post("VideoState=5");
                        currentVideo = PlayConst.getCurrentVideo();
                        // Clearing hasSeeked makes the next started state seek to the stored
                        // position, and it stops progress events and uploads until that seek
                        // happens.
                        hasSeeked = false;
                        currentProgress = PlayConst.getSeek();
                        presenter.getUrl(currentVideo.videoId);
                    } catch (Exception e) {
                        Logg.e(e);
                    }
                    // A new course can change whether an attachment page exists, so titles are
                    // recalculated with the same pptURL test as init before the pager is rebuilt.
                    if (isNewCourse) {
                        titles.clear();
                        if (PlayConst.currentCourse.pptURL != null && PlayConst.currentCourse.pptURL.isEmpty()) {
                            titles.add("课程选集");
                            titles.add("课程内容");
                        } else {
                            titles.add("课程选集");
                            titles.add("课程内容");
                            titles.add("课程附件");
                        }
                        //  初始化Tab
                        initTabAndViewPager();
                    }
                    // Runs even when the block above fails and logs an exception, so the cover and
                    // animator still reflect PlayConst.
                    initObjectAnimator();
                }
            }
        }
    }

    /**
     * Same switch as checkIntent for a new video, without the state event or tab rebuild: save the
     * old progress, take the next video from PlayConst, reset the seek flag, load its stored
     * position and request its URL.
     */
    public void playNext() {
        uploadSeek(false);

        currentVideo = PlayConst.getCurrentVideo();
        hasSeeked = false;

        currentProgress = PlayConst.getSeek();

        presenter.getUrl(currentVideo.videoId);
    }

    /**
     * Turns auto play back on after onStop, refreshes favourite status and rating for the current
     * course, and reapplies the layout for the current orientation. currentVideo must be set by
     * now, because its courseId is read directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(true);
        }
        presenter.getStatus(currentVideo.courseId.toString());
        presenter.getRating(currentVideo.courseId.intValue());
        updatePlayerViewMode(0);
    }

    /**
     * Stops auto play while the screen is not visible. onResume turns it back on.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.setAutoPlay(false);
        }
    }

    /**
     * Playback is stopped through StaticMethods before the player view is destroyed. The field is
     * then nulled so later callbacks that check it skip the player. Unregistering ends EventBus
     * delivery to this instance.
     */
    @Override
    protected void onDestroy() {
        StaticMethods.stopPlay();
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears PlayConst's shared course and video state each time this screen finishes, including
     * the StopPlay and ReleasePlay paths.
     */
    @Override
    public void finish() {
        super.finish();
        PlayConst.release();
    }

    /**
     * Back handling: if closeActivity is set, playback stops and the screen finishes. Otherwise
     * the task moves to the background, keeping playback state, and the task saved in taskId is
     * brought to the front.
     */
    @Override
    protected void onGoback() {
        if (closeActivity) {
            StaticMethods.stopPlay();
            finish();
        } else {
            moveTaskToBack(true);
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            Log.e("taskId==", taskId + "");
            am.moveTaskToFront(taskId, 0);
        }
    }



    /**
     * Set once the stored position has been applied after a video starts. Until then, progress
     * maps are ignored and uploadSeek skips saving, so a fresh video cannot overwrite its saved
     * position with early values.
     */
    boolean hasSeeked;

    // ================ aliyun player event ===========

    //  转屏监听
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Each rotation re-runs the layout switch so that tabs, content and the player height
        // match the new orientation.
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        updatePlayerViewMode(0);
    }

    /**
     * Switches between portrait and landscape layouts. A screenMode of 0 means "use the current
     * orientation", which every caller passes. Other values are compared with Configuration's
     * portrait and landscape constants, and any other orientation leaves the layout unchanged. It
     * does nothing once the player view has been nulled in onDestroy.
     */
    private void updatePlayerViewMode(int screenMode) {
        if (mAliyunVodPlayerView != null) {
            int orientation = this.getResources().getConfiguration().orientation;
            if (screenMode == 0) {
                screenMode = orientation;
            }
            // Portrait shows the tabs, content, actions card and status bar placeholder, leaves
            // fullscreen, and gives the player 200 dp of height at full width.
            if (screenMode == Configuration.ORIENTATION_PORTRAIT) {
                tabLL.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tabLL, View.VISIBLE);
                resultLL.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(resultLL, View.VISIBLE);
                cardPlay.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(cardPlay, View.VISIBLE);
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                statusbarBgV.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(statusbarBgV, View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = ScreenUtil.dp2px(this, 200);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (screenMode == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape hides everything except the player, stretches it to fill both
                // directions and enters fullscreen. onKeyDown uses the hidden tabLL as its
                // landscape check.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                statusbarBgV.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(statusbarBgV, View.GONE);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                tabLL.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tabLL, View.GONE);
                resultLL.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(resultLL, View.GONE);
                cardPlay.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(cardPlay, View.GONE);
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Returns true when Build.DEVICE matches one of five listed codes, or one of two codes
     * together with its listed manufacturer; matching ignores case.
     */
    protected boolean isStrangePhone() {
        boolean strangePhone = "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
                || "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
                || "hermes".equalsIgnoreCase(Build.DEVICE) || ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                || ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER));
        return strangePhone;

    }

    /**
     * Loads the URL held in the url field into the player. The call is ignored when videoId is not
     * the current video, so a late answer for an earlier video cannot replace the one now
     * selected. An empty url also returns early.
     */
    public void playUrl(String videoId) {
        if (!TextUtils.equals(videoId, currentVideo.videoId)) {
            return;
        }
        String url;
        try {
            url = this.url;
            if (TextUtils.isEmpty(url))
                return;
        } catch (Exception e) {
            return;
        }

        // Seeking is enabled for every source loaded here.
        mAliyunVodPlayerView.setSeekEnable(true);

        // The address is wrapped as a URL source and handed over after the player config has been
        // updated, so the delay setting applies to this source.
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(url);

        if (mAliyunVodPlayerView != null) {
            PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
            //最大延迟时间，单位毫秒
            playerConfig.mMaxDelayTime = 5000;

            mAliyunVodPlayerView.setPlayerConfig(playerConfig);

            mAliyunVodPlayerView.setLocalSource(urlSource);
        }
    }

    /**
     * Configures the player view once: the screen stays on, auto play is enabled and one listener
     * of each kind is attached. Each listener holds the activity only through a WeakReference, so
     * the player view does not keep a finished activity reachable.
     */
    private void initAliyunPlayerView(AliyunVodPlayerView mAliyunVodPlayerView) {

        mAliyunVodPlayerView.setKeepScreenOn(true);

        Environment.getExternalStorageDirectory().getAbsolutePath();

        mAliyunVodPlayerView.setTheme(Theme.Blue);

        mAliyunVodPlayerView.setAutoPlay(true);

        // Prepare, network, completion, first frame and stop callbacks are attached here; the play
        // state listener further down does the progress and animation work.
        mAliyunVodPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunVodPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));

        mAliyunVodPlayerView.setOnFirstFrameStartListener(new MyFrameInfoListener(this));
        mAliyunVodPlayerView.setOnStoppedListener(new MyStoppedListener(this));
        mAliyunVodPlayerView.setOnPlayStateChangedListener(new MyOnPlayStateChangedListener(this));
        mAliyunVodPlayerView.setOrientationChangeListener(new MyOrientationChangeListener(this));
        mAliyunVodPlayerView.setOnTimeExpiredErrorListener(new MyOnTimeExpiredErrorListener(this));
        mAliyunVodPlayerView.setOnShowMoreClickListener(new MyShowMoreClickLisener(this));

        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));

        mAliyunVodPlayerView.setOnSeekCompleteListener(new MySeekCompleteListener(this));
        mAliyunVodPlayerView.setOnSeekStartListener(new MySeekStartListener(this));

        // Brightness changes from the player's gesture are applied to both the window and the
        // player view by this listener; the next line sets the player's starting level.
        mAliyunVodPlayerView.setOnScreenBrightness(new MyOnScreenBrightnessListener(this));
        mAliyunVodPlayerView.setOnErrorListener(new MyOnErrorListener(this));
        mAliyunVodPlayerView.setScreenBrightness(BrightnessDialog.getActivityBrightness(this));
    }

    private static class MyOnErrorListener implements IPlayer.OnErrorListener {

        private WeakReference<PlayActivityCollapse> weakReference;

        public MyOnErrorListener(PlayActivityCollapse activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            PlayActivityCollapse activity = weakReference.get();

        }
    }

    /**
     * Applies a brightness level from the player to the window and to the player view, skipping
     * both when the activity has been collected and the player view when it is null.
     */
    private static class MyOnScreenBrightnessListener implements AliyunVodPlayerView.OnScreenBrightnessListener {

        private WeakReference<PlayActivityCollapse> weakReference;

        public MyOnScreenBrightnessListener(PlayActivityCollapse activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onScreenBrightness(int brightness) {
            PlayActivityCollapse activity = weakReference.get();
            if (activity != null) {
                activity.setWindowBrightness(brightness);
                if (activity.mAliyunVodPlayerView != null) {
                    activity.mAliyunVodPlayerView.setScreenBrightness(brightness);
                }
            }
        }
    }

    private static class MySeekStartListener implements AliyunVodPlayerView.OnSeekStartListener {
        WeakReference<PlayActivityCollapse> weakReference;

        MySeekStartListener(PlayActivityCollapse playActivity) {
            weakReference = new WeakReference<>(playActivity);
        }

        @Override
        public void onSeekStart(int position) {
        }
    }

    private static class MySeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        WeakReference<PlayActivityCollapse> weakReference;

        MySeekCompleteListener(PlayActivityCollapse playActivity) {
            weakReference = new WeakReference<>(playActivity);
        }

        @Override
        public void onSeekComplete() {
        }
    }

    /**
     * Play button listener. When the button is pressed in the completion, stopped or error state,
     * it reloads the current URL through playUrl. Other states are left to the player.
     */
    private class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<PlayActivityCollapse> weakReference;

        MyPlayStateBtnClickListener(PlayActivityCollapse playActivity) {
            weakReference = new WeakReference<>(playActivity);
        }

        @Override
        public void onPlayBtnClick(int playState) {
            PlayActivityCollapse activity = weakReference.get();
            if (activity != null) {
                if (playState == IPlayer.completion || playState == IPlayer.stopped || playState == IPlayer.error) {
                    playUrl(currentVideo.videoId);
                }
            }
        }
    }

    /**
     * Throttles the player's "more" button. A press within 1000 ms of the last accepted one
     * returns early; otherwise the time is recorded. Example: accepted at 10000, a press at 10800
     * (800 ms later) is dropped, and one at 11200 is accepted.
     */
    private static class MyShowMoreClickLisener implements ControlView.OnShowMoreClickListener {

        WeakReference<PlayActivityCollapse> weakReference;

        MyShowMoreClickLisener(PlayActivityCollapse playActivity) {
            weakReference = new WeakReference<>(playActivity);
        }

        @Override
        public void showMore() {
            PlayActivityCollapse activity = weakReference.get();
            if (activity != null) {
                long currentTime = System.currentTimeMillis();

                long time = currentTime - activity.oldTime;
                if (time <= 1000) {
                    return;
                }
                activity.oldTime = currentTime;
            }
        }
    }

    /**
     * Time of the last accepted "more" press in milliseconds; 0 until the first one, so the first
     * press is always accepted.
     */
    private long oldTime;

    private class MyOrientationChangeListener implements AliyunVodPlayerView.OnOrientationChangeListener {

        private final WeakReference<PlayActivityCollapse> weakReference;

        public MyOrientationChangeListener(PlayActivityCollapse screenActivitySkin) {
            weakReference = new WeakReference<>(screenActivitySkin);
        }

        @Override
        public void orientationChange(boolean from, AliyunScreenMode currentMode) {
            PlayActivityCollapse activity = weakReference.get();
        }
    }

/**
 * 时间过期监听
 */
public static class MyOnTimeExpiredErrorListener implements AliyunVodPlayerView.OnTimeExpiredErrorListener {
    WeakReference<PlayActivityCollapse> weakReference;

    public MyOnTimeExpiredErrorListener(PlayActivityCollapse playActivity) {
        weakReference = new WeakReference<>(playActivity);
    }

    @Override
    public void onTimeExpiredError() {
        PlayActivityCollapse activity = weakReference.get();
    }
}

    /**
     * Saves and uploads progress for currentVideo, but only when hasSeeked is true and a video
     * exists. Equal current and max values, both zero included, count as completed. A completed
     * video is stored with seek 0 so it restarts, and is uploaded with its full length. Example:
     * 60000 of 60000 stores (id, 0, 60000) and uploads (id, 60000, 60000, true); 30000 of 60000
     * stores and uploads 30000.
     */
    private void uploadSeek(boolean isCompleted) {
        CourseVideoDTO video = currentVideo;
        if (currentProgress == maxProgress) {
            isCompleted = true;
        }
        if (video != null) {
            if (hasSeeked) {
                PlayConst.setSeek(video.videoId, isCompleted ? 0 : currentProgress, maxProgress);//记录当前播放列表的播放时间和总时间

                presenter.uploadProgress(video.videoId, isCompleted ? maxProgress : currentProgress, maxProgress, isCompleted);// 保存视频播放记录
            } else {
                Logg.e("not hasSeeked 忽略");
            }
        }
    }

    /**
     * Resets the play button image when playback ends; saving progress and moving to the next
     * video happen in the play state listener's completion case.
     */
    private class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<PlayActivityCollapse> activityWeakReference;

        public MyCompletionListener(PlayActivityCollapse activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            mAliyunVodPlayerView.updatePlayStateImg(false);
            PlayActivityCollapse activity = activityWeakReference.get();
        }
    }

    private class MyNetConnectedListener implements AliyunVodPlayerView.NetConnectedListener {
        WeakReference<PlayActivityCollapse> weakReference;

        public MyNetConnectedListener(PlayActivityCollapse activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            PlayActivityCollapse activity = weakReference.get();
        }

        @Override
        public void onNetUnConnected() {
            PlayActivityCollapse activity = weakReference.get();
        }
    }

    /**
     * Central playback state handler. Every new state is first posted on EventBus as "VideoState="
     * plus its number. Started applies the stored seek once and runs the audio animation; paused
     * and completed save progress; stopped and completed pause the animation.
     */
    private class MyOnPlayStateChangedListener implements OnPlayStateChangedListener {

        private WeakReference<PlayActivityCollapse> activityWeakReference;

        public MyOnPlayStateChangedListener(PlayActivityCollapse activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onChange(int newPlayState) {
            Log.e("XXX", "newPlayState =" + newPlayState);
            EventBus.getDefault().post("VideoState=" + newPlayState);
            switch (newPlayState) {
                case IPlayer.idle:    //初始状态
                    break;
                case IPlayer.initalized://初始化完成
                    break;
                case IPlayer.prepared://准备完成
                    break;
                case IPlayer.started:// 已经在播放了
                    // First start after a video switch: jump to the stored position and count it
                    // as the current progress. Only after this are hasSeeked-gated progress events
                    // and uploads accepted.
                    if (!hasSeeked) {
                        Logg.e("hasSeeked = true", "IPlayer.started");
                        int progress = PlayConst.getSeek();
                        mAliyunVodPlayerView.seekTo(progress);
                        currentProgress = progress;
                        hasSeeked = true;
                    }
                    //  音频指针转动
                    if (PlayConst.currentCourse != null && "2".equals(PlayConst.currentCourse.sourceType)) {
                        // For audio courses the audio view is shown, and the animator is resumed
                        // if it is paused or started on its first run; initObjectAnimator creates
                        // it only for this source type.
                        mAliyunVodPlayerView.setAudioViewVisible();
                        if (objectAnimator != null) {
                            if (objectAnimator.isRunning()) {
                                objectAnimator.resume();
                            } else {
                                objectAnimator.start();
                            }
                        }
                    }
                    break;
                case IPlayer.paused://已经暂停
                    Logg.e("uploadSeek", "IPlayer.paused");
                    // Each pause saves the position, so leaving the screen after a pause keeps the
                    // latest value.
                    uploadSeek(false);
                    //  音频指针停止转动
                    if (objectAnimator != null) {
                        objectAnimator.pause();
                    }
                    break;
                case IPlayer.stopped://已经停止
                    Logg.e("uploadSeek", "IPlayer.stopped");
                    //  音频指针停止转动
                    if (objectAnimator != null) {
                        objectAnimator.pause();
                    }
                    break;
                case IPlayer.error:// 出现错误了
                    break;
                case IPlayer.completion:// 播放完成了
                    // Setting currentProgress to maxProgress makes uploadSeek treat the video as
                    // finished even if the last progress event fell short of the end.
                    currentProgress = maxProgress;
                    Logg.e("uploadSeek", "IPlayer.completion");
                    uploadSeek(true);
                    // Posted after the upload so the next video starts from saved state; the
                    // choice of next video is made by whichever subscriber handles this event.
                    EventBus.getDefault().post("EVENT_nextVideo");
                    if (objectAnimator != null) {
                        objectAnimator.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static class MyStoppedListener implements OnStoppedListener {
        private WeakReference<PlayActivityCollapse> activityWeakReference;

        public MyStoppedListener(PlayActivityCollapse activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onStop() {
            PlayActivityCollapse activity = activityWeakReference.get();
        }
    }

    private static class MyFrameInfoListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<PlayActivityCollapse> activityWeakReference;

        public MyFrameInfoListener(PlayActivityCollapse activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onRenderingStart() {
            PlayActivityCollapse activity = activityWeakReference.get();
        }
    }

    private static class MyChangeQualityListener implements OnChangeQualityListener {
        private WeakReference<PlayActivityCollapse> activityWeakReference;

        public MyChangeQualityListener(PlayActivityCollapse activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onChangeQualitySuccess(String finalQuality) {
            PlayActivityCollapse activity = activityWeakReference.get();
        }

        @Override
        public void onChangeQualityFail(int code, String msg) {
            PlayActivityCollapse activity = activityWeakReference.get();
        }
    }

    private static class MyPrepareListener implements IPlayer.OnPreparedListener {
        private WeakReference<PlayActivityCollapse> activityWeakReference;

        public MyPrepareListener(PlayActivityCollapse activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            PlayActivityCollapse activity = activityWeakReference.get();
        }
    }

    /**
     * Sets the window's own brightness, overriding the system value for this screen only. The
     * level is expected on a 0 to 255 scale and becomes a 0 to 1 fraction; for example 128 becomes
     * about 0.502 and 255 becomes 1.0.
     */
    private void setWindowBrightness(int brightness) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float f = brightness / 255.0f;
        lp.screenBrightness = f;
        window.setAttributes(lp);
    }

    /**
     * Receives progress maps on the main thread, with keys "progress" and "max". A progress of 0
     * is ignored, and any value before the first seek is logged and dropped, so currentProgress
     * cannot reset to an early value before the stored position is applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HashMap<String, Integer> map) {
        if (map != null) {
            int progress = map.get("progress");
            if (progress != 0) {
                if (hasSeeked) {
                    maxProgress = map.get("max");
                    currentProgress = progress;
                } else {
                    Logg.e("------new seek", currentVideo.videoId + "---progress=" + progress + " hasSeeked=fasle 忽略");
                }
            } else {
                Logg.e("------new seek", currentVideo.videoId + "---progress=" + progress + "   忽略");
            }
        }
    }

    /**
     * Handles string commands posted on EventBus, on the main thread. Codes that are not listed
     * are ignored, including the VideoState and EVENT_nextVideo strings this class posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String code) {
        switch (code) {
            // Saves progress, tells listeners the video is at state 5 and finishes; finish() then
            // clears PlayConst.
            case "StopPlay":
                uploadSeek(false);
                Logg.e("uploadSeek", "StopPlay");
                EventBus.getDefault().post("VideoState=5");
                finish();
                break;

            // The three orientation codes only request an orientation; the resulting configuration
            // change reaches updatePlayerViewMode through onConfigurationChanged.
            case "SCREEN_ORIENTATION_PORTRAIT":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case "SCREEN_ORIENTATION_LANDSCAPE":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case "SCREEN_ORIENTATION_REVERSE_LANDSCAPE":
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
            // Toggles playback from outside: pauses when playing, otherwise starts.
            case "StartOrPausePlay":// 开始或暂停
                if (mAliyunVodPlayerView.isPlaying()) {
                    mAliyunVodPlayerView.pause();
                } else {
                    mAliyunVodPlayerView.start();
                }
                break;
            case "PausePlay":
                if (mAliyunVodPlayerView.isPlaying()) {
                    mAliyunVodPlayerView.pause();
                }
                break;
            // Like StopPlay but posts no state event: saves progress and finishes.
            case "ReleasePlay":
                Logg.e("uploadSeek", "ReleasePlay");
                uploadSeek(false);
                finish();
                break;
        }
    }

    /**
     * On API 23 and later, checks whether the app may write system settings, which the player's
     * volume and brightness gestures need. Without that permission it shows a dialog that back
     * presses and outside taps cannot close. With the permission it just enables auto play. Below
     * API 23 nothing happens.
     */
    private void requestSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.mipmap._app_logo);
                builder.setTitle("以下功能需要授权：");
                builder.setMessage("•系统音量调节权限\n•系统亮度调节权限");
                // Opens the system page for this package's write-settings permission, using
                // request code 9, then closes the dialog.
                builder.setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 9);
                        dialog.dismiss();
                    }
                });
                // Refusing ends the screen, so playback never continues without the permission.
                builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        finish();
                    }
                });
                // The dialog was just created, so isShowing is false and it is always shown here.
                AlertDialog builder1 = builder.create();
                builder1.setCancelable(false);
                builder1.setCanceledOnTouchOutside(false);
                if (!builder1.isShowing()) {
                    builder1.show();
                    VdsAgent.showDialog(builder1);
                }
            } else {
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.setAutoPlay(true);
                }
            }
        }
    }

    /**
     * Puts the same text on all three rotated watermark labels.
     */
    private void setWaterMark(String username){
        watermark0.setText(username);
        watermark1.setText(username);
        watermark2.setText(username);
    }

    /**
     * In the landscape layout, where tabLL is hidden, back returns the player to small mode and
     * consumes the key instead of leaving the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && tabLL.getVisibility()==View.GONE) {
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both the back button and the base class's own back action go through onGoback, so they
     * behave the same.
     */
    @Override
    public void onBackPressed() {
        onGoback();
    }


    // ===================== 评分评论 =======================

    private AlertDialog alertDialog;

    /**
     * Views bound from the layout; tabLL's visibility doubles as the landscape flag in onKeyDown.
     */
    @BindView(R.id.tabLL) LinearLayout tabLL;
    @BindView(R.id.topLL) LinearLayout topLL;
    @BindView(R.id.play_collpase_favourite) TextView favouriteTV;
    @BindView(R.id.play_collpase_rating) TextView ratingTV;
    @BindView(R.id.flWaterP)
    FrameLayout flWaterP;

    /**
     * Clicks on the rating and favourite actions. Rating opens the dialog with the current rated
     * state and score; favourite toggles through the presenter depending on isFavourite.
     */
    @OnClick({R.id.play_collpase_rating, R.id.play_collpase_favourite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_collpase_rating:  //控制是否可以进行评分
                showRating(isRating, rating);
                break;
            // The presenter call is chosen by the current state; the icon changes only after the
            // presenter reports back through changeFavourite.
            case R.id.play_collpase_favourite://点击收藏的时候只需要知道当前资源id和收藏状态即可
                if (isFavourite)
                    presenter.cancelFavourite(currentVideo.courseId.toString());
                else
                    presenter.setFavourite(currentVideo.courseId);
                break;
        }
    }

    /**
     * Local copies of the server state for the current course, updated only by the set and cancel
     * methods below.
     */
    private boolean isRating = false;
    private boolean isFavourite = false;

    private Long lastMinuteClickTime = 0L;

    /**
     * Presenter callback: "1" marks the course as a favourite, and any other value clears it. b
     * must not be null.
     */
    void changeFavourite(String b) {
        Log.e("AAA", "changeFavourite，成功 " + b);
        if (b.equals("1")) setFavourite();
        else cancelFavourite();
    }

    /**
     * Clears the favourite flag at once and posts the icon swap to the UI thread, so it is safe to
     * call from a presenter callback on any thread. The drawable gets bounds at its minimum size
     * because setCompoundDrawables draws nothing without bounds.
     */
    void cancelFavourite() {
        isFavourite = false;
        Drawable drawable = getResources().getDrawable(R.mipmap.favourite_false);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                favouriteTV.setCompoundDrawables(null, drawable, null, null);
            }
        });
    }

    /**
     * Mirror of cancelFavourite with the filled icon and the flag set to true.
     */
    void setFavourite() {
        isFavourite = true;
        Drawable drawable = getResources().getDrawable(R.mipmap.favourite_true);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                favouriteTV.setCompoundDrawables(null, drawable, null, null);
            }
        });
    }

    /**
     * Score shown as read-only in the rating dialog once isRating is true.
     */
    private float rating;

    /**
     * Presenter callback: a positive score marks the course as rated with that score; zero or
     * below shows the unrated icon.
     */
    void changeRating(float b) {
        Log.e("AAA", "changeRating，成功 " + b);
        if (b > 0) setRating(b);
        else cancelRating();
    }

    /**
     * Marks the course as unrated and swaps the icon on the UI thread; the stored score is kept
     * but not shown while isRating is false.
     */
    void cancelRating() {
        isRating = false;
        Drawable drawable = getResources().getDrawable(R.mipmap.rating_false);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ratingTV.setCompoundDrawables(null, drawable, null, null);
            }
        });
    }

    /**
     * Stores the score and marks the course as rated, so the next dialog opens read-only with this
     * value.
     */
    void setRating(float rating) {
        this.rating = rating;
        isRating = true;
        Drawable drawable = getResources().getDrawable(R.mipmap.rating_true);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ratingTV.setCompoundDrawables(null, drawable, null, null);
            }
        });
    }

    /**
     * Builds and shows the rating dialog. For a rated course, the bar shows the stored score as an
     * indicator and the submit button is hidden. Otherwise the user picks a score and submits. The
     * dialog is kept in alertDialog so dismissRating can close it after the presenter replies.
     */
    private void showRating(Boolean isRated, float rating) {
        View view = LayoutInflater.from(this).inflate(R.layout.play_collpase_rating, null);
        ImageView submitView = view.findViewById(R.id.submit_rating);
        ImageView closeView = view.findViewById(R.id.rating_close);
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        TextView ratingText = view.findViewById(R.id.rating_text);
        if (isRated) {
            ratingText.setText("已完成评分");
            submitView.setVisibility(View.GONE);
            ratingBar.setRating(rating);
            ratingBar.setIsIndicator(isRated);//设置操作权限
        }

        alertDialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        // The window is requested non-null before show() so the transparent background applies to
        // this dialog; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);//设置背景透明
        alertDialog.show();
        VdsAgent.showDialog(alertDialog);


        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The chosen score is kept in a field so dismissRating can apply it once the
                // server accepts it. A score of 0 is refused with a toast and nothing is sent.
                // Example: 4 stars sends setRating(courseId, 4.0).
                ratingBarRating = ratingBar.getRating();
                if (ratingBarRating > 0) {
                    presenter.setRating(currentVideo.courseId.intValue(), (double) ratingBarRating);
                } else {
                    Toastt.shortToast(PlayActivityCollapse.this, "评分不能为空");
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Last score submitted from the dialog, used by dismissRating on success.
     */
    private float ratingBarRating = 0;

    /**
     * Presenter reply to a rating submit: closes the dialog and shows the message. On success it
     * marks the course as rated with the submitted score. It needs alertDialog to have been
     * created by showRating.
     */
    void dismissRating(boolean b, String messgae) {
        alertDialog.dismiss();
        Toastt.shortToast(this, messgae);
        if (b) setRating(ratingBarRating);
    }


    // ==================== ppt ==================
    @BindView(R.id.play_ppt_pb) ProgressBar progress;

    @Override
    public void onHandleMessage(Message msg) {

    }
}
