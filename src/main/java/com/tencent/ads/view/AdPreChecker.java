/*
 * Runs a chain of pre-play filters over an AdRequest and returns the first ErrorCode that blocks
 * the ad, or null when the ad may be requested. check() calls control, play-mode, style,
 * app-config and "other" checks in that fixed order, so an earlier check decides the code reported
 * when several would fail. checkOther continues into checkFreeVideo for type 1, which in turn uses
 * checkFreeVideoInFeeds and checkSceneMode, and then finishes with checkVideoAspect. State is read
 * from singletons such as AdConfig, AppAdConfig, AppConfigController and AdPlayController. Two
 * paths also write state: the feeds check records request counts, and the SHORT_VIDEO strategy
 * updates the last-played info.
 */
package com.tencent.ads.view;

import com.tencent.ads.service.AdConfig;
import com.tencent.ads.service.AdDebug;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.service.AppConfigController;
import com.tencent.ads.service.VideoAdInFeedsController;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.news.config.rdelivery.RDConfig;

import java.util.Date;

public class AdPreChecker {
    private static final String TAG = AdPreChecker.class.getSimpleName();

    /**
     * 播放前的预检查
     */
    public ErrorCode check(AdRequest request) {
        // Null means no error, so the debug flag and the test-user flag below bypass every filter.
        if (AdDebug.debugPreRollAd) {
            return null;
        }

        /*
         * 针对测试用户，不进行任何过滤，直接返回
         */
        if (AdConfig.getInstance().isTestUser()) {
            return null;
        }

        /*
         * 控制广告
         */
        ErrorCode error = checkControlAd(request);
        // Order matters: a type 1 request with playMode 3 gets 606 here while the switch is on,
        // rather than the 116 that checkPlayMode would return.
        if (error != null) {
            return error;
        }

        /*
         * 检测播放模式
         */
        error = checkPlayMode(request);
        if (error != null) {
            return error;
        }

        /*
         * 检测影片样式
         */
        error = checkStyle(request);
        if (error != null) {
            return error;
        }

        // The interval and daily cap are checked after the style check and before the network and
        // frequency rules in checkOther.
        error = checkAppConfig(request);
        if (error != null) {
            return error;
        }

        return checkOther(request);
    }

    /**
     * 最小播放间隔与每日最大播放次数检查
     */
    public ErrorCode checkAppConfig(AdRequest request) {
        // Only ad types 1, 3 and 4 are limited here; every other type passes.
        if (request.getAdType() != 1
                && request.getAdType() != 3
                && request.getAdType() != 4) {
            return null;
        }
        // When the store reports isOS, both limits are skipped.
        if (AdStore.getInstance().isOS()) {
            return null;
        }
        int interval = AppAdConfig.getInstance().getMinAdInterval();
        int maxFrequency = AppAdConfig.getInstance().getMaxAdFrequencyPerDay();
        int currentFrequency = AppConfigController.getInstance().getAdPlayedAmount();
        long lastPlayAdTime = AppConfigController.getInstance().getAdPlayedLastTime();
        long timeInterval = System.currentTimeMillis() - lastPlayAdTime;
        // The value -99 disables the interval rule, and the interval is in seconds, multiplied as
        // a long. For example, with an interval of 30 and a last play 10 s ago, 10000 < 30000, so
        // 603 is returned. A non-positive elapsed time never blocks.
        if (interval != -99 && timeInterval > 0 && timeInterval < interval * 1000L) {
            return new ErrorCode(603,
                    "Minimum ad play interval not reached.");
        }
        // For example, with a max of 5 and 5 plays recorded, 601 is returned. Because the interval
        // check runs first, 603 wins when both fail.
        if (maxFrequency != -99 && currentFrequency >= maxFrequency) {
            return new ErrorCode(601,
                    "Maximum ad play frequency per day reached.");
        }
        return null;
    }

    /**
     * 命中control字段时,关闭前贴广告
     */
    public ErrorCode checkControlAd(AdRequest request) {
        // Applies only to ad type 1 with playMode 3 while the remote switch is on. A null request
        // passes.
        if (RDConfig.getSwitch("enable_use_control", true) && request != null
                && request.getAdType() == 1
                && request.getPlayMode() == 3) {
            return new ErrorCode(
                    606,
                    "命中control字段，关闭前贴广告");
        }
        return null;
    }

