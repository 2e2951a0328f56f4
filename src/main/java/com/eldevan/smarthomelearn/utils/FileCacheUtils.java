/*
 * Measures and empties the app's cache. The internal cache folder is always included, and the
 * external one only while external storage is mounted. getTotalCacheSize sums file lengths
 * recursively and formats the total with getFormatSize. clearAllCache deletes everything beneath
 * those two roots and leaves the roots themselves in place.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's internal and external cache folders.
 */
public class FileCacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getFolderSize and deleteDir both treat a null directory as empty, which covers
            // getExternalCacheDir returning null.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        // listFiles gives null for a plain file or on an I/O error, which ends the walk at that
        // entry.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are removed first because File.delete removes a directory only when it is
            // empty; a delete that fails is ignored.
            if (file.isDirectory()) {
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        // Directories add nothing themselves; only the lengths of regular files count.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * Two decimals in the largest unit that is at least 1, from KB up, e.g. 1536 bytes gives
     * "1.50KB"; under 1KB gives "0KB".
     */
    private static String getFormatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int i = 0;
        // Worked example: 1,572,864 bytes is 1,536 KB, which is at least 1024, so one division
        // gives 1.5 and "1.50MB". The loop stops at TB, so i never passes the last unit.
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        // new BigDecimal(double) keeps the exact binary value, and HALF_UP then rounds it to two
        // places.
        return new BigDecimal(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
