/*
 * Turns remotely delivered splash-ad settings into typed getters: each getter asks the shared
 * ConfigService for one path under /root/controller or /root/server and passes a hard-coded
 * default. Apart from the change callback and a fallback monitor URL, the class stores no values
 * of its own. One instance is built when InstanceHolder is first used, normally through
 * getInstance. Its constructor takes the ConfigService from AdCoreConfig and registers itself so
 * that config changes reach the single ConfigChangeCallback set through setConfigChangeListener.
 * It also turns YingGuang update failures into EventCenter debug and exception events, and adds a
 * CacheCleanListener. A few getters also branch on hot start state or on the host app type.
 */
package com.tencent.ams.splash.service;

import android.text.TextUtils;

import com.tencent.ams.adcore.common.configservice.ConfigChangeListener;
import com.tencent.ams.adcore.common.configservice.ConfigService;
import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.event.EventCenter;

/**
 * 配置信息，包括控制、线上和本地上报相关的配置
 */
public class SplashConfig implements ConfigChangeListener {
    /**
     * Log tag; in this class only onConfigChange logs through it.
     */
    private static final String TAG = "SplashConfig";
    /**
     * Last choice in getSplashMonitorUrl, used when both the server value and fallbackMonitorUrl
     * are empty. Being static final, it is concatenated once from the AdCoreConfig domain constant
     * when the class initializes.
     */
    public static final String STDLOG_URL = AdCoreConfig.DP3_DOMAIN + "/stdlog";

    private static final String VV6_URL = AdCoreConfig.VV6_DOMAIN + "/getvmind?";

    /**
     * Defaults handed to ConfigService by getClickUrl, getExposureUrl and getLviewUrl, which read
     * /root/server keys. Each is concatenated once at class initialization from the AdCoreConfig
     * domain getter, so if that getter later returned another domain, these constants would still
     * hold the first result.
     */
    public static final String CLICK_URL = AdCoreConfig.getcDomain() + "/lclick?busi=ping&";
    public static final String EXPOSE_URL = AdCoreConfig.getpDomain() + "/p?";
    public static final String LVIEW_URL = AdCoreConfig.getNewsDomain() + "/app?";

    /**
     * The one outward notification hook. onConfigChange relays each change to it with no
     * arguments, so the receiver has to re-read whatever getters it cares about.
     */
    public interface ConfigChangeCallback {
        void onConfigChange();
    }

    /**
     * Assigned once in the constructor from AdCoreConfig, and read on every call of every getter;
     * no value is cached in this class.
     */
    public ConfigService configService;
    /**
     * Holds at most one callback. setConfigChangeListener overwrites it, and null turns
     * notification off because onConfigChange skips a null callback.
     */
    public ConfigChangeCallback configChangeListener;
    /**
     * Nothing in this class writes this field. When it is set from outside, getSplashMonitorUrl
     * ranks it between a server-delivered monitor URL and STDLOG_URL.
     */
    public String fallbackMonitorUrl;

    /**
     * Holder idiom: the JVM runs the field initializer, and with it the SplashConfig constructor
     * and its listener registrations, only when this nested class is first used, and it runs class
     * initialization once.
     */
    public static class InstanceHolder {
        public static SplashConfig instance = new SplashConfig();

        public static SplashConfig getInstance() {
            return instance;
        }
    }

    /**
     * Shared entry point. Every caller gets the instance built in InstanceHolder, so that instance
     * registers its constructor listeners a single time.
     */
    public static SplashConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Called by ConfigService, which received this object in the constructor. Copying the field
     * into a local first means a setConfigChangeListener(null) from another thread between the
     * null check and the call cannot make the call land on null.
     */
    @Override
    public void onConfigChange() {
        SLog.d(TAG, "onConfigChange, mAdConfigChangeListener: " + configChangeListener);
        ConfigChangeCallback listener = configChangeListener;
        if (listener != null) {
            listener.onConfigChange();
        }
    }

    /**
     * 是否开启实时加载出现异常后，可以通过md5校验检测文件是否正确，false表示关闭，true表示开启
     */
    public boolean isCheckSplashMd5() {
        // Every boolean getter below has this shape: the path names the switch and the second
        // argument is the default given to ConfigService. Here the default is false, so md5
        // checking stays off unless the server turns it on.
        return configService.getBoolean("/root/controller/checkSplashMd5", false);
    }

    /**
     * /root/controller/enableFireRealTimeRequestTimeoutBySdkProtection
     * 是否开启主动防护逻辑，false表示关闭，true表示开启
     */
    public boolean isEnableFireRealTimeRequestTimeoutBySdkProtection() {
        return configService.getBoolean("/root/controller/enableFireRealTimeRequestTimeoutBySdkProtection", true);
    }

    public boolean isEnableNewSplashCountDown() {
        return configService.getBoolean("/root/controller/enableNewSplashCountDown", true);
    }

    public boolean isEnableOfflineStopOpt() {
        return configService.getBoolean("/root/controller/enableOfflineStopOpt", true);
    }

    public boolean isEnableOlympicShakeInteractive() {
        return configService.getBoolean("/root/controller/enableOlympicShakeInteractive", true);
    }

    /**
     * 是否启用闪屏单独开关 默认true
     */
    public boolean isEnableOneShotVideoPreloadSolo() {
        return configService.getBoolean("/root/controller/enableOneShotVideoPreloadSolo", true);
    }

    /**
     * 找到每天闪屏queryPosId时间最早的那条data，展示开屏。其他情况不展示开屏。
     * false: 不展示开屏 true: 展示开屏
     */
    public boolean isEnableOneshotFirstAdInHotLaunch() {
        // The default is false, so the hot-launch first-ad rule described above applies only when
        // the server switches it on.
        return configService.getBoolean("/root/controller/enableOneshotFirstAdInHotLaunch", false);
    }

