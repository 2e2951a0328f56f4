/*
 * Hosts the app's four bottom tabs: a ViewPager of fragments kept in step with a TabLayout whose
 * tab views are built by hand. The map tab (index 1) never becomes the visible page; touching it
 * opens a mini app through goToMap. Tabs 1 to 3 swallow the touch when User.checkLogin() returns
 * false. init wires the pager and tabs, registers the H5 plugin, shows the privacy dialog and acts
 * on the launch extras; onNewIntent repeats the extras handling. EventBus subscribers, the
 * presenter's callbacks and a clipboard invitation check on resume drive the rest. The page URL
 * map in LimeApplication.h5s is shared with getUrl and jumpPk.
 */
package com.eldevan.smarthomelearn.module.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.VersionUpdateTrsActivity;
import com.eldevan.smarthomelearn.aliplayercomm.utils.NetUtils;
import com.eldevan.smarthomelearn.constants.MapJSApiPlugin;
import com.eldevan.smarthomelearn.constants.NetConst;
import com.eldevan.smarthomelearn.constants.PlayConst;
import com.eldevan.smarthomelearn.constants.StaticMethods;
import com.eldevan.smarthomelearn.constants.UrlUtils;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.event.BannerToMapEvent;
import com.eldevan.smarthomelearn.event.FindRefreshEvent;
import com.eldevan.smarthomelearn.event.NetEvent;
import com.eldevan.smarthomelearn.event.ShowOrHideTabbarEvent;
import com.eldevan.smarthomelearn.event.UnBindPush;
import com.eldevan.smarthomelearn.event.VersionBtnClickEvent;
import com.eldevan.smarthomelearn.model.bean.MapCourseInfo;
import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.base.BaseFragment;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.find.FindFragment;
import com.eldevan.smarthomelearn.module.home.HomeWebFragment;
import com.eldevan.smarthomelearn.module.map.MapFragment;
import com.eldevan.smarthomelearn.module.mine.MineWebFragment;
import com.eldevan.smarthomelearn.push.MyNotificationHelp;
import com.eldevan.smarthomelearn.rpc.model.AppVersionInfoModel;
import com.eldevan.smarthomelearn.rpc.model.CheckVersionModel;
import com.eldevan.smarthomelearn.rpc.model.waitingUserModel;
import com.eldevan.smarthomelearn.utils.ClipBoardUtil;
import com.eldevan.smarthomelearn.utils.GioUtil;
import com.eldevan.smarthomelearn.utils.Toastt;
import com.eldevan.smarthomelearn.utils.lemon.BindEventBus;
import com.eldevan.smarthomelearn.widget.dialog.InformationProtectionGuidelinesFragment;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mpaas.mps.adapter.api.MPPush;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@BindEventBus
public class MainActivity extends BaseActivity<MainPresenter> {

