/*
 * Keeps the logged-in user's profile in a process-wide static and mirrors it to shared preferences
 * under "token" and "user". readUserCache restores it from preferences, updateLoginData saves it
 * and binds push delivery to the user on a background thread, and logout clears both, stops
 * playback, opens the login screen and posts logout and push-unbind events. isLogin, getUserId and
 * getToken all depend on whether the static profile is set.
 */
package com.eldevan.smarthomelearn.constants;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.event.LogoutEvent;
import com.eldevan.smarthomelearn.event.UnBindPush;
import com.eldevan.smarthomelearn.module.login.LoginActivity;
import com.eldevan.smarthomelearn.module.main.MainActivity;
import com.eldevan.smarthomelearn.rpc.model.UserDTO;
import com.eldevan.smarthomelearn.utils.GioUtil;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.mps.adapter.api.MPPush;

import org.greenrobot.eventbus.EventBus;

public class User {
    static User user;
    /**
     * volatile so a profile written on one thread is seen by other threads checking login state.
     */
    static volatile UserDTO mUserDTO;

    /**
     * Must be set before checkLogin runs while logged out, since it starts the login screen.
     */
    public static MainActivity mainActivityInstance;

    public static User getInstance() {
        synchronized (User.class) {
            // Lazy creation under the class lock; the instance holds no fields, and all user data
            // lives in statics.
            if (null == user)
                user = new User();
        }
        return user;
    }

    public UserDTO getLoginData() {
        return mUserDTO;
    }

    public void updatePortrait(String imgUrl) {
        if (mUserDTO != null) {
            // Changes the shared profile in place, then saves it again so preferences hold the new
            // avatar.
            mUserDTO.avatar = imgUrl;
            updateLoginData(mUserDTO);
        }
    }


    public void updateLoginData(UserDTO data) {
        // data must not be null, because its token and id are read just below.
        User.mUserDTO = data;

        Logg.e("User","updateLoginData");
        MySharedPreferences sharedPreferences = new MySharedPreferences(LimeApplication.getInstance());

        sharedPreferences.writeStr("token", data.accessToken);
        sharedPreferences.writeStr("user", JSON.toJSONString(data));


        //推送关联用户，在新线程中执行
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Binds using the push token saved in preferences, off the calling thread.
                MPPush.bind(LimeApplication.getInstance(), data.id.toString(), sharedPreferences.readStr("push_token"));
            }
        }).start();



    }




    public void logout() {
        // Read before mUserDTO is cleared; afterwards getUserId would return -1.
        String userId = ""+User.getInstance().getUserId();
        GioUtil.clearUserId();
        StaticMethods.stopPlay();
        MPLogger.setUserId(null);
        User.mUserDTO = null;

        MySharedPreferences sharedPreferences = new MySharedPreferences(LimeApplication.getInstance());

        // Read before preferences are rewritten so the unbind event can carry it; the push token
        // itself is not cleared.
        String pushToken = sharedPreferences.readStr("push_token");

        sharedPreferences.writeStr("token", "");
        sharedPreferences.writeStr("user", "");
        sharedPreferences.writeStr("login_count", "");

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context.
        LimeApplication.getInstance().startActivity(new Intent(LimeApplication.getInstance(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        EventBus.getDefault().post(new LogoutEvent());
        EventBus.getDefault().post(new UnBindPush(userId,pushToken));

    }

    public void readUserCache() {
        try {
            MySharedPreferences sharedPreferences = new MySharedPreferences(LimeApplication.getInstance());

            String userStr = sharedPreferences.readStr("user");
            // A missing or empty cache leaves the current state; parse errors are caught and
            // printed.
            if (!TextUtils.isEmpty(userStr)) {
                UserDTO data = JSON.parseObject(userStr, UserDTO.class);

                if (data != null) {
                    User.mUserDTO = data;

                    Logg.e("User","readUserCache");


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public boolean isLogin() {
        return mUserDTO != null;
    }

    public long getUserId() {
        if (mUserDTO != null)
            return mUserDTO.id;
        // -1 means no user is logged in.
        return -1;
    }

    public String getToken() {
        if (null != mUserDTO)
            return mUserDTO.accessToken;
        return null;
    }

    public static boolean checkLogin(){
        if (User.getInstance().isLogin()) {
            return true;
        } else {
            User.mainActivityInstance.startActivity(new Intent(LimeApplication.getInstance(), LoginActivity.class));
            return false;
        }
    }
}
