/*
 * Shows three course categories as tabs over a pager of CourseTabFragment pages, plus a floating
 * card that mirrors a video playing elsewhere in the app. init registers with EventBus and reads
 * the launch extras to pick the starting tab and the first card state. It then builds the
 * fragments, the adapter and the listeners that keep tabs and pages in step. Scan results arriving
 * in onActivityResult go to a sign-in or sign-check RPC on a background task, and success is
 * announced through EventBus events. "VideoState=N" strings and progress maps from EventBus drive
 * the card until onDestroy unregisters.
 */
package com.eldevan.smarthomelearn.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.mobile.common.rpc.RpcException;
import com.bumptech.glide.Glide;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.aliplayer.util.TimeFormater;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.event.OfflineEvent;
import com.eldevan.smarthomelearn.event.OfflinePingfenDialogEvent;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.CourseVideoDTO;
import com.eldevan.smarthomelearn.rpc.model.ResourceCourseDTO;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.SignDto;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignCheckPostReq;
import com.eldevan.smarthomelearn.rpc.request.StudentIndexCourseCourseorderSignPostReq;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 内容分类
 */
public class CourseTabActivity extends BaseActivity {

    /**
     * Index of the tab to open first, read from "KEY_courseTypeDefault". Only 0, 1 and 2 move the
     * pager; any other value leaves it on its first page.
     */
    private int defaultType;

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.resultLL)
    LinearLayout resultLL;
    @BindView(R.id.videoCardView)
    CardView videoCardView;
    @BindView(R.id.videoPicImg)
    ImageView videoPicImg;
    @BindView(R.id.videoNameT)
    TextView videoNameT;
    @BindView(R.id.videoPauseImg)
    ImageView videoPauseImg;
    @BindView(R.id.videoProgressT)
    TextView videoProgressT;
    @BindView(R.id.videoProgressSeekBar)
    SeekBar videoProgressSeekBar;

    /**
     * Holds one CourseTabFragment per entry of courseTypes, in the same order as titles. refresh()
     * relies on index 1 being the offline-course page.
     */
    private List<Fragment> fragments;

    /**
     * Dispatches by view id. The pause button posts the plain string "StartOrPausePlay", which
     * this activity's own onEvent(String) also receives. showCard ignores it because it lacks the
     * "VideoState=" prefix.
     */
    @OnClick({com.haier.lime.R.id.backImgBtn,R.id.videoCardView,R.id.videoPauseImg,R.id.videoStopImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.haier.lime.R.id.backImgBtn:
                finish();
                break;
            case R.id.videoPauseImg:
                EventBus.getDefault().post("StartOrPausePlay");
                break;
            case R.id.videoStopImg:
                StaticMethods.stopPlay();
                break;
            case R.id.videoCardView:
               PlayActivityCollapse.open(getContext(),false,getTaskId());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_tab;
    }

    @Override
    protected void init() {
        // Registration happens before the extras are read so no card or progress event is missed;
        // it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        Bundle bundle = null;

        defaultType = 0;
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                defaultType = bundle.getInt("KEY_courseTypeDefault", 0);
                // When the extra is absent the default "" fails the prefix test in showCard, so
                // the card keeps its layout visibility.
                String videoState = bundle.getString(DefaultConfig.showCard,"");
                showCard(videoState);
            }
        }
        // The launch bundle is passed on so that the default tab's fragment receives every launch
        // extra, not just its course type.
        initTabAndViewPager(defaultType, bundle);
        // Maps the type to a page index; for example defaultType 5 reaches default and no page is
        // selected here.
        switch (defaultType) {
            case 0:
                viewpager.setCurrentItem(0, true);
                break;
            case 1:
                viewpager.setCurrentItem(1, true);
                break;
            case 2:
                viewpager.setCurrentItem(2, true);
                break;
            default:
                break;
        }
    }

    /**
     * titles and courseTypes are parallel arrays: titles[i] labels the page whose fragment was
     * built with courseTypes[i].
     */
    String[] titles = {"线上课程", "线下课程", "直播课程"};
    int[] courseTypes = {0, 1, 2};

    /**
     * Builds the custom tab view for position pos. pos must be a valid index into titles.
     */
    private View getTabView(int pos) {
        View view = View.inflate(getContext(), R.layout.item_find_tab, null);
        TextView titleT = view.findViewById(com.haier.lime.R.id.titleT);
        titleT.setText(titles[pos]);
        return view;
    }

    private void initTabAndViewPager(int defaultType, Bundle bundle) {
        // 初始化fragment
        fragments = new ArrayList<>();
        for (int i = 0; i < courseTypes.length; i++) {
            CourseTabFragment courseTabFragment = new CourseTabFragment();
            // only the default tab's fragment receives the launch extras
            Bundle args;
            if (defaultType == courseTypes[i] && bundle != null) {
                args = bundle;
            } else {
                args = new Bundle();
            }
            // Written after args is chosen, so it overrides any "KEY_courseType" already present
            // in the launch extras.
            args.putInt("KEY_courseType", courseTypes[i]);
            courseTabFragment.setArguments(args);
            fragments.add(courseTabFragment);
        }

        // With three fragments the limit is 2, which keeps every page alive on either side of the
        // current one. This way switching tabs does not destroy and rebuild them.
        viewpager.setOffscreenPageLimit(fragments.size() - 1);
        // getItem returns the prebuilt instances instead of creating new ones, so the arguments
        // set above are the ones each page uses.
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

        tabs.removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            // 创建、添加tab
            TabLayout.Tab tab = tabs.newTab();
            tab.setCustomView(getTabView(i));
            tabs.addTab(tab);
        }

        // Together with the tab listener below, this keeps tab and page in step. The echo ends
        // because reselecting the current tab reaches onTabReselected, which does nothing.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabs.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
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

    @Override
    public void onHandleMessage(Message msg) {

    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    protected BasePresenter registPresenter() {
        return null;
    }

    /**
     * Handles scanner results from CodeUtils. Request code 5 signs in, and any other request code
     * with a success result runs the sign check. For example, code 6 with a scanned string calls
     * signOutCheck with that string, and a failed scan is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("AAA","=========================TTTTT===========================");

        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null == bundle) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                if(requestCode == 5) {
                    sign(requestCode, bundle.getString(CodeUtils.RESULT_STRING));
                } else {
                    signOutCheck(requestCode, bundle.getString(CodeUtils.RESULT_STRING));
                }
                Log.e("XXX", "dataStr = " + requestCode);
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                Log.e("XXX", "RESULT_FAILED");
            }
        }
    }

    /**
     * Runs the sign-in RPC on the RPC task pool, off the UI thread. Retcode "000000" posts an
     * OfflineEvent with refresh set. The server's retInfo is toasted on the UI thread whether or
     * not it succeeded. An RpcException is only logged and shows no toast.
     */
    private void sign(int requestCode, String key) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderSignPostReq signReq = new StudentIndexCourseCourseorderSignPostReq();
                    SignDto signDto = new SignDto();
                    signDto.key = key;
                    signReq._requestBody = signDto;
                    RestResponse restResponse = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderSignPost(signReq);
                    if ("000000".equals(restResponse.retCode)) {
                        OfflineEvent offlineEvent = new OfflineEvent();
                        offlineEvent.refresh = true;
                        EventBus.getDefault().post(offlineEvent);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toastt.shortToast(CourseTabActivity.this, restResponse.retInfo);
                        }
                    });
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }

    /**
     * Runs the sign-check RPC in the background. On "000000" it posts an OfflinePingfenDialogEvent
     * carrying the scanned key for a subscriber to act on, with no toast. Any other retCode toasts
     * retInfo on the UI thread.
     */
    private void signOutCheck(int requestCode, String key) {
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    StudentIndexCourseCourseorderSignCheckPostReq signReq = new StudentIndexCourseCourseorderSignCheckPostReq();
                    SignDto signDto = new SignDto();
                    signDto.key = key;
                    signReq._requestBody = signDto;
                    RestResponse restResponse = MyRpcClient.getInstance().myDemoClient.studentIndexCourseCourseorderSignCheckPost(signReq);
                    if ("000000".equals(restResponse.retCode)) {
                        OfflinePingfenDialogEvent offlinePingfenDialogEvent = new OfflinePingfenDialogEvent();
                        offlinePingfenDialogEvent.key = key;
                        EventBus.getDefault().post(offlinePingfenDialogEvent);
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toastt.shortToast(CourseTabActivity.this, restResponse.retInfo);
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
     * Reloads the offline-course page, which sits at index 1 of fragments.
     */
    public void refresh(){
        CourseTabFragment courseTabFragment = (CourseTabFragment) fragments.get(1);
        courseTabFragment.getCourse(true);
    }

    /**
     * Updates the card's progress from a map posted on EventBus. Both "progress" and "max" must be
     * present, since each is unboxed to int. The seek bar is given max before progress so the
     * position is measured against the current range.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HashMap<String,Integer> hashMap) {
        if(hashMap != null) {
            int currentPos = hashMap.get("progress");
            String currentTime = TimeFormater.formatMs(currentPos);
            int max = hashMap.get("max");
            videoProgressT.setText(currentTime);
            videoProgressSeekBar.setMax(max);
            videoProgressSeekBar.setProgress(currentPos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String videoState) {
        showCard(videoState);
    }

    /**
     * Parses the number after the 11-character "VideoState=" prefix. For example "VideoState=4"
     * gives substring "4" and shows the paused icon. State 3 shows the card with the current
     * course icon and video name, 5 to 7 hide it, and other numbers are ignored. A non-numeric
     * suffix throws and is caught and logged.
     */
    private void showCard(String videoState){
        try {
            if(videoState.startsWith("VideoState=")) {
                int state = Integer.valueOf(videoState.substring(11));
                switch (state) {
                    case 3:
                        ResourceCourseDTO currentCourse = PlayConst.currentCourse;
                        CourseVideoDTO currentVideo = PlayConst.getCurrentVideo();
                        // Only the course is checked for null before currentVideo.name is read.
                        if(currentCourse != null) {
                            Glide.with(getContext()).load(currentCourse.icon).into(videoPicImg);
                            videoNameT.setText(currentVideo.name);
                        }
                        videoCardView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(videoCardView, View.VISIBLE);
                        videoPauseImg.setImageResource(R.mipmap.play_started);
                        break;
                    case 4:
                        videoPauseImg.setImageResource(R.mipmap.play_paused);
                        break;
                    case 5:
                    case 6:
                    case 7:
                        videoCardView.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(videoCardView, View.GONE);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Logg.e(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches views that are being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
