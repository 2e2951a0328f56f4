// Stand-in for ZFileManager's ZFileManageHelp (not served by any registry). There is no file
// browser screen: start() "picks" the files of the folder named by the system property
// zfile.dir, in name order, up to the configuration's maxLength, and hands them to the listener
// (an empty list when the property is unset or the folder has no files).
package com.zp.z_file.common;

import android.app.Activity;

import com.zp.z_file.content.ZFileBean;
import com.zp.z_file.content.ZFileConfiguration;
import com.zp.z_file.listener.ZFileImageListener;
import com.zp.z_file.listener.ZFileSelectResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZFileManageHelp {
    private static final ZFileManageHelp instance = new ZFileManageHelp();

    public ZFileImageListener imageListener;
    public ZFileConfiguration configuration = new ZFileConfiguration();

    public static ZFileManageHelp getInstance() {
        return instance;
    }

    /**
     * The listener is only stored and loadImage is never called, while the real helper uses it to
     * draw image previews in its file list.
     */
    public ZFileManageHelp init(ZFileImageListener imageListener) {
        this.imageListener = imageListener;
        return this;
    }

    public ZFileManageHelp setConfiguration(ZFileConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * The activity argument goes unused here, whereas the real helper opens its file list screen
     * from it and reports only the files the user chooses.
     */
    public void start(Activity activity, ZFileSelectResultListener listener) {
        String dir = System.getProperty("zfile.dir");
        File[] files = dir == null ? null : new File(dir).listFiles(File::isFile);
        List<ZFileBean> picked = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (picked.size() >= configuration.maxLength) break;
                picked.add(new ZFileBean(file.getPath()));
            }
        }
        listener.selectResult(picked);
    }
}