    /**
     * 检测Other
     */
    public ErrorCode checkOther(AdRequest request) {
        // The strategy value is parsed as an int with a default of 0, so only a value reading 1
        // blocks. A non-numeric value counts as 0.
        Object isSwichLang = request.getAppStrategy("isSwitchLang");
        //切换语言播放时不展示前贴
        if (request.getAdType() == 1 && isSwichLang != null && Utils.parseInt(isSwichLang.toString(), 0) == 1) {
            return new ErrorCode(137, "no ad for switch lang play.");

        }
        // Type 9 skips the format, network, service, frequency and aspect checks below.
        if (request.getAdType() == 9) {
            return null;
        }
        String fmt = request.getFmt();
        // The match ignores case. Audio playback reuses code 119.
        if ("audio".equalsIgnoreCase(fmt)) {
            return new ErrorCode(119, "no ad due to hot video.");
        }
        /*
         * 非wifi下只有特定播放模式的前贴或开启全网络广告时才继续检查
         */
        if ((request.getPlayMode() == 2 && request.getAdType() == 1) || AdCoreSystemUtil.isWifiConnected() || AdConfig.getInstance().isAllNetworkAd()) {

            /*
             * 检测广告服务是否关闭
             */
            if (!AdConfig.getInstance().isOpenAd()) {
                // Reached on wifi, with all-network ads on, or for a type 1 request with playMode
                // 2. 111 is returned when the ad service is switched off.
                return new ErrorCode(111,
                        "ad service has been set to false.");
            }

            int type = request.getAdType();

            //影响播放的展示type
            boolean isDisplayCritty = type == 1 ||
                    type == 3;
            // Elapsed time is in whole seconds, so a play less than 1 s ago gives 0 and does not
            // block. For example, a last play 40 s ago with a frequency of 60 gives 206.
            if (isDisplayCritty) {
                long timeInterval = (System.currentTimeMillis() - AdConfig
                        .getInstance().getLastAdPlayTime()) / 1000;

                if (timeInterval > 0 && timeInterval < AdConfig.getInstance().getFrequency()) {
                    return new ErrorCode(206, "Frequency control.");
                }
            }

            // Free-video checks run only for type 1, after the frequency control.
            if (type == 1) {
                ErrorCode error = checkFreeVideo(request);
                if (error != null) {
                    return error;
                }
            }
            /*
             * 检查视频窗口的长宽比例
             */
            return checkVideoAspect(request);
        } else {
            // Reached when not on wifi, all-network ads are off, and the request is not a type 1
            // with playMode 2.
            return new ErrorCode(112, "net status is not wifi.");
        }
    }

    /**
     * 检测Style
     */
    public ErrorCode checkStyle(AdRequest request) {
        // A null request passes. Only style "2" is rejected.
        if (request == null) {
            return null;
        }
        String style = request.getSingleRequestInfo("style");
        if ("2".equals(style)) {
            return new ErrorCode(119,
                    "no ad due to hot video.");
        }
        return null;
    }

