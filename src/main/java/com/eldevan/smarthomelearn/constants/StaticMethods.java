/*
 * Shared UI helpers: posting plain string commands on the default EventBus to control playback,
 * inflating the empty-state layout with a chosen image, and turning a message timestamp into short
 * text relative to the current time.
 */
package com.eldevan.smarthomelearn.constants;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.eldevan.smarthomelearn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class StaticMethods {

    public static void stopPlay(){
        // Subscribers must take a String event and compare it with this exact text.
        EventBus.getDefault().post("StopPlay");
    }
    public static void pausePlay(){
        EventBus.getDefault().post("PausePlay");
    }
    public static View getEmptyView(Context context, int resId){
        // Inflated with no parent, so the caller decides where the view is attached.
        View view= LayoutInflater.from(context).inflate(R.layout.empty,null);
        ImageView imgView=view.findViewById(R.id.picImg);
        imgView.setImageResource(resId);
        return view;
    }
    public static String getMessageTimeStr(long time) {
        try {
            //时间匹配规则
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String miStr = df.format(new Date(time));
            String nowStr = df.format(new Date());
            String messageTime;
            //判断在同一年下
            if (miStr.substring(0, 4).equals(nowStr.substring(0, 4))) {
                //判断前一天
                long day = (System.currentTimeMillis() - time) / (1000 * 60 * 60 * 24);
                // Whole days elapsed, truncated: 36 hours gives 1 and falls through to the date
                // check, while 2 or more days shows month and day as "MM-dd".
                if (day > 1) {
                    //前天之前的同一年，直接返回截取的月日
                    messageTime = miStr.substring(5, 10);
                } else if (miStr.substring(5, 10).equals(nowStr.substring(5, 10))) {

                    // Same calendar date, so only the "HH:mm" part after the space is kept.
                    messageTime = miStr.substring(11);
                } else {
                    //前一天
                    messageTime = "昨天";
                }
            } else {
                //非同一年，直接截取返回
                messageTime = miStr.substring(0, 10);
            }
            return messageTime;
        } catch (Exception e) {
            // Any failure while formatting results in an empty string.
            e.printStackTrace();
        }
        return "";
    }

}
