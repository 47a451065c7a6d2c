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
public class LocationInfoMonitor {

    public static WifiInfo getConnectionInfo(WifiManager manager) {
        return manager.getConnectionInfo();
    }

    public static int getBaseStationId(CdmaCellLocation location) {
        return location.getBaseStationId();
    }

    public static int getCid(GsmCellLocation location) {
        return location.getCid();
    }

    public static CellLocation getCellLocation(TelephonyManager manager) {
        return manager.getCellLocation();
    }

    public static List<CellInfo> getAllCellInfo(TelephonyManager manager) {
        return manager.getAllCellInfo();
    }

    public static void listen(TelephonyManager manager, PhoneStateListener listener, int events) {
        manager.listen(listener, events);
    }

    public static void requestCellInfoUpdate(TelephonyManager manager, Executor executor, TelephonyManager.CellInfoCallback callback) {
        manager.requestCellInfoUpdate(executor, callback);
    }

    public static boolean requiresNetwork(LocationProvider provider) {
        return provider.requiresNetwork();
    }

    public static boolean requiresSatellite(LocationProvider provider) {
        return provider.requiresSatellite();
    }

    public static boolean requiresCell(LocationProvider provider) {
        return provider.requiresCell();
    }

    public static void requestLocationUpdates(LocationManager manager, String provider, long minTime, float minDistance,
            LocationListener listener) {
        manager.requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    public static void requestLocationUpdates(LocationManager manager, String provider, long minTime, float minDistance,
            LocationListener listener, Looper looper) {
        manager.requestLocationUpdates(provider, minTime, minDistance, listener, looper);
    }

    public static void requestLocationUpdates(LocationManager manager, long minTime, float minDistance, Criteria criteria,
            PendingIntent intent) {
        manager.requestLocationUpdates(minTime, minDistance, criteria, intent);
    }

    public static void requestLocationUpdates(LocationManager manager, String provider, long minTime, float minDistance,
            PendingIntent intent) {
        manager.requestLocationUpdates(provider, minTime, minDistance, intent);
    }

    public static void requestLocationUpdates(LocationManager manager, long minTime, float minDistance, Criteria criteria,
            LocationListener listener, Looper looper) {
        manager.requestLocationUpdates(minTime, minDistance, criteria, listener, looper);
    }

    public static void requestSingleUpdate(LocationManager manager, Criteria criteria, PendingIntent intent) {
        manager.requestSingleUpdate(criteria, intent);
    }

    public static void requestSingleUpdate(LocationManager manager, String provider, PendingIntent intent) {
        manager.requestSingleUpdate(provider, intent);
    }

    public static void requestSingleUpdate(LocationManager manager, String provider, LocationListener listener, Looper looper) {
        manager.requestSingleUpdate(provider, listener, looper);
    }

    public static void requestSingleUpdate(LocationManager manager, Criteria criteria, LocationListener listener, Looper looper) {
        manager.requestSingleUpdate(criteria, listener, looper);
    }

    public static void removeUpdates(LocationManager manager, LocationListener listener) {
        manager.removeUpdates(listener);
    }

    public static void removeUpdates(LocationManager manager, PendingIntent intent) {
        manager.removeUpdates(intent);
    }

    public static boolean addGpsStatusListener(LocationManager manager, GpsStatus.Listener listener) {
        return manager.addGpsStatusListener(listener);
    }

    public static Location getLastKnownLocation(LocationManager manager, String provider) {
        return LocationMonitor.record(manager.getLastKnownLocation(provider));
    }
}
