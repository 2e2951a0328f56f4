/*
 * Builds JSON for a web page from a list of local file paths, wrapped in
 * WebViewActivity.ResultList. One method embeds each file as a JPEG base64 data URI; the other
 * gives file URIs.
 */
package com.eldevan.smarthomelearn.constants;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldevan.smarthomelearn.module.base.WebViewActivity;
import com.eldevan.smarthomelearn.utils.FileUtils;
import com.eldevan.smarthomelearn.utils.Logg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaUtils {

    public static String getBase64ListJson(List<String> testList) {
        List<String> list = new ArrayList<>();
        File file;
        for (String s : testList) {
            file = new File(s);
            Logg.e("file.length:" + file.length());
            // Line breaks from the encoder are removed so the data URI stays on one line. Files
            // that encode to an empty string are skipped, so the output can be shorter than the
            // input.
            String base64 = FileUtils.fileToBase64(file).replaceAll("\\n", "");
            if (!TextUtils.isEmpty(base64)) {
                list.add("data:image/jpeg;base64," + base64);
            }
        }
        return JSON.toJSONString(new WebViewActivity.ResultList(list));
    }


    public static String getUriListJson(List<String> testList) {
        List<String> list = new ArrayList<>();
        for (String s : testList) {
            list.add(Uri.fromFile(new File(s)).toString());
        }
        return JSON.toJSONString(new WebViewActivity.ResultList(list));
    }
}
