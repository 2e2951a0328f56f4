/*
 * Logs network connect and disconnect, and posts a NetWorkEvent on EventBus whenever a changed
 * network reports the validated capability, logging whether it is Wi-Fi, cellular or other. Each
 * validated capability change posts a new event, so subscribers can receive several for one
 * connection.
 */
package com.eldevan.smarthomelearn;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.eldevan.smarthomelearn.event.NetWorkEvent;
import com.eldevan.smarthomelearn.utils.Logg;

import org.greenrobot.eventbus.EventBus;

public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
    public NetworkCallbackImpl() {
        super();
    }
    
    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        Logg.i("网络已链接");
    }
    
    @Override
    public void onLost(Network network) {
        super.onLost(network);
        Logg.i("网络已断开");
    }
    
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Unvalidated changes are ignored, so no event is posted until the system has validated
        // the network.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Logg.i("wifi已经连接");
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Logg.i("数据流量已经连接");
            } else {
                Logg.i("其他网络");
            }
            
            //通知网络已可用
            EventBus.getDefault().post(new NetWorkEvent());
        
        }
    }
}
