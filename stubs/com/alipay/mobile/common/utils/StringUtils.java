// Stand-in for the mPaaS common utils (not served by any registry).
package com.alipay.mobile.common.utils;

public class StringUtils {
    /** The items' string forms, separator between them. */
    public static String join(Object[] items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(items[i]);
        }
        return sb.toString();
    }
}
