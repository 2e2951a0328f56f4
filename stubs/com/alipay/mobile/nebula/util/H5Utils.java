// Stand-in for the mPaaS Nebula utils (not served by any registry): takes providers; the stand-in
// container asks none of them.
package com.alipay.mobile.nebula.util;

public class H5Utils {
    public static void setProvider(String name, Object provider) {
    }
}
