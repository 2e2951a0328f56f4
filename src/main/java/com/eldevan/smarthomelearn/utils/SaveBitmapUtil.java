/*
 * Writes a bitmap as a JPEG into a folder under external storage and asks the media scanner to
 * index it; also turns base64 text, with or without a data-URI header, into a Bitmap.
 * saveImageToGallery returns true only when a new file was written and compression reported
 * success.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.eldevan.smarthomelearn.module.adapter.DefaultConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveBitmapUtil {
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String name) {
        String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + DefaultConfig.pptPath;
        File file = new File(appDir);
        // mkdir creates only the last folder; if a parent is missing it fails, the stream below
        // throws, and the method returns false.
        if (!file.exists()) {
            file.mkdir();
        }
        String fileName;
        if (TextUtils.isEmpty(name)) {
            fileName = System.currentTimeMillis() + ".jpg";
        } else {
            fileName = name;
        }
        File dest = new File(file, fileName);
        // An existing file with the same name is left untouched and false is returned, so saving
        // the same name twice fails the second time.
        if (!dest.exists()) {
            try {
                FileOutputStream fos = new FileOutputStream(dest);
                // Quality 60 on the 0 to 100 JPEG scale; the result is returned only after the
                // stream is flushed, closed and the scan broadcast is sent.
                boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
                fos.close();
                Uri uri = Uri.fromFile(dest);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                return isSuccess;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public static Bitmap base64ToBitmap(String base64Data) {
        // For "data:image/png;base64,XYZ", indexOf finds "base64," and adding its 7 characters
        // leaves only "XYZ" to decode.
        if (base64Data.startsWith("data:image")) {
            int start = base64Data.indexOf("base64,");
            base64Data = base64Data.substring(start + 7);
        }
        // Invalid base64 makes decode throw IllegalArgumentException, and bytes that are not an
        // image make decodeByteArray return null.
        byte[] bytes = Base64.decode(base64Data, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
