/*
 * Collects static helpers that the video player calls into: playback permission, login cookies
 * with an optional auth token, status bar and immersive offsets, a remote ad switch, network
 * state, event reporting and a one-time like-guide flag. Most methods delegate straight to
 * app-wide helpers or router services. Those that look up a service through Services.get tolerate
 * its absence by returning a default or skipping the work. The public static sdkEnabled field is
 * shared state that canPlayVideo reads and resets.
 */
package com.tencent.news.video.utils;

import android.content.Context;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.VideoSp;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.VideoDebugHelper;
import com.tencent.news.video.VideoPerfExpManager;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 供播放SDK使用的静态函数
 */

public class VideoSdkHelper {
    /**
     * Read here only by canPlayVideo, which sets it back to true when the debug override applies.
     */
    public static boolean sdkEnabled = true;

    public static boolean controlMode = false;
    public static String controlName = "CONTROL_ALL";

    /**
     * 是否允许播放视频
     */
    public static boolean canPlayVideo() {
        // In debug mode, with playback not forbidden by the debug helper, a false sdkEnabled is
        // switched back to true and playback is allowed. In every other case the stored
        // video-disabled preference decides.
        if (AppUtil.isDebugMode() && !VideoDebugHelper.isVideoPlayForbidden() && !sdkEnabled) {
            sdkEnabled = true;
            return true;
        }
        return !VideoSp.isVideoDisabled();
    }

    /**
     * 获取Cookies
     */
    public static String getPlayerInfo() {
        return buildPlayerInfo(false);
    }

    /**
     * 获取Cookies，withToken为true时追加视频票据
     */
    public static String buildPlayerInfo(boolean withToken) {
        // Example: cookie string "a=1" gives "a=1" without a token and "a=1; T" with token T. If
        // no auth service is registered, the result is "a=1; " with an empty token.
        String cookies = UserInfoManager.createCookieStr();
        if (!withToken) {
            return cookies;
        }

        com.tencent.news.qnplayer.tvk.auth.TvkAuthProvider tvkAuth = Services.get(com.tencent.news.qnplayer.tvk.auth.TvkAuthProvider.class);
        return cookies + "; " + (tvkAuth == null ? "" : tvkAuth.getToken());
    }

    /**
     * 应该使用getImmersiveOffset替代
     */
    @Deprecated
    public static int getStatusBarHeight() {
        return ScreenUtils.getStatusBarHeight(null);
    }

    /**
     * 获取沉浸式引起的偏差
     */
    public static int getImmersiveOffset(Context context) {
        // The status bar height is returned only for an ImmersiveHost whose immersive mode is on;
        // any other context gets 0.
        if (context instanceof ImmersiveHelper.ImmersiveHost) {
            boolean isImmersive = ((ImmersiveHelper.ImmersiveHost) context).isImmersiveEnabled();
            if (isImmersive) {
                return ScreenUtils.getStatusBarHeight(context);
            }
        }
        return 0;
    }


    /**
     * 是否关闭SDK的广告逻辑
     */
    public static boolean isVideoSdkAdsDisabled() {
        RemoteConfig config = RemoteConfigHelper.getInstance().getRemoteConfig();
        // Ads stay enabled when the remote config is missing; only an explicit "0" disables them.
        return config != null && "0".equals(config.getUseVideoSdkAds());
    }

    /**
     * 是否网络可用(Wi-Fi环境或者2G/3G/4G环境)
     */
    public static boolean isNetworkOnline() {
        return NetStatusHelper.isConnected();
    }

    public static boolean isNetworkMetered() {
        // Treats a mobile data connection as metered.
        return NetStatusHelper.isMobile();
    }

    public static void reportVideoEvent(String jsrpt, HashMap<String, String> map, String strChlid,
                                        String cid, String specialID, String vpnewsid, String vid, boolean isLiveType, String rate) {
        // Caller-supplied map entries go in first. The fixed keys set below, and the experiment
        // values added last, replace any entries with the same name.
        Properties prop = new PropertiesSafeWrapper();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                prop.setProperty(entry.getKey(), entry.getValue());
            }
        }

        // A null or empty channel is reported as "-". newsId is built by concatenation, so a null
        // id is sent as the text "null".
        prop.setProperty("channelId", strChlid == null || "".equals(strChlid) ? "-" : strChlid);
        prop.setProperty("newsId", "" + vpnewsid);
        prop.setProperty("vId", vid);
        prop.setProperty("specialID", specialID);
        prop.setProperty("cId", cid);
        prop.setProperty("isLive", isLiveType ? "1" : "0");
        if (rate != null) {
            prop.setProperty("boss_video_definition", rate);
        }

        // 视频中体验的实验Key是VideoPerfExpManager在控制
        prop.putAll(VideoPerfExpManager.getExpValues());
        // The event is dropped when no PerfReporter service is registered.
        com.tencent.news.perf.api.PerfReporter reportSvc = Services.get(com.tencent.news.perf.api.PerfReporter.class);
        if (reportSvc != null) {
            reportSvc.reportEvent(jsrpt, prop);
        }
    }

    /**
     * 是否debug模式
     */
    public static boolean isDebugMode() {
        return AppUtil.isDebugMode();
    }

    /**
     * The double-tap like guide is shown once: until clearPreferences records it as shown.
     */
    public static boolean shouldShowLikeGuide() {
        return !PrefsHelper.hasShownVideoLikeGuideAnim();
    }

    public static void clearPreferences() {
        // Only sets the shown flag, after which shouldShowLikeGuide returns false.
        PrefsHelper.markVideoLikeGuideAnimShown();
    }

    /**
     * 主账号是否可用
     */
    public static boolean isMainAccountAvailable() {
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

    public static void showTip(String tip) {
        ToastHelper2.getInstance().showTip(tip);
    }
}
