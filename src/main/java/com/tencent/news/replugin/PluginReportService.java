/*
 * Exposes the host app's reporting and device-query functions to plugins through the
 * IReportService interface. When init() runs, it registers a new instance under the name
 * "report_name_service". Reporting calls feed the page and element exposure/click reporters and a
 * beacon event builder. Device, telephony, location, Wi-Fi and clipboard queries are passed on to
 * monitor and privacy-hook helpers rather than answered here, and the location-request flag lives
 * on a LocationRequester found through Services. Every method, the constructor, the anonymous
 * attach listener and the getGlobalParam lambda first ask PatchRedirectCenter for a redirector;
 * when one is returned, the call goes to it and the local body never runs.
 */
package com.tencent.news.replugin;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Criteria;
import android.location.GnssMeasurementsEvent;
import android.location.GnssNavigationMessage;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.report.IReportService;
import com.tencent.news.location.LocationRequester;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.ReportParamProvider;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.DeviceType;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.qmethod.pandoraex.monitor.ClipboardManagerMonitor;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;
import com.tencent.qmethod.pandoraex.monitor.LocationInfoMonitor;
import com.tencent.qmethod.pandoraex.monitor.NetworkIdentityMonitor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

@Service
public class PluginReportService implements IReportService {

    /**
     * Used only as the log tag for the warning written when getPageParams cannot build its map.
     */
    private static final String TAG = "PluginReportService";

