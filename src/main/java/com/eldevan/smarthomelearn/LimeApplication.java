/*
 * Application entry point that boots the mPaaS framework, analytics, crash reporting, file-manager
 * image loading and network monitoring, and keeps app-wide state reachable through getInstance().
 * attachBaseContext registers the framework setup, whose post-init callback starts push, the RPC
 * client and the H5 preset provider. onCreate stores the instance before calling
 * QuinoxlessFramework.init(). A lifecycle callback counts started activities to detect foreground
 * and background switches: it stamps a start time on entry and uploads the elapsed online seconds
 * on exit. H5 module links are fetched lazily on the RPC task service and announced with an
 * EventBus "urls" post.
 */
package com.eldevan.smarthomelearn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.multidex.MultiDexApplication;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.quinoxless.IInitCallback;
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework;
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldevan.smarthomelearn.constants.User;
import com.eldevan.smarthomelearn.rpc.MyRpcClient;
import com.eldevan.smarthomelearn.rpc.model.AreaInfoTreeResultBean;
import com.eldevan.smarthomelearn.rpc.model.OnlineTimeModel;
import com.eldevan.smarthomelearn.rpc.model.RestResponse;
import com.eldevan.smarthomelearn.rpc.model.RestResponseForLinkList;
import com.eldevan.smarthomelearn.rpc.request.StudentOnlineTimePostReq;
import com.eldevan.smarthomelearn.utils.GioUtil;
import com.eldevan.smarthomelearn.utils.Logg;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.mpaas.mps.adapter.api.MPPush;
import com.mpaas.tinyappcommonres.TinyAppCenterPresetProvider;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zp.z_file.common.ZFileManageHelp;
import com.zp.z_file.listener.ZFileImageListener;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LimeApplication extends MultiDexApplication {
    // 当前已运行页面计数
    int foregroundActivityCount = 0;
    /**
     * Maps a module name to its H5 link. It stays null until getH5s() gets a successful reply, and
     * it is written from the RPC worker thread.
     */
    public Map<String,String> h5s;
    
    private static LimeApplication INSTANCE;
    
    /**
     * INSTANCE is only assigned in onCreate, so this returns null before the application has been
     * created.
     */
    public static LimeApplication getInstance() {
        return INSTANCE;
    }
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Any exception from framework setup is printed and swallowed, so startup carries on.
        try {
            //Set up Quinoxless Framework
            QuinoxlessFramework.setup(this, new IInitCallback() {
                // Uses getInstance(), which depends on INSTANCE having been assigned in onCreate.
                @Override
                public void onPostInit() {
                    //Set up mPaaS Push Service.
                    MPPush.init(getInstance());
    
                    //初始化 RPC 网关
                    MyRpcClient.getInstance().init();
    
                    H5Utils.setProvider(H5AppCenterPresetProvider.class.getName(), new TinyAppCenterPresetProvider());
                }
            });
    
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, before QuinoxlessFramework.init() or any other later step in onCreate
        // can reach getInstance().
        INSTANCE = this;
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        
        QuinoxlessFramework.init();

        //文件管理器加载代理
        ZFileManageHelp.getInstance().init(new ZFileImageListener() {
            // Lets the file manager render image files through Glide, using the target view's own
            // context.
            @Override
            public void loadImage(ImageView imageView, File file) {
                //ImageView imageView 是加载图片上下文
                //File 是需要加载的文件
                Glide.with(imageView.getContext()).load(file).into(imageView);
            }
        });

        //初始化sdk
        try {
            ZXingLibrary.initDisplayOpinion(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Test and debug modes follow BuildConfig.DEBUG, which is false in this release build, and
        // the channel is left empty.
        GrowingIO.startWithConfiguration(this, new Configuration()
                .trackAllFragments()
                .setTestMode(BuildConfig.DEBUG)
                .setDebugMode(BuildConfig.DEBUG)
                .setChannel("")
        );
    
        //注册网络监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Network callback registration needs API 21, so older devices get no network events.
            // The request is built with no added criteria.
            NetworkCallbackImpl networkCallback = new NetworkCallbackImpl();
            NetworkRequest request = new NetworkRequest.Builder().build();
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null)
                connectivityManager.registerNetworkCallback(request, networkCallback);
        }
        
        boolean buglyEnable = !BuildConfig.DEBUG;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", buglyEnable);
    }
    
    public void abandonAudioFocus() {
        Logg.e("MyApplication", "AUDIOFOCUS_释放音频焦点");
        
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null)
            mAudioManager.abandonAudioFocus(null);
    }
    
    /**
     * Shared Glide options that show the default portrait while loading, when the source is null,
     * and on error.
     */
    public RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.portrait_default)
            .fallback(R.mipmap.portrait_default)
            .error(R.mipmap.portrait_default);

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Logg.e("onActivityCreated", activity.getClass().getSimpleName());
        }
        
        @Override
        public void onActivityStarted(Activity activity) {
            // Counts activities between start and stop. The step from 0 to 1 is the app coming to
            // the foreground, where the online-time clock is restarted.
            foregroundActivityCount++;
            if (foregroundActivityCount == 1) {
                // 程序切到前台
                onlineTimeStart = System.currentTimeMillis();
                getInstance().setStartTime();
                // The event is sent only for logged-in users, and any analytics exception is
                // swallowed so it cannot break activity start.
                try {
                    if (User.getInstance().isLogin()) {
                        GioUtil.track("elearn_reception_event", GioUtil.getCommJson());
                    }
                }catch (Exception e){}
            }
        }
        
        @Override
        public void onActivityResumed(Activity activity) {
        }
        
        @Override
        public void onActivityPaused(Activity activity) {
        }
        
        @Override
        public void onActivityStopped(Activity activity) {
            foregroundActivityCount--;
            // Example: A is started (1), B starts (2), A stops (1), so nothing happens; pressing
            // Home stops B (0), which triggers the upload.
            if (foregroundActivityCount == 0) {
                // 程序切到后台
                getInstance().uploadOnlineTime();
            }
        }
        
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
        
        @Override
        public void onActivityDestroyed(Activity activity) {
            Logg.e("onActivityDestroyed", activity.getClass().getSimpleName());
        }
    };
    
    
    /**
     * Returns the cached link, or null while the map has not loaded yet. In that case it starts a
     * fetch, so callers should retry after the "urls" event.
     */
    public String getLink(String module){
        if (h5s != null)
            return h5s.get(module);
        else {
            getH5s();
            return null;
        }
    }
    
    public void getH5s(){
        // A non-empty map is never refetched. An empty or null map lets a new fetch start.
        if (h5s != null && !h5s.isEmpty()) return;
        MyRpcClient.getInstance().myTaskService.parallelExecute(new Runnable() {
            @Override
            public void run() {
                try {
                    RestResponseForLinkList restResponse = MyRpcClient.getInstance().myDemoClient.studentIndexGetlinklistGet();
                    // Only retCode "000000" counts as success. On any other reply the map is left
                    // as it was.
                    if (restResponse == null || !"000000".equals(restResponse.retCode)) return;
                    h5s = restResponse.data;
                    // The plain string "urls" tells subscribers that getLink can now return
                    // values.
                    EventBus.getDefault().post("urls");
                } catch (RpcException e) {
                    Logg.e(e);
                }
            }
        }, "rpc-post");
    }
    
    
    long onlineTimeStart;
    public long startTime;
    
    public void setStartTime() {
        // Logged-out sessions leave the previous startTime untouched, so they are not measured.
        if (!User.getInstance().isLogin()) {
            return;
        }
        this.startTime = System.currentTimeMillis();
        Logg.e("更新上线时间：" + startTime);
    }
    
    public void uploadOnlineTime() {
        if (!User.getInstance().isLogin()) {
            return;
        }
        // A value of 0 means no logged-in foreground entry has been stamped since launch, so there
        // is nothing to report.
        if (startTime == 0) {
            return;
        }
        MyRpcClient.getInstance().myTaskService.parallelExecute(() -> {
            try {
                StudentOnlineTimePostReq request = new StudentOnlineTimePostReq();
                OnlineTimeModel onlineTimeModel = new OnlineTimeModel();
                // Measured when the task runs, not when the upload was requested. Example: 125,900
                // ms elapsed becomes 125 seconds after the integer division.
                long t = System.currentTimeMillis() - startTime;
                t /= 1000;
                onlineTimeModel.onlineTime = (int) t;
                Logg.e("在线时长：" + t + "秒");
                onlineTimeModel.userId = User.getInstance().getUserId();
                request._requestBody = onlineTimeModel;
                RestResponse restResponse = MyRpcClient.getInstance().myDemoClient.studentOnlineTimePost(request);
                if (restResponse == null || !"000000".equals(restResponse.retCode)) {
                    return;
                }
                Logg.e("在线时长上传成功");
            } catch (RpcException e) {
                Logg.e(e);
            }
        }, "rpc-post");
    }
    
    /**
     * Static area tree result shared across the app; this class never assigns it.
     */
    public static AreaInfoTreeResultBean areaInfoTreeResultBean;
}
