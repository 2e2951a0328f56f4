/*
 * Converts between date strings, epoch milliseconds and countdown text. Each call builds its own
 * SimpleDateFormat, so calls share no formatter state. Formatting and parsing use the default
 * locale and time zone.
 */
package com.eldevan.smarthomelearn.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Milliseconds of date read with pattern, or 0 when it does not parse.
     */
    public static long dateToStamp(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * seconds is a Unix time in seconds.
     */
    public static String formatUnixTime(Long seconds, String pattern) {
        // seconds is unboxed, so a null throws. The product is computed as a long, so
        // 1,700,000,000 s becomes 1.7e12 ms without int overflow.
        return formatDate(new Date(seconds * 1000), pattern);
    }

    /**
     * A countdown of diff milliseconds as days, then two-digit hours, minutes and seconds with
     * " :" between them, e.g. 3 days 5 h 20 min 11 s gives "3天05 :20 :11".
     */
    public static String getDatePoor(long diff) {
        // Worked example: 90,061,999 ms gives 90,061 s, since leftover milliseconds are dropped.
        // That is day 1, hour 25 % 24 = 1, min 1,501 % 60 = 1 and sec 1, so the text is "1天01 :01
        // :01". The day count is neither padded nor capped.
        long seconds = diff / 1000;
        long day = seconds / (24 * 3600);
        long hour = seconds / 3600 % 24;
        long min = seconds / 60 % 60;
        long sec = seconds % 60;
        return day + "天" + String.format("%02d :%02d :%02d", hour, min, sec);
    }
}
