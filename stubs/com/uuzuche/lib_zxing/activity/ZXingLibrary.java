// Stand-in for lib_zxing's ZXingLibrary (not served by any registry): the real one sizes the camera
// view from the display; the stand-in camera (CaptureActivity) has no view to size.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static void initDisplayOpinion(Context context) {
    }
}
