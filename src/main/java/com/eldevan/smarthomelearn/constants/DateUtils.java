/*
 * Static helpers that each read a string of epoch milliseconds and format it with one fixed
 * pattern in the default time zone and locale. Every helper returns an empty string when the text
 * is null or not a whole number, because Long.valueOf then throws NumberFormatException, which is
 * caught and only printed. For example, "0" gives "1970.01.01" from dateStrFromLongStr when the
 * default zone is UTC.
 */
package com.eldevan.smarthomelearn.constants;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 根据毫秒值获取时间
     *
     * @param par millionseconds
     * @return
     */
    public static String dayTimeStrFromLongStr(String par){
        String dateString = "";
        try {
            // Long.valueOf accepts an optional sign, so negative values format as dates before
            // 1970.
            long millSec = Long.valueOf(par);
            // A new formatter is built on every call because SimpleDateFormat is not thread-safe
            // and must not be shared; the pattern gives a result such as "03-05 14:20".
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            dateString = format.format(new Date(millSec));

            if (dateString == null) {
                dateString = "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Gives a dotted date such as "2021.03.05".
     */
    public static String dateStrFromLongStr(String par){
        String dateString = "";
        try {
            long millSec = Long.valueOf(par);
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            dateString = format.format(new Date(millSec));

            if (dateString == null) {
                dateString = "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Same pattern and result as dateStrFromLongStr, so both give identical output for the same
     * input.
     */
    public static String dayStrFromLongStr(String par){
        String dateString = "";
        try {
            long millSec = Long.valueOf(par);
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            dateString = format.format(new Date(millSec));

            if (dateString == null) {
                dateString = "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Gives only the four-digit year, for example "1970" for "0" in UTC.
     */
    public static String yearStrFromLongStr(String par){
        String dateString = "";
        try {
            long millSec = Long.valueOf(par);
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            dateString = format.format(new Date(millSec));

            if (dateString == null) {
                dateString = "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Gives a Chinese-style date followed by two spaces and the hour and minute in 24-hour form.
     */
    public static String dayStrFromLong(String par){
        String dateString = "";
        try {
            long millSec = Long.valueOf(par);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
            dateString = format.format(new Date(millSec));

            if (dateString == null) {
                dateString = "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Same Chinese-style date as dayStrFromLong, but without the time.
     */
    public static String yyyyFromLong(String par){
        String dateString = "";
        try {
            long millSec = Long.valueOf(par);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            dateString = format.format(new Date(millSec));

            if (dateString == null) {
                dateString = "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Gives only the 24-hour hour and minute, such as "09:05".
     */
    public static String hhFromLong(String par){
        String dateString = "";
        try {
            long millSec = Long.valueOf(par);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            dateString = format.format(new Date(millSec));

            if (dateString == null) {
                dateString = "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return dateString;
    }

}
