/*
 * Splash screen that loads cached user data and then either waits one second and opens
 * MainActivity, or, for a logged-in user, asks LaunchPresenter for an advert. The presenter
 * answers with showAdvert or jumpToMain. showAdvert shows the first advert image for three seconds
 * before moving on, unless the user taps it. Two handlers share the work: the base handler
 * delivers message 1 to onHandleMessage for the plain jump, and clickAvatarHandler runs the advert
 * timeout. The clickAvatar flag decides whether onResume or that timeout launches MainActivity.
 */
package com.eldevan.smarthomelearn.module.launch;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.R;
import com.eldevan.smarthomelearn.aliplayer.util.ClickHelper;
import com.eldevan.smarthomelearn.constants.GlideUtil;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.module.base.BaseActivity;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.ElearnAdvertisementModel;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class LaunchActivity extends BaseActivity<LaunchPresenter> {
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivAdvert)
    ImageView ivAdvert;
    private final long startTime=System.currentTimeMillis();

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public LaunchPresenter registPresenter() {
        return new LaunchPresenter(this);
    }

    /**
     * The user cache has to be read before isLogin is checked. The advert request is posted on
     * ivAdvert with a one-second delay, so it runs on the UI thread, and only then does the
     * presenter start its background fetch.
     */
    @Override
    public void init() {
        LimeApplication.getInstance().getH5s();
        User.getInstance().readUserCache();
        // Users who are not logged in never see an advert; they go straight to the delayed jump.
        if(User.getInstance().isLogin()) {
            ivAdvert.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.getAdvert();
                }
            }, 1000);
        }else{
            jumpToMain();
        }

    }

    /**
     * Only jumpToMain sends message 1; any other code is ignored here.
     */
    @Override
    public void onHandleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 1:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    public void onAutoLoginFinished() {
    }

    /**
     * A token only decides whether autoLogin is started. jumpToMain runs either way and does not
     * wait for onAutoLoginFinished.
     */
    private void tryToAutoLogin() {
        String token = new MySharedPreferences(LimeApplication.getInstance()).readStr("token");
        if(!TextUtils.isEmpty(token)) {
            presenter.autoLogin();
        }
        jumpToMain();
    }

    //跳转到主界面
    public void jumpToMain() {
        // Removing a pending 1 first means several calls restart one countdown instead of queueing
        // two launches of MainActivity.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void setStatusBarWhiteFont() {

    }

    @Override
    public void setStatusBarBlackFont() {
        ImmersionBar.with(this)
                .transparentBar()//状态栏字体是深色，不写默认为亮色

                .statusBarDarkFont(true)
                .init();
    }
    /**
     * Runs when the three-second advert display ends. If the advert was tapped in the meantime, it
     * does nothing and leaves the exit to onResume. It does not check msg.what, so any message
     * sent to it triggers the jump.
     */
    private Handler clickAvatarHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!clickAvatar) {
                startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                LaunchActivity.this.finish();
            }
        }
    };
    /**
     * Set only when a tap finds a non-empty link, and never reset. Every later onResume therefore
     * leaves for MainActivity.
     */
    private boolean clickAvatar ;
    public void showAdvert(List<ElearnAdvertisementModel> data) {
        // Only the first advert is used. A null or empty list is handled the same way as a failed
        // request.
        if(data != null && data.size() > 0) {
            ivBg.setVisibility(View.GONE);
            GlideUtil.show(data.get(0).url, ivAdvert);
            ivAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // ClickHelper filters rapid repeat taps, so one tap opens one web page.
                    if(!ClickHelper.isFastDoubleClick()) {
                        String url = data.get(0).jumpLink;
                        if (!TextUtils.isEmpty(url)) {
                            clickAvatar = true;
                            // This drops a message 0 that is already queued. The delayed Runnable
                            // that sends it may still be pending, and the clickAvatar check in
                            // handleMessage covers that case.
                            clickAvatarHandler.removeMessages(0);
                            url += "?token="+ User.getInstance().getLoginData().accessToken+"&userId="+ User.getInstance().getLoginData().id;
                            WebViewActivity.open(getContext(), url);
                        } else {
                            Log.e("AAA", "gotoBannerHtml = url is null");
                        }
                    }
                }
            });
            // After 3000 ms the Runnable runs on clickAvatarHandler and sends message 0 to its
            // handleMessage.
            clickAvatarHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickAvatarHandler.sendEmptyMessage(0);
                }
            },3000);
        }else{
            jumpToMain();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is false. After returning from WebViewActivity it is true,
        // so the user lands on MainActivity.
        if(clickAvatar) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing every callback and message keeps a pending advert timeout from starting
        // MainActivity after this activity is gone.
        if(clickAvatarHandler!=null) {
            clickAvatarHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

}