    /**
     * Held apart from the array so onKeyDown can send back presses into this fragment's own
     * history through cangoBack and goBack.
     */
    private final HomeWebFragment homeWebFragment;
    /**
     * The index in this array is also the pager page and the tab position, so its order must match
     * tagImgs and tagTitles.
     */
    BaseFragment[] fragments;
    int[]          tagImgs   = {R.drawable.main_tablayout_home_selector, R.drawable.main_tablayout_map_selector,
            R.drawable.main_tablayout_find_selector, R.drawable.main_tablayout_my_selector};
    String[]       tagTitles = {"首页", "地图", "发现", "我的"};
    @BindView(R.id.mainTab)
    TabLayout mainTab;
    @BindView(R.id.mainVP)
    ViewPager mainVP;
    /**
     * Used on tabs 2 and 3. Consuming ACTION_DOWN while checkLogin fails stops TabLayout from
     * selecting the tab. Returning false lets a logged-in click proceed normally.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && !User.checkLogin()) {
                return true;
            }
            return false;
        }
    };
    /**
     * Used on the map tab. It always consumes ACTION_DOWN, so tab 1 is never selected by touch.
     * When logged in, it records the click and opens the mini app at its default page.
     */
    View.OnTouchListener onTouchListenerMap = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!User.checkLogin()) {
                    return true;
                }
                trackNavigationGio("map");
                goToMap("");
                return true;
            }
            return false;
        }
    };
    /**
     * Time in milliseconds of the back press that showed the exit hint; onKeyDown compares later
     * presses against it.
     */
    private long lastClickBackTime;
    /**
     * Becomes true after the first onNewIntent; showNewVersion then skips User.checkLogin().
     */
    private boolean onNewIntent = false;

    /**
     * Cleared by VersionBtnClickEvent so that later onNewIntent calls stop rechecking the version.
     */
    private boolean autoCheckVersion = true;

    /**
     * The fragments are built in the constructor so they exist before init hands them to the
     * adapter; homeWebFragment is the element at index 0.
     */
    public MainActivity() {
        homeWebFragment = new HomeWebFragment();
        fragments = new BaseFragment[]{homeWebFragment, new MapFragment(), new FindFragment(), new MineWebFragment()};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter registPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void init() {
        // Stores this activity in a static field on User, where other code can reach it.
        User.mainActivityInstance = this;
        presenter.checkVersion();
        PlayConst.clearSeek();
        User.getInstance().readUserCache();
        EventBus.getDefault().register(this);
        // A limit of 3 with four pages keeps every fragment alive, so switching tabs never
        // recreates one.
        mainVP.setOffscreenPageLimit(fragments.length - 1);
        mainVP.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // One tab per tagImgs entry. Each tab's custom view carries its icon, title and touch gate
        // from getTabView.
        for (int i = 0; i < tagImgs.length; i++) {
            TabLayout.Tab tab = mainTab.newTab();
            tab.setCustomView(getTabView(i));
            mainTab.addTab(tab);
        }
        mainVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1, or any page above 0 while logged out, is refused: the pager is sent back
                // to the currently selected tab without animation. For example, swiping from 0
                // toward 1 lands back on 0.
                if (position == 1 || (position > 0 && !User.getInstance().isLogin())) {
                    mainVP.setCurrentItem(mainTab.getSelectedTabPosition(), false);
                    return;
                }
                // Keeps the tab highlight in step with a page reached by swiping, then sets the
                // analytics event and the status bar text colour for that page.
                mainTab.getTabAt(position).select();
                switch (position) {
                    case 0:
                        trackNavigationGio("home");
                        setStatusBarWhiteFont();
                        break;
                    case 1:
                    case 2:
                        trackNavigationGio("find");
                        setStatusBarBlackFont();
                        break;
                    case 3:
                        trackNavigationGio("mine");
                        setStatusBarBlackFont();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab 1 never moves the pager; the map is opened by the touch listener
                // instead.
                if (tab.getPosition() == 1) {
                    return;
                }
                mainVP.setCurrentItem(tab.getPosition(), false);
                // Each switch to the find tab posts a refresh to its fragment and stops any
                // playback.
                if (tab.getPosition() == 2) {
                    EventBus.getDefault().post(new FindRefreshEvent());
                    StaticMethods.stopPlay();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        setStatusBarWhiteFont();
        initMap();

        // Launch extras are checked in order: into_play wins, and into_message is only read when
        // into_play is false.
        showDialog();
        boolean into_play    = getIntent().getBooleanExtra("into_play", false);
        boolean into_message = getIntent().getBooleanExtra("into_message", false);
        if (into_play) {
            PlayActivityCollapse.open(this, false, getTaskId());
        } else if (into_message) {
            jump("learnAssistent");
            MyNotificationHelp.getInstance().cancel();
        }
        // Analytics user identity and the start event are sent only for a logged-in user.
        if (User.getInstance().isLogin()) {
            GioUtil.setUserId(User.getInstance().getUserId() + "");
            GioUtil.setPeopleVariables();
            GioUtil.track("elearn_start_event", GioUtil.getCommJson());
        }
    }


    /**
     * Registers MapJSApiPlugin for the "page" scope with the listed action names, so mini app
     * pages can call those actions back into the app.
     */
    private void initMap() {
        //初始化小程序
        MPNebula.registerH5Plugin(MapJSApiPlugin.class.getName(), "", "page",
                new String[]{"playCourse", "openUrl", "onLogout", "faceRecognition", "smsVerificationForExamination", "getLoginUser"});
    }

    @Override
    protected void onDestroy() {
        // Clearing h5s makes the next getUrl or jumpPk ask LimeApplication to reload the URL map.
        EventBus.getDefault().unregister(this);
        LimeApplication.getInstance().h5s = null;
        super.onDestroy();
    }

    /**
     * Tab 0 gets no touch listener, tab 1 gets the map launcher and tabs 2 and 3 get the login
     * gate.
     */
    private View getTabView(int position) {
        View view = View.inflate(this, R.layout.item_main_tab, null);
        if (position > 0) {
            if (position == 1) {
                view.setOnTouchListener(onTouchListenerMap);
            } else {
                view.setOnTouchListener(onTouchListener);
            }
        }
        ((ImageView) view.findViewById(R.id.mainTabItemImg)).setImageResource(tagImgs[position]);
        ((TextView) view.findViewById(R.id.mainTabItemTitle)).setText(tagTitles[position]);
        return view;
    }

    public void refresh() {

    }

    /**
     * 进入小程序
     */
    private void goToMap(String type) {
        // Without a network it only shows a toast. Otherwise it stops playback and passes the user
        // token as the "query" value. "page" is added only for a non-empty type, so "" opens the
        // mini app's default page. The mini app is named by NetConst.miniAppId.
        if (!NetUtils.isNetworkConnected(LimeApplication.getInstance())) {
            Toastt.shortToast(MainActivity.this, "当前无网络连接");
            return;
        }
        StaticMethods.stopPlay();
        Bundle bundle = new Bundle();
        bundle.putString("query", "token=" + User.getInstance().getToken());

        if (!TextUtils.isEmpty(type)) {
            bundle.putString("page", type);
        }
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, NetConst.miniAppId, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the home page, back first goes back within the web fragment's history. Past that,
        // exit takes two presses within 2000 ms. For example, a press at t=0 shows the hint and is
        // consumed. A press at t=1500 gives 1500, which is not over 2000, so the hint is cancelled
        // and super handles the key. A press at t=2500 instead shows the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainVP.getCurrentItem() == 0 && homeWebFragment != null && homeWebFragment.cangoBack()) {
                homeWebFragment.goBack();
                return true;
            }
            if (System.currentTimeMillis() - lastClickBackTime > 2000) {
                Toastt.shortToast(this, "再按一次返回键退出");
                lastClickBackTime = System.currentTimeMillis();
                return true;
            } else {
                Toastt.cancel();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showOfflinePingfen(String url) {

    }

    @Override
    public void finish() {
        super.finish();
        // Playback is stopped when the activity finishes, so audio does not outlive the main
        // screen.
        StaticMethods.stopPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(String type) {
        // Only "map" and "home" are acted on; any other string event is ignored.
        switch (type) {
            case "map":
                goToMap("");
                break;
            case "home":
                if (mainVP.getCurrentItem() != 0) {
                    mainVP.setCurrentItem(0);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(BannerToMapEvent event) {
        goToMap(event.page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MapCourseInfo info) {
        try {
            // courseId arrives as a string. A non-numeric value throws NumberFormatException,
            // which is printed, and no course is requested.
            presenter.getCourse(info.type, Long.valueOf(info.courseId));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the presenter's version check result. An empty url means no update and returns
     * at once. The loop does not stop at a match, so the last entry with platform "android"
     * supplies content and version. With no match, the fields of a fresh AppVersionInfoModel are
     * sent instead. Any exception is printed and swallowed.
     */
    public void showNewVersion(CheckVersionModel model) {
        try {
            String url = model.url;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            AppVersionInfoModel infoModel = new AppVersionInfoModel();
            if (model.appVersionInfoDTOS != null) {
                for (AppVersionInfoModel m : model.appVersionInfoDTOS) {
                    if ("android".equals(m.platform)) {
                        infoModel = m;
                    }
                }
            }
            Intent intent = new Intent(this, VersionUpdateTrsActivity.class);
            intent.putExtra("content", infoModel.content);
            intent.putExtra("newVersion", "V" + infoModel.version);
            intent.putExtra("url", url);
            intent.putExtra("force", model.force);
            startActivity(intent);
            overridePendingTransition(0, 0);
            // The login check runs only while no onNewIntent has been received.
            if (!onNewIntent) {
                User.checkLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The preferences file and the key are both DefaultConfig.agree. A missing or empty value
     * shows the protection guidelines dialog, and it is shown again on every launch until a
     * non-empty value is stored.
     */
    private void showDialog() {
        SharedPreferences preferences = getSharedPreferences(DefaultConfig.agree, Context.MODE_PRIVATE);
        String            accept      = preferences.getString(DefaultConfig.agree, "");
        if (accept.isEmpty()) {
            InformationProtectionGuidelinesFragment dialog = new InformationProtectionGuidelinesFragment();
            FragmentManager                         ft     = getSupportFragmentManager();
            dialog.show(ft, "");
            VdsAgent.showDialogFragment(dialog, ft, "");
        }
    }

    /**
     * Posts to the UI thread, so the presenter may call this from any thread.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toastt.shortToast(MainActivity.this, msg);
            }
        });
    }

    /**
     * A relaunch into the running activity gets the same into_play and into_message handling as
     * init. It then marks onNewIntent and rechecks the version unless a VersionBtnClickEvent has
     * turned that off.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        boolean into_play    = intent.getBooleanExtra("into_play", false);
        boolean into_message = intent.getBooleanExtra("into_message", false);
        if (into_play) {
            PlayActivityCollapse.open(this, false, getTaskId());
        } else if (into_message) {
            jump("learnAssistent");
            MyNotificationHelp.getInstance().cancel();
        }

        onNewIntent = true;
        if (autoCheckVersion) {
            presenter.checkVersion();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NetEvent data) {
        try {
            Toastt.shortToast(MainActivity.this, "当前无网络连接");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on a background thread. The unbind itself is posted to the main looper and runs
     * 2000 ms later.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(UnBindPush event) {
        new Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MPPush.unbind(LimeApplication.getInstance(), event.userId, event.pushToken);
            }
        }, 2000);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VersionBtnClickEvent event) {
        autoCheckVersion = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clipboard is checked for an invitation on every resume, not only at launch.
        getClip();
    }

    private String clipPkCode;

    private void getClip() {
        // Posted to the main thread's queue, so the read runs after onResume has returned.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                if (!User.getInstance().isLogin()) {
                    return;
                }
                String clipText = ClipBoardUtil.paste();
                Log.e("Main==onResume", "粘贴板内容" + clipText);
                // Both marker texts must be present. The code is everything after the last "邀请码：",
                // and that marker is 4 characters long, hence the +4. For example, "...邀请码：AB12"
                // gives "AB12". The clipboard is cleared whenever the markers match, even if the
                // code is empty, so the same text is not handled again on the next resume.
                if (!TextUtils.isEmpty(clipText) && clipText.contains("智家乐学") && clipText.contains("邀请码：")) {
                    if (clipText.lastIndexOf("邀请码：") != -1) {
                        // Kept in a field because the OK button in showClipDialog sends the same
                        // code again, with false.
                        clipPkCode = clipText.substring(clipText.lastIndexOf("邀请码：") + 4);
                        if (!TextUtils.isEmpty(clipPkCode)) {
                            presenter.getPkInfo(clipPkCode, true);
                        }
                    }
                    ClipBoardUtil.clear();
                }
            }
        });
    }

    private Dialog clipDialog;

    /**
     * Presenter callback for a clipboard invitation. A null model, or an invitation from the
     * logged-in user, shows nothing. Any earlier dialog is dismissed first, so at most one is
     * shown. Every exception is swallowed, including one from missing login data.
     */
    public void showClipDialog(waitingUserModel model, String roomId) {
        if (model == null) {
            return;
        }
        try {
            if (User.getInstance().getLoginData().id.longValue() == model.userId.longValue()) {
                return;
            }
            if (clipDialog != null) {
                clipDialog.dismiss();
                clipDialog = null;
            }
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_clip_main, null);
            ((TextView) contentView.findViewById(R.id.tvContentClip)).setText(
                    "您的好友" + model.userName + "正在等您参与“" + model.matchName + "”的PK对战，快去应战吧");

            clipDialog = new AlertDialog.Builder(this).create();
            clipDialog.show();
            VdsAgent.showDialog(clipDialog);
            clipDialog.getWindow().setContentView(contentView);

            // An empty BitmapDrawable draws nothing, so the default dialog frame is replaced and
            // only the inflated layout is visible.
            clipDialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
            contentView.findViewById(R.id.tvCancelClip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    clipDialog.dismiss();
                }
            });
            contentView.findViewById(R.id.tvOkClip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    presenter.getPkInfo(clipPkCode, false);
                    clipDialog.dismiss();
                }
            });
        } catch (Exception e) {
        }
    }

    public void jumpPk(waitingUserModel model, String roomId) {
        // Builds the waitChallenge page URL with the token, both user ids, the match and rule ids
        // and the room id. If h5s is not loaded yet, it only requests the load and opens nothing,
        // so the caller has to try again.
        if (LimeApplication.getInstance().h5s != null) {
            String uri = LimeApplication.getInstance().h5s.get("waitChallenge") + "?" + "token="
                    + User.getInstance().getLoginData().accessToken + "&userId=" + User.getInstance().getLoginData().id
                    + "&friendId=" + model.userId + "&matchId=" + model.matchId + "&matchRuleId=" + model.matchRuleId
                    + "&roomId=" + roomId;
            WebViewActivity.open(getContext(), uri);
        } else {
            LimeApplication.getInstance().getH5s();
        }
    }

    public void showPkFailDialog(waitingUserModel model, String errMsg) {
        try {
            // A failure during the self-check is ignored, and the dialog still shows. An empty
            // errMsg shows nothing.
            if (User.getInstance().getLoginData().id.longValue() == model.userId.longValue()) {
                return;
            }
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(errMsg)) {
            android.app.AlertDialog dialog =
                    new android.app.AlertDialog.Builder(this).setMessage(errMsg).setPositiveButton("确定", null).create();
            dialog.show();
            VdsAgent.showDialog(dialog);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowOrHideTabbarEvent event) {
        // Showing the tab bar pairs with white status bar text, and hiding it pairs with black, to
        // match the pages that own each state.
        if (event.show) {
            mainTab.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(mainTab, View.VISIBLE);
            setStatusBarWhiteFont();
        } else {
            mainTab.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(mainTab, View.GONE);
            setStatusBarBlackFont();
        }
    }

    /**
     * Sends the bottom-tab click event with the tab name in appPageTab; any JSON or tracking error
     * is dropped.
     */
    public void trackNavigationGio(String page) {
        try {
            JSONObject json = GioUtil.getCommJson();
            json.put("appPageTab", page);
            GioUtil.track("app_bottom_tab_click", json);

        } catch (Exception e) {
        }
    }

    private void jump(String page) {
        // A null or empty URL returns without opening anything. When h5s is not loaded yet, as can
        // happen at launch, getUrl starts the load and this call does nothing.
        String uri = getUrl(page);

        Log.e("AAA", "uri = - " + uri);
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        // The stored URL has the user token added before it opens in WebViewActivity with the
        // toolbar shown.
        intent.putExtra("url", UrlUtils.addToken(uri));
        intent.putExtra("hideTestLL", true);
        intent.putExtra("hideToolbar", false);
        startActivity(intent);

    }

    /**
     * Looks the key up in LimeApplication.h5s. When that map is null, it starts getH5s and returns
     * null; it does not wait for the load.
     */
    private String getUrl(String key) {
        Map<String, String> h5s = LimeApplication.getInstance().h5s;
        String              uri = null;
        if (LimeApplication.getInstance().h5s != null) {
            uri = LimeApplication.getInstance().h5s.get(key);
        } else {
            LimeApplication.getInstance().getH5s();
        }
        return uri;
    }

    @Override
    public void onHandleMessage(Message msg) {
    }
}
