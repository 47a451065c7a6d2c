// Stand-in for the map SDK's geolocation API (outside code, a device service): no location fix is ever produced; requests are accepted and answered, on the requested looper, with one failed result (no
// fix, location null); removeUpdates drops a listener's pending answer.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    /** Result code of the stand-in's answer: no fix could be made. */
    private static final int ERROR_NO_FIX = 404;

    private static volatile TencentLocationManager instance;
    private static volatile boolean userAgreePrivacy;

    private final Map<TencentLocationListener, Runnable> pending = new HashMap<>();
    private final Map<TencentLocationListener, Handler> handlers = new HashMap<>();

    private TencentLocationManager() {
    }

    public static TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TencentLocationManager.class) {
                if (instance == null) {
                    instance = new TencentLocationManager();
                }
            }
        }
        return instance;
    }

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        Looper looper = Looper.myLooper();
        return requestLocationUpdates(request, listener, looper != null ? looper : Looper.getMainLooper());
    }

    /** Returns 0: the request is accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        if (listener == null) {
            return 0;
        }
        removeUpdates(listener);
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                synchronized (pending) {
                    if (pending.get(listener) != this) {
                        return;
                    }
                    pending.remove(listener);
                    handlers.remove(listener);
                }
                listener.onLocationChanged(null, ERROR_NO_FIX, "location unavailable");
            }
        };
        synchronized (pending) {
            pending.put(listener, answer);
            handlers.put(listener, handler);
        }
        handler.post(answer);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        synchronized (pending) {
            Runnable answer = pending.remove(listener);
            Handler handler = handlers.remove(listener);
            if (answer != null && handler != null) {
                handler.removeCallbacks(answer);
            }
        }
    }
}
