/*
 * Supplies device identity and environment values (a cached device ID, total memory, carrier type,
 * locale, Chrome version, mobile-data and GPS state) and runs GET requests over a cellular
 * network. Resolved values are held in static fields and in ConfigPrefs. Each is read first from
 * memory, then from prefs, and only then derived and written back. init must run before the first
 * getDeviceId so that the test-build override is seen. The cellular path runs
 * requestMobileNetwork, then onAvailable, requestMobileUrl and requestByMobile. Results reach the
 * caller on the main thread as (body, code) through postTask, and mobileRequestPending decides
 * whether a network callback still reports.
 */
package com.tencent.news.utilshelper;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager.NetworkCallback;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.news.CodeItem;
import com.tencent.news.ConfigPrefs;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 设备信息辅助类
 */
public class DeviceIdHelper {
    /**
     * Null means not yet resolved; it is only assigned inside the synchronized getDeviceId and
     * resetDeviceId, and volatile makes the result visible to readers on other threads.
     */
    public static volatile String cachedDeviceId = null;
    /**
     * Zero means not yet resolved, so a device whose memory cannot be read is retried on every
     * getTotalMemory call.
     */
    public static volatile long totalMemory = 0L;
    /**
     * -1 means not yet read; getCachedState replaces it with 1 for a special device or 0
     * otherwise.
     */
    public static int cachedState = -1;
    public static boolean mobileDataAvailable;
    /**
     * True from the start of requestMobileNetwork until one of its network callbacks has reported
     * to the caller.
     */
    public static volatile boolean mobileRequestPending = false;
    /**
     * Set by init from the build's test-build flag; a test build honours the debug IMEI override
     * as a debug build does.
     */
    public static volatile boolean testBuild = false;

    /**
     * 启动时初始化：记下是否测试包，并预先解析设备ID与内存大小
     */
    public static void init(boolean isTestBuild) {
        testBuild = isTestBuild;
        getDeviceId();
        // Warms totalMemory so later calls read the field instead of prefs or /proc.
        getTotalMemory();
    }

    /**
     * 获取设备ID（缓存优先，如果有则直接返回，没有就生成一个）
     */
    @Deprecated
    public synchronized static String getDeviceId() {
        if (cachedDeviceId == null) {
            // The debug/test override is returned before anything else and is neither persisted
            // nor compared with the stored ID.
            if ((AppUtil.isDebugMode() || testBuild) && !TextUtils.isEmpty(ConfigPrefs.getCustomNewUserImei())) {
                cachedDeviceId = ConfigPrefs.getCustomNewUserImei();
                return cachedDeviceId;
            }
            cachedDeviceId = ConfigPrefs.getConfigImei();
            if (TextUtils.isEmpty(cachedDeviceId)) {
                // The Android ID is persisted even when empty, so an empty result is looked up
                // again on the next cold start.
                cachedDeviceId = DeviceInfo2.getAndroidId(AppInfo2.getApplication());
                ConfigPrefs.setConfigImei(cachedDeviceId);
            }
            if (TextUtils.isEmpty(cachedDeviceId)) {
                // The fallback ID is kept only in memory, so a later process derives it again.
                cachedDeviceId = DeviceInfo2.getFallbackId();
            }
        }
        return cachedDeviceId;
    }

    /**
     * 清空设备ID缓存，下次获取时重新生成
     */
    public synchronized static void resetDeviceId() {
        cachedDeviceId = null;
        // Clearing the persisted value as well makes the next getDeviceId fall through to the
        // Android ID instead of reloading the old one.
        ConfigPrefs.setConfigImei("");
    }

    /**
     * 把解析到的imsi当成新版本的imei
     */
    public static String getImei() {
        String imei = ConfigPrefs.getConfigImsi();
        if (TextUtils.isEmpty(imei)) {
            // Fixed 15-character default used whenever no IMSI has been stored.
            imei = "123456789012345";
        }
        return imei;
    }

    public static int getCarrierType() {
        // Each call builds one CodeItem describing the SIM operator, but it is published only for
        // a non-empty operator string.
        CodeItem item = CodeItem.create(3);
        TelephonyManager tm = (TelephonyManager) AppUtil.getGlobalApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String simOpr = "";
        try {
            // Any exception from the operator lookup leaves simOpr empty, and the method returns 0
            // without publishing.
            simOpr = PrivacyMethodHookHelper.getSimOperator(tm);
        } catch (Exception e) {
        }
        LogUtils.logWarn("DeviceUtils", "simOperator : " + simOpr);
        item.title = simOpr;
        int carrierType = 0;
        if (StringUtil.isEmpty(simOpr)) {
            return 0;
        } else if (simOpr.startsWith("46000") || simOpr.startsWith("46002") || simOpr.startsWith("46007")) {
            carrierType = 1;
            item.desc = "中国移动";
        } else if (simOpr.startsWith("46001") || simOpr.startsWith("46006") || simOpr.startsWith("46009")) {
            carrierType = 2;
            item.desc = "中国联通";
        } else if (simOpr.startsWith("46003") || simOpr.startsWith("46005") || simOpr.startsWith("46011")) {
            carrierType = 3;
            item.desc = "中国电信";
        }
        RxBus.getDefault().publish(item);
        return carrierType;
    }

