/*
 * Serves ad-playback settings as one shared instance, reading each value by path from a
 * ConfigService and falling back to a built-in default when the path is absent; a few getters
 * clamp or replace out-of-range values. The ConfigService is chosen once, at construction, by a
 * remote switch. Per-ad-type settings come from a semicolon- and comma-separated feature list that
 * is parsed into AdFeatureInfo again on every query. Offline rules are parsed lazily and parsed
 * again when the service reports a change. Cookie and last-play times live in SharedPreferences
 * opened by init(), so those accessors need init() to have found a context first.
 */
package com.tencent.ads.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ads.offline.OfflineRule;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.FeatureUtils;
import com.tencent.ads.utility.FileCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.PostConstants;
import com.tencent.ams.adcore.common.configservice.ConfigChangeListener;
import com.tencent.ams.adcore.common.configservice.ConfigService;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.common.util.AdSwitch;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Registers itself with its ConfigService in the constructor, so onConfigChange runs whenever that
 * service reports new configuration.
 */
public class AdConfig implements ConfigChangeListener {

    private static final String TAG = "AdConfig";

    public static final String DEFAULT_OID_URL = "https://lives.l.qq.com/livemsg?";
    public static final String DEBUG_OID_URL = "https://ttc.gdt.qq.com/livemsg?";

    private static final String DEFAULT_MEDIA_URL = "https://vv.video.qq.com/getvmind?";
    private static final String SSP_DOMAIN = "https://news.ssp.qq.com";
    private static final String SSP_DOMAIN_TEST = "https://ssptest.ssp.qq.com";
    private static final String DP3_DOMAIN = AdCoreConfig.DP3_DOMAIN;
    private static final String DEFAULT_DP3_INSTANT_URL = DP3_DOMAIN + "/stdlog/?";
    private static final String DEFAULT_EXCEPTION_URL = DP3_DOMAIN + "/exception/";
    private static final String DEFAULT_MONITOR_URL = DP3_DOMAIN + "/qqvideo/?";
    private static final String DEFAULT_SECCLICK = "https://p.l.qq.com/?";
    private static final String DEFAULT_FEEDBACK = DP3_DOMAIN + "/confstat/?setconf=videosdk";

    /**
     * Created lazily by getInstance under the class lock.
     */
    private static AdConfig INSTANCE;

    /**
     * Stays null until init() finds a non-null context; getCookie, setCookie and the
     * last-play-time methods dereference it without a check.
     */
    private SharedPreferences mPreferences;

    /**
     * Set only after preferences are opened, so a call to init() made while no context was
     * available can be retried later.
     */
    private boolean isInit;

    /**
     * Assigned once in the constructor and never replaced, so a later change to the switch in
     * createConfigService has no effect on an existing instance.
     */
    private ConfigService configService;
    /**
     * Null until first parsed; guarded by this instance's monitor and cleared and refilled in
     * place on each reparse.
     */
    private ArrayList<OfflineRule> offlineRules;

    /**
     * Steps run in order: the service must exist before the listener is added, and init() runs
     * last so that preferences are opened only after configuration is wired up.
     */
    public AdConfig() {
        this.isInit = false;
        configService = createConfigService();
        this.configService.addListener(this);
        // 监听设置的异常回调
        AdCoreConfig.getInstance().addYingGuangErrorListener(new ConfigService.YingGuangErrorListener() {
            @Override
            public void onDoExcptionPing(Throwable e, String msg) {
                AdPing.doExcptionPing(e, msg);
            }

            @Override
            public void onDoFeedBackPing(String traceId, int errorCode) {
                AdPing.doFeedbackPing(traceId, errorCode);
            }
        });
        this.init();
    }

    /**
     * 根据配置创建 ConfigService
     *
     * @return ConfigService
     */
    private ConfigService createConfigService() {
        // Defaults to true when the switch is missing, so the proxy service is used unless it is
        // explicitly turned off.
        boolean enable = RDConfig.getSwitch("enable_use_proxy_ad_config", true);
        if (enable) {
            return AdNewsConfigKt.getAdNewsConfig();
        } else {
            // 复用 AdCore
            return AdCoreConfig.getInstance().getConfigService();
        }
    }