    /**
     * /root/controller/enableOpenMiniGameWithOrder
     * 是否开启按order携带的锚点信息，进行点击后的主动拉起小游戏的能力
     * false: 关闭 true: 开启
     */
    public boolean isEnableOpenMiniGameWithOrder() {
        return configService.getBoolean("/root/controller/enableOpenMiniGameWithOrder", true);
    }

    /**
     * 是否开启 CNY 相关优化
     */
    public boolean isEnableOptimizationCny() {
        return configService.getBoolean("/root/controller/enableOptimizationCny", true);
    }

    /**
     * 是否开启并行择单
     * 注意：开启并行择单的优先级高于预选单
     */
    public boolean isEnableParallelSelectOrder() {
        // With the defaults, parallel selection is on here and pre-selection in
        // isEnablePreSelectOrder is off. Per the doc comment, parallel wins whenever both are
        // true.
        return configService.getBoolean("/root/controller/enableParallelSelectOrder", true);
    }

    public boolean isEnablePhoneMax() {
        return configService.getBoolean("/root/controller/enablePhoneMax", true);
    }

    public boolean isEnablePreSelectOrder() {
        return configService.getBoolean("/root/controller/enablePreSelectOrder", false);
    }

    public boolean isEnableRealTimeFirstPlay() {
        return configService.getBoolean("/root/controller/enableRealTimeFirstPlay", true);
    }

    public boolean isEnableRealTimeMaterialCache() {
        return configService.getBoolean("/root/controller/enableRealTimeMaterialCache", true);
    }

    public boolean isEnableRealTimeUseBackendData() {
        return configService.getBoolean("/root/controller/enableRealTimeUseBackendData", false);
    }

    public boolean isEnableRealtimeResLoadFlexibleTimeout() {
        return configService.getBoolean("/root/controller/enableRealtimeResLoadFlexibleTimeout", false);
    }

    /**
     * /root/controller/enableRedEnvelopeRain
     * 是否开启红包雨
     */
    public boolean isEnableRedEnvelopeRain() {
        return configService.getBoolean("/root/controller/enableRedEnvelopeRain", true);
    }

    /**
     * 激励广告：时段激励
     * 是否开启 Hippy 加载能力
     */
    public boolean isEnableRewardedAdHippy() {
        return configService.getBoolean("/root/controller/enableRewardedAdHippy", true);
    }

    public boolean isEnableShakeAndClickInteractive() {
        return configService.getBoolean("/root/controller/enableShakeAndClickInteractive", true);
    }

    /**
     * 控制是否开启升级后的滑动逻辑，例如FC360漫滑
     */
    public boolean isEnableScrollCardInteractive() {
        return configService.getBoolean("/root/controller/enableScrollCardInteractive", true);
    }

    /**
     * 业务决策：客户端控制在视频播放完成后是否显示跳过按钮（默认视频播放完成之后展示）
     *
     * @return true（控制开启） false（控制关闭）
     */
    public boolean isEnableShowAfterVideoPlay() {
        return configService.getBoolean("/root/controller/enableShowAfterVideoPlay", true);
    }

    /**
     * 业务决策：A/B实验控制视频静音情况,用于控制是否显示静音按钮
     *
     * @return true 显示静音按钮 false 隐藏静音按钮
     */
    public boolean isEnableShowMuteButton() {
        return configService.getBoolean("/root/controller/enableShowMuteButton", true);
    }

    public boolean isEnableSignature() {
        return configService.getBoolean("/root/controller/enableSignature", false);
    }

    /**
     * false为开启，true为禁用
     */
    public boolean isDisableHotModeOneshotDisplay() {
        // Inverted polarity: true means disabled. The default true keeps hot-mode one-shot display
        // off until the server sends false, so callers cannot read this like the enable switches
        // around it.
        return configService.getBoolean("/root/controller/disableHotModeOneshotDisplay", true);
    }

    public boolean isEnableSkippedByAccessibility() {
        return configService.getBoolean("/root/controller/enableSkippedByAccessibility", true);
    }

    public boolean isEnableFixLocIssue() {
        return configService.getBoolean("/root/controller/enableFixLocIssue", true);
    }

    public boolean isEnableSlideInteractive() {
        return configService.getBoolean("/root/controller/enableSlideInteractive", true);
    }

    public boolean isEnable23CnyPodCardAd() {
        return configService.getBoolean("/root/controller/enable23CnyPodCardAd", true);
    }

    public boolean isEnableSplashAdDynamicVideoType() {
        return configService.getBoolean("/root/controller/enableSplashAdDynamicVideoType", true);
    }

    /**
     * 是否开启手填地址的滑动缩放效果能力
     */
    public boolean isEnableSplashContractSlide() {
        // Default false, unlike most controller switches here, so the contract slide scaling stays
        // off without a server value.
        return configService.getBoolean("/root/controller/enableSplashContractSlide", false);
    }

    /**
     * 是否开启闪屏成本刊例分析上报
     */
    public boolean isEnableSplashCostAnalysisReport() {
        return configService.getBoolean("/root/controller/enableSplashCostAnalysisReport", true);
    }

    /**
     * ROV特效可滑动滑板通过code扭个"滑块" UI上的样式
     */
    public boolean isEnableSplashEffectNewSlideGestureView() {
        return configService.getBoolean("/root/controller/enableSplashEffectNewSlideGestureView", false);
    }

    /**
     * ROV特效可滑动滑板:在旧脚本引擎中实现滑板功能
     */
    public boolean isEnableSplashEffectSlide() {
        return configService.getBoolean("/root/controller/enableSplashEffectSlide", false);
    }

    public boolean isEnableSplashRealtimeRequestTimeoutCheck() {
        return configService.getBoolean("/root/controller/enableSplashRealtimeRequestTimeoutCheck", true);
    }

    /**
     * 是否支持quic请求闪屏锁量数据. false为关闭，true为开启
     */
    public boolean isEnableSplashRequestByQuic() {
        // Default false: QUIC requests stay off unless enabled. getSplashRequestDomainByQuic and
        // getQuicSoInfo supply the domain and library list that go with this switch.
        return configService.getBoolean("/root/controller/enableSplashRequestByQuic", false);
    }

