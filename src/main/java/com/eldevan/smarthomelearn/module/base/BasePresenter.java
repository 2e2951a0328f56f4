/*
 * Base presenter holding its view through a WeakReference, so getView can return null after the
 * view is collected or destroy runs. ok treats the code "000000" as success and toasts the message
 * otherwise. destroy drops the reference and then calls onViewDestroy.
 */
package com.eldevan.smarthomelearn.module.base;

import androidx.recyclerview.widget.RecyclerView;

import com.eldevan.smarthomelearn.LimeApplication;
import com.eldevan.smarthomelearn.model.MyHandler;
import com.eldevan.smarthomelearn.utils.Logg;
import com.eldevan.smarthomelearn.utils.MySharedPreferences;
import com.eldevan.smarthomelearn.utils.Toastt;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V> implements MyHandler.OnHandleListener {

    String tag = getClass().getSimpleName();
    protected MyHandler handler = new MyHandler(this);
    private WeakReference<V> viewWeak;
    public MySharedPreferences shared;

    public BasePresenter(V view) {
        this.viewWeak = new WeakReference<>(view);
        shared = new MySharedPreferences(LimeApplication.getInstance());
    }

    public  V getView() {
        return viewWeak == null ? null : viewWeak.get();
    }

    /**
     * 从recyclerview中删除itemdecoration
     */
    public void removeItemDecoration(RecyclerView rv) {
        // Removes from the last index down so earlier indices stay valid; with 3 decorations it
        // removes 2, then 1, then 0.
        int count = rv.getItemDecorationCount();
        if (count > 0) {
            for (int i = count - 1; i >= 0; i--) {
                rv.removeItemDecorationAt(i);
            }
        }
    }

    /**
     * Once this runs viewWeak is null, so getView returns null; callers must check it.
     */
    public void destroy() {
        if (viewWeak != null) {
            viewWeak.clear();
            viewWeak = null;
        }
        onViewDestroy();
    }

    protected boolean ok(String code, String message) {
        if ("000000".equals(code)) {
            Logg.e("请求成功");
            return true;
        } else {
            Logg.e("请求失败:" + message);
            Toastt.shortToast(LimeApplication.getInstance(), message);
            return false;
        }
    }



    protected abstract void onViewDestroy();

}
