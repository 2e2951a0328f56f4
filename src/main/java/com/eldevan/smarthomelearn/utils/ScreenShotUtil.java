/*
 * Sets or clears FLAG_SECURE on an activity's window depending on whether its page URL contains
 * one of the listed paths, so those pages block screenshots. When the "screenshot" preference is
 * true the window is left as it is, and any exception is swallowed.
 */
package com.eldevan.smarthomelearn.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenShotUtil {

    //设置禁止截屏的白名单
    public static final String[] WHITE_URL_SCREEN_SHOT={
            "/AudioCourse",
            "/ImageCourse",
            "/examTest"
    };
    public static void openSceenshot(Activity activity,String pageUrl){
        try {
            boolean isOpen = new MySharedPreferences(activity).readBoolean("screenshot");
            if (!isOpen){
                int num=0;
                // Matching is by substring, so "/examTest" also matches any longer path containing
                // it; one match is enough to set the flag.
                for (int i = 0; i < WHITE_URL_SCREEN_SHOT.length; i++) {
                    if(pageUrl.contains(WHITE_URL_SCREEN_SHOT[i]))
                        num++;
                }
                if (num>0){//存在该页面路径，禁止截屏
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                }else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        }catch (Exception e){

        }
    }
}
