/*
 * Turns local files into OkGo multipart upload wrappers and offers small media helpers: Base64
 * encoding of a file, a MediaStore image lookup by file name, and a video thumbnail. The three
 * getOkgoFileWraperList overloads each build their list by passing every file through
 * getOkgoFileWraper. That method URL-encodes the file name with encodeFileName and logs the
 * original name, the encoded name and the size through Logg. Null or empty input to the list
 * builders gives null, not an empty list.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

public class FileUtils {
    /**
     * Builds one wrapper per path in input order; duplicate paths give duplicate entries, and an
     * empty list gives an empty list.
     */
    public static List<HttpParams.FileWrapper> getOkgoFileWraperList(List<String> filePathsList) {
        if (filePathsList == null) return null;
        List<HttpParams.FileWrapper> fielWrapperList = new ArrayList<>();
        for (String filePath : filePathsList) {
            File file = new File(filePath);
            fielWrapperList.add(getOkgoFileWraper(file));
        }
        return fielWrapperList;
    }
    public static List<HttpParams.FileWrapper> getOkgoFileWraperList(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        List<HttpParams.FileWrapper> fielWrapperList = new ArrayList<>();
            File file = new File(filePath);
            fielWrapperList.add(getOkgoFileWraper(file));
        return fielWrapperList;
    }

    public static List<HttpParams.FileWrapper> getOkgoFileWraperList(File file) {
        if (file == null) return null;
        List<HttpParams.FileWrapper> fielWrapperList = new ArrayList<>();
        fielWrapperList.add(getOkgoFileWraper(file));
        return fielWrapperList;
    }

    public static HttpParams.FileWrapper getOkgoFileWraper(File file) {
        if (file == null) return null;
        String fileName = file.getName();
        String fileNameNew = encodeFileName(fileName);
        // The encoded name, not file.getName(), is the part name sent. The media type is fixed to
        // multipart/form-data whatever the file's real type.
        HttpParams.FileWrapper wrapper = new HttpParams.FileWrapper(file, fileNameNew, MediaType.parse("multipart/form-data"));
        Logg.e("fileName=" + fileName);
        Logg.e("fileNameNew=" + fileNameNew);
        Logg.e("文件尺寸:" + file.length());
        return wrapper;
    }

    /**
     * Example: "my photo.jpg" becomes "my+photo.jpg", since URLEncoder turns spaces into "+" and
     * keeps letters, digits and ".". A null or empty name yields the current time in milliseconds.
     */
    public static String encodeFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) return "" + System.currentTimeMillis();
        try {
            String fileNameNew = URLEncoder.encode(fileName, "UTF-8");
            return fileNameNew;
        } catch (UnsupportedEncodingException e) {
            Logg.e(e);
            // The fallback keeps only the extension from the last dot, so "a.b.png" becomes the
            // millisecond time followed by ".png".
            int index = fileName.lastIndexOf(".");
            if (index != -1) {
                return System.currentTimeMillis() + fileName.substring(index);
            } else {
                return "" + System.currentTimeMillis();
            }
        }
    }

    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
                // Sizes the buffer from available() and reads once. Base64.DEFAULT breaks the
                // output into lines. Any failure leaves the result null.
                byte[] bytes = new byte[in.available()];
                int length = in.read(bytes);
                base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            Logg.e(e);
        } catch (IOException e) {
            Logg.e(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logg.e(e);
                }
            }
        }
        return base64;
    }
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String whereClause = MediaStore.Images.Media.DISPLAY_NAME + "= ?";
        // Matches on the bare file name only: "/sdcard/DCIM/a.jpg" searches for DISPLAY_NAME
        // "a.jpg". A path with no "/" is used whole, because lastIndexOf gives -1 and adding 1
        // makes 0.
        String[] whereArgs = {path.substring(path.lastIndexOf("/") + 1)};
        Cursor cursor = context.getContentResolver().query(mediaUri, null, whereClause, whereArgs, null);
        Uri uri = null;
        // No sort order is given, so when several images share a name the first row the provider
        // returns wins. No row leaves the result null.
        if (cursor.moveToFirst()) {
            int id = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            uri = ContentUris.withAppendedId(mediaUri, cursor.getLong(id));
        }
        cursor.close();
        return uri;
    }

    public static Bitmap getFirstFrameFromVideoPath(String videoPath) {
        // MINI_KIND asks for the smaller thumbnail; ThumbnailUtils returns null when no frame can
        // be decoded.
        return ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
