/*
 * Acts as a static gate for device, location, Wi-Fi, telephony, clipboard and package queries.
 * Every method except getBuildSerial forwards its arguments to the IConfig stored by inject and
 * returns that object's result; no method here calls the Android API directly. Until inject is
 * called, or after inject(null), each forwarding method does nothing and returns a fixed fallback:
 * "" for build and identifier strings, null for other objects, false for booleans, 0 for cell ids,
 * and a new empty list for three list queries. The only shared state is the static field, so the
 * config injected last serves all callers.
 */
package com.tencent.news.dlplugin.report;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ConfigInjector {

    /**
     * Public and mutable, so it can also be assigned without inject. Every wrapper reads it on
     * each call, so a replacement takes effect from the next call, and a null value selects the
     * fallback results.
     */
    public static IConfig injectedConfig;

    /**
     * Stores the given implementation with no check, and passing null switches every forwarding
     * method back to its fallback.
     */
    public static void inject(IConfig config){
        injectedConfig = config;
    }

    /**
     * Without a config the result is "" rather than null; the same holds for the other build and
     * identifier getters below. With a config present, the value is whatever that config returns.
     */
    public static String getBuildManufacture(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getBuildManufacture();
    }

    /**
     * Does not consult injectedConfig at all: it returns the literal "unknown" whether or not a
     * config is injected, unlike its neighbours, which return "" when none is.
     */
    public static String getBuildSerial(){
        return "unknown";
    }

    public static String getBuildModel(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getBuildModel();
    }

    public static String getBuildHardware(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getBuildHardware();
    }

    public static String getBuildBrand(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getBuildBrand();
    }

    /**
     * getImei, getImsi, getDevId, getMeid and getMac all follow the same gate: "" with no config,
     * otherwise the config's own value, including null if it returns null.
     */
    public static String getImei(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getImei();
    }

    public static String getBuildBoard(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getBuildBoard();
    }

    public static String getBuildProduct(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getBuildProduct();
    }

    public static String getImsi(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getImsi();
    }

    public static String getDevId(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getDevId();
    }

    public static String getMeid(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getMeid();
    }

    public static String getMac(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getMac();
    }

    public static String getBuildDevice(){
        if(injectedConfig == null){
            return "";
        }
        return injectedConfig.getBuildDevice();
    }

    /**
     * Unlike the string getters above, the fallback here is null, not "", so callers must
     * null-check the Bluetooth address.
     */
    public static String getBluetoothMacAddress(BluetoothAdapter adapter){
        if(injectedConfig == null){
            return null;
        }
        return injectedConfig.getBluetoothMacAddress(adapter);
    }

    /**
     * The status argument is handed through unchanged; without a config the result is null
     * whatever was passed in.
     */
    public static GpsStatus getGpsStatus(LocationManager locationManager, GpsStatus status){
        if(injectedConfig == null){
            return null;
        }
        return injectedConfig.getGpsStatus(locationManager, status);
    }

    /**
     * Falls back to 0 for a GSM cell id. The CDMA overload further down uses the same fallback,
     * and Java picks the overload from the static type of the location argument.
     */
    public static int getCellId(GsmCellLocation cellLocation){
        if(injectedConfig == null){
            return 0;
        }
        return injectedConfig.getCellId(cellLocation);
    }

    public static CellLocation getCellLocation(TelephonyManager telephonyManager){
        if(injectedConfig == null){
            return null;
        }
        return injectedConfig.getCellLocation(telephonyManager);
    }

    /**
     * Returns a fresh empty ArrayList when nothing is injected, so callers can iterate without a
     * null check; each such call allocates a new list.
     */
    public static List<WifiConfiguration> getConfigureNetworks(WifiManager wifiManager){
        if(injectedConfig == null){
            return new ArrayList<>();
        }
        return injectedConfig.getConfigureNetworks(wifiManager);
    }

    /**
     * First of four requestSingleUpdate overloads, this one taking Criteria and a PendingIntent.
     * The others pair Criteria or a provider name with a listener and Looper, or a provider name
     * with a PendingIntent. All four are silent no-ops without a config.
     */
    public static void requestSingleUpdate(LocationManager locationManager, Criteria criteria, PendingIntent pendingIntent){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestSingleUpdate(locationManager, criteria, pendingIntent);
    }

    /**
     * One of five requestLocationUpdates overloads. minTime and minDistance pass through untouched
     * with no range check here, so any validation is left to the injected config.
     */
    public static void requestLocationUpdates(LocationManager locationManager, long minTime, float minDistance, Criteria criteria, LocationListener locationListener, Looper looper){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestLocationUpdates(locationManager, minTime, minDistance, criteria, locationListener, looper);
    }

    /**
     * The cell-info callback is typed Object, so no type checking happens here and it reaches the
     * implementation as Object too.
     */
    public static void requestCellInfoUpdate(TelephonyManager telephonyManager, Executor executor, Object cellInfoCallback){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestCellInfoUpdate(telephonyManager, executor, cellInfoCallback);
    }

    /**
     * Adding and removing clipboard listeners are separate forwards. Removal goes to whichever
     * config is injected at the time of that call, not necessarily the one that received the add.
     */
    public static void addClipboardListener(ClipboardManager clipboardManager, ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.addClipboardListener(clipboardManager, onPrimaryClipChangedListener);
    }

    /**
     * Removal by PendingIntent has its own name rather than overloading locationRemoveUpdates,
     * which takes a listener.
     */
    public static void locationRemoveUpdatesIntent(LocationManager locationManager, PendingIntent pendingIntent){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.locationRemoveUpdatesIntent(locationManager, pendingIntent);
    }

    public static void locationRemoveUpdates(LocationManager locationManager, LocationListener locationListener){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.locationRemoveUpdates(locationManager, locationListener);
    }

    /**
     * requiresNetwork, requiresSatellite and requiresCell fall back to false, so without a config
     * a provider is reported as needing none of them.
     */
    public static boolean requiresNetwork(LocationProvider locationProvider){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.requiresNetwork(locationProvider);
    }

    public static ClipData getPrimaryClip(ClipboardManager clipboardManager){
        if(injectedConfig == null){
            return null;
        }
        return injectedConfig.getPrimaryClip(clipboardManager);
    }

    /**
     * The provider string is forwarded as given with no check here; without a config there is no
     * last location and null is returned.
     */
    public static Location getLastKnownLocation(LocationManager locationManager, String s){
        if(injectedConfig == null){
            return null;
        }
        return injectedConfig.getLastKnownLocation(locationManager, s);
    }

    /**
     * With no config the listener is not registered anywhere, and the false result reports that.
     */
    public static boolean addGpsStatusListener(LocationManager locationManager, GpsStatus.Listener listener){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.addGpsStatusListener(locationManager, listener);
    }

    /**
     * Unlike the other list queries here, this one returns null rather than an empty list when
     * nothing is injected, so callers must check for null before iterating.
     */
    public static List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager){
        if(injectedConfig == null){
            return null;
        }
        return injectedConfig.getAllCellInfo(telephonyManager);
    }

    public static List<ScanResult> getScanResults(WifiManager wifiManager){
        if(injectedConfig == null){
            return new ArrayList<>();
        }
        return injectedConfig.getScanResults(wifiManager);
    }

    public static void removeClipboardListener(ClipboardManager clipboardManager, ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.removeClipboardListener(clipboardManager, onPrimaryClipChangedListener);
    }

    public static void requestSingleUpdate(LocationManager locationManager,Criteria criteria, LocationListener locationListener, Looper looper){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestSingleUpdate(locationManager, criteria, locationListener, looper);
    }

    /**
     * The flag is forwarded unchanged; the fallback is a new empty list, so a caller without a
     * config sees no matching activities rather than null.
     */
    public static List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int flag){
        if(injectedConfig == null){
            return new ArrayList<>();
        }
        return injectedConfig.queryIntentActivities(packageManager, intent, flag);
    }

    public static void requestLocationUpdates(LocationManager locationManager, long minTime, float minDistance, Criteria criteria, PendingIntent pendingIntent){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestLocationUpdates(locationManager, minTime, minDistance, criteria, pendingIntent);
    }

    public static boolean requiresSatellite(LocationProvider locationProvider){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.requiresSatellite(locationProvider);
    }

    /**
     * This class keeps no copy of the flag: the setter is dropped without a config, and
     * isUserRequestingLocation then reports false even after a true was set.
     */
    public static void setUserRequestingLocation(boolean b){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.setUserRequestingLocation(b);
    }

    public static void requestSingleUpdate(LocationManager locationManager, String s, LocationListener locationListener, Looper looper){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestSingleUpdate(locationManager, s, locationListener, looper);
    }

    public static WifiInfo getConnectionInfo(WifiManager wifiManager){
        if(injectedConfig == null){
            return null;
        }
        return injectedConfig.getConnectionInfo(wifiManager);
    }

    /**
     * CDMA counterpart of the GSM getCellId, with the same fallback of 0.
     */
    public static int getCellId(CdmaCellLocation cellLocation){
        if(injectedConfig == null){
            return 0;
        }
        return injectedConfig.getCellId(cellLocation);
    }

    public static boolean requiresCell(LocationProvider locationProvider){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.requiresCell(locationProvider);
    }

    public static void requestLocationUpdates(LocationManager locationManager, String s, long minTime, float minDistance, LocationListener locationListener, Looper looper){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestLocationUpdates(locationManager, s, minTime, minDistance, locationListener, looper);
    }

    /**
     * Returns false when nothing is injected, which the caller cannot tell apart from a false
     * produced by the config itself.
     */
    public static boolean startScan(WifiManager wifiManager){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.startScan(wifiManager);
    }

    /**
     * GNSS registrations come in pairs with and without a Handler, for measurements, navigation
     * messages and status. Every one takes the callback as Object and falls back to false.
     */
    public static boolean registerGnssMeasurementsCallback(LocationManager locationManager, Object callback, Handler handler){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.registerGnssMeasurementsCallback(locationManager, callback, handler);
    }

    public static boolean registerGnssNavigationMessageCallback(LocationManager locationManager, Object callback){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.registerGnssNavigationMessageCallback(locationManager, callback);
    }

    /**
     * cmd and pid are passed through untouched, and the bytes are whatever the config produces;
     * the result is null without a config.
     */
    public static byte[] mobileQQDevStatInfo(int cmd, int pid){
        if(injectedConfig == null){
            return null;
        }
        return injectedConfig.mobileQQDevStatInfo(cmd, pid);
    }
    /**
     * The int argument is forwarded as is; this wrapper does not interpret it.
     */
    public static void telephonyManagerListen(TelephonyManager telephonyManager, PhoneStateListener phoneStateListener, int i){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.telephonyManagerListen(telephonyManager, phoneStateListener, i);
    }
    /**
     * Provider-name variant with a PendingIntent. Like every location request here it is dropped
     * silently without a config, so nothing tells the caller that no request was registered.
     */
    public static void requestLocationUpdates(LocationManager locationManager, String s, long minTime, float minDistance, PendingIntent pendingIntent){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestLocationUpdates(locationManager, s, minTime, minDistance, pendingIntent);
    }
    public static boolean registerGnssStatusCallback(LocationManager locationManager, Object callback){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.registerGnssStatusCallback(locationManager, callback);
    }
    public static boolean registerGnssStatusCallback(LocationManager locationManager, Object callback,Handler handler){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.registerGnssStatusCallback(locationManager, callback,handler);
    }
    public static boolean registerGnssNavigationMessageCallback(LocationManager locationManager, Object callback, Handler handler){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.registerGnssNavigationMessageCallback(locationManager, callback, handler);
    }
    public static boolean registerGnssMeasurementsCallback(LocationManager locationManager, Object callback){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.registerGnssMeasurementsCallback(locationManager, callback);
    }
    public static void requestSingleUpdate(LocationManager locationManager, String s, PendingIntent pendingIntent){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestSingleUpdate(locationManager, s, pendingIntent);
    }
    public static void requestLocationUpdates(LocationManager locationManager, String s, long minTime, float minDistance, LocationListener locationListener){
        if(injectedConfig == null){
            return;
        }
        injectedConfig.requestLocationUpdates(locationManager, s, minTime, minDistance, locationListener);
    }
    public static boolean isUserRequestingLocation(){
        if(injectedConfig == null){
            return false;
        }
        return injectedConfig.isUserRequestingLocation();
    }



    /**
     * Contract the host supplies through inject. Each forwarding method of ConfigInjector calls
     * exactly one method declared here with its own arguments, so adding a wrapper means adding
     * its method here too.
     */
    public interface IConfig{

        /**
         * Implementations may return null; the wrapper passes whatever comes back straight to its
         * caller, so the "" fallback applies only when no config is injected.
         */
        String getBuildManufacture();
        String getBuildSerial();
        String getBuildModel();
        String getBuildHardware();
        String getBuildBrand();
        String getImei();
        String getBuildBoard();
        String getBuildProduct();
        String getImsi();
        String getDevId();
        String getMeid();
        String getMac();
        String getBuildDevice();
        String getBluetoothMacAddress( BluetoothAdapter adapter);
        GpsStatus getGpsStatus( LocationManager locationManager, GpsStatus status);
        int getCellId(GsmCellLocation cellLocation);
        CellLocation getCellLocation( TelephonyManager telephonyManager);
        List<WifiConfiguration> getConfigureNetworks( WifiManager wifiManager);
        void requestSingleUpdate( LocationManager locationManager, Criteria criteria, PendingIntent pendingIntent);
        void requestLocationUpdates( LocationManager locationManager, long minTime, float minDistance, Criteria criteria, LocationListener locationListener, Looper looper);
        void requestCellInfoUpdate( TelephonyManager telephonyManager, Executor executor, Object cellInfoCallback);
        void addClipboardListener( ClipboardManager clipboardManager, ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener);
        void locationRemoveUpdatesIntent( LocationManager locationManager, PendingIntent pendingIntent);
        void locationRemoveUpdates( LocationManager locationManager, LocationListener locationListener);
        boolean requiresNetwork( LocationProvider locationProvider);
        ClipData getPrimaryClip( ClipboardManager clipboardManager);
        Location getLastKnownLocation( LocationManager locationManager, String s);
        boolean addGpsStatusListener( LocationManager locationManager, GpsStatus.Listener listener);
        List<CellInfo> getAllCellInfo( TelephonyManager telephonyManager);
        List<ScanResult> getScanResults( WifiManager wifiManager);
        void removeClipboardListener( ClipboardManager clipboardManager, ClipboardManager.OnPrimaryClipChangedListener onPrimaryClipChangedListener);
        void requestSingleUpdate( LocationManager locationManager, Criteria criteria, LocationListener locationListener, Looper looper);
        List<ResolveInfo> queryIntentActivities( PackageManager packageManager, Intent intent, int flag);
        void requestLocationUpdates( LocationManager locationManager, long minTime, float minDistance, Criteria criteria, PendingIntent pendingIntent);
        boolean requiresSatellite( LocationProvider locationProvider);
        void setUserRequestingLocation(boolean b);
        void requestSingleUpdate( LocationManager locationManager, String s, LocationListener locationListener, Looper looper);
        WifiInfo getConnectionInfo( WifiManager wifiManager);
        int getCellId( CdmaCellLocation cellLocation);
        boolean requiresCell( LocationProvider locationProvider);
        void requestLocationUpdates( LocationManager locationManager, String s, long minTime, float minDistance, LocationListener locationListener,  Looper looper);
        boolean startScan( WifiManager wifiManager);
        boolean registerGnssMeasurementsCallback( LocationManager locationManager, Object callback, Handler handler);
        boolean registerGnssNavigationMessageCallback( LocationManager locationManager, Object callback);
        byte[] mobileQQDevStatInfo(int cmd, int pid);
        void telephonyManagerListen( TelephonyManager telephonyManager, PhoneStateListener phoneStateListener, int i);
        void requestLocationUpdates( LocationManager locationManager, String s, long minTime, float minDistance, PendingIntent pendingIntent);
        boolean registerGnssStatusCallback( LocationManager locationManager, Object callback);
        boolean registerGnssStatusCallback( LocationManager locationManager, Object callback,Handler handler);
        boolean registerGnssNavigationMessageCallback( LocationManager locationManager, Object callback, Handler handler);
        boolean registerGnssMeasurementsCallback( LocationManager locationManager, Object callback);
        void requestSingleUpdate( LocationManager locationManager, String s, PendingIntent pendingIntent);
        void requestLocationUpdates( LocationManager locationManager, String s, long minTime, float minDistance, LocationListener locationListener);
        boolean isUserRequestingLocation();
    }
}
