// Stand-in for GrowingIO's VdsAgent (not served by any registry): the static hooks that the
// analytics plugin put next to clicks, dialogs, fragments, web views and notifications. Each one
// only reports to analytics, so here each does nothing; the app's own line beside it does the work.
package com.growingio.android.sdk.autoburry;

/**
 * Each hook takes plain Object arguments and ignores them, with no null or type checks. Calls can
 * never fail, and nothing is tracked or recorded, whereas the real SDK's hooks feed its automatic
 * event tracking.
 */
public class VdsAgent {
    public static void onClick(Object listener, Object view) {}
    public static void onClick(Object listener, Object dialog, int which) {}
    public static void lambdaOnClick(Object view) {}
    public static void onCheckedChanged(Object listener, Object group, int checkedId) {}
    public static void onSetViewVisibility(Object view, int visibility) {}
    public static void showToast(Object toast) {}
    public static void showDialog(Object dialog) {}
    public static void showAlertDialogBuilder(Object builder, Object dialog) {}
    public static void showDialogFragment(Object fragment, Object manager, String tag) {}
    public static void onFragmentResume(Object fragment) {}
    public static void onFragmentPause(Object fragment) {}
    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {}
    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {}
    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment, Object result) {}
    public static void onFragmentShow(Object transaction, Object fragment, Object result) {}
    public static void loadUrl(Object webView, String url) {}
    public static void setWebChromeClient(Object webView, Object client) {}
    public static void onProgressChangedStart(Object webView, int newProgress) {}
    public static void onProgressChangedEnd(Object webView, int newProgress) {}
    public static void onNewIntent(Object activity, Object intent) {}
    public static void onNotify(Object manager, int id, Object notification) {}
    public static void onPendingIntentGetActivityShortBefore(Object context, int requestCode, Object intent, int flags) {}
    public static void onPendingIntentGetActivityShortAfter(Object context, int requestCode, Object intent, int flags, Object pendingIntent) {}
    public static void onPendingIntentGetBroadcastBefore(Object context, int requestCode, Object intent, int flags) {}
    public static void onPendingIntentGetBroadcastAfter(Object context, int requestCode, Object intent, int flags, Object pendingIntent) {}
    public static void onServiceStartCommand(Object service, Object intent, int flags, int startId) {}
    public static void onBroadcastReceiver(Object receiver, Object context, Object intent) {}
}
