/*
 * Wraps the Tencent map location SDK as a process-wide singleton that hands out a LocationItem
 * while keeping SDK requests rare. getLocation reads a stored permission flag once, starts
 * requestLocation, and then answers from the in-memory fix if it is under 30 minutes old,
 * otherwise from the copy in LocationPrefs if that is under 30 minutes old, otherwise with an
 * empty item. requestLocation registers this object as the listener on a dedicated HandlerThread.
 * onLocationChanged either stores the fix through saveLocation or stops updates on error, and both
 * paths reach stopLocationUpdates, which unregisters the listener and quits the thread 200 ms
 * later. The shared cache fields are changed inside synchronized methods or blocks on this object.
 */
package com.tencent.news.location.model;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.location.shareprefrence.LocationPrefs;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.task.TimerTaskManager;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

import java.util.List;
import java.util.Random;

/**
 * 腾讯地图定位
 */
public class TencentLocationTracker implements TencentLocationListener {
    /**
     * Lazy holder: the static initializer creates the tracker when the holder class is first used,
     * but when a redirector is present it does not construct the instance itself.
     */
    public static class InstanceHolder {
        public static TencentLocationTracker instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34916, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                instance = new TencentLocationTracker();
            }
        }

        public static TencentLocationTracker getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34916, (short) 2);
            if (redirector != null) {
                return (TencentLocationTracker) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    /**
     * Most recent fix. One object is reused and filled in place by updateLocation and
     * saveLocation, then persisted to LocationPrefs.
     */
    public LocationItem cachedLocation;

    /**
     * Created on demand by requestLocation so SDK callbacks arrive on its looper. A delayed task
     * quits it and sets it to null after stopLocationUpdates.
     */
    public HandlerThread looperThread;
    public TencentLocationManager locationManager;


    /**
     * 0 means not yet read from prefs, 1 means location allowed, 2 means not allowed. Only mode 1
     * lets getLocation start a request.
     */
    public int locationMode;
    /**
     * Set after requestLocationUpdates succeeds and cleared by the delayed quit task. While it is
     * true, requestLocation waits at least 60 s before asking again.
     */
    public boolean requesting;
    /**
     * Wall-clock time of the last cache write. It starts at 0, so the minute count in
     * getMinutesSinceLastUpdate is huge until the first fix arrives.
     */
    public long lastUpdateTime;
    public long lastRequestTime;
    public boolean hasCachedLocation;


    /**
     * Id of the pending thread-quit task, kept so that the next stopLocationUpdates can cancel it
     * before posting a new one.
     */
    public String taskId;


    public static TencentLocationTracker getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 3);
        if (redirector != null) {
            return (TencentLocationTracker) redirector.redirect((short) 3);
        }
        return InstanceHolder.getInstance();
    }


    public TencentLocationTracker() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.hasCachedLocation = false;
        this.locationMode = 0;
        this.lastUpdateTime = 0;
        this.lastRequestTime = 0;
        this.locationManager = null;
        this.looperThread = null;
        this.taskId = null;
    }

    public final Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 2);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 2, this);
        }
        return AppUtil.getGlobalApplication();
    }

    public final long getMinutesSinceLastUpdate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this);
        }
        // abs keeps the age positive if the clock moves backwards. Integer division truncates, so
        // 89,999 ms gives 1 minute.
        return Math.abs(System.currentTimeMillis() - this.lastUpdateTime) / 60000;
    }

    public synchronized LocationItem getLocation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 6);
        if (redirector != null) {
            return (LocationItem) redirector.redirect((short) 6, this);
        }
        // The preference is read only while the mode is still unset; after that only
        // setLocationEnabled changes the mode.
        if (this.locationMode == 0) {
            this.locationMode = LocationPrefs.getCanLocation(getContext()) ? 1 : 2;
        }
        if (this.locationMode != 1) {
            return new LocationItem();
        }
        // The request throttles itself, so with a 15-minute-old cache it refreshes in the
        // background while the cached item below is still returned; with a 5-minute-old cache it
        // does nothing.
        requestLocation();
        if (this.hasCachedLocation && this.cachedLocation != null && getMinutesSinceLastUpdate() < 30) {
            return this.cachedLocation;
        }
        // Fallback to the persisted copy, so a fix saved before a restart is still used while it
        // is under 30 minutes old.
        if (Math.abs(System.currentTimeMillis() - LocationPrefs.getLocationSetTime(getContext()).longValue()) / 60000 < 30) {
            return LocationPrefs.getLocationItem(getContext());
        }
        return new LocationItem();
    }


    public final TencentLocationRequest createRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 15);
        if (redirector != null) {
            return (TencentLocationRequest) redirector.redirect((short) 15, this);
        }
        // Interval of 3000 ms, request level 4, and GPS disabled, so the SDK works from non-GPS
        // sources.
        return TencentLocationRequest.create().setInterval(3000).setRequestLevel(4).setAllowGPS(false);
    }

    public final void requestLocation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        long timePass = Math.abs(System.currentTimeMillis() - this.lastRequestTime);
        // Every condition must hold: more than 1 s since the last attempt, a missing cache or one
        // older than 10 minutes, and either no request in flight or more than 60 s since the last
        // one. For example, with a 12-minute-old cache and requesting still true, an attempt 20 s
        // after the last does nothing and one 70 s after it re-registers.
        if (timePass > 1000 && ((!this.hasCachedLocation || this.cachedLocation == null || getMinutesSinceLastUpdate() > 10) && (!this.requesting || timePass > 60000))) {
            // The timestamp is set before the try, so even a failed attempt blocks retries for the
            // next second, while requesting stays false.
            this.lastRequestTime = System.currentTimeMillis();
            try {
                if (this.locationManager == null) {
                    this.locationManager = TencentLocationManager.getInstance(getContext());
                }
                if (this.looperThread == null) {
                    // The Random is seeded with the constant 10, so nextInt yields the same value
                    // each time and every created thread gets the same name.
                    this.looperThread = ThreadEx.newHandlerThread("Thread_demo_" + new Random(10).nextInt());
                    this.looperThread.start();
                }
                // Passing the looper routes onLocationChanged and onStatusUpdate onto looperThread
                // rather than the caller's thread.
                this.locationManager.requestLocationUpdates(createRequest(), this, this.looperThread.getLooper());
                this.requesting = true;
            } catch (UnsatisfiedLinkError U) {
                LogUtils.logError("Location", "不能获取定位信息", U);
            } catch (NoClassDefFoundError N) {
                LogUtils.logError("Location", "不能获取定位信息", N);
            } catch (Error E) {
                LogUtils.logError("Location", "不能获取定位信息", E);
            } catch (Exception e) {
                LogUtils.logError("Location", "不能获取定位信息", e);
            }
        }
    }


    public void stopLocationUpdates() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
        // Cancelling the earlier pending task means back-to-back stops leave only the newest quit
        // task scheduled.
        TimerTaskManager.getInstance().cancel(this.taskId);

        // Quit the looper thread shortly after updates are removed
        this.taskId = TimerTaskManager.getInstance().postDelayed(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(34915, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, TencentLocationTracker.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34915, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // The thread is quit only if it still exists, then set to null so the next
                // requestLocation starts a fresh one.
                if (!(TencentLocationTracker.this.looperThread == null || TencentLocationTracker.this.looperThread.getLooper() == null)) {
                    TencentLocationTracker.this.looperThread.getLooper().quit();
                    TencentLocationTracker.this.looperThread = null;
                }
                // The flag is cleared under the tracker's monitor because getLocation reads it
                // through requestLocation while holding that lock.
                synchronized (TencentLocationTracker.this) {
                    TencentLocationTracker.this.requesting = false;
                }
            }
        }, 200);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, location, Integer.valueOf(error), reason});
            return;
        }
        // Only error code 0 stores the fix. Any other code stops updates and leaves the cache and
        // its timestamp untouched.
        if (error == 0) {
            saveLocation(getContext(), location);
        } else {
            stopLocationUpdates();
        }
    }

    @Override
    public void onStatusUpdate(String s1, int i, String s2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, s1, Integer.valueOf(i), s2});
        }
    }


    public synchronized void updateLocation(LocationItem locationItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, locationItem);
            return;
        }
        // Null items and items that report unavailable are ignored. Otherwise the values are
        // copied into the reused cache object, timestamped, and persisted.
        if (locationItem != null && locationItem.isAvailable()) {
            if (this.cachedLocation == null) {
                this.cachedLocation = new LocationItem();
            }
            this.cachedLocation.setValue(locationItem);
            this.lastUpdateTime = System.currentTimeMillis();
            this.hasCachedLocation = true;
            LocationPrefs.setLocationItem(getContext(), this.cachedLocation);
        }
    }


    public final synchronized void saveLocation(Context context, TencentLocation tencentlocation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, tencentlocation);
            return;
        }
        if (this.cachedLocation == null) {
            this.cachedLocation = new LocationItem();
        }
        TencentPoi poi = null;
        String name = tencentlocation.getName();
        String address = tencentlocation.getAddress();
        // If either the name or the address is empty, both are taken from the first POI. If there
        // is no usable POI, the SDK's own values are kept even if they are empty.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            List<TencentPoi> poilist = tencentlocation.getPoiList();
            if (poilist != null && poilist.size() > 0) {
                poi = poilist.get(0);
                if (poi != null) {
                    name = poi.getName();
                    address = poi.getAddress();
                }
            }
        }
        this.cachedLocation.setLatitude(tencentlocation.getLatitude());
        this.cachedLocation.setLongitude(tencentlocation.getLongitude());
        this.cachedLocation.setLocationname(name);
        this.cachedLocation.setAddress(address);
        this.lastUpdateTime = System.currentTimeMillis();
        this.hasCachedLocation = true;
        LocationPrefs.setLocationItem(context, this.cachedLocation);
        // Updates stop after the first stored fix, so each request cycle delivers at most one
        // successful save.
        stopLocationUpdates();
    }

    public void setLocationEnabled(boolean enabled) {
        // Defaults to mode 1 and is switched to 2 below when location is disabled.
        int i = 1;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34888, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, enabled);
            return;
        }
        // The tip-location preference is set to true whichever choice is made. The mode is updated
        // at once, so getLocation does not need to read prefs again.
        LocationPrefs.setTipLocation(getContext(), true);
        LocationPrefs.setCanLocation(getContext(), enabled);
        if (!enabled) {
            i = 2;
        }
        this.locationMode = i;
    }


}
