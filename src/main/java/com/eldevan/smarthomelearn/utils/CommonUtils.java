/*
 * Static helpers for the personal data screens: choice arrays, a dp conversion, date reformatting
 * and age, a phone number check, opening a link and reading the version. Dates use a new
 * SimpleDateFormat per call, with the default locale and time zone. A parse failure gives a fixed
 * fallback instead of an exception.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Small shared helpers and the fixed choice lists of the personal data screens.
 */
public class CommonUtils {

    /**
     * A caller that keeps an index into one of these arrays depends on the order of its entries.
     */
    public static final String[] genderList = {"男", "女"};
    public static final String[] diplomaList = {"初中及以下", "高中", "中专", "大专", "本科", "硕士", "博士"};
    public static final String[] languageList = {"英语", "日语", "韩语", "德语", "法语", "俄语", "西班牙语", "其他"};
    public static final String[] levelList = {"一般", "良好", "熟练", "精通"};
    public static final String[] attentionList = {"研发", "设计", "生产", "质量", "销售", "市场", "服务", "管理", "其他"};
    public static final String[] photoList = {"拍照", "从相册选择"};

    /**
     * Uses the system display density, so no context is needed.
     */
    public static float dpToPixel(float dp) {
        // Unlike ScreenUtil.dp2px, this keeps the fraction: 1.5dp at density 3 gives 4.5.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Milliseconds of the date read with pattern, or 0 when it does not parse.
     */
    public static long formatTime(String date, String pattern) {
        // This delegates to DateUtil.dateToStamp, so a date that parses to the epoch also gives 0.
        return DateUtil.dateToStamp(date, pattern);
    }

    /**
     * Rewrites date from one pattern to another, e.g. "2020-06-01" yyyy-MM-dd -> yyyy gives
     * "2020". A date that does not parse is returned as it is.
     */
    public static String formatTime(String date, String fromPattern, String toPattern) {
        try {
            // Only ParseException is caught; an invalid pattern makes the SimpleDateFormat
            // constructor throw IllegalArgumentException out of this method.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Full years from a yyyy-MM-dd birth date to today; 0 when it does not parse.
     */
    public static int getAgeByDateString(String birthDate) {
        Date birth;
        try {
            // The default parser is lenient, so an out-of-range month such as 2000-13-01 reads as
            // the next January instead of failing.
            birth = new SimpleDateFormat("yyyy-MM-dd").parse(birthDate);
        } catch (ParseException e) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        // Worked example: born on the 15th of a month, with today the 14th of that month 24 years
        // later. The year difference is 24, then the months are equal and 14 < 15, so the age is
        // 23.
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    public static Bitmap getAvatar(Resources res, int resId) {
        return BitmapFactory.decodeResource(res, resId);
    }

    /**
     * Mainland mobile number: 11 digits starting with 13-19.
     */
    public static boolean isMobileNO(String mobile) {
        // For example, 13000000000 passes, 12000000000 fails on its second digit, and any string
        // of 10 or 12 digits fails on length.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // When no app can view the URI, startActivity throws ActivityNotFoundException, which is
        // not caught here.
        context.startActivity(intent);
    }

    /**
     * The app's version name (sent to the server as the version), or "" when unknown.
     */
    public static String packageName(Context context) {
        try {
            // versionName can be null when the manifest sets none, and that null is returned as it
            // is.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