    /**
     * 闪屏（包括闪屏和Banner）在向线上请求时是否注入Cookies
     */
    public boolean isEnableSplashRequestInjectCookies() {
        return configService.getBoolean("/root/controller/enableSplashRequestInjectCookies", true);
    }

    /**
     * 是否支持特效马赛克模式下的文本渲染方案
     */
    public boolean isEnableStreamAdMosaic() {
        return configService.getBoolean("/root/controller/enableStreamAdMosaic", true);
    }

    /**
     * 是否开启【旋转】能力
     */
    public boolean isEnableTwist() {
        return configService.getBoolean("/root/controller/enableTwist", true);
    }

    /**
     * 二行栏广告样式能力控制
     * true 支持二行 false不支持 关闭走原有样式
     */
    public boolean isEnableTwoLineBannerStyle() {
        return configService.getBoolean("/root/controller/enableTwoLineBannerStyle", true);
    }

    public boolean isEnableUTCheckWhenSplashReportStart() {
        return configService.getBoolean("/root/controller/enableUTCheckWhenSplashReportStart", true);
    }

    /**
     * 是否开启融合低配视频播发逻辑能力,默认关闭
     * true 支持视频播放，走融合SDK样式;false,现有展示逻辑不变
     */
    public boolean isEnableUseFusion() {
        return configService.getBoolean("/root/controller/enableUseFusion", false);
    }

    public boolean isEnableUseMosaicEngine() {
        return configService.getBoolean("/root/controller/enableUseMosaicEngine", true);
    }

    /**
     * 控制是否启用针对 Android 12(API level 31) 后，加载 so 可能发生异常问题的优化
     *
     * @return false 维持之前的原有逻辑
     * true 使用新的处理逻辑
     */
    public boolean isEnableUseNewSoLoader() {
        // Default false keeps the previous so-loading path, per the return description above,
        // until the server switches it on.
        return configService.getBoolean("/root/controller/enableUseNewSoLoader", false);
    }

    /**
     * 该开关可用于控制是否使用推送中返回的视频坐标参数
     */
    public boolean isEnableUseRotInfoPingData() {
        return configService.getBoolean("/root/controller/enableUseRotInfoPingData", false);
    }

    public boolean isEnableValidateSplashOrderCache() {
        return configService.getBoolean("/root/controller/enableValidateSplashOrderCache", true);
    }

    /**
     * 启动优化-等待主页面初始化完成后再开始显示闪屏
     */
    public boolean isEnableWaitMainPageInitFinish() {
        return configService.getBoolean("/root/controller/enableWaitMainPageInitFinish", true);
    }

    public boolean isDisableLocalSelectOrder() {
        return configService.getBoolean("/root/controller/disableLocalSelectOrder", false);
    }

    /**
     * 是否开启世界杯特效
     */
    public boolean isEnableWorldCupSlide() {
        return configService.getBoolean("/root/controller/enableWorldCupSlide", true);
    }

    /**
     * 世界杯倾斜滑动特效
     */
    public boolean isEnableWorldCupSlopeSlide() {
        return configService.getBoolean("/root/controller/enableWorldCupSlopeSlide", true);
    }

    /**
     * 是否开启修复华为设备上闪屏频繁出现 ANR 问题
     */
    public boolean isEnableFixHWAnr() {
        return configService.getBoolean("/root/controller/enableFixHWAnr", true);
    }

    /**
     * 是否开启渲染引擎
     */
    public boolean isEnableXijingMosaic() {
        // Default false. The Xijing engine also has its own warm-up timeout,
        // getXijingMosaicEnginePreWarmTimeout, separate from getPreWarmMosaicEngineTimeout.
        return configService.getBoolean("/root/controller/enableXijingMosaic", false);
    }

    /**
     * 从服务端下发的业务自定义参数，客户端无需处理数据
     */
    public String getAppParams() {
        // The default is the empty string. Per the doc comment, the value is passed along without
        // parsing here.
        return configService.getString("/root/controller/appParams", "");
    }

    public String getSplashBannerBackgroundColor() {
        // A colour string in the same #AARRGGBB form as the highlight colour below. The 0x99 alpha
        // of the default is 153 of 255, about 60 percent opacity.
        return configService.getString("/root/controller/splashBannerBackgroundColor", "#99000000");
    }

    /**
     * 用于控制开屏U形头部交互区域的背景高亮色，格式0xAARRGGBB(两位透明度+二位R+二位G+二位B颜色)
     * <p>
     * AA：透明度
     * 00：完全透明
     * FF：完全不透明
     *
     * #B3303030
     */
    public String getSplashBannerBackgroundHighlightColor() {
        return configService.getString("/root/controller/splashBannerBackgroundHighlightColor", "#B3303030");
    }

    /**
     * 用于控制开屏U形交互区域背景高亮色延时时长，单位毫秒
     */
    public long getSplashBannerBackgroundHighlightDelay() {
        // Read as long. With the default, the highlight starts 1000 milliseconds after the banner
        // appears, per the doc comment's unit.
        return configService.getLong("/root/controller/splashBannerBackgroundHighlightDelay", 1000L);
    }

    /**
     * 服务端控制Banner距离屏幕底部的距离(单位DP)，此底部距离包含banner自身的高度，品牌方在实际配置时需结合banner的具体样式联动调整
     */
    public int getSplashBannerBottomMargin() {
        // Default 220 dp. The single-line banner uses its own key, singleLineBannerBottomMargin,
        // with default 250, so changing one margin does not move the other.
        return configService.getInt("/root/controller/splashBannerBottomMargin", 220);
    }

    public int getSplashBannerHotZoneFactor() {
        return configService.getInt("/root/controller/splashBannerHotZoneFactor", 100);
    }

    /**
     * 0扁平；
     * 1立体；
     */
    public int getSplashBannerStyle() {
        // Only 0 and 1 are described, and the default 0 picks the flat style. No range check
        // happens here, so any other integer from the server is returned as is.
        return configService.getInt("/root/controller/splashBannerStyle", 0);
    }

