/*
 * Shows short and long toasts through two cached Toast instances, updating the text of an existing
 * one instead of creating a toast per call where the cache is kept.
 */
package com.eldevan.smarthomelearn.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class Toastt {

    private static Toast toastShort,toastLong;

    /**
     * 短时间的显示
     */
    public static void shortToast(Context context, String message) {
        // Runs before the checks, so even an empty message clears any showing toast; since it
        // nulls both fields, a new short toast is made on each call.
        cancel();
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (toastShort== null) {
            toastShort= Toast.makeText(context, message, Toast.LENGTH_SHORT);
        }else{
            toastShort.setText(message);
        }
        toastShort.show();
        VdsAgent.showToast(toastShort);
    }

    /**
     * 长时间的显示
     */
    public static void longToast(Context context,String message) {
        // Unlike shortToast this does not cancel first, so a showing short toast stays and the
        // cached long toast is reused with the new text.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (toastLong== null) {
            toastLong= Toast.makeText(context, message, Toast.LENGTH_LONG);
        }else{
            toastLong.setText(message);
        }
        toastLong.show();
        VdsAgent.showToast(toastLong);
    }

    public static void cancel(){
        if (toastShort!= null){
            toastShort.cancel();
            toastShort= null;
        }
        if (toastLong!= null){
            toastLong.cancel();
            toastLong= null;
        }
    }
}
