/*
 * Runtime service contract that routes report events, device and build identifiers, and clipboard,
 * location, cell, Wi-Fi and package queries through one interface. Most system queries take the
 * platform manager object (ClipboardManager, LocationManager, TelephonyManager, WifiManager,
 * PackageManager, BluetoothAdapter) as an extra first argument and otherwise follow the matching
 * platform call, so callers hand over the manager instead of calling it themselves. A second group
 * drives data-tracking pages and elements through setDtPage, setDtElement, onDtElementClick and
 * forceDtTraversePage.
 */
package com.tencent.news.dlplugin.plugin_interface.report;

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
import android.view.View;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public interface IReportService extends IRuntimeService {
    String name = "report_name_service";
    String code = "0.1";

    /**
     * Getter and setter pair for a single boolean flag about whether the user is requesting
     * location.
     */
    boolean isUserRequestingLocation();

    void setUserRequestingLocation(boolean requestingLocation);

    /**
     * report, begin and end share one signature: an event id plus a Properties bag.
     */
    void report(String eventID, Properties properties);

    void begin(String eventID, Properties properties);

    void end(String eventID, Properties properties);

    ClipData getPrimaryClip(ClipboardManager cm);

    void addClipboardListener(ClipboardManager cm, ClipboardManager.OnPrimaryClipChangedListener listener);

    void removeClipboardListener(ClipboardManager cm, ClipboardManager.OnPrimaryClipChangedListener listener);

    /**
     * The identifier and Build getters take no manager argument, unlike the system queries further
     * down.
     */
    String getImei();

    String getDevId();

    String getImsi();

    String getMeid();

    String getBuildBrand();

    String getBuildDevice();

    String getBuildProduct();

    String getBuildBoard();

    String getBuildHardware();

    String getBuildModel();

    String getBuildManufacture();

    String getBuildSerial();

    String getMac();

    String getBluetoothMacAddress(BluetoothAdapter adapter);

    Map<String, String> getGlobalParam();

    Location getLastKnownLocation(LocationManager lm, String provider);

    /**
     * The requestLocationUpdates overloads choose the source either by Criteria or by provider
     * name, and deliver results either to a PendingIntent or to a LocationListener, some with an
     * explicit Looper.
     */
    void requestLocationUpdates(LocationManager lm, long minTime, float minDistance, Criteria criteria, PendingIntent intent);

    void requestLocationUpdates(LocationManager lm, long minTime, float minDistance, Criteria criteria, LocationListener listener, Looper looper);

    void requestLocationUpdates(LocationManager lm, String provider, long minTime, float minDistance, PendingIntent intent);

    void requestLocationUpdates(LocationManager lm, String provider, long minTime, float minDistance, LocationListener listener);

    void requestLocationUpdates(LocationManager lm, String provider, long minTime, float minDistance, LocationListener listener, Looper looper);

    /**
     * Two removal calls match the two delivery forms above: locationRemoveUpdates cancels listener
     * requests and locationRemoveUpdatesIntent cancels PendingIntent requests.
     */
    void locationRemoveUpdates(LocationManager lm, LocationListener listener);

    void locationRemoveUpdatesIntent(LocationManager lm, PendingIntent pi);

    /**
     * Same Criteria-or-provider and PendingIntent-or-listener split as requestLocationUpdates, but
     * here every listener form also takes a Looper.
     */
    void requestSingleUpdate(LocationManager lm, Criteria criteria, PendingIntent pi);

    void requestSingleUpdate(LocationManager lm, Criteria criteria, LocationListener res, Looper looper);

    void requestSingleUpdate(LocationManager lm, String provider, PendingIntent pi);

    void requestSingleUpdate(LocationManager lm, String provider, LocationListener res, Looper looper);

    /**
     * The GNSS callback is typed Object, so this interface names no platform GNSS callback class;
     * the Handler overloads add the handler the callback is tied to.
     */
    boolean registerGnssStatusCallback(LocationManager lm, Object res);

    boolean registerGnssStatusCallback(LocationManager lm, Object res, Handler handler);

    boolean requiresSatellite(LocationProvider lp);

    boolean requiresNetwork(LocationProvider lp);

    boolean requiresCell(LocationProvider lp);

    List<CellInfo> getAllCellInfo(TelephonyManager tm);

    CellLocation getCellLocation(TelephonyManager tm);

    /**
     * The int argument is passed where the platform listen call takes its event mask.
     */
    void telephonyManagerListen(TelephonyManager tm, PhoneStateListener listener, int type);

    /**
     * The callback argument is typed Object and is paired with the Executor it should run on.
     */
    void requestCellInfoUpdate(TelephonyManager tm, Executor executor, Object type);

    List<ScanResult> getScanResults(WifiManager wm);

    boolean startScan(WifiManager wm);

    WifiInfo getConnectionInfo(WifiManager wm);

    List<WifiConfiguration> getConfigureNetworks(WifiManager wm);

    boolean registerGnssNavigationMessageCallback(LocationManager lm, Object res);

    boolean registerGnssNavigationMessageCallback(LocationManager lm, Object res, Handler handler);

    boolean registerGnssMeasurementsCallback(LocationManager lm, Object res);

    boolean registerGnssMeasurementsCallback(LocationManager lm, Object res, Handler handler);

    void forceDtTraversePage(View v);

    void onDtElementClick(Object eventId, Map<String, Object> paras);
    void setDtElement(Object obj, String id, boolean arg, boolean arg2, Map<String, Object> paras);

    void setDtPage(Object obj, String id, Map<String, Object> paras);

    GpsStatus getGpsStatus(LocationManager lm, GpsStatus gs);

    boolean addGpsStatusListener(LocationManager lm, GpsStatus.Listener listener);

    byte[] mobileQQDevStatInfo(int a, int b);

    Map<String, Object> getPageParams(String id);

    void reportStayTime(Map<String, String> paras);

    /**
     * Overloads are picked at compile time by the static type of the cell location, CDMA or GSM.
     */
    int getCellId(CdmaCellLocation cl);

    int getCellId(GsmCellLocation cl);

    /**
     * The int argument is passed where the platform query takes its flags.
     */
    List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int type);

}
