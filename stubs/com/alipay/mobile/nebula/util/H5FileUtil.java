// Stand-in for the mPaaS Nebula file utils (not served by any registry).
package com.alipay.mobile.nebula.util;

public class H5FileUtil {
    /** The last path segment of a URL or path, without query or fragment. */
    public static String getFileName(String url) {
        if (url == null) return null;
        String path = url.replaceAll("[?#].*$", "");
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
