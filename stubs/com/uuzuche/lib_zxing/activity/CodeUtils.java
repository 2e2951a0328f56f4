// Stand-in for lib_zxing's CodeUtils (not served by any registry): the keys and values of the scan
// result that CaptureActivity returns in its Intent's extras.
package com.uuzuche.lib_zxing.activity;

public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
}
