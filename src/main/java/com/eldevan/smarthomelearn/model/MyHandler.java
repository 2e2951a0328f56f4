/*
 * Delivers messages to a listener held only through a weak reference, so queued messages do not
 * keep it reachable. Before each delivery, isWorking checks that the listener still exists and,
 * for a BasePresenter, that its view is non-null, is not a finishing Activity and is not a
 * Fragment without an Activity. When any check fails, the message is dropped and every pending
 * message and callback on this handler is cleared.
 */
package com.eldevan.smarthomelearn.model;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.eldevan.smarthomelearn.module.base.BasePresenter;
import com.eldevan.smarthomelearn.utils.Logg;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {
    String tag=getClass().getSimpleName();
    public MyHandler(OnHandleListener listener){
        listenerWeak=new WeakReference<>(listener);
    }
    /**
     * Weak so a pending message cannot keep the listener alive; get() may return null at any time.
     */
    protected WeakReference<OnHandleListener> listenerWeak;

    @Override
    public void handleMessage(Message msg) {
        if (isWorking()) {
            listenerWeak.get().onHandleMessage(msg);
        }
    }

    public interface OnHandleListener {
        public void onHandleMessage(Message msg);
    }

    /**是否正常工作*/ 
    public boolean isWorking() {
        OnHandleListener listener=listenerWeak.get();
        Object object=null;
        if (listener==null)  {
            Logg.e("not working", "OnHandleListener == null");
            // Passing null removes every queued callback and message on this handler, not only
            // messages of one kind.
            removeCallbacksAndMessages(null);
            return false;
        }  else{
            if (listener instanceof BasePresenter){
                object=((BasePresenter)listener).getView();
                if (object==null){
                    Logg.e("not working", "BasePresenter.getView() == null");
                    removeCallbacksAndMessages(null);
                    return false;
                }
            }
        }

        // object stays null when the listener is not a BasePresenter, so neither branch below runs
        // and the handler reports working.
        if (object instanceof Activity){
            if (((Activity)object).isFinishing()){
                Logg.e("not working", "activity is Finishing");
                removeCallbacksAndMessages(null);
                return false;
            }
        } else if (object instanceof Fragment){
            if (((Fragment)object).getActivity()==null){
                Logg.e("not working", "fragment.getActivity() is Finishing");
                removeCallbacksAndMessages(null);
                return false;
            }
        } 

        return true;
    }
    
}
