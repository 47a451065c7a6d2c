/*
 * Builds the ad SDK's server domains once at class load and serves typed settings, each read by
 * path from a ConfigService with a built-in fallback. The static block picks a TV host set when
 * the app is TV and a client domain is configured; later constants are built from whatever the
 * block left behind. One shared instance comes from getInstance, whose holder class creates it on
 * first use. update runs in the background: it refreshes remote config when the expiry window has
 * passed or when forced, then may initialise Countly's shared instance from the MMA config
 * address. Failures in that step go to the registered error listeners.
 */
package com.tencent.ams.adcore.service;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.tencent.ams.adcore.common.configservice.ConfigService;
import com.tencent.ams.adcore.mma.api.Countly;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCoreConfig {

    private static final String TAG = "AdCoreConfig";
    private static String HTTPS = "https://";
    private static String SSP_DOMAIN = ".ssp.qq.com";
    // 连接服务器域名
    private static String P_DOMAIN;
    private static String C_DOMAIN;
    private static String K_SSP_DOMAIN = HTTPS + "k" + SSP_DOMAIN;
    private static String NEWS_DOMAIN;
    /**
     * Public and not final; the static block rewrites it for TV, so any read after class load sees
     * the adjusted suffix.
     */
    public static String L_QQ_DOMAIN = ".l.qq.com";
    private static String QQ_DOMAIN = ".qq.com";
    private static String VIDEO_QQ_DOMAIN = ".video.qq.com";
    /**
     * Blank finals assigned exactly once, at the end of the static block, so they always carry the
     * suffix chosen by the TV branch.
     */
    public static final String VV6_DOMAIN;
    public static final String VV_DOMAIN;
    static {
        // 连接服务器域名
        P_DOMAIN = "http://p" + L_QQ_DOMAIN;
        // C_DOMAIN and NEWS_DOMAIN are built before the TV branch runs, so they keep the
        // ".l.qq.com" suffix in every case.
        C_DOMAIN = "http://c" + L_QQ_DOMAIN;
        NEWS_DOMAIN = "http://news" + L_QQ_DOMAIN;

        String appKey = AdCoreSetting.CLIENT_DOMAIN;
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.TV) {
            if (!TextUtils.isEmpty(appKey)) {
                if (!appKey.startsWith(".")) {
                    appKey = "." + appKey;
                }
                L_QQ_DOMAIN = ".l" + appKey;
                P_DOMAIN = "http://p-l" + QQ_DOMAIN;
                QQ_DOMAIN = ".play" + appKey;
                VIDEO_QQ_DOMAIN = ".play" + appKey;
            }
        }
        VV6_DOMAIN = "http://vv6" + VIDEO_QQ_DOMAIN;
        VV_DOMAIN = "http://vv" + VIDEO_QQ_DOMAIN;
    }
    /**
     * Declared after the static block, so by textual initialisation order it sees the TV-adjusted
     * QQ_DOMAIN. Moving it above the block would freeze it to ".qq.com".
     */
    public static final String DP3_DOMAIN = "https://dp3" + QQ_DOMAIN;
    /**
     * 更新网络接口默认值
     */
    private static final String DEFAULT_MMACONFIG = DP3_DOMAIN + "/dynamic/?get_type=videosdk&platform=android_static_mma";
    /**
     * url也可以使用服务器返回的
     */
    private static final String DEFAULT_UPDATEURL = K_SSP_DOMAIN + "/getsdkconfig?get_type=sdkconfig&sdktype=1&pf=android&";
    private static final String DEFAULT_EXCEPTION_URL = DP3_DOMAIN + "/exception/";
    private static final String DEFAULT_MIND_URL = P_DOMAIN + "/ping?t=s";
    private static final String DEFAULT_MEDIA_URL = VV6_DOMAIN + "/getvmind?";
    private static final String DEFAULT_DIFF_VMIND = VV6_DOMAIN + "/diffvmind";
    private static final String DEFAULT_DSR_URL = "api.weixin.qq.com/semantic/voicereco";
    private static final String DEFAULT_DSR_AUTH_URL = "api.weixin.qq.com/cgi-bin/token";
    public static String updateUrl;
    /**
     * Created in the constructor and held for the object's lifetime; every getter below passes its
     * path and fallback to this service.
     */
    private ConfigService configService;
    /**
     * Stays null until the first addYingGuangErrorListener call, so readers must null-check it.
     */
    private List<ConfigService.YingGuangErrorListener> yingGuangErrorListeners;

    /**
     * Passes whatever AdCoreUtils.CONTEXT holds at the time the shared instance is first built, so
     * that context should be set before the first getInstance call.
     */
    public AdCoreConfig() {
        configService = new AdCoreConfigService(AdCoreUtils.CONTEXT);
    }

    public static AdCoreConfig getInstance() {
        // The holder class is initialised on first access, which the JVM does once, so every
        // caller gets the same object.
        return AdCoreConfigHolder.INSTANCE;
    }

    public static String getNewsDomain() {
        return NEWS_DOMAIN;
    }

    public static String getVideoQqDomain() {
        return VIDEO_QQ_DOMAIN;
    }

    public static String getcDomain() {
        return C_DOMAIN;
    }

    public static String getlQqDomain() {
        return L_QQ_DOMAIN;
    }

    public static String getpDomain() {
        return P_DOMAIN;
    }

    /**
     * Called from update on the worker thread. It does nothing when useMMA is false or the
     * configured address is empty.
     */
    private void updateMma(boolean useMMA) {
        if (useMMA) {
            String config = getMmaConfig();
            try {
                if (!TextUtils.isEmpty(config)) {
                    Countly.sharedInstance().init(AdCoreUtils.CONTEXT, config);
                }
            } catch (Throwable e) {
                // Any Throwable from Countly init is logged and then passed to each listener, so a
                // bad config never escapes into the worker thread.
                SLog.e(TAG, "updateMma error.", e);
                if (yingGuangErrorListeners != null) {
                    for (ConfigService.YingGuangErrorListener l : yingGuangErrorListeners) {
                        l.onDoExcptionPing(e, "updateMma error.");
                    }
                }
            }
        }
    }

    /**
     * Not synchronised and has no duplicate check: adding the same listener twice notifies it
     * twice. Each listener is also forwarded to configService, so it hears failures from both
     * places.
     */
    public void addYingGuangErrorListener(ConfigService.YingGuangErrorListener listener) {
        if (yingGuangErrorListeners == null) {
            yingGuangErrorListeners = new ArrayList<>();
        }
        yingGuangErrorListeners.add(listener);
        configService.addYingGuangErrorListener(listener);
    }

    public String amsUUIDBackupStoreFilePath() {
        return configService.getString("/root/controller/amsUUIDBackupStoreFilePath" , "Android/data/com.tencent.ams/cache/meta.dat");
    }

    public int amsUUIDMaxLength() {
        // Default 10_240 is a plain int literal with digit separators.
        return configService.getInt("/root/controller/amsUUIDMaxLength", 10_240);
    }

    public String amsUUIDReleaseStoreFilePath() {
        return configService.getString("/root/controller/amsUUIDReleaseStoreFilePath" , "Tencent/ams/cache/meta.dat");
    }

    public String amsUUIDSalt() {
        return configService.getString("/root/controller/amsUUIDSalt" , "CB6;8PHJtpsNJwTW");
    }

    public int amsUUIDVersion() {
        return configService.getInt("/root/controller/amsUUIDVersion", 1);
    }

    public boolean enableAccCallbackInMainThread() {
        return configService.getBoolean("/root/controller/enableAccCallbackInMainThread" , false);
    }

    public boolean enableCollectUAFields() {
        return configService.getBoolean("/root/controller/enableCollectUAFields" , false);
    }

    public boolean enableCollectWebViewUa() {
        return configService.getBoolean("/root/controller/enableCollectWebviewUa", false);
    }

    public boolean enableFixShakeInBackground() {
        return configService.getBoolean("/root/controller/enableShakeInBackground", true);
    }

    public boolean enableGetBssid() {
        return configService.getBoolean("/root/controller/enableGetBssid" , true);
    }

    public boolean enableGetChromeInfoFromDex() {
        return configService.getBoolean("/root/controller/enableGetChromeInfoFromDex" , true);
    }

    public boolean enableGetChromeInfoFromSystem() {
        return configService.getBoolean("/root/controller/enableGetChromeInfoFromSystem" , true);
    }

    public boolean enableGetDeviceOtherId() {
        return configService.getBoolean("/root/controller/enableGetDeviceOtherId" , false);
    }

    public boolean enableGetDeviceUniqueId() {
        return configService.getBoolean("/root/controller/enableGetDeviceUniqueId" , false);
    }

    public boolean enableGetMacAddress() {
        return configService.getBoolean("/root/controller/enableGetMacAddress" , false);
    }

    public boolean enableHandlerWebViewRenderProcessGone() {
        return configService.getBoolean("/root/controller/enableHandlerWebViewRenderProcessGone" , true);
    }

    public boolean enableNewShakeJudgement() {
        return configService.getBoolean("/root/controller/enableNewShakeJudgement", true);
    }

    public boolean enableOpenAppOptimization() {
        return configService.getBoolean("/root/controller/enableOpenAppOptimization" , false);
    }

    public boolean enableOutputXLog() {
        return configService.getBoolean("/root/controller/enableOutputXLog" , true);
    }

    public boolean enableReadAdUUidCache() {
        return configService.getBoolean("/root/controller/enableReadAdUUidCache" , true);
    }

    public boolean enableReadOpenUdidCache() {
        return configService.getBoolean("/root/controller/enableReadOpenUdidCache" , true);
    }

    public boolean enableReadSimOperator() {
        return configService.getBoolean("/root/controller/enableReadSimOperator" , true);
    }

    public boolean enableRemoveAdUUidCache() {
        return configService.getBoolean("/root/controller/enableRemoveAdUUidCache" , false);
    }

    public boolean enableRemoveOpenUdidCache() {
        return configService.getBoolean("/root/controller/enableRemoveOpenUdidCache" , false);
    }

    public boolean enableReportThreadPool() {
        return configService.getBoolean("/root/controller/enableReportThreadPool" , true);
    }

    public boolean enableSetAmsTraceIds() {
        return configService.getBoolean("/root/controller/enableSetAmsTraceIds" , true);
    }

    public boolean enableSetAmsUUID() {
        return configService.getBoolean("/root/controller/enableSetAmsUUID" , true);
    }

    public boolean enableUseFixedImmediateThreadPool() {
        return configService.getBoolean("/root/controller/enableUseFixedImmediateThreadPool" , true);
    }

    public boolean enableVidToUrlFromDiffvmind() {
        return configService.getBoolean("/root/controller/enableVidToUrlFromDiffvmind" , false);
    }

    public boolean enableWriteAdUUidCache() {
        return configService.getBoolean("/root/controller/enableWriteAdUUidCache" , true);
    }

    public boolean enableWriteOpenUdidCache() {
        return configService.getBoolean("/root/controller/enableWriteOpenUdidCache" , true);
    }

    public int getCachedThreadPoolSizeExpand() {
        return configService.getInt("/root/controller/cachedThreadPoolSizeExpand" , 4);
    }

    /**
     * Canvas框架初始化时缓存页面的buffer
     */
    public int getCanvasPagerPreInitBuffer() {
        return configService.getInt("/root/controller/canvasPagerPreInitBuffer" , 2);
    }

    /**
     * 根据pageName获取要加载预打开页面数量
     * 例如：canvasPreloadPages返回值是WL-1,splash-2,focus-2,stream-1
     * 那么WL页面加载数量就是1，splash页面加载数量就是2
     */
    public int getCanvasPreloadPage(String pageName) {
        // Example with the default "WL-1,splash-2,focus-2,stream-1" and pageName "splash": the
        // entry "splash-2" matches, split on "-" gives "2", and the method returns 2.
        String pageList = getCanvasPreloadPages();
        if (TextUtils.isEmpty(pageList)) {
            return 1;
        }

        try {
            for (String s : pageList.split(",")) {
                // Prefix match: the first entry that begins with pageName wins, so "s" would match
                // "splash-2", and an empty pageName matches the first entry.
                if (s.startsWith(pageName)) {
                    // An entry without "-", a non-numeric count or a null pageName throws; the
                    // catch swallows it and the method falls through to 1.
                    return Integer.valueOf(s.split("-")[1]);
                }
            }
        } catch (Throwable e) {
            // do nothing here
        }
        // Also the result when no entry matches.
        return 1;
    }

    /**
     * Canvas框架预加载的页面名，格式:WL-1,splash-2,focus-2,stream-1
     * -前面的文字代表页面标识，后面的数量代表页面需要预加载的数量
     */
    public String getCanvasPreloadPages() {
        return configService.getString("/root/controller/canvasPreloadPages" , "WL-1,splash-2,focus-2,stream-1");
    }

    public ConfigService getConfigService() {
        return configService;
    }

    public String getDefn() {
        return configService.getString("/root/controller/defn" , "shd");
    }

    public String getDiffvmindUrl() {
        return configService.getString("/root/server/diffvmindUrl" , DEFAULT_DIFF_VMIND);
    }

    public String getDsrAuthUrl() {
        return configService.getString("/root/server/voiceAdTokenUrl" , DEFAULT_DSR_AUTH_URL);
    }

    public String getDsrConfigs() {
        return configService.getString("/root/controller/voiceAdConfigs" , "");
    }

    public String getDsrKeys() {
        return configService.getString("/root/controller/voiceAdAppKeys" , "");
    }

    public String getDsrUrl() {
        return configService.getString("/root/server/voiceAdRecognizeUrl" , DEFAULT_DSR_URL);
    }

    public String getEnableLandingViewBlockAppJumpSchemes() {
        return configService.getString("/root/controller/enableLandingViewBlockAppJumpWhiteSchemes" ,
                "txvideo,tenvideo2,qqlive,weixin,http,mqqapi");
    }

    public String getExceptionUrl() {
        return configService.getString("/root/server/exceptionurl", DEFAULT_EXCEPTION_URL);
    }

    public int getExpiredTime() {
        // In seconds; update multiplies it by 1000 in int arithmetic to compare with milliseconds.
        return configService.getInt("/root/config/expiredtime", 7200);
    }

    /**
     * 自定义手势支持点击功能
     * 单位: ms
     */
    public long getGestureClickMinTime() {
        return configService.getLong("/root/controller/gestureClickMinTime" , 200L);
    }

    public HashMap<String, String> getH5Resources() {
        // The stored value is URL-encoded text holding a JSON array of objects that each have
        // "regex" and "url" keys.
        String h5ResourseKey = "/root/controller/h5_resource";
        HashMap<String, String> h5ResoursesMap = new HashMap<>();
        try {
            String h5ResourseJson = configService.getString(h5ResourseKey, "");
            if (!TextUtils.isEmpty(h5ResourseJson)) {
                // Decoded as UTF-8 before parsing, because the stored form is percent-encoded.
                JSONArray h5ResourseArray = new JSONArray(URLDecoder.decode(h5ResourseJson, "UTF-8"));
                for (int i = 0; i < h5ResourseArray.length(); i++) {
                    JSONObject h5ResourseJsonObject = h5ResourseArray.getJSONObject(i);
                    String regex = h5ResourseJsonObject.getString("regex");
                    String url = h5ResourseJsonObject.getString("url");
                    if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(url)) {
                        // A later object with the same regex overwrites an earlier one. Objects
                        // with an empty regex or url are skipped.
                        h5ResoursesMap.put(regex, url);
                    }
                }
            }
        } catch (Exception e) {
            // A missing key or malformed JSON stops the loop; the entries put before the error are
            // still returned.
            e.printStackTrace();
        }
        return h5ResoursesMap;
    }

    /**
     * 获取IMEI个数
     */
    public int getImeiCount() {
        return configService.getInt("/root/controller/getIMEICount" , 1);
    }

    public long getLastUpdateTime() {
        return configService.getLastUpdateTime();
    }

    /**
     * 长按热区范围扩展参数
     */
    public float getLongPressAreaExpand() {
        // The float default 1.8f is widened to double and cast back, so its value survives the
        // round trip up to float precision.
        return (float) configService.getDouble("/root/controller/longPressAreaExpand" , 1.8f);
    }

    public int getMacCount() {
        return configService.getInt("/root/controller/getMACCount" , 1);
    }

    public String getMediaUrl() {
        return configService.getString("/root/server/mediahls" , DEFAULT_MEDIA_URL);
    }

    public String getMindUrl() {
        return configService.getString("/root/server/mindUrl", DEFAULT_MIND_URL);
    }

    public String getMmaConfig() {
        return configService.getString("/root/config/mmaconfig" , DEFAULT_MMACONFIG);
    }

    public String getOpenAppBlackList() {
        return configService.getString("/root/openAppBlackList" , "");
    }

    public int getOpenAppDialogShowDays() {
        return configService.getInt("/root/controller/openAppDialogShowDays", 7);
    }

    public float getPerTimeout() {
        return (float) configService.getDouble("/root/controller/pertimeout", 2.0);
    }

    public float getShakeFactorX() {
        // X and Y default to 1000 and Z to 500 when no value is configured.
        return (float) configService.getDouble("/root/controller/newShakeFactorX", (double) 1_000);
    }

    public float getShakeFactorY() {
        return (float) configService.getDouble("/root/controller/newShakeFactorY", (double) 1_000);
    }

    public float getShakeFactorZ() {
        return (float) configService.getDouble("/root/controller/newShakeFactorZ", (double) 500);
    }

    public String getShareScript() {
        return configService.getString("/root/controller/shareScript" , "");
    }

    /**
     * 返回特定config 的url
     */
    public String getUpdateUrl() {
        // Falls back to the built-in address whenever the configured value fails
        // URLUtil.isValidUrl, including when it is empty.
        String url = configService.getString("/root/config/updateurl", DEFAULT_UPDATEURL);
        if (URLUtil.isValidUrl(url)) {
            return url;
        } else {
            return DEFAULT_UPDATEURL;
        }
    }

    public String getVersion() {
        return configService.getVersion();
    }

    public String getWebEastEggBlacklist() {
        return configService.getString("/root/controller/webEastEggBlacklist" , "");
    }

    public int getXLogLevel() {
        return configService.getInt("/root/controller/xLogLevel" , 4);
    }

    public boolean isCloseButtonAlwaysVisible() {
        return configService.getBoolean("/root/controller/closeButtonVisible" , true);
    }

    public boolean isEnableAutoshare() {
        return configService.getBoolean("/root/controller/enableAutoShare", true);
    }

    public boolean isEnableHuawei5GCheck() {
        return configService.getBoolean("/root/controller/enableHuawei5GCheck", true);
    }

    public boolean isEnableInteractiveState() {
        return configService.getBoolean("/root/controller/enableInteractiveState" , true);
    }

    public boolean isEnableLandingViewBlockAppJump() {
        return configService.getBoolean("/root/controller/enableLandingViewBlockAppJump" , true);
    }

    public boolean isValidAndroidId(String id) {
        // Rejects null, anything under 14 characters, and one fixed value compared without regard
        // to case, all before the blacklist is read.
        if (id == null || id.length() < 14 || id.equalsIgnoreCase("9774d56d682e549c")) {
            return false;
        }
        String uuidFilter = configService.getString("/root/androidIdBlackList", "");
        if (!TextUtils.isEmpty(uuidFilter)) {
            // A substring search of the whole comma-separated list string, not an equality check
            // per entry. The id is upper-cased with Locale.US, and the list is used as stored.
            return !uuidFilter.contains(id.toUpperCase(Locale.US));
        } else {
            return true;
        }
    }

    public boolean isValidImei(String imei) {
        // IMEI needs at least 12 characters; the blacklist check follows the same substring rule
        // as the Android id.
        if (imei == null || imei.length() < 12) {
            return false;
        }
        String uuidFilter = configService.getString("/root/imeiBlackList", "");
        if (!TextUtils.isEmpty(uuidFilter)) {
            return !uuidFilter.contains(imei.toUpperCase(Locale.US));
        } else {
            return true;
        }
    }

    public boolean isValidMac(String mac) {
        if (mac == null || mac.length() < 12) {
            return false;
        }
        // The list is upper-cased here with the default locale, while the MAC is upper-cased with
        // Locale.US. A colon-separated MAC such as "02:00:00:00:00:00" matches the default list
        // and is rejected.
        String uuidFilter = configService.getString("/root/macBlackList", "02:00:00:00:00:00,00:00:00:00:00:00,14:F6:5A:8E:8E:67,34:80:B3:3C:40:17").toUpperCase();
        if (!TextUtils.isEmpty(uuidFilter)) {
            return !uuidFilter.contains(mac.toUpperCase(Locale.US));
        } else {
            return true;
        }
    }

    public void update(boolean immediately, final boolean useMMA) {
        // Returns at once; the work runs on the shared cached thread pool, so callers must not
        // expect refreshed values on return.
        WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {

            @Override
            public void run() {
                // Combines the caller flag with the app setting, so MMA updates when either is
                // true.
                boolean useMma = useMMA || AppAdCoreConfig.getInstance().isUseMma();
                // Milliseconds since the service's last recorded update.
                long runPeriodMillis = System.currentTimeMillis() - getLastUpdateTime();
                // With the default expiredtime of 7200, the threshold is 7,200,000 ms, which is
                // two hours; immediately true bypasses the age check.
                boolean shouldUpdate = runPeriodMillis >= getExpiredTime() * 1000 || immediately;
                SLog.d(TAG, "update, shouldUpdate: " + shouldUpdate + ", runImmediately: " + immediately +
                        ", useMma: " + useMMA + ", duration: " + runPeriodMillis);

                if (shouldUpdate) {
                    // Fetched from getUpdateUrl, so an invalid configured address falls back to
                    // the built-in one.
                    configService.refresh(getUpdateUrl());
                }
                // Runs on every update call, even when no refresh was needed.
                updateMma(useMma);
            }

        });
    }

    public boolean useX5() {
        return configService.getBoolean("/root/controller/useX5", false);
    }

    public static class AdCoreConfigHolder {

        /**
         * Built on the first getInstance call, which also runs AdCoreConfig's static initialisers
         * if they have not run yet.
         */
        private static AdCoreConfig INSTANCE = new AdCoreConfig();

        private AdCoreConfigHolder() {
        }

    }

}
