/*
 * Static video source list and a current index starting at 0, held for the whole process so any
 * code can read or replace them.
 */
package com.eldevan.smarthomelearn.constants;

import com.eldevan.smarthomelearn.model.bean.MyVideoSourceModel;

import java.util.List;

public class LittleVideoConst {
    public static List<MyVideoSourceModel> list;

    // 视频播放
    public static int index=0;
    public static void onPlay(){

    }
    public static void onFollow(){

    }
}