    /**
     * Rebuilt on every call with no caching, so a changed feature list takes effect at once. With
     * duplicate types, the later segment wins. String.split drops trailing empty strings, so the
     * trailing ';' in the default adds no entry. An empty config value gives one entry keyed by
     * the empty string.
     */
    private HashMap<String, AdFeatureInfo> getFeatureListMap() {
        String feature = getFeatureList();
        String[] features = feature.split(";");
        HashMap<String, AdFeatureInfo> featureListMap = new HashMap<>();

        for (String s : features) {
            AdFeatureInfo info = new AdFeatureInfo();
            info.fromString(s);
            featureListMap.put(info.adType, info);
        }
        return featureListMap;
    }

    /**
     * Class-level lock makes the lazy creation happen once even across threads.
     */
    public static final synchronized AdConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AdConfig();
        }
        return INSTANCE;
    }

    private synchronized void parseOfflineCpdRules() {
        // The list is cleared in place rather than replaced; readers copy it only while holding
        // the same lock.
        if (offlineRules != null) {
            offlineRules.clear();
        }
        if (offlineRules == null) {
            offlineRules = new ArrayList<>();
        }
        // Each configured item may itself hold several ';'-separated rules; items are joined and
        // split again, so ["a","b;c"] becomes "a;b;c" and yields three rule strings.
        ArrayList<String> offlineCpdRules = configService.getStringList("/root/controller/offlineCpdStrategy/item[*]");
        StringBuilder offlineCpdRules4Str = new StringBuilder();
        if (!Utils.isEmpty(offlineCpdRules)) {
            for (String offlineCpdRule : offlineCpdRules) {
                offlineCpdRules4Str.append(offlineCpdRule).append(";");
            }
            // Removes the separator added after the last item; skipped when there were no items,
            // which leaves an empty builder.
            offlineCpdRules4Str.deleteCharAt(offlineCpdRules4Str.length() - 1);
        }
        String[] ruleStrings = offlineCpdRules4Str.toString().split(";");
        if (Utils.isEmpty(ruleStrings)) {
            return;
        }
        for (String str : ruleStrings) {
            if (str != null) {
                // Unparseable strings give null and are dropped rather than stopping the loop.
                OfflineRule rule = OfflineRule.parseFromString(str);
                if (rule != null) {
                    offlineRules.add(rule);
                }
            }
        }
        // 未解析出任何规则时使用默认规则
        if (Utils.isEmpty(offlineRules)) {
            // Ensures a successful pass never leaves the list empty when no configured rule was
            // usable.
            offlineRules.addAll(OfflineRule.defaultRules());
        }
    }

    /**
     * 获取透出类广告首部播放时长
     *
     * @param adType
     *            广告类型
     * @return 默认值是0
     */
    public int getAdHeadDuration(String adType) {
        // Parses the whole feature list again; an unknown or null type yields 0.
        HashMap<String, AdFeatureInfo> featureListMap = getFeatureListMap();
        return featureListMap.get(adType) != null ? featureListMap.get(adType).headDuration : 0;
    }

    /**
     * 广告选择器文案
     */
    public String getAdSelectorCaption() {
        return this.configService.getString("/root/controller/adSelectorCaption", "选择喜欢的广告播放吧");
    }

    /**
     * 广告选择器时长
     */
    public int getAdSelectorDuration() {
        return this.configService.getInt("/root/controller/adSelectorDuration", 5);
    }

    /**
     * 获取透出类广告末尾播放时长
     *
     * @param adType
     *            广告类型
     * @return 默认值是0
     */
    public int getAdTailDuration(String adType) {
        HashMap<String, AdFeatureInfo> featureListMap = getFeatureListMap();
        return featureListMap.get(adType) != null ? featureListMap.get(adType).tailDuration : 0;
    }

    /**
     * 广告提示文案
     */
    public String getAdToast() {
        return this.configService.getString("/root/controller/adToast", "应版权方要求，VIP会员无法免该片广告");
    }

    /**
     * 通过 Jce 请求广告的广告类型列表
     */
    public String getAdTypeListOfLoadAdByJce() {
        return this.configService.getString("/root/controller/adTypeListOfLoadAdByJce", "");
    }

    /**
     * 直接返回xml格式广告的广告类型列表
     */
    public String getAdTypeListOfResponseTypeXml() {
        return this.configService.getString("/root/controller/adTypeListOfResponseTypeXml", "");
    }

    /**
     * Returned as an int flag with default 1, rather than read as a boolean.
     */
    public int getAdaptor() {
        return this.configService.getInt("/root/controller/enableLviewAdaptor", 1);
    }

    /**
     * 后续弹幕广告间隔，小于等于0时返回600
     */
    public int getBarrageAdTimeInterval() {
        // Zero or negative config values fall back to 600, for example -5 gives 600.
        int max = this.configService.getInt("/root/controller/barrageAdTimeInterval", 600);
        if (max > 0) {
            return max;
        }
        return 600;
    }

    /**
     * 缓存视频广告的超时时间，默认值 2
     */
    public int getCacheVideoTimeout() {
        return this.configService.getInt("/root/controller/cachedVideoAdTimeout", 2);
    }

    public int getClickShowTime() {
        return this.configService.getInt("/root/controller/showtime", 1);
    }

    public String getCookie() {
        // Returns the empty string when no cookie has been stored.
        return this.mPreferences.getString("cookie", "");
    }

    public int getCrashPlayInterval() {
        return this.configService.getInt("/root/controller/crashPlayInterval", 600);
    }

    /**
     * 广告最大时长
     */
    public int getDuration() {
        // Default is 60*60*10 = 36000.
        return this.configService.getInt("/root/controller/duration", 60 * 60 * 10);
    }

    public boolean getEnableWHAd4G() {
        return this.configService.getBoolean("/root/controller/enableWHAd4G", false);
    }

    public String getExceptionUrl() {
        return this.configService.getString("/root/server/exceptionurl", DEFAULT_EXCEPTION_URL);
    }

    /**
     * 广告形态配置，格式：广告类型,开关,首部播放时长,末尾播放时长;...
     */
    public String getFeatureList() {
        // The literal concatenates to "WC,true,10000,0;WI,true,10000,15000;...", five segments
        // each in AdFeatureInfo.fromString format; for example WC has head 10000 and tail 0.
        return this.configService.getString("/root/controller/featurelist", "WC,true,10" + "000," + "0;" + "WI,true,10000,15000;" + "WJ,true,10000,15000;" + "LWJ,true,15,1800;" + "WBS,true,10000,15000;");
    }

    public Set<String> getFeatureTypeList() {
        // Each call builds a fresh map, so the returned key set reflects this call's parse. It is
        // null rather than empty when the map has no entries, so callers must check for null.
        HashMap<String, AdFeatureInfo> featureListMap = getFeatureListMap();
        if (!featureListMap.isEmpty()) {
            return featureListMap.keySet();
        }
        return null;
    }

    public String getFeedBack() {
        return this.configService.getString("/root/config/feedback", DEFAULT_FEEDBACK);
    }

    public int getFeedsAdInterVal() {
        return this.configService.getInt("/root/controller/adIntervalInFeeds", 300);
    }

    public int getFeedsMinWLDuration() {
        // Clamped to the range 0..5; for example 8 gives 5 and -2 gives 0.
        int duration = this.configService.getInt("/root/controller/minWLDurationInFeeds", 0);
        if (duration > 5) {
            duration = 5;
        } else if (duration < 0) {
            duration = 0;
        }
        return duration;
    }

    public int getFeedsNoAdLimit() {
        // Only negative values are replaced, with 1; zero is returned as 0.
        int limit = this.configService.getInt("/root/controller/adCountInFeeds", 1);
        if (limit < 0) {
            limit = 1;
        }
        return limit;
    }

    /**
     * 首次弹幕广告展示时间，小于等于0时返回60
     */
    public int getFirstBarrageAdTime() {
        // Zero or negative config values fall back to 60.
        int max = this.configService.getInt("/root/controller/firstBarrageAdTime", 60);
        if (max > 0) {
            return max;
        }
        return 60;
    }

    public int getFrequency() {
        return this.configService.getInt("/root/controller/frequency", 0);
    }

    /**
     * 沉浸式模式下的广告播放间隔
     */
    public int getImmersivePlayInterval() {
        return this.configService.getInt("/root/controller/immersiveModeInterval", 5);
    }

    /**
     * 监测地址
     */
    public String getInstantMonitorUrl() {
        return this.configService.getString("/root/server/instantMonitorUrl", DEFAULT_DP3_INSTANT_URL);
    }

    public long getLastAdPlayTime() {
        // 0 means no play time has been recorded yet.
        return this.mPreferences.getLong("adLastPlayTime", 0);
    }

    public long getLastImmersiveAdPlayTime() {
        return this.mPreferences.getLong("adLastImmersivePlayTime", 0);
    }

    public int getLiveVidPlayInterval() {
        return this.configService.getInt("/root/controller/liveVidPlayInterval", 30 * 60);
    }

    /**
     * 富媒体物料最大缓存数量，默认值30
     */
    public int getMaxRichMediaCacheCount() {
        return this.configService.getInt("/root/controller/maxRichMediaCacheCount", 30);
    }

    /**
     * 视频物料最大缓存数量，默认值30
     */
    public int getMaxVideoCacheCount() {
        return this.configService.getInt("/root/controller/maxVideoCacheCount", 30);
    }

    public String getMediaUrl() {
        return this.configService.getString("/root/server/mediahls", DEFAULT_MEDIA_URL);
    }

    public String getMmaConfig() {
        return AdCoreConfig.getInstance().getMmaConfig();
    }

    public String getMonitorUrl() {
        return this.configService.getString("/root/server/log", DEFAULT_MONITOR_URL);
    }

    public OfflineRule getOfflineRule(int videoDur) {
        OfflineRule offlineRule = null;
        ArrayList<OfflineRule> tmpOfflineRules;
        // Parses lazily on first use, then copies the list under the lock so the scan below runs
        // unlocked and cannot see a concurrent clear-and-refill.
        synchronized (this) {
            if (this.offlineRules == null) {
                parseOfflineCpdRules();
            }
            tmpOfflineRules = new ArrayList<>(this.offlineRules);
        }
        if (Utils.isEmpty(tmpOfflineRules)) {
            return null;
        }
        // 视频时长换算为分钟
        float minDura = ((float) videoDur) / 60.0f;
        // First match in list order wins, over the half-open range min <= value < max. With 30.0,
        // a rule of 20..30 is skipped because its max must exceed the value, and a rule of 30..60
        // matches. Null is returned if nothing matches.
        Iterator<OfflineRule> it = tmpOfflineRules.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            OfflineRule rule = it.next();
            if (rule != null && rule.getVideoMaxDura() > minDura && rule.getVideoMinDura() <= minDura) {
                offlineRule = rule;
                break;
            }
        }
        return offlineRule;
    }

    public float getOfflineUpdateTime() {
        // The double from the service is narrowed to float.
        return (float) this.configService.getDouble("/root/controller/offlineUpdateTime", 2.0d);
    }

    public String getOidUrl() {
        AdSwitch adSwitch = Services.get(AdSwitch.class);
        // When the AdSwitch service is present and ready, the debug URL is returned and the
        // configured value is ignored.
        if (adSwitch != null && adSwitch.isReady()) {
            return DEBUG_OID_URL;
        }
        return this.configService.getString("/root/server/oid", DEFAULT_OID_URL);
    }

    public boolean getPauseAdSwitch() {
        return this.configService.getBoolean("/root/controller/enableWZAd", true);
    }

    public float getPerTimeout() {
        return (float) this.configService.getDouble("/root/controller/pertimeout", 2.0d);
    }

    public boolean getPostAdSwitch() {
        return this.configService.getBoolean("/root/controller/enableWHAd", false);
    }

    /**
     * 上报比例
     */
    public int getReportRate() {
        return this.configService.getInt("/root/controller/report", 100);
    }

    public int getRichMediaTimeout() {
        return this.configService.getInt("/root/controller/richmediatimeout", 4);
    }

    public String getSecClick() {
        return this.configService.getString("/root/server/secclick", DEFAULT_SECCLICK);
    }

    public String getSkipAdText() {
        return this.configService.getString("/root/controller/skipAdText", "");
    }

    /**
     * 跳过广告提示文案
     */
    public String getSkipAdTextPostVipCommend() {
        return this.configService.getString("/root/controller/skipAdTextPostVipCommend", "");
    }

    public String getSoid() {
        return this.configService.getString("/root/extra/soid", "");
    }

    public String getSspUrl() {
        // The AdDebug flag only picks the default host; a configured host path still takes
        // priority.
        String url = (AdDebug.enableSspTestServer ? SSP_DOMAIN_TEST : SSP_DOMAIN);

        return this.configService.getString("/root/server/ssp/host", url + "/live?");
    }

    public int getTotalTimeout() {
        return this.configService.getInt("/root/controller/totaltimeout", 4);
    }

    public String getTotalTimeoutRule() {
        return this.configService.getString("/root/controller/totaltimeoutRule", "WC_WJ_WI_WBS_WSJ,3.5;WSJ,30;WVL_WPB_WDF,30;");
    }

    /**
     * TrueView 广告数量限制，默认值10
     */
    public int getTrueViewCountLimit() {
        return this.configService.getInt("/root/controller/trueViewCountLimit", 10);
    }

    /**
     * TrueView 广告可跳过位置，默认值5
     */
    public int getTrueViewSkipPos() {
        return this.configService.getInt("/root/controller/trueViewSkipPos", 5);
    }

    public String getVersion() {
        return AdCoreConfig.getInstance().getVersion();
    }

    public int getVidPlayInterval() {
        return this.configService.getInt("/root/controller/vidPlayInterval", 10 * 60);
    }

    /**
     * 视频广告预加载间隔，默认24
     */
    public int getVideoAdPreloadInterval() {
        return this.configService.getInt("/root/controller/videoAdPreloadInterval", 24);
    }

    /**
     * 视频物料缓存过期时间，默认值21
     */
    public int getVideoCacheExpiredTime() {
        return this.configService.getInt("/root/controller/videoCacheExpiredTime", 21);
    }

    public int getWhAdInterval() {
        return this.configService.getInt("/root/controller/whAdInterval", 5);
    }

    public int getWhVideoDuration() {
        return this.configService.getInt("/root/controller/whAdVideoDuration", 30);
    }

    public int getWhVideoFirstPlayCount() {
        return this.configService.getInt("/root/controller/whVideoPlayCount", 2);
    }

    public int getWhVideoIntervalPlus() {
        // Reads the service only while the shared static is negative, then caches the value there.
        // After the first non-negative value, later config changes are not seen; a negative
        // configured value is read again on every call.
        if (PostConstants.sBackGroundGap < 0) {
            PostConstants.sBackGroundGap = this.configService.getInt("/root/controller/whVideoIntervalPlus", 5);
        }
        return PostConstants.sBackGroundGap;
    }

    /**
     * Synchronized so that concurrent callers open preferences at most once; a no-op after
     * success.
     */
    public synchronized void init() {
        if (!this.isInit) {
            Context context = AdCoreUtils.CONTEXT;
            if (context != null) {
                // Opened in private mode (0) under a fixed file name shared by every AdConfig.
                mPreferences = DefaultSpHelper.getSharedPreferences(context, "ads.service.AdConfiguration", 0);
                this.isInit = true;
            }
        }
    }

    public boolean isAdSelectorEnabled() {
        return this.configService.getBoolean("/root/controller/adSelectorEnabled", false);
    }

    public boolean isAllNetworkAd() {
        // TV 端始终开启全网广告
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.TV) {
            return true;
        }
        return this.configService.getBoolean("/root/controller/allNetworkAd", true);
    }

    /**
     * 角标广告是否允许使用 X5
     */
    public boolean isAllowCornerAdUseX5() {
        return this.configService.getBoolean("/root/controller/isAllowCornerAdUseX5", true);
    }

    public boolean isAllowIvbAdUseX5() {
        return this.configService.getBoolean("/root/controller/isAllowIvbAdUseX5", true);
    }

    public boolean isAllowPauseAdUseX5() {
        // 暂停广告
        return this.configService.getBoolean("/root/controller/isAllowPauseAdUseX5", true);
    }

    /**
     * 贴片广告是否允许使用 X5
     */
    public boolean isAllowVideoAdUseX5() {
        return this.configService.getBoolean("/root/controller/isAllowVideoAdUseX5", true);
    }

    /**
     * 是否允许蜂窝网络下离线缓存
     */
    public boolean isEnableCellularOffline() {
        return this.configService.getBoolean("/root/controller/enableCellularOffline", true);
    }

    /**
     * 是否启用 jumpAdPage
     */
    public boolean isEnableJumpAdPage() {
        return this.configService.getBoolean("/root/controller/enableJumpAdpage", true);
    }

    public boolean isEnableOtherAppStatus() {
        return this.configService.getBoolean("/root/controller/enableOtherAppStatus", false);
    }

    /**
     * 是否启用前贴片 escape 策略
     */
    public boolean isEnablePreRollEscapeStrategy() {
        return this.configService.getBoolean("/root/controller/isEnablePreRollEscapeStrategy", true);
    }

    /**
     * 是否开启视频广告物料缓存
     */
    public boolean isEnableVideoCache() {
        return this.configService.getBoolean("/root/controller/enableVideoCache", true);
    }

    /**
     * 是否开启 WD，默认开启
     */
    public boolean isEnableWD() {
        return this.configService.getBoolean("/root/controller/enablewd", true);
    }

    /**
     * 是否支持WLJ广告，默认true
     */
    public boolean isEnableWLJ() {
        return this.configService.getBoolean("/root/controller/enableWLJ", true);
    }

    /**
     * 是否支持WSJ广告
     */
    public boolean isEnableWSJ() {
        return this.configService.getBoolean("/root/controller/enableWSJ", true);
    }

    /**
     * 是否返回WSJ广告标记，true：返回，false：不返回，默认false
     */
    public boolean isEnableWSJAdMark() {
        return this.configService.getBoolean("/root/controller/enableWSJAdMark", false);
    }

    public boolean isEnableWhyme() {
        return this.configService.getBoolean("/root/controller/enableWhyme", false);
    }

    /**
     * 广告类型是否开启，取自 featurelist 配置
     */
    public boolean isFeatureEnable(String adType) {
        HashMap<String, AdFeatureInfo> featureListMap = getFeatureListMap();
        // Missing types count as disabled; enable is true only when the field is exactly "true".
        return featureListMap.get(adType) != null ? featureListMap.get(adType).enable : false;
    }

    /**
     * 是否全屏
     */
    public boolean isFullScreen() {
        return this.configService.getBoolean("/root/controller/fullsreen", true);
    }

    /**
     * 是否开启沉浸式视频广告
     */
    public boolean isImmersiveAdOpen() {
        return this.configService.getBoolean("/root/controller/enableImmerseVideoAd", true);
    }

    // 时间点广告是否统一请求
    public boolean isJoinAnchorAd() {
        return this.configService.getBoolean("/root/controller/unifiedRequestForTimePointAd", true);
    }

    /**
     * 是否投放广告
     */
    public boolean isOpenAd() {
        return this.configService.getBoolean("/root/controller/ad", true);
    }

    public boolean isOpenCache() {
        return this.configService.getBoolean("/root/controller/cache", false);
    }

    /**
     * 广告是否显示点击按钮
     */
    public boolean isOpenClick() {
        return this.configService.getBoolean("/root/controller/click", true);
    }

    public boolean isOpenSkip() {
        return this.configService.getBoolean("/root/controller/skip", true);
    }

    public boolean isTestUser() {
        return this.configService.getBoolean("/root/controller/testuser", false);
    }

    /**
     * 是否允许 TrueView 广告，默认值true
     */
    public boolean isTrueViewAllowed() {
        return this.configService.getBoolean("/root/controller/trueViewAllowed", true);
    }

    public boolean isUseDownloaderSDK() {
        return this.configService.getBoolean("/root/controller/usedownloderSDK", false);
    }

    public boolean isUseMma() {
        return this.configService.getBoolean("/root/controller/usemma", true);
    }

    /**
     * 配置监听
     * 若支持离线包，则更新离线包配置信息
     */
    @Override
    public void onConfigChange() {
        // When offline ads are not supported, the rules are left as they are; if never parsed,
        // getOfflineRule still parses them lazily on first use.
        if (FeatureUtils.isSupportOfflineAd()) {
            parseOfflineCpdRules();
        }
    }

    public void setCookie(String cookie) {
        // apply() writes asynchronously; the value is visible to getCookie at once through the
        // same preferences.
        final SharedPreferences.Editor editor = this.mPreferences.edit();
        editor.putString("cookie", cookie);
        editor.apply();
    }

    public void update() {
        // Same as update(false, false).
        this.update(false);
    }

    public void updateLastAdPlayTime() {
        // Stores wall-clock milliseconds, so a device clock change shifts later interval checks
        // made against this value.
        this.mPreferences.edit().putLong("adLastPlayTime", System.currentTimeMillis()).apply();
    }

    public void updateLastImmersiveAdPlayTime() {
        this.mPreferences.edit().putLong("adLastImmersivePlayTime", System.currentTimeMillis()).apply();
    }

    public boolean useLandingActivity() {
        return this.configService.getBoolean("/root/controller/useLandingActivity", true);
    }

    public void update(boolean checkConfigTime) {
        // Same as update(checkConfigTime, false).
        this.update(checkConfigTime, false);
    }

    public void update(boolean checkConfigTime, boolean updateHardwareLevelConfigNoMatter) {
        //update ad core config
        AdCoreConfig.getInstance().update(checkConfigTime, updateHardwareLevelConfigNoMatter);
        //update ad video config
        WorkThreadManager.getInstance().getBackgroundThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs later on a pool thread, so the reads below see whatever configuration is
                // current when the task executes, not when update was called.
                FileCache.updateCacheFiles();

                // Video cache trimming is skipped entirely when caching is disabled; otherwise it
                // passes the count limit and expiry, 30 and 21 by default.
                if (isEnableVideoCache()) {
                    int maxVideoCacheCount = getMaxVideoCacheCount();
                    int videoCacheExpiredTime = getVideoCacheExpiredTime();
                    AdVideoCache.updateCacheFiles(maxVideoCacheCount, videoCacheExpiredTime);
                }
            }
        });
    }

    /**
     * One ';'-separated segment of the feature list; fields absent from the segment keep the
     * constructor defaults of disabled and zero durations.
     */
    public static class AdFeatureInfo {

        /**
         * 广告类型
         */
        private String adType;

        /**
         * 是否开启该类型广告
         */
        private boolean enable;

        /**
         * 透出类广告首部播放时长
         */
        private int headDuration;

        /**
         * 透出类广告末尾播放时长
         */
        private int tailDuration;

        public AdFeatureInfo() {
            this.enable = false;
            this.headDuration = 0;
            this.tailDuration = 0;
        }

        /**
         * 格式：广告类型,广告开关,透出首部播放时长,透出末尾播放时长
         */
        public void fromString(String content) {
            // "WI,true,10000,15000" gives type WI, enabled, head 10000, tail 15000. "X,TRUE,abc"
            // gives type X, disabled because the match is case-sensitive, and head 0 because "abc"
            // is not numeric. A segment of only commas splits to nothing, leaving adType null,
            // which then becomes a null key in the map.
            String[] fields = content.split(",");
            if (fields.length > 0) {
                this.adType = fields[0];
            }
            if (fields.length > 1) {
                this.enable = "true".equals(fields[1]);
            }
            if (fields.length > 2 && Utils.isNumeric(fields[2])) {
                this.headDuration = Integer.parseInt(fields[2]);
            }
            if (fields.length > 3 && Utils.isNumeric(fields[3])) {
                this.tailDuration = Integer.parseInt(fields[3]);
            }
        }
    }

}