    public String getSplashBannerText() {
        return configService.getString("/root/controller/splashBannerText", "点击这里，跳转详情页");
    }

    public String getSplashBannerTextColor() {
        return configService.getString("/root/controller/splashBannerTextColor", "#FFFFFF");
    }

    public int getCacheExpiredTime() {
        return configService.getInt("/root/controller/cacheExpiredTime", 7);
    }

    /**
     * 检查SystemDialog是否弹出导致闪屏暂停的时间间隔
     */
    public long getCheckHasSystemDialogThreshold() {
        return configService.getLong("/root/controller/checkHasSystemDialogThreshold", 2000L);
    }

    public int getCheckSensorUpdateTime() {
        return configService.getInt("/root/controller/checkSensorUpdateTime", 2000);
    }

    public int getCheckSensorWaitTime() {
        return configService.getInt("/root/controller/checkSensorWaitTime", 2000);
    }

    public String getClickUrl() {
        // Reads from /root/server rather than /root/controller. CLICK_URL is the default passed to
        // ConfigService.
        return configService.getString("/root/server/clickUrl", CLICK_URL);
    }

    /**
     * CNY模板特有能力
     * cny 闪屏 视频播放阶段必定跳过的毫秒
     */
    public int getCnyMaxCountdown() {
        // The default depends on the host app: NEWS gets 6 and every other app gets 0. That
        // default then goes to ConfigService for cnyMaxCountdown. Example: in a non-NEWS app, a
        // missing server value leads to a default of 0.
        int defaultCountdown = 0;
        if (AdCoreSetting.getApp() == AdCoreSetting.APP.NEWS) {
            defaultCountdown = 6;
        }
        return configService.getInt("/root/controller/cnyMaxCountdown", defaultCountdown);
    }

    public String getSplashContractMiniProgramClickText() {
        return configService.getString("/root/controller/splashContractMiniProgramClickText", "点击这里，跳转小程序");
    }

    public String getSplashContractMiniProgramSplashText() {
        return configService.getString("/root/controller/splashContractMiniProgramSplashText", "滑动屏幕，跳转小程序");
    }

    /**
     * 设备的pad档位和老平板长广设备
     */
    public int getDeviceLevel() {
        return configService.getInt("/root/controller/deviceLevel", 21);
    }

    public boolean isEnable24OlympicOrder() {
        return configService.getBoolean("/root/controller/enable24OlympicOrder", true);
    }

    public int getEffectClickInfoCgiTimeout() {
        return configService.getInt("/root/controller/effectClickInfoCgiTimeout", 3000);
    }

    public String getExposureUrl() {
        return configService.getString("/root/server/exposureUrl", EXPOSE_URL);
    }

    /**
     * 闪屏点击倒计时指引打底动画的轮播间隔，单位毫秒
     */
    public long getFingerAnimationDelay() {
        return configService.getLong("/root/controller/fingerAnimationDelay", 0L);
    }

    /**
     * 是否启用效果广告满屏翻动能力
     */
    public boolean isEnableFlipCard() {
        return configService.getBoolean("/root/controller/enableFlipCard", true);
    }

    /**
     * 折叠屏判断折叠状态，水平方向判断值小于当前值且符合宽高比判断为折叠
     */
    public double getFoldScreenMinRatio() {
        // Read as double. With the default 0.7, per the doc comment, a horizontal ratio below 0.7
        // that also passes the aspect check counts as folded.
        return configService.getDouble("/root/controller/foldScreenMinRatio", 0.7);
    }

    /**
     * 控制开启一些融合功能等,0,1,2,3,....
     */
    public int getFusionFeaturesFlag() {
        return configService.getInt("/root/controller/fusionFeaturesFlag", 0);
    }

    /**
     * 摇一摇进度上报的间隔
     */
    public int getShakeProgressReportInterval() {
        return configService.getInt("/root/controller/shakeProgressReportInterval", 20);
    }

    /**
     * 服务端校验标识点击的阈值，客户端标识的点击时长小于 timeTrheshold 返回 0
     */
    public long getJumpTimeThreshold() {
        // Lower edge of the band closed by getJumpTimeoutThreshold. With both defaults, a click
        // duration under 1500 falls below this threshold, and one over 10000 falls past the
        // timeout threshold.
        return configService.getLong("/root/controller/jumpTimeThreshold", 1500L);
    }

    /**
     * 标识的点击时长大于此值时，客户端不再标识 timeTrheshold 类型，服务端也会改为根据 actionTrheshold 进行判断
     */
    public long getJumpTimeoutThreshold() {
        return configService.getLong("/root/controller/jumpTimeoutThreshold", 10000L);
    }

    /**
     * 圈圈正在循环的情况下，服务端下发的在获得焦点状态 120 S 进行一次上报
     */
    public long getLinkReportInterval() {
        return configService.getLong("/root/controller/linkReportInterval", 120L);
    }

    /**
     * 服务端下发的上报重试次数
     */
    public int getLinkReportRetryCount() {
        return configService.getInt("/root/controller/linkReportRetryCount", 5);
    }

    /**
     * 服务端下标识的相关上报地址
     */
    public String getLinkReportUrl() {
        return configService.getString("/root/controller/linkReportUrl", "https://sdk.splash.example/link_event");
    }

    /**
     * CNY模板特有能力
     * cny 本地择单的时候去验证特效资源的超时时间
     */
    public int getLocalEffectCgiInfoTimeout() {
        return configService.getInt("/root/controller/localEffectCgiInfoTimeout", 2);
    }

    public String getLviewUrl() {
        return configService.getString("/root/server/lviewUrl", LVIEW_URL);
    }

    public int getMiniProgramDialogTimeout() {
        return configService.getInt("/root/controller/miniProgramDialogTimeout", 15);
    }

    /**
     * 新品牌开屏滑动灵敏度
     */
    public int getNewSplashSlideSensitiveness() {
        return configService.getInt("/root/controller/newSplashSlideSensitiveness", 55);
    }

