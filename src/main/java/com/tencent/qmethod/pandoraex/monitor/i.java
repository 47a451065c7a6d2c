package com.tencent.qmethod.pandoraex.monitor;

import android.app.PendingIntent;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The monitored form of location reads (cells, location updates, the connected Wi-Fi); each call is made on the
 * object given.
 */
@SuppressWarnings({"deprecation", "MissingPermission"})
public class i {

    public static WifiInfo י(WifiManager manager) {
        return manager.getConnectionInfo();
    }

    public static int ʿ(CdmaCellLocation location) {
        return location.getBaseStationId();
    }

    public static int ˎ(GsmCellLocation location) {
        return location.getCid();
    }

    public static CellLocation ˊ(TelephonyManager manager) {
        return manager.getCellLocation();
    }

    public static List<CellInfo> ʽ(TelephonyManager manager) {
        return manager.getAllCellInfo();
    }

    public static void ᐧ(TelephonyManager manager, PhoneStateListener listener, int events) {
        manager.listen(listener, events);
    }

    public static void ʻʻ(TelephonyManager manager, Executor executor, TelephonyManager.CellInfoCallback callback) {
        manager.requestCellInfoUpdate(executor, callback);
    }

    public static boolean ˏˏ(LocationProvider provider) {
        return provider.requiresNetwork();
    }

    public static boolean ˎˎ(LocationProvider provider) {
        return provider.requiresSatellite();
    }

    public static boolean ˊˊ(LocationProvider provider) {
        return provider.requiresCell();
    }

    public static void ʾʾ(LocationManager manager, String provider, long minTime, float minDistance,
            LocationListener listener) {
        manager.requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    public static void ــ(LocationManager manager, String provider, long minTime, float minDistance,
            LocationListener listener, Looper looper) {
        manager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
    }

    public static void ʽʽ(LocationManager manager, long minTime, float minDistance, Criteria criteria,
            PendingIntent intent) {
        manager.requestLocationUpdates(minTime, minDistance, criteria, intent);
    }

    public static void ʿʿ(LocationManager manager, String provider, long minTime, float minDistance,
            PendingIntent intent) {
        manager.requestLocationUpdates(provider, minTime, minDistance, intent);
    }

    public static void ʼʼ(LocationManager manager, long minTime, float minDistance, Criteria criteria,
            LocationListener listener, Looper looper) {
        manager.requestLocationUpdates(minTime, minDistance, criteria, listener, looper);
    }

    public static void ˆˆ(LocationManager manager, Criteria criteria, PendingIntent intent) {
        manager.requestSingleUpdate(criteria, intent);
    }

    public static void ˈˈ(LocationManager manager, String provider, PendingIntent intent) {
        manager.requestSingleUpdate(provider, intent);
    }

    public static void ˋˋ(LocationManager manager, String provider, LocationListener listener, Looper looper) {
        manager.requestSingleUpdate(provider, listener, looper);
    }

    public static void ˉˉ(LocationManager manager, Criteria criteria, LocationListener listener, Looper looper) {
        manager.requestSingleUpdate(criteria, listener, looper);
    }

    public static void ᵎ(LocationManager manager, LocationListener listener) {
        manager.removeUpdates(listener);
    }

    public static void ᴵ(LocationManager manager, PendingIntent intent) {
        manager.removeUpdates(intent);
    }

    public static boolean ʻ(LocationManager manager, GpsStatus.Listener listener) {
        return manager.addGpsStatusListener(listener);
    }

    public static Location ـ(LocationManager manager, String provider) {
        return LocationMonitor.record(manager.getLastKnownLocation(provider));
    }
}
