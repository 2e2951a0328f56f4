/*
 * Process-wide crash handler. init installs it as the default uncaught-exception handler and keeps
 * the previous one. On a crash it builds the stack trace text, then shows a toast and logs the
 * text on a new looper thread. The crashing thread waits three seconds and kills the process.
 * handlerException returns true for any non-null throwable, so the previous handler is only called
 * for a null one.
 */
package com.eldevan.smarthomelearn.error;

import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.Toast;

import com.eldevan.smarthomelearn.LimeApplication;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MyCatchException implements Thread.UncaughtExceptionHandler {

    /**
     * The handler installed before init; called only when handlerException returns false.
     */
    private Thread.UncaughtExceptionHandler mDefaultException;
    private static MyCatchException mInstance;
    private LimeApplication mContext;

    /**
     * Lazy instance; init must be called with the application before a crash reaches
     * uncaughtException.
     */
    public static MyCatchException getInstance() {
        if (mInstance == null)
            mInstance = new MyCatchException();
        return mInstance;
    }

    public void init(LimeApplication context) {
        mContext = context;
        mDefaultException = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private boolean handlerException(Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        StringWriter stringWriter = new StringWriter();
        PrintWriter pw = new PrintWriter(stringWriter);
        throwable.printStackTrace(pw);

        Throwable cause = throwable.getCause();

        while (cause != null) {
            // printStackTrace already includes the cause chain; each loop pass then appends that
            // cause's own full trace.
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }

        pw.close();
        final String msg = stringWriter.toString();


        new Thread() {
            @Override
            public void run() {
                // A Toast needs a Looper, so this new thread prepares its own and loops to keep
                // the toast shown while the crashing thread waits.
                Looper.prepare();
                Toast toast = Toast.makeText(mContext, "系统异常，即将退出", Toast.LENGTH_LONG);
                toast.show();
                VdsAgent.showToast(toast);
                Log.e("AAA","全局异常"+msg);
                Looper.loop();
            }
        }.start();
        return true;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (!handlerException(e) && mDefaultException != null) {
            //如果系统有处理异常，就交由系统处理
            mDefaultException.uncaughtException(t, e);
        } else {
            //自己处理异常  退出程序
            try {
                // Gives the toast time to appear before the process is killed.
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                Log.e("AAA","全局异常"+e1.getMessage());

                Log.e("AAA", "uncaughtException: " + e1.getMessage());
            }catch (Exception e2){
                Log.e("AAA","全局异常"+e2.getMessage());

                Log.e("AAA", "Exception: " + e2.getMessage());

            }
            //结束进程
            Process.killProcess(Process.myPid());
            // Runs after killProcess and ends the VM with status 0 if the process is still
            // running.
            System.exit(0);
        }
    }
}