    /**
     * 当发生了 onPause 事件监听后，多久后进行视频暂停
     */
    public long getPauseTimeThreshold() {
        return configService.getLong("/root/controller/pauseTimeThreshold", 500L);
    }

    /**
     * 如果是手机端长广视频的最大秒数
     */
    public int getPhoneMaxPreVideoDuration() {
        return configService.getInt("/root/controller/phoneMaxPreVideoDuration", 5);
    }

    /**
     * 预选单的请求的adxinfo超时时间，默认是5秒
     */
    public int getPreSelectSplashWait() {
        return configService.getInt("/root/controller/preSelectSplashWait", 5000);
    }

    /**
     * 控制创建引擎耗时
     */
    public int getPreWarmMosaicEngineTimeout() {
        // Separate key from xijingMosaicEnginePreWarmTimeout: defaults 100 here and 200 there, so
        // tuning one engine's warm-up does not change the other.
        return configService.getInt("/root/controller/preWarmMosaicEngineTimeout", 100);
    }

    /**
     * /root/controller/pushStrategy
     * 从服务端下发的用于控制是否双推的策略
     */
    public String getPushStrategy() {
        // Returned as a raw string. The default holds six comma-separated zeros, and no parsing
        // happens in this class.
        return configService.getString("/root/controller/pushStrategy", "0,0,0,0,0,0");
    }

    /**
     * 是否开启异步打点
     */
    public boolean isEnableAsyncClickReport() {
        return configService.getBoolean("/root/controller/enableAsyncClickReport", true);
    }

    /**
     * 控制闪屏 DP3 上报中的 pvType 字段
     */
    public int getPvType() {
        return configService.getInt("/root/controller/pvType", 0);
    }

    /**
     * XQuic下发服务端
     */
    public String getQuicSoInfo() {
        // The default is a JSON object whose soList has three entries, each with url, md5 and abi,
        // for arm64-v8a, armeabi-v7a and armeabi. The string is returned unparsed, so a server
        // replacement needs to keep this shape for whatever reads it.
        return configService.getString("/root/controller/quicSoInfo",
                "{\n"
                        + "    \"soList\":[\n"
                        + "        {\n"
                        + "            \"url\":\"https://cdn.splash.example/video"
                        + "/splash/libtquic_jni_0.0.2.9.1_arm64-v8a.so\",\n"
                        + "            \"md5\":\"8d8c864ff3ed45704ff952244e5b2b97\",\n"
                        + "            \"abi\":\"arm64-v8a\"\n"
                        + "        },\n"
                        + "        {\n"
                        + "            \"url\":\"https://cdn.splash.example/video"
                        + "/splash/libtquic_jni_0.0.2.9.1_armeabi-v7a.so\",\n"
                        + "            \"md5\":\"fce18bd0064299d98eea7be1a361d936\",\n"
                        + "            \"abi\":\"armeabi-v7a\"\n"
                        + "        },\n"
                        + "        {\n"
                        + "            \"url\":\"https://cdn.splash.example/video"
                        + "/splash/libtquic_jni_0.0.2.9.1_armeabi.so\",\n"
                        + "            \"md5\":\"fce18bd0064299d98eea7be1a361d936\",\n"
                        + "            \"abi\":\"armeabi\"\n"
                        + "        }\n"
                        + "    ]\n"
                        + "}");
    }

    public int getRtResLoadLeftTimeThreshold() {
        return configService.getInt("/root/controller/rtResLoadLeftTimeThreshold", 50);
    }

    public String getSaltVersionAndValue() {
        return configService.getString("/root/controller/saltVersionAndValue", "01$$SALT_PLACEHOLDER");
    }

    public boolean isEnableFixOrderIssue() {
        return configService.getBoolean("/root/controller/enableFixOrderIssue", true);
    }

    /**
     * 服务端控制Single line banner距离屏幕底部的距离(单位DP)，此底部距离包含banner自身的高度，品牌方在实际配置时需结合banner的具体样式联动调整
     */
    public int getSingleLineBannerBottomMargin() {
        return configService.getInt("/root/controller/singleLineBannerBottomMargin", 250);
    }

    public String getClickHapBannerText() {
        return configService.getString("/root/controller/clickHapBannerText", "点击这里，跳转快应用");
    }

    /**
     * 开屏阔视屏：点击
     * 开屏阔视屏：滑动
     * 以下文本为主标题文案 第一行显示
     */
    public String getSplashClickAppText() {
        return configService.getString("/root/controller/splashClickAppText", "点击这里，跳转第三方应用");
    }

    public int getSplashCpmMaxRetryTimes() {
        return configService.getInt("/root/controller/splashCpmMaxRetryTimes", 0);
    }

    /**
     * 获取闪屏实时请求的超时值
     */
    public int getSplashTimeout() {
        // Picks the key by launch mode: rtHotStartSplashTimeout during a hot start, otherwise
        // rtSplashTimeout, both defaulting to 1000. getWarmRealTimeWaitTime and
        // getColdRealTimeWaitTime use the same keys and defaults. So during a hot start this
        // returns what getWarmRealTimeWaitTime returns, and editing a key or default in only one
        // place makes them disagree.
        if (SplashManager.isHotStartState()) {
            return configService.getInt("/root/controller/rtHotStartSplashTimeout", 1000);
        }
        return configService.getInt("/root/controller/rtSplashTimeout", 1000);
    }

    public double getSplashCpmTimeout() {
        return configService.getDouble("/root/controller/splashCpmTimeout", 0.25);
    }

    /**
     * 闪屏上报dp3的时间间隔
     */
    public long getSplashDp3ReportInterval() {
        return configService.getLong("/root/controller/splashDp3ReportInterval", 120L);
    }

    public int getSplashForceCloseDelay() {
        return configService.getInt("/root/controller/splashForceCloseDelay", 0);
    }

    public String getSplashJumpNativeAppWhiteList() {
        return configService.getString("/root/controller/splashJumpNativeAppWhiteList", "");
    }

    public int getSplashLivePlayInterval() {
        return configService.getInt("/root/controller/splashLivePlayInterval", 300);
    }

