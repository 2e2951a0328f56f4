// Stand-in for the mPaaS LBS location service (not served by any registry). The device is a
// setting: the system properties lbs.latitude, lbs.longitude (and lbs.address) give the position;
// without them the request fails. The answer comes on the main thread, unless removeUpdates
// drops the listener first.
package com.alipay.mobile.common.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class LBSLocationManagerProxy {
    /** Error code of this stand-in: no position is set. */
    public static final int ERROR_NO_LOCATION = 12;
    private static final LBSLocationManagerProxy INSTANCE = new LBSLocationManagerProxy();
    private final Set<LBSLocationListener> listeners = new HashSet<>();

    public static LBSLocationManagerProxy getInstance() {
        return INSTANCE;
    }

    public void requestLocationUpdates(Context context, LBSLocationListener listener) {
        String latitude = System.getProperty("lbs.latitude");
        String longitude = System.getProperty("lbs.longitude");
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.remove(listener)) {
                return;
            }
            if (latitude == null || longitude == null) {
                listener.onLocationFailed(ERROR_NO_LOCATION);
            } else {
                listener.onLocationUpdate(new LBSLocation(Double.parseDouble(latitude), Double.parseDouble(longitude),
                        System.getProperty("lbs.address", "")));
            }
        });
    }

    public void removeUpdates(Context context, LBSLocationListener listener) {
        listeners.remove(listener);
    }
}