    /**
     * Whether one-tap phone login (a carrier token fetched over the mobile network) may run: its
     * remote switch is on and mobile data is enabled.
     */
    public static boolean isPhoneLoginEnabled() {
        return RDConfig.getSwitch("enable_phone_login", true) && isMobileDataEnabled();
    }

    public static int getCachedState() {
        // Reads prefs once per process; later calls return the cached 0 or 1.
        if (cachedState < 0) {
            cachedState = ConfigPrefs.isSpecialDevice() ? 1 : 0;
        }
        return cachedState;
    }

    public static boolean isMobileNumber(String num) {
        if (StringUtil.isEmpty(num)) {
            return false;
        } else {
            // matches() needs the whole string to fit, so true only for exactly 11 digits starting
            // with 1: "13800000000" passes, while a 10-digit value or one with a trailing
            // character fails.
            Pattern p = Pattern.compile("^(1)[0-9]{10}");
            Matcher m = p.matcher(num);
            return m.matches();
        }
    }

    public static int getChromeVersion(String userAgent) {
        int number = 0;
        if (userAgent == null) {
            return number;
        }

        // Takes the first "Chrome/" followed by digits: for "... Chrome/96.0.4664.45 Mobile" group
        // 1 is "96", so 96 is returned and stored.
        Pattern pattern = Pattern.compile("Chrome/(\\d+)");
        Matcher matcher = pattern.matcher(userAgent);

        if (matcher.find()) {
            try {
                number = Integer.parseInt(matcher.group(1));
            } catch (Exception e) {

            }
        }

        // Only a positive version is saved, so a null agent or one without a Chrome token returns
        // 0 and keeps the stored value.
        if (number > 0) {
            ConfigPrefs.setChromeVersion(number);
        }

        return number;
    }

    public static int getChromeVersion() {
        return ConfigPrefs.getChromeVersion();
    }