    public String getSplashMonitorUrl() {
        // Three-step fallback using TextUtils.isEmpty, which treats null and empty alike. Example:
        // an empty server value with a null fallbackMonitorUrl gives STDLOG_URL, and an empty
        // server value with a set fallback gives the fallback. Any non-empty server value wins
        // over both.
        String url = configService.getString("/root/server/splashMonitorUrl", "");
        if (TextUtils.isEmpty(url)) {
            return TextUtils.isEmpty(fallbackMonitorUrl) ? STDLOG_URL : fallbackMonitorUrl;
        }
        return url;
    }

    public String getSplashPlayInterval() {
        // Raw string. The default is two comma-separated numbers, 0 and 1800, left for the caller
        // to parse.
        return configService.getString("/root/controller/splashPlayInterval", "0,1800");
    }

    public String getDetailedSplashPlayStrategy() {
        // The default holds two semicolon-separated groups, each of six comma-separated fields,
        // returned unparsed.
        return configService.getString("/root/controller/detailedSplashPlayStrategy",
                "1,0,0,0,0,0;1,0,0,0,0,0");
    }

    public int getSplashPreloadDelay() {
        return configService.getInt("/root/controller/splashPreloadDelay", 3000);
    }

    public long getSplashPreloadInterval() {
        // The int literal 600 widens to long for getLong.
        return configService.getLong("/root/controller/splashPreloadInterval", 600);
    }

    /**
     * 闪屏预加载视频的最大重试次数，0代表不重试
     */
    public int getSplashPreloadMaxRetryTimes() {
        return configService.getInt("/root/controller/splashPreloadMaxRetryTimes", 3);
    }

    public double getSplashPreloadTimeout() {
        // The int literal 30 widens to 30.0 as the double default.
        return configService.getDouble("/root/controller/splashPreloadTimeout", 30);
    }

    public boolean isEnableAsyncDrawSlideTrack() {
        return configService.getBoolean("/root/controller/enableAsyncDrawSlideTrack", true);
    }

    /**
     * 获取通过QUIC请求闪屏锁量数据的域名
     */
    public String getSplashRequestDomainByQuic() {
        return configService.getString("/root/controller/splashRequestDomainByQuic", "newsad.splash.example");
    }

    public int getSplashSlideDistance() {
        return configService.getInt("/root/controller/splashSlideDistance", 50);
    }

    public String getSplashSlideGestureViewBackgroundColor() {
        return configService.getString("/root/controller/splashSlideGestureViewBackgroundColor", "#00000000");
    }

    /**
     * 开屏阔视屏：点击
     * 开屏阔视屏：滑动
     * 以下文本为主标题文案 第一行显示
     */
    public String getSlideHapBannerText() {
        return configService.getString("/root/controller/slideHapBannerText", "滑动屏幕，跳转快应用");
    }

    /**
     * 开屏阔视屏：点击
     * 开屏阔视屏：滑动
     * 以下文本为主标题文案 第一行显示
     */
    public String getSplashSlideH5Text() {
        return configService.getString("/root/controller/splashSlideH5Text", "滑动屏幕，跳转详情页面");
    }

    /**
     * 开关值，做线上全屏可点实验使用,默认开关 false;
     */
    public boolean isEnableFullScreenClick() {
        return configService.getBoolean("/root/controller/enableFullScreenClick", false);
    }

    /**
     * 开屏阔视屏：点击
     * 开屏阔视屏：滑动
     * 以下文本为主标题文案 第一行显示
     */
    public String getSplashSlideAppText() {
        return configService.getString("/root/controller/splashSlideAppText", "滑动屏幕，跳转第三方应用");
    }

    public String getSplashSlideHotRectGeometry() {
        // The default is three underscore-separated numbers, 0, 640 and 0. No parsing happens
        // here.
        return configService.getString("/root/controller/splashSlideHotRectGeometry", "0_640_0");
    }

    public int getSplashSlideRectFromOrderSwitch() {
        return configService.getInt("/root/controller/splashSlideRectFromOrderSwitch", 0);
    }

    /** The wait for the real-time order of a warm (hot) start; the hot start splash timeout. */
    public int getWarmRealTimeWaitTime() {
        // Same key and default as the hot-start branch of getSplashTimeout, but without the
        // isHotStartState check, so it returns the warm value in any launch mode.
        return configService.getInt("/root/controller/rtHotStartSplashTimeout", 1000);
    }

    /** The wait for the real-time order of a cold start; the splash timeout. */
    public int getColdRealTimeWaitTime() {
        // Same key and default as the cold branch of getSplashTimeout, read no matter what the
        // launch mode is.
        return configService.getInt("/root/controller/rtSplashTimeout", 1000);
    }

    /** Fold screens show the splash over a blurred copy of it. */
    public boolean enableFoldScreenBlurBg() {
        return configService.getBoolean("/root/controller/enableFoldScreenBlurBg", true);
    }

    public boolean enableOneShot() {
        return configService.getBoolean("/root/controller/enableOneShot", true);
    }

    /** Seconds into a phone-max one-shot video when it turns into the alpha video style. */
    public int getOneShotAlphaVideoTime() {
        return configService.getInt("/root/controller/oneShotAlphaVideoTime", 3);
    }

    /** Effect orders also send the brand empty report on exposure. */
    public boolean isEnableEffectOrderBrandEmptyReport() {
        return configService.getBoolean("/root/controller/enableEffectOrderBrandEmptyReport", false);
    }

    public int getSplashTotalTimeout() {
        if (SplashManager.isHotStartState()) {
            // The same hot/cold split as getSplashTimeout, but over hotStartSplashTotalTimeout and
            // splashTotalTimeout, both defaulting to 0. With no server values the result is 0 in
            // either mode, and what 0 means is left to callers.
            return configService.getInt("/root/controller/hotStartSplashTotalTimeout", 0);
        }
        return configService.getInt("/root/controller/splashTotalTimeout", 0);
    }