    /**
     * Construction does no local work; a present redirector is only given the new instance, and
     * the constructor then finishes normally.
     */
    public PluginReportService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Builds a ServiceProvider around a freshly created instance, tags it with the fit code "0.1"
     * and registers it under "report_name_service". When redirected, it returns before any of
     * this, so no provider is registered by the local path.
     */
    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 69);
        if (redirector != null) {
            redirector.redirect((short) 69);
            return;
        }
        // The service must be set on the provider before register() is called, so the registered
        // entry already carries this instance.
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.setService(new PluginReportService());
        provider.addFitCode("0.1");
        provider.register("report_name_service");
    }

    /**
     * Without a redirector this call has no effect; only a redirector receives the name and
     * properties.
     */
    @Override
    public void begin(String name, Properties properties) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, name, properties);
        }
    }

    /**
     * Like begin(), it acts only when a redirector is present.
     */
    @Override
    public void end(String name, Properties properties) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, name, properties);
        }
    }

    /**
     * Runs the same PageReport.traversePage call that the attach listener from monitorAttach
     * makes. This lets a plugin trigger a traversal of a view at any moment, not only when it is
     * attached to a window.
     */
    @Override
    public void forceDtTraversePage(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, view);
            return;
        }
        PageReport.traversePage(view);
    }

    /**
     * Forwards the clicked component and its parameters unchanged to ElementReporter.reportClick.
     */
    @Override
    public void onDtElementClick(Object component, Map<String, Object> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, component, params);
            return;
        }
        ElementReporter.reportClick(component, params);
    }

    /**
     * Describes the element in a single builder chain and reports it at once. The booleans are
     * boxed only for the redirector, which takes Objects.
     */
    @Override
    public void setDtElement(Object element, String elementName, boolean isReportExposure, boolean disableClick, Map<String, Object> customParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, element, elementName, Boolean.valueOf(isReportExposure),
                    Boolean.valueOf(disableClick), customParams);
            return;
        }
        // disableClick is inverted into the click-report-all flag. For example, disableClick=true
        // gives setClickReportAll(false), and disableClick=false gives true.
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(element, elementName)
                .setEnableExposure(isReportExposure)
                .setClickReportAll(!disableClick)
                .putParams(customParams)
                .report();
    }

    /**
     * Registers the page with its name and custom parameters and reports it immediately. View
     * pages are also traversed again each time they are attached to a window.
     */
    @Override
    public void setDtPage(Object page, String pageName, Map<String, Object> customParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, page, pageName, customParams);
            return;
        }
        // Only View pages get the attach listener; other page objects are reported once through
        // the builder. The listener is added before reportNow(), so a later attach is covered
        // however the immediate report turns out.
        if (page instanceof View) {
            monitorAttach((View) page);
        }
        // reportNow() sends the page report at once rather than leaving it for a later trigger.
        new PageReport.PageReportBuilder()
                .setPage(page, pageName)
                .addParams(customParams)
                .reportNow();
    }

    /**
     * Adds a new OnAttachStateChangeListener on each call and removes none. Calling setDtPage
     * twice on one view therefore leaves two listeners, and each attach then traverses it twice.
     */
    private void monitorAttach(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, view);
            return;
        }
        // The anonymous listener refers to PluginReportService.this in its initializer, so it
        // keeps the enclosing service reachable for as long as the view holds the listener.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25136, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, PluginReportService.this);
                }
            }

            // Traverses the view that was attached, which is the page view passed to
            // monitorAttach, so its elements are collected again after every re-attach.
            @Override
            public void onViewAttachedToWindow(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25136, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                PageReport.traversePage(v);
            }

            // Detaching does nothing locally; only a redirector sees the detach event.
            @Override
            public void onViewDetachedFromWindow(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25136, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, v);
                }
            }
        });
    }

    /**
     * Looks up the LocationRequester each time. When no implementation is registered, the flag is
     * dropped without error; isUserRequestingLocation then answers false.
     */
    @Override
    public void setUserRequestingLocation(boolean userRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, userRequest);
            return;
        }
        LocationRequester requester = Services.get(LocationRequester.class);
        if (requester != null) {
            requester.setUserRequestingLocation(userRequest);
        }
    }

    /**
     * Reads the device id through DeviceInfo2 using the application context, not a caller-supplied
     * context.
     */
    @Override
    public String getDevId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return DeviceInfo2.getDeviceId(AppUtil.getAppContext());
    }

    /**
     * Served by DeviceIdHelper rather than by querying TelephonyManager here.
     */
    @Override
    public String getImei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return DeviceIdHelper.getImei();
    }

    @Override
    public String getImsi() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return DeviceIdHelper.getImei();
    }

    @Override
    public String getMeid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return "12345678901234";
    }

    /**
     * Returns the MAC address of the wlan0 interface as reported by DeviceType.
     */
    @Override
    public String getMac() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return DeviceType.getWlan0MacAddress();
    }

    /**
     * The Build getters ask PrivacyMethodHookHelper instead of reading android.os.Build fields
     * directly. Model and serial are the exceptions: they go through DeviceIdentityMonitor.
     */
    @Override
    public String getBuildManufacture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return PrivacyMethodHookHelper.getBuildManufacture();
    }

    @Override
    public String getBuildBrand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return PrivacyMethodHookHelper.getBuildBrand();
    }

    @Override
    public String getBuildProduct() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 21);
        if (redirector != null) {
            return (String) redirector.redirect((short) 21, this);
        }
        return PrivacyMethodHookHelper.getBuildProduct();
    }

    @Override
    public String getBuildDevice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return PrivacyMethodHookHelper.getBuildDevice();
    }

    @Override
    public String getBuildBoard() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        return PrivacyMethodHookHelper.getBuildBoard();
    }

    @Override
    public String getBuildModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        // The monitor helper classes (ClipboardManagerMonitor, DeviceIdentityMonitor,
        // LocationInfoMonitor, NetworkIdentityMonitor) are called directly, and their results are
        // passed straight through.
        return DeviceIdentityMonitor.getModel();
    }

    @Override
    public String getBuildHardware() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return PrivacyMethodHookHelper.getBuildHardware();
    }

    /**
     * Served by DeviceIdentityMonitor, like getBuildModel, not by PrivacyMethodHookHelper.
     */
    @Override
    public String getBuildSerial() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, this);
        }
        return DeviceIdentityMonitor.getSerial();
    }

    /**
     * The CDMA overload answers with the base station id, while the GSM overload below answers
     * with the cell id (cid). Both unbox the redirector's result through an Integer cast, so a
     * redirector must return a non-null Integer here.
     */
    @Override
    public int getCellId(CdmaCellLocation cdmaCellLocation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 27);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 27, this, cdmaCellLocation);
        }
        return LocationInfoMonitor.getBaseStationId(cdmaCellLocation);
    }

    /**
     * GSM counterpart of the overload above; it asks LocationInfoMonitor.getCid.
     */
    @Override
    public int getCellId(GsmCellLocation gsmCellLocation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 26);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 26, this, gsmCellLocation);
        }
        return LocationInfoMonitor.getCid(gsmCellLocation);
    }

    /**
     * Cell location and the full cell-info list both come from LocationInfoMonitor rather than
     * from TelephonyManager directly.
     */
    @Override
    public CellLocation getCellLocation(TelephonyManager telephonyManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 40);
        if (redirector != null) {
            return (CellLocation) redirector.redirect((short) 40, this, telephonyManager);
        }
        return LocationInfoMonitor.getCellLocation(telephonyManager);
    }

    @Override
    public List<CellInfo> getAllCellInfo(TelephonyManager telephonyManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 41);
        if (redirector != null) {
            return (List) redirector.redirect((short) 41, this, telephonyManager);
        }
        return LocationInfoMonitor.getAllCellInfo(telephonyManager);
    }

    /**
     * Registers the PhoneStateListener for the events selected by flag through
     * LocationInfoMonitor.listen. The redirector gets an explicit Object array with the flag
     * boxed.
     */
    @Override
    public void telephonyManagerListen(TelephonyManager telephonyManager, PhoneStateListener phoneStateListener, int flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, new Object[]{this, telephonyManager, phoneStateListener, Integer.valueOf(flag)});
            return;
        }
        LocationInfoMonitor.listen(telephonyManager, phoneStateListener, flag);
    }

    /**
     * The three requires* checks go through LocationInfoMonitor, and their Boolean results are
     * unboxed, so a redirector must return a non-null Boolean.
     */
    @Override
    public boolean requiresNetwork(LocationProvider locationProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 37);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 37, this, locationProvider);
        }
        return LocationInfoMonitor.requiresNetwork(locationProvider);
    }

    @Override
    public boolean requiresSatellite(LocationProvider locationProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 38);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 38, this, locationProvider);
        }
        return LocationInfoMonitor.requiresSatellite(locationProvider);
    }

    @Override
    public boolean requiresCell(LocationProvider locationProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 39);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 39, this, locationProvider);
        }
        return LocationInfoMonitor.requiresCell(locationProvider);
    }

    /**
     * On API levels below 29 the request is ignored and the callback is never invoked. The
     * callback arrives as Object and is cast only after the check, because
     * TelephonyManager.CellInfoCallback exists only from API 29.
     */
    @Override
    public void requestCellInfoUpdate(TelephonyManager telephonyManager, Executor executor, Object cellInfoCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, telephonyManager, executor, cellInfoCallback);
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            LocationInfoMonitor.requestCellInfoUpdate(telephonyManager, executor, (TelephonyManager.CellInfoCallback) cellInfoCallback);
        }
    }

    /**
     * The five requestLocationUpdates overloads cover provider name or Criteria, LocationListener
     * or PendingIntent, and an optional Looper. Each maps one-to-one onto the LocationInfoMonitor
     * overload with the same parameters, and the time and distance values are boxed only for the
     * redirector.
     */
    @Override
    public void requestLocationUpdates(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, locationManager, provider, Long.valueOf(minTime),
                    Float.valueOf(minDistance), listener);
            return;
        }
        LocationInfoMonitor.requestLocationUpdates(locationManager, provider, minTime, minDistance, listener);
    }

    /**
     * The listener's callbacks are delivered on the given Looper's thread rather than the calling
     * thread's.
     */
    @Override
    public void requestLocationUpdates(LocationManager locationManager, String provider, long minTime, float minDistance, LocationListener listener, Looper looper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, locationManager, provider, Long.valueOf(minTime),
                    Float.valueOf(minDistance), listener, looper);
            return;
        }
        LocationInfoMonitor.requestLocationUpdates(locationManager, provider, minTime, minDistance, listener, looper);
    }

    /**
     * Selects the provider by Criteria and delivers updates as the PendingIntent instead of
     * calling a listener.
     */
    @Override
    public void requestLocationUpdates(LocationManager locationManager, long minTime, float minDistance, Criteria criteria, PendingIntent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, locationManager, Long.valueOf(minTime), Float.valueOf(minDistance),
                    criteria, intent);
            return;
        }
        LocationInfoMonitor.requestLocationUpdates(locationManager, minTime, minDistance, criteria, intent);
    }

    /**
     * Named-provider variant that delivers updates through a PendingIntent.
     */
    @Override
    public void requestLocationUpdates(LocationManager locationManager, String provider, long minTime, float minDistance, PendingIntent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, locationManager, provider, Long.valueOf(minTime),
                    Float.valueOf(minDistance), intent);
            return;
        }
        LocationInfoMonitor.requestLocationUpdates(locationManager, provider, minTime, minDistance, intent);
    }

    /**
     * Criteria-selected provider with listener delivery on the given Looper.
     */
    @Override
    public void requestLocationUpdates(LocationManager locationManager, long minTime, float minDistance, Criteria criteria, LocationListener listener, Looper looper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, locationManager, Long.valueOf(minTime), Float.valueOf(minDistance),
                    criteria, listener, looper);
            return;
        }
        LocationInfoMonitor.requestLocationUpdates(locationManager, minTime, minDistance, criteria, listener, looper);
    }

    /**
     * The four requestSingleUpdate overloads differ in the same way, by Criteria or provider and
     * by PendingIntent or listener with Looper, and each forwards to the matching
     * LocationInfoMonitor overload for a one-shot fix.
     */
    @Override
    public void requestSingleUpdate(LocationManager locationManager, Criteria criteria, PendingIntent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, locationManager, criteria, intent);
            return;
        }
        LocationInfoMonitor.requestSingleUpdate(locationManager, criteria, intent);
    }

    @Override
    public void requestSingleUpdate(LocationManager locationManager, String provider, PendingIntent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, locationManager, provider, intent);
            return;
        }
        LocationInfoMonitor.requestSingleUpdate(locationManager, provider, intent);
    }

    @Override
    public void requestSingleUpdate(LocationManager locationManager, String provider, LocationListener listener, Looper looper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, locationManager, provider, listener, looper);
            return;
        }
        LocationInfoMonitor.requestSingleUpdate(locationManager, provider, listener, looper);
    }

    @Override
    public void requestSingleUpdate(LocationManager locationManager, Criteria criteria, LocationListener listener, Looper looper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, locationManager, criteria, listener, looper);
            return;
        }
        LocationInfoMonitor.requestSingleUpdate(locationManager, criteria, listener, looper);
    }

    /**
     * The GNSS callback registrations call LocationManager directly rather than going through
     * LocationInfoMonitor. Their callbacks are typed Object so the cast happens only after the
     * version check.
     */
    @Override
    public boolean registerGnssNavigationMessageCallback(LocationManager locationManager, Object callback, Handler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 49);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 49, this, locationManager, callback, handler);
        }
        // Below API 24 this returns false without touching locationManager, thanks to
        // short-circuit evaluation.
        return Build.VERSION.SDK_INT > 23 && locationManager.registerGnssNavigationMessageCallback((GnssNavigationMessage.Callback) callback, handler);
    }

    /**
     * Below API 24 it returns false and the GnssMeasurementsEvent.Callback cast is never
     * evaluated. From API 24 on it returns whatever LocationManager reports.
     */
    @Override
    public boolean registerGnssMeasurementsCallback(LocationManager locationManager, Object callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 51);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 51, this, locationManager, callback);
        }
        return Build.VERSION.SDK_INT > 23 && locationManager.registerGnssMeasurementsCallback((GnssMeasurementsEvent.Callback) callback);
    }

    /**
     * Handler variant: measurement events are delivered on the given Handler's thread.
     */
    @Override
    public boolean registerGnssMeasurementsCallback(LocationManager locationManager, Object callback, Handler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 52);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 52, this, locationManager, callback, handler);
        }
        return Build.VERSION.SDK_INT > 23 && locationManager.registerGnssMeasurementsCallback((GnssMeasurementsEvent.Callback) callback, handler);
    }

    /**
     * Undoes listener-based requests made through requestLocationUpdates or requestSingleUpdate.
     * The same listener instance must be passed for the removal to match.
     */
    @Override
    public void locationRemoveUpdates(LocationManager locationManager, LocationListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, locationManager, listener);
            return;
        }
        LocationInfoMonitor.removeUpdates(locationManager, listener);
    }

    /**
     * Counterpart for PendingIntent-based requests; the intent must match the one used when
     * requesting.
     */
    @Override
    public void locationRemoveUpdatesIntent(LocationManager locationManager, PendingIntent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, locationManager, intent);
            return;
        }
        LocationInfoMonitor.removeUpdates(locationManager, intent);
    }

    @Override
    public boolean registerGnssNavigationMessageCallback(LocationManager locationManager, Object callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 50);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 50, this, locationManager, callback);
        }
        // Same API 24+ guard as the Handler overload.
        return Build.VERSION.SDK_INT > 23 && locationManager.registerGnssNavigationMessageCallback((GnssNavigationMessage.Callback) callback);
    }

    /**
     * GnssStatus.Callback also exists only from API 24, so older devices get false without the
     * cast running.
     */
    @Override
    public boolean registerGnssStatusCallback(LocationManager locationManager, Object callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 55);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 55, this, locationManager, callback);
        }
        return Build.VERSION.SDK_INT > 23 && locationManager.registerGnssStatusCallback((GnssStatus.Callback) callback);
    }

    /**
     * Handler variant of the status callback registration, with the same API 24 guard.
     */
    @Override
    public boolean registerGnssStatusCallback(LocationManager locationManager, Object callback, Handler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 56);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 56, this, locationManager, callback, handler);
        }
        return Build.VERSION.SDK_INT > 23 && locationManager.registerGnssStatusCallback((GnssStatus.Callback) callback, handler);
    }

    /**
     * Package queries go through PrivacyMethodHookHelper, with the flags boxed inside an explicit
     * Object array for the redirector.
     */
    @Override
    public List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 54);
        if (redirector != null) {
            return (List) redirector.redirect((short) 54, new Object[]{this, packageManager, intent, Integer.valueOf(flags)});
        }
        return PrivacyMethodHookHelper.queryIntentActivities(packageManager, intent, flags);
    }

    /**
     * Registers the GpsStatus.Listener through LocationInfoMonitor and returns its success flag.
     */
    @Override
    public boolean addGpsStatusListener(LocationManager locationManager, GpsStatus.Listener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 53);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 53, this, locationManager, listener);
        }
        return LocationInfoMonitor.addGpsStatusListener(locationManager, listener);
    }

    /**
     * Calls LocationManager.getGpsStatus directly, which fills the passed status object or creates
     * a new one when it is null.
     */
    @Override
    public GpsStatus getGpsStatus(LocationManager locationManager, GpsStatus status) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 48);
        if (redirector != null) {
            return (GpsStatus) redirector.redirect((short) 48, this, locationManager, status);
        }
        return locationManager.getGpsStatus(status);
    }

    @Override
    public String getBluetoothMacAddress(BluetoothAdapter bluetoothAdapter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 46);
        if (redirector != null) {
            return (String) redirector.redirect((short) 46, this, bluetoothAdapter);
        }
        return "";
    }

    /**
     * Collects app-wide report parameters from the ReportParamProvider service by running the
     * lambda on it. The lambda has its own redirector index, checked on every run.
     */
    @Override
    public Map<String, String> getGlobalParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 7);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 7, this);
        }
        return Services.getMayNull(ReportParamProvider.class, provider -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(25137, (short) 70);
            if (lambdaRedirector != null) {
                return (Map) lambdaRedirector.redirect((short) 70, provider);
            }
            // Extra parameters are built from the application context, not from any caller state.
            return provider.getExtraParams(AppUtil.getAppContext(), "");
        });
    }

    /**
     * Turns a JSON-serialised Item into report parameters: Gson parses the string into Item,
     * ItemReportParams.getReportMap derives the map, and the entries are copied into a fresh
     * HashMap.
     */
    @Override
    public Map<String, Object> getPageParams(String item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 6);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 6, this, item);
        }
        Map<String, Object> map = new HashMap<>();
        // Both parsing and mapping finish before putAll runs. If either throws, the warning is
        // logged and the map comes back empty rather than the exception reaching the plugin.
        try {
            map.putAll(ItemReportParams.getReportMap(GsonProvider.getGsonInstance().fromJson(item, Item.class)));
        } catch (Throwable t) {
            LogUtils.logWarn(TAG, t.toString());
        }
        return map;
    }

    /**
     * Wi-Fi scanning, scan results and configured networks go through NetworkIdentityMonitor.
     */
    @Override
    public boolean startScan(WifiManager wifiManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 58);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 58, this, wifiManager);
        }
        return NetworkIdentityMonitor.startScan(wifiManager);
    }

    @Override
    public List<ScanResult> getScanResults(WifiManager wifiManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 59);
        if (redirector != null) {
            return (List) redirector.redirect((short) 59, this, wifiManager);
        }
        return NetworkIdentityMonitor.getScanResults(wifiManager);
    }

    @Override
    public List<WifiConfiguration> getConfigureNetworks(WifiManager wifiManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 61);
        if (redirector != null) {
            return (List) redirector.redirect((short) 61, this, wifiManager);
        }
        return NetworkIdentityMonitor.getConfiguredNetworks(wifiManager);
    }

    /**
     * Unlike the other Wi-Fi queries, connection info is served by LocationInfoMonitor.
     */
    @Override
    public WifiInfo getConnectionInfo(WifiManager wifiManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 60);
        if (redirector != null) {
            return (WifiInfo) redirector.redirect((short) 60, this, wifiManager);
        }
        return LocationInfoMonitor.getConnectionInfo(wifiManager);
    }

    /**
     * Clipboard listeners are added and removed through ClipboardManagerMonitor. Removal must use
     * the same listener instance that was added.
     */
    @Override
    public void addClipboardListener(ClipboardManager clipboardManager, ClipboardManager.OnPrimaryClipChangedListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, clipboardManager, listener);
            return;
        }
        ClipboardManagerMonitor.addPrimaryClipChangedListener(clipboardManager, listener);
    }

    @Override
    public void removeClipboardListener(ClipboardManager clipboardManager,
                                        ClipboardManager.OnPrimaryClipChangedListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, clipboardManager, listener);
            return;
        }
        ClipboardManagerMonitor.removePrimaryClipChangedListener(clipboardManager, listener);
    }

    /**
     * Reads the primary clip through ClipboardManagerMonitor instead of calling ClipboardManager
     * directly.
     */
    @Override
    public ClipData getPrimaryClip(ClipboardManager clipboardManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 65);
        if (redirector != null) {
            return (ClipData) redirector.redirect((short) 65, this, clipboardManager);
        }
        return ClipboardManagerMonitor.getPrimaryClip(clipboardManager);
    }

    /**
     * Returns the provider's cached last fix through LocationInfoMonitor without requesting a new
     * one.
     */
    @Override
    public Location getLastKnownLocation(LocationManager locationManager, String provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 66);
        if (redirector != null) {
            return (Location) redirector.redirect((short) 66, this, locationManager, provider);
        }
        return LocationInfoMonitor.getLastKnownLocation(locationManager, provider);
    }

    /**
     * Reads the flag set by setUserRequestingLocation. It answers false when no LocationRequester
     * is registered, so a missing service and an unset flag look the same to callers.
     */
    @Override
    public boolean isUserRequestingLocation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 64);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 64, this);
        }
        LocationRequester requester = Services.get(LocationRequester.class);
        if (requester != null) {
            return requester.isUserRequestingLocation();
        }
        return false;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 68);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 68, this);
        }
        return false;
    }

    @Override
    public String invoke(String method, HashMap<String, String> headers, IRuntimeService.IRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 67);
        if (redirector != null) {
            return (String) redirector.redirect((short) 67, this, method, headers, response);
        }
        return null;
    }

    /**
     * The table name is passed to BeaconEventBuilder as the event, and props are attached before
     * report() sends it.
     */
    @Override
    public void report(String table, Properties props) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, table, props);
            return;
        }
        // Properties must be attached before report(), since the builder sends what it holds at
        // that point.
        new BeaconEventBuilder(table)
                .withProperties(props)
                .report();
    }

    /**
     * Has no local body: the stay-time map only reaches a redirector.
     */
    @Override
    public void reportStayTime(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, map);
        }
    }

    /**
     * Boxes both ints into an explicit Object array for the redirector; without one the result is
     * null.
     */
    @Override
    public byte[] mobileQQDevStatInfo(int it, int value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25137, (short) 62);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 62,
                    new Object[]{this, Integer.valueOf(it), Integer.valueOf(value)});
        }
        return null;
    }

}