    /**
     * 检测play mode
     */
    public ErrorCode checkPlayMode(AdRequest request) {
        // A null request passes the play-mode checks.
        if (request == null) {
            return null;
        }
        int playMode = request.getPlayMode();
        String playStrategy = request.getAppPlayStrategy();

        //检测直播
        if (request.getAdType() == 15 && request.getLive() == 1) {
            // Anchor ads (type 15) are refused for live video before any exemption applies.
            return new ErrorCode(135, "not support anchor ad for live video");
        }

        //1.前贴广告不参与流控的直接返回了
        if (playMode == 1 && playStrategy.equals("NORMAL")) {
            // A playMode 1 request with the NORMAL strategy returns here, so it also skips the
            // playMode 2 cache rules further down.
            return null;
        }

        //2.直播插片广告不参与流控
        if (request.getAdType() == 7 && request.getLive() == 1) {
            // Live type 7 is exempt from every strategy and cache rule below.
            return null;
        }

        //3.PlayMode维度不允许展示前贴
        if (playMode == 3) {
            // Any remaining request with playMode 3 is rejected. A type 1 request with the control
            // switch on was already rejected with 606.
            return new ErrorCode(116, "no ad due to operating closed.");
        }


        //app strategy NO_AD_REQUEST
        if (playStrategy.equals("NO_AD_REQUEST")) {
            return new ErrorCode(116, "no ad due to operating closed.");
        }
        //app strategy SHORT_VIDEO
        if (playStrategy.equals("SHORT_VIDEO")) {
            // Records the vid as played before rejecting. Any Throwable is swallowed, so 119 is
            // still returned.
            try {
                AdPlayController.getInstance()
                        .updateLastPlayedInfo(request.getVid(), null);
            } catch (Throwable e) {
            }
            return new ErrorCode(119, "no ad due to hot video.");
        }
        //LONG_VIDEO
        if (playStrategy.equals("LONG_VIDEO")) {
            return new ErrorCode(119, "no ad due to hot video.");
        }
        //WHY_ME_DETAIL_VIDEO
        if (playStrategy.equals("WHY_ME_DETAIL_VIDEO")) {
            // WHY_ME videos are allowed only when the config enables them, and otherwise get 122.
            if (AdConfig.getInstance().isEnableWhyme()) {
                return null;
            }
            return new ErrorCode(122, "no ad due to WHYME VIDEO.");
        }

        //VERTICAL_VIDEO
        if (playStrategy.equals("VERTICAL_VIDEO")) {
            return new ErrorCode(125, "no ad due to vertical video.");
        }
        //MULTI_CAMERA_VIDEO
        if (playStrategy.equals("MULTI_CAMERA_VIDEO")) {
            return new ErrorCode(129, "no ad due to multi-camera video");
        }


        /*
         * HOT_SPOT_LIVE / HOT_SPOT_NORMAL 下只保留前贴
         */
        if (playStrategy.equals("HOT_SPOT_LIVE") || playStrategy.equals("HOT_SPOT_NORMAL")) {
            // Under the hot-spot strategies, type 1 falls through to the cache checks and every
            // other type gets 119.
            if (request.getAdType() != 1) {
                return new ErrorCode(119, "no ad due to hot video.");

            }
        }

        // 缓存/离线播放
        if (playMode == 2) {

            // Offline 1 needs the cache-video switch (115). Otherwise only offline ads are
            // checked: offline 2 needs the cellular switch (131), and any other value needs the
            // cache-video switch (133).
            int offline = request.getOffline();
            boolean enableAdForCacheVideo = AppAdConfig.getInstance().isEnableAdForCacheVideo();
            if (offline == 1) {
                if (!enableAdForCacheVideo) {
                    return new ErrorCode(115, "no ad due to cache video.");
                }
            } else {
                //离线广告，单独判断
                if (request.isOfflineAd()) {
                    if (offline == 2) {
                        if (!AdConfig.getInstance().isEnableCellularOffline()) {
                            return new ErrorCode(131, "network status is cellular, no ad due to closed");
                        }
                    } else {
                        if (!enableAdForCacheVideo) {
                            return new ErrorCode(133, "network status is unavailable, no ad due to closed");
                        }
                    }
                }
            }

        }
        // Null means the request passed every play-mode rule.
        return null;
    }

    // 免费视频检查
    private ErrorCode checkFreeVideo(AdRequest request) {
        // The crash flag is checked first, so 126 outranks every later free-video reason.
        if (AdPlayController.getInstance().isNoAdForCrash()) {
            return new ErrorCode(126, "no ad due to app crash.");

        }

        //用户关闭了角标广告
        if (request.getAdType() == 6
                && !AdPlayController.getInstance().isCornerAdAllowed()) {
            return new ErrorCode(127, "no WJ due to user closed.");
        }

        // The feeds limits and the scene mode are checked before the per-vid replay interval.
        ErrorCode errorCode = checkFreeVideoInFeeds(request);
        if (errorCode != null) {
            return errorCode;
        }

        //处理scene_mode 策略
        errorCode = checkSceneMode(request);
        if (errorCode != null) {
            return errorCode;
        }

        boolean isLive = (request.getLive() == 1);
        AdPlayController.AdPlayInfo info = AdPlayController.getInstance().getLastPlayedInfo(
                request.getVid());

        /*
         * 检查播放时间间隔，如果视频在指定时间间隔内播放过，则不出广告
         */
        if (info == null) {
            // A vid with no recorded play cannot hit the replay interval.
            return null;
        }

        int vidPlayInterval = 0;
        // Live and non-live requests use separate intervals, in seconds.
        if (isLive) {
            vidPlayInterval = AdConfig.getInstance().getLiveVidPlayInterval();
        } else {
            vidPlayInterval = AdConfig.getInstance().getVidPlayInterval();
        }
        Date date = info.getLastPlayedDate();
        // Blocks when the last play falls inside the window. For example, with an interval of 600
        // and a play 5 minutes ago, the date is after now minus 600 s. The block applies only when
        // a listener is set and the request is not offline CPD.
        if (date.compareTo(new Date(System.currentTimeMillis() - vidPlayInterval * 1000)) > 0) {
            if (request.getAdListener() != null && !request.isOfflineCPD()) {
                return new ErrorCode(120,
                        "no ad for continued play."); // 连播
            }
        }
        return null;
    }