    public int getSplashWait() {
        return configService.getInt("/root/controller/splashWait", 2000);
    }

    /**
     * /<table-id></table-id>/controller/splashWxBusinessViewClickBannerText
     * 开屏微信组件：点击
     * 以下文本为标题文案第一行显示
     */
    public String getSplashWxBusinessViewClickBannerText() {
        return configService.getString("/root/controller/splashWxBusinessViewClickBannerText",
                "点击这里，跳转微信");
    }

    /**
     * 开屏微信组件：滑动
     * 以下文本为标题文案第一行显示
     */
    public String getSplashWxBusinessViewSlideBannerText() {
        return configService.getString("/root/controller/splashWxBusinessViewSlideBannerText", "滑动屏幕，跳转微信");
    }

    /**
     * 控制双行bar的颜色，格式0xAARRGGBB(两位透明度+二位R+二位G+二位B颜色)
     * <p>
     * AA：透明度
     * 00：完全透明
     * FF：完全不透明
     *
     * #CC202020
     */
    public String getSplashTwoLineBannerBackgroundColor() {
        return configService.getString("/root/controller/splashTwoLineBannerBackgroundColor", "#CC202020");
    }

    public String getUserBlockAdTemplates() {
        // The default is one semicolon-separated string of twelve template names. The value is
        // returned whole, so splitting it is up to callers.
        return configService.getString("/root/controller/userBlockAdTemplates",
                "splash-click-slide-shake;splash-click-slide-scroll;"
                        + "splash-olympic-shake;splash-shake-and-click;splash-shake-scroll;"
                        + "splash-slope-slide;splash-slope-card;splash-gyros;splash-tilt;"
                        + "splash-slide-flip;splash-aura-icon-twist;splash-aura-icon-flip");
    }

    /**
     * 设备H.265解码黑名单，该功能用于视频H.265兼容适配
     * 格式 IT221_11;IT2199_11;IT2207_11
     */
    public String getVideoH265DeviceBlacklist() {
        return configService.getString("/root/controller/videoH265DeviceBlacklist", "");
    }

    public int getXijingMosaicEnginePreWarmTimeout() {
        return configService.getInt("/root/controller/xijingMosaicEnginePreWarmTimeout", 200);
    }

    public String getXijingMosaicTemplateConfigReqHost() {
        return configService.getString("/root/controller/xijingMosaicTemplateConfigReqHost",
                "https://xs.splash.example");
    }

    public boolean isAnimatorEnableHardware() {
        return configService.getBoolean("/root/controller/isAnimatorEnableHardware", false);
    }

    public boolean isAnimatorRunOnOldRenderer() {
        return configService.getBoolean("/root/controller/isAnimatorRunOnOldRenderer", false);
    }

    public boolean isH5PreloadOnlyWiFi() {
        return configService.getBoolean("/root/controller/isH5PreloadOnlyWiFi", false);
    }

    public boolean isEnableAuraIconFlip() {
        return configService.getBoolean("/root/controller/enableAuraIconFlip", true);
    }

    public boolean isHippyPreloadOnlyWiFi() {
        return configService.getBoolean("/root/controller/isHippyPreloadOnlyWiFi", true);
    }

    public boolean isSplashClose() {
        // Default false, so the splash is not closed by this switch unless the server sends true.
        return configService.getBoolean("/root/controller/isSplashClose", false);
    }

    public boolean isSupportBanner() {
        return configService.getBoolean("/root/controller/isSupportBanner", true);
    }

    public boolean isSupportContractBanner() {
        return configService.getBoolean("/root/controller/isSupportContractBanner", true);
    }

    public boolean isSupportSharpP() {
        return configService.getBoolean("/root/controller/isSupportSharpP", false);
    }

    public boolean isUsemma() {
        return configService.getBoolean("/root/controller/usemma", true);
    }

    public boolean isEnableHalfArcSlope() {
        return configService.getBoolean("/root/controller/enableHalfArcSlope", true);
    }

    public boolean isUsewebp() {
        return configService.getBoolean("/root/controller/usewebp", true);
    }

    public void setConfigChangeListener(ConfigChangeCallback configChangeListener) {
        // Replaces any earlier callback. Passing null stops notifications, since onConfigChange
        // checks for null.
        this.configChangeListener = configChangeListener;
    }

    public int getSharpPToJPEGQuality() {
        return configService.getInt("/root/controller/sharpPToJPEGQuality", 0);
    }

    public boolean isShouldInteractiveDowngradeSlide() {
        return configService.getBoolean("/root/controller/shouldInteractiveDowngradeSlide", true);
    }

    public void updateConfig(boolean check, boolean isForce) {
        // Passes both flags unchanged to AdCoreConfig. This class stores nothing from the update,
        // and each getter reads whatever configService holds when it is next called.
        AdCoreConfig.getInstance().update(check, isForce);
    }

    public boolean isUseLandingActivity() {
        return configService.getBoolean("/root/controller/useLandingActivity", true);
    }

    public boolean isUseNewBanner() {
        return configService.getBoolean("/root/controller/useNewBanner", true);
    }

    public boolean isUseNewSingleLineBanner() {
        return configService.getBoolean("/root/controller/useNewSingleLineBanner", false);
    }

    public boolean isUseSplashCPM() {
        return configService.getBoolean("/root/controller/useSplashCPM", true);
    }

    public boolean isUseTextureVideoView() {
        return configService.getBoolean("/root/controller/useTextureVideoView", false);
    }

    public boolean isEnableAuraIconTwist() {
        return configService.getBoolean("/root/controller/enableAuraIconTwist", true);
    }

    public boolean isEnableH265Video() {
        return configService.getBoolean("/root/controller/enableH265Video", false);
    }

    public boolean isEnableCheckSensor() {
        return configService.getBoolean("/root/controller/enableCheckSensor", true);
    }

    public boolean isEnableJumpActionsOpenApp() {
        return configService.getBoolean("/root/controller/enableJumpActionsOpenApp", true);
    }