    public static boolean isMobileDataEnabled() {
        boolean result = true;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppUtil.getGlobalApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The getter is looked up by reflection and opened with setAccessible before the call.
            Method m1 = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            m1.setAccessible(true);
            // Any failure in the lookup, the call or the Boolean cast leaves result at its default
            // of true.
            result = (Boolean) o.ʻ(m1, connectivityManager);
        } catch (Throwable e) {
        }
        return result;
    }

    public static Boolean isGpsEnabled(@NonNull Context context) {
        Object service = context.getSystemService(Context.LOCATION_SERVICE);
        // A null or unexpected service object falls through to FALSE.
        if (service instanceof LocationManager) {
            return ((LocationManager) service).isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return Boolean.FALSE;
    }

    public static boolean getMobileDataAvailable() {
        return mobileDataAvailable;
    }

    public static boolean getMobileRequestPending() {
        return mobileRequestPending;
    }

    public static boolean setMobileRequestPending(boolean mobileRequestPending) {
        DeviceIdHelper.mobileRequestPending = mobileRequestPending;
        return mobileRequestPending;
    }

    public static void setMobileDataAvailable(boolean value) {
        mobileDataAvailable = value;
    }

    public static long getTotalMemory() {
        if (totalMemory == 0) {
            totalMemory = ConfigPrefs.getPhoneMem();
            if (totalMemory == 0) {
                // The value is stored in prefs only when non-zero, so a failed read is not cached.
                totalMemory = readTotalMemory();
                if (totalMemory != 0) {
                    ConfigPrefs.setPhoneMem(totalMemory);
                }
            }
        }
        return totalMemory;
    }

    /**
     * 读取 /proc/meminfo 首行中的总内存数值（单位 kB）
     */
    public static long readTotalMemory() {
        long initial_memory = 0;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/meminfo"), 8);
            String load = br.readLine();
            if (load != null) {
                // Takes the text between the first ':' and the first 'k': "MemTotal:   3809036 kB"
                // yields "3809036", trimmed and parsed.
                initial_memory = Integer.parseInt(load.substring(load.indexOf(':') + 1, load.indexOf('k')).trim());
            }

        } catch (FileNotFoundException e) {

        } catch (IOException ex) {

        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {

                }
            }
        }
        return initial_memory;
    }

    public static String getLanguage(Context context) {
        // Each link of the chain is null-checked, and an empty string is returned when any is
        // missing.
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null)
                return locale.getLanguage();
        }
        return "";
    }

    public static String getCountryCode(Context context) {
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null)
                return locale.getCountry();
        }
        return "";
    }

    /**
     * 申请蜂窝数据网络，可用后通过该网络请求 url
     */
    public static void requestMobileNetwork(final String url, final Function2<String, String, Unit> callback) {
        try {
            // Raised before the request so onAvailable or onUnavailable can tell the request is
            // still waiting for a result.
            setMobileRequestPending(true);
            final ConnectivityManager connectivityManager = (ConnectivityManager) AppUtil.getGlobalApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            NetworkRequest request = builder.build();
            NetworkCallback networkCallback = new NetworkCallback() {
                // Runs the HTTP request directly on the callback's thread; requestByMobile itself
                // posts the result to the main thread.
                @RequiresApi(api = 21)
                @Override
                public void onAvailable(Network network) {
                    if (DeviceIdHelper.getMobileRequestPending()) {
                        if (callback != null) {
                            requestMobileUrl(url, network, callback);
                            setMobileRequestPending(false);
                        }

                    }
                    // Unregistering after one use stops the cellular request from staying active
                    // once the URL has been fetched.
                    releaseNetworkCallback(connectivityManager, this);
                    super.onAvailable(network);
                }

                // Reports "-1001" on the main thread when no cellular network was granted, which
                // on API 26+ includes the 5000 ms timeout passing.
                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    releaseNetworkCallback(connectivityManager, this);
                    if (DeviceIdHelper.getMobileRequestPending()) {
                        if (callback != null) {
                            AppUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.invoke("", "-1001");
                                }
                            });
                            setMobileRequestPending(false);
                        }
                    }
                }
            };
            // The timeout overload of requestNetwork only exists from API 26; older devices wait
            // without a limit.
            if (Build.VERSION.SDK_INT >= 26) {
                connectivityManager.requestNetwork(request, networkCallback, 5000);
            } else {
                connectivityManager.requestNetwork(request, networkCallback);
            }


        } catch (Throwable e) {
            // A failure while building or registering the request is only logged, and the caller
            // is not called back.
            LogUtils.logWarn("DeviceUtils", "移动数据请求失败");
        }
    }

    public static void requestMobileUrl(final String url, final Network network, final Function2<String, String, Unit> callback) {
        requestByMobile(url, network, callback);
    }

    /**
     * 通过指定网络发起 GET 请求，结果在主线程回调
     */
    @RequiresApi(api = 21)
    public static void requestByMobile(final String url, final Network network, final Function2<String, String, Unit> callback) {
        // With no network the method returns without calling the callback.
        if (network == null) {
            return;
        }
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        HttpURLConnection conn = null;

        try {
            conn = (HttpURLConnection) network.openConnection(new URL(url));
            // Redirects are handled by hand below, so a redirected request stays bound to the same
            // network.
            conn.setInstanceFollowRedirects(false);
            conn.setReadTimeout(30 * 1000);
            conn.setConnectTimeout(30 * 1000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            // Status 200 reads the whole body in 4096-byte chunks and reports it with code "0".
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                int len = -1;
                byte[] buffer = new byte[4096];
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so the posted task can still read
                // it after the finally block runs.
                final ByteArrayOutputStream finalBaos = baos;
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        invokeWithBody(callback, finalBaos);
                    }
                });
            } else {
                // A 302 with a Location header disconnects and repeats the request against the new
                // URL on the same network; a 302 without one reports nothing.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String location = conn.getHeaderField("Location");
                    if (location != null && !location.isEmpty()) {
                        conn.disconnect();
                        //重行发起请求
                        requestByMobile(location, network, callback);
                    }
                } else {
                    // Any status other than 200 or 302 is reported as its numeric code with an
                    // empty body.
                    final HttpURLConnection finalConn = conn;
                    postTask(new Runnable() {
                        @Override
                        public void run() {
                            notifyResponseCode(callback, finalConn);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Exceptions from connecting, reading or a malformed URL become code "-9099" on the
            // main thread.
            postTask(new Runnable() {
                @Override
                public void run() {
                    notifyRequestError(callback);
                }
            });
            LogUtils.logWarn("DeviceUtils", "requestByMobile error");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }

            // Runs for every outcome, including after the recursive redirect call has returned.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Every callback from requestByMobile goes through here, so results always arrive on the main
     * thread.
     */
    public static void postTask(Runnable object) {
        AppUtil.runOnMainThread(object);
    }

    /**
     * Throwables are swallowed so a second or late unregister cannot break a callback.
     */
    private static void releaseNetworkCallback(ConnectivityManager cm, NetworkCallback cb) {
        try {
            cm.unregisterNetworkCallback(cb);
        } catch (Throwable e) {
        }
    }

    public static void notifyRequestError(Function2<String, String, Unit> callback) {
        callback.invoke("", "-9099");
    }

    /**
     * If reading the status throws IOException, no callback is made.
     */
    public static void notifyResponseCode(Function2<String, String, Unit> callback, HttpURLConnection conn) {
        try {
            callback.invoke("", String.valueOf(conn.getResponseCode()));
        } catch (IOException e) {

        }
    }

    public static void invokeWithBody(Function2<String, String, Unit> callback, ByteArrayOutputStream baos) {
        // The body is decoded with the platform default charset and paired with success code "0".
        callback.invoke(baos.toString(), "0");
    }
}