    /**
     * 信息流免费视频最小条数和间隔的预校验
     */
    private ErrorCode checkFreeVideoInFeeds(AdRequest request) {
        String channelId = request.getSingleRequestInfo("channelId");
        String pageInfo = request.getSingleRequestInfo("page");
        String style = request.getSingleRequestInfo("style");
        if ("1".equals(style)) {
            VideoAdInFeedsController controller =
                    VideoAdInFeedsController.INSTANCE;
            // The count is recorded before the limits are tested, so every style "1" request is
            // counted even when rejected. The quantity limit (141) is tested before the time limit
            // (142).
            controller.recordRequestQuantity(channelId, pageInfo, true);
            if (controller.reachNoAdLimit(channelId,
                    pageInfo)) { // 判断当前条数
                return new ErrorCode(141,
                        "no ad due to minimum quantity limit of video-ad in feeds");
            } else if (controller.reachTimeLimit()) { // 判断时间频率
                return new ErrorCode(142,
                        "no ad due to time frequency limit of video-ad in feeds");
            }
        }
        return null;
    }

    public static ErrorCode checkSceneMode(AdRequest request) {
        if (request == null) {
            return null;
        }
        // The ad type serves as the zone tag. The immersive interval applies only to non-live type
        // 1 requests.
        int zoneTag = request.getAdType();
        Object scene = request.getAppStrategy("SCENE_MODE");
        if (scene != null && "IMMERSIVE_MODE".equals(scene.toString()) && zoneTag == 1
                && request.getLive() != 1) {
            // Elapsed time is in seconds, while the configured interval is multiplied by 60. For
            // example, an interval of 5 with the last immersive ad 120 s ago leaves 180 > 0, so
            // 136 is returned.
            long immersiveInterval = (System.currentTimeMillis() - AdConfig.getInstance().getLastImmersiveAdPlayTime()) / 1000;
            long videoInterval = (AdConfig.getInstance().getImmersivePlayInterval()) * 60 - immersiveInterval;
            if (videoInterval > 0) {
                return new ErrorCode(136, "no ad for immersive mode due to unsatisfied interval");
            }
        }
        //根据配置判断是否支持展示沉浸式广告，不支持则返回不展示沉浸式广告错误码
        if (scene != null && "IMMERSIVE_MODE".equals(scene.toString()) && !AdConfig.getInstance().isImmersiveAdOpen()) {
            // This applies to any ad type in immersive mode, and it comes after the interval
            // check, so 136 wins when both fail.
            return new ErrorCode(154, "immersive mode switch off");
        }
        return null;
    }

    /**
     * 检查视频窗口的长宽比例。
     * 仅体育app对偏离16:9的比例做限制
     */
    private ErrorCode checkVideoAspect(AdRequest request) {
        ErrorCode errorCode = null;
        // Only the SPORTS app limits the aspect. Other apps always return null here.
        if (request != null && AdCoreSetting.getApp() == AdCoreSetting.APP.SPORTS) {
            Object strategy = request.getAppStrategy("aspect");
            if (strategy != null) {
                // A value that cannot be parsed becomes 0.0, which is far from 16:9 and is
                // rejected. For example, 1.333 differs by 0.444 and gets 116, while 1.8 differs by
                // 0.022 and passes.
                float aspect = Utils.parseFloat(strategy.toString(), 0.0f);
                float diff = Math.abs(aspect - 1.7777778F);
                if (diff > 0.1) {
                    errorCode = new ErrorCode(116, "video aspect is " + aspect);
                }
            }
        }
        return errorCode;
    }
}