    public boolean isEnableDelayJumpAction() {
        return configService.getBoolean("/root/controller/enableDelayJumpAction", true);
    }

    public boolean isEnableHippyPreload() {
        return configService.getBoolean("/root/controller/enableHippyPreload", true);
    }

    public boolean isEnableDelayRemoveSplashUntilPlayFinish() {
        return configService.getBoolean("/root/controller/enableDelayRemoveSplashUntilPlayFinish", true);
    }

    /**
     * 是否在闪屏的"点击"和"摇一摇"中接入本地择单离线停播
     */
    public boolean isEnableLocalSelectEffectOfflineStop() {
        return configService.getBoolean("/root/controller/enableLocalSelectEffectOfflineStop", true);
    }

    /**
     * 必须先开启择单离线停播逻辑， 才能判断这个
     * 这个字段用于是否在需要择单停播的逻辑中下载 24 换肤的离线停播资源
     */
    public boolean isEnableDownloadRealtimeOlympic24ResList() {
        // Per the doc comment, this depends on the offline-stop switch, but this getter reads only
        // its own key and does not consult isEnableLocalSelectEffectOfflineStop. Callers have to
        // check both.
        return configService.getBoolean("/root/controller/enableDownloadRealtimeOlympic24ResList", true);
    }

    public boolean isEnableLandingPage() {
        return configService.getBoolean("/root/controller/enableLandingPage", true);
    }

    /**
     * 是否在需要择单停播的逻辑中下载融合离线停播资源
     */
    public boolean isEnableDownloadRealtimeResList() {
        // Default false, while the Olympic 24 resource download above defaults to true. With no
        // server values, only that one of the two resource lists is enabled.
        return configService.getBoolean("/root/controller/enableDownloadRealtimeResList", false);
    }

    /**
     * 该能力用于控制融合拖拽即点击特效能力是否开启长按交互能力
     */
    public boolean isEnableLongPressInteractive() {
        return configService.getBoolean("/root/controller/enableLongPressInteractive", true);
    }

    public boolean isEnableDp3ReportUAFields() {
        return configService.getBoolean("/root/controller/enableDp3ReportUAFields", false);
    }

    public boolean isEnableMiniProgramDoubleLinkOpenH5() {
        return configService.getBoolean("/root/controller/enableMiniProgramDoubleLinkOpenH5", false);
    }

    public boolean isEnableDynamicBackgroundIntervalInHotLaunch() {
        return configService.getBoolean("/root/controller/enableDynamicBackgroundIntervalInHotLaunch", false);
    }

    /**
     * 控制是否启用折叠屏策略，该策略会直接影响资源选择
     */
    public boolean isEnableFoldScreen() {
        return configService.getBoolean("/root/controller/enableFoldScreen", true);
    }

    /**
     * 低配合并透明原生不可见View
     */
    public boolean isEnableDynamicMergeRunnable() {
        return configService.getBoolean("/root/controller/enableDynamicMergeRunnable", false);
    }

    /**
     * SSP扩量场景是否进行用户资源预加载
     */
    public boolean isEnableDynamicResourcePreload() {
        return configService.getBoolean("/root/controller/enableDynamicResourcePreload", true);
    }

    public boolean isEnableEmptyPingWhenEffectRealOrder() {
        return configService.getBoolean("/root/controller/enableEmptyPingWhenEffectRealOrder", false);
    }

    /**
     * 是否开启闪屏 real-path 场景下, 解析 order 异常后fire 预加载的事件
     */
    public boolean isEnableFirePreloadOrderParseError() {
        return configService.getBoolean("/root/controller/enableFirePreloadOrderParseError", true);
    }

    public boolean isEnableSplashBannerNewStyle() {
        return configService.getBoolean("/root/controller/enableSplashBannerNewStyle", true);
    }

    public boolean isEnableMiniProgramDoubleLink() {
        return configService.getBoolean("/root/controller/enableMiniProgramDoubleLink", true);
    }

    /**
     * 是否开启开屏点击+滑动手势 可点View
     */
    public boolean isEnableNewSlideGestureView() {
        return configService.getBoolean("/root/controller/enableNewSlideGestureView", true);
    }

    public SplashConfig() {
        // Fetched first because the addListener call below and every getter depend on it.
        configService = AdCoreConfig.getInstance().getConfigService();
        // Registers this object so that onConfigChange runs on config changes. It happens inside
        // the constructor, so for the holder's instance it is in place before getInstance first
        // returns.
        configService.addListener(this);
        // Registered on AdCoreConfig rather than on configService. It turns YingGuang update
        // failures into EventCenter events.
        AdCoreConfig.getInstance().addYingGuangErrorListener(new ConfigService.YingGuangErrorListener() {
            @Override
            public void onDoExcptionPing(Throwable throwable, String s) {
                // Debug event 20 carries the fixed text, while the exception report carries that
                // text with the detail string appended. String concatenation turns a null detail
                // into the word null.
                String msg = "YG update unknow error." + s;
                EventCenter.getInstance().fireDebugEvent(20, "YG update unknow error.", null);
                EventCenter.getInstance().fireReportException(throwable, msg);
            }

            @Override
            public void onDoFeedBackPing(String s, int i) {
                int debugId = -1;
                String msg = null;
                // Maps feedback codes to debug ids: 401 to 21, 402 to 22 and 403 to 23. Any other
                // code leaves debugId at -1, so the positive check below fires nothing; for
                // example, code 404 produces no event.
                if (401 == i) {
                    debugId = 21;
                    msg = "YG md5 does not match.";
                } else if (402 == i) {
                    debugId = 22;
                    msg = "YG parse xml document failed.";
                } else if (403 == i) {
                    debugId = 23;
                    msg = "YG timeout for read config file from server.";
                }
                if (debugId > 0) {
                    EventCenter.getInstance().fireDebugEvent(debugId, msg, null);
                }
            }
        });
        // Added last, as a separate listener on the same configService. It is created here and no
        // reference to it is kept, so it cannot be removed through this class.
        configService.addListener(new CacheCleanListener());
    }
}
