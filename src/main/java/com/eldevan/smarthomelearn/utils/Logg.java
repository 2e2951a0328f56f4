/*
 * Logging facade that writes each message both to logcat and, through saveLog, to a text file in
 * the app's external cache. PRINTF is a compile-time switch checked by every method. The
 * one-argument overloads use the fixed TAG. The Exception overloads format the exception's message
 * and route it through e, so it ends up in the same file.
 */
package com.eldevan.smarthomelearn.utils;

import android.util.Log;

import com.eldevan.smarthomelearn.LimeApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logg {
    private static final boolean PRINTF = true;
    private static final String TAG = "DefaultTag";

    public static void i(String tag, String msg) {
        if (PRINTF) {
            Log.i(tag, msg);
            saveLog(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (PRINTF) {
            // The brackets are added before both logcat and saveLog, so a tag "Net" is logged as
            // "【Net】".
            tag = "【" + tag + "】";
            Log.e(tag, msg);
            saveLog(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (PRINTF) {
            Log.d(tag, msg);
            saveLog(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (PRINTF) {
            Log.w(tag, msg);
            saveLog(tag, msg);
        }
    }

    public static void i(String msg) {
        if (PRINTF) {
            Log.i(TAG, msg);
            // An empty tag is passed; saveLog writes only msg either way.
            saveLog("", msg);
        }
    }

    public static void e(String msg) {
        if (PRINTF) {
            Log.e(TAG, msg);
            saveLog("", msg);
        }
    }

    public static void d(String msg) {
        if (PRINTF) {

            Log.d(TAG, msg);
            saveLog("", msg);
        }
    }

    public static void w(String msg) {
        if (PRINTF) {

            Log.w(TAG, msg);
            saveLog("", msg);
        }
    }

    public static void e(Exception e) {
        if (PRINTF) {
            // Only getMessage() is kept, not the stack trace; a null exception logs
            // "exception.message=null".
            String errors = "exception.message=" + ((e == null) ? "null" : e.getMessage());
            Logg.e(errors);
        }
    }

    public static void e(String tag, Exception e) {
        if (PRINTF) {
            String errors = "exception.message=" + ((e == null) ? "null" : e.getMessage());
            Logg.e(tag, errors);
        }
    }

    public static void e(String tag, String msg, Exception e) {
        if (PRINTF) {
            String errors = msg + ".exception.message=" + ((e == null) ? "null" : e.getMessage());
            Logg.e(tag, errors);
        }
    }
    public static void saveLog(String tag,String msg){
        // The path is rebuilt on each call and needs LimeApplication.getInstance() to be
        // initialised.
        String log = LimeApplication.getInstance().getExternalCacheDir().getAbsolutePath() + "/aElearn/logs";
        File datFile = new File(log);
        if (!datFile.exists()) {
            datFile.mkdirs();
            Log.e("sdkdemo","Created log directory");
        }
        try {
            File logFile = new File(datFile,"courseList.txt");
            // true opens the file in append mode, so messages accumulate across runs; only msg is
            // written, exactly as given.
            FileWriter fw = new FileWriter(logFile,true);
            fw.write(msg);
            fw.close();
        }catch (IOException e){
            // logged only to logcat, since writing to the log file just failed
            Log.e(TAG, "exception.message=" + e.getMessage());
            e.printStackTrace();
        }
    }
}
