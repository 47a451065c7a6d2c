/*
 * Turns a video item into a page jump type code, then turns that code into a detail controller and
 * a matching title bar. resolveJumpType is the main entry point: it uses a per-channel or
 * item-supplied type when ChannelTypeChecks accepts it, and otherwise derives one in
 * computeLocalJumpType from article type, entry source and remote switches. createController and
 * createTitleBar branch on the same set of codes, and any unknown code falls back to the plain
 * controller and NormalVideoTitleBar2.
 */
package com.tencent.news.kkvideo.detail.controller;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.commonutils.GraySwitchHelper;
import com.tencent.news.config.ChannelTypeChecks;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.experiment.LandingBackHelper;
import com.tencent.news.kkvideo.detail.experiment.albumvideo.AlbumVideoUtils;
import com.tencent.news.kkvideo.detail.mixed.MixedLandingVideoDetailController;
import com.tencent.news.kkvideo.detail.titlebar.AlbumTitleBar;
import com.tencent.news.kkvideo.detail.titlebar.BaseTitleBar2;
import com.tencent.news.kkvideo.detail.titlebar.DarkModeTitleBar;
import com.tencent.news.kkvideo.detail.titlebar.LandingNormalVideoCustomizeTitleBar;
import com.tencent.news.kkvideo.detail.titlebar.LandingTitleBar;
import com.tencent.news.kkvideo.detail.titlebar.NormalVideoTitleBar2;
import com.tencent.news.kkvideo.detail.titlebar.PlainTitleBar;
import com.tencent.news.kkvideo.detail.titlebar.VideoDetailSecTitleBar;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.SchemeSourceChecker;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.Map;

/**
 * 视频详情页工厂方法
 */
public class VideoDetailControllerFactory {

    /**
     * Reads the Item parcelable from the bundle. A null bundle, a missing key or any exception
     * while unparcelling leaves item null, which selects type "4" and the plain controller.
     */
    public static BaseVideoDetailController createController(KkVideoDetailDarkModeFragment fragment, Bundle bundle) {
        Item item;
        try {
            item = (bundle != null && bundle.containsKey("com.tencent.news.detail"))
                    ? (Item) bundle.getParcelable("com.tencent.news.detail")
                    : null;
        } catch (Exception ignored) {
            item = null;
        }
        String pageJumpType = item == null
                ? "4"
                : item.getVideoPageJumpType();

        if ("4".equals(pageJumpType)) {
            return new VideoDetailPlainController(fragment, bundle);
        } else if ("121".equals(pageJumpType)) {
            return new MixedLandingVideoDetailController(fragment, bundle);
        } else if ("110".equals(pageJumpType)) {
            return new VideoDetailExperimentController(fragment, bundle);
        } else if ("101".equals(pageJumpType)) {
            return new KkVideoDetailBaseController(fragment, bundle);
        } else if ("106".equals(pageJumpType)) {
            return new KkVideoDetailPageController(fragment, bundle);
        } else if ("111".equals(pageJumpType)) {
            return new VideoDetailDefaultController(fragment, bundle);
        } else if ("112".equals(pageJumpType)) {
            return new IpAlbumDetailController(fragment, bundle);
        } else if ("104".equals(pageJumpType)) {
            return new KkVideoDetailTypeController(fragment, bundle);
        } else if ("105".equals(pageJumpType)) {
            return new DarkModeDetailController(fragment, bundle);
        } else if ("107".equals(pageJumpType)) {
            return new KkVideoDetailAltController(fragment, bundle);
        } else if ("108".equals(pageJumpType)) {
            return new VideoDetailCompactController(fragment, bundle);
        } else {
            return new VideoDetailPlainController(fragment, bundle);
        }
    }

    /**
     * Picks the title bar for the builder's landing page type. Codes 121 and 110 choose between
     * the customized and secondary bars by SchemeSourceChecker.checkSourceFallback on channel id
     * and page title, and 101 and 106 share AlbumTitleBar.
     */
    public static BaseTitleBar2 createTitleBar(@NonNull BaseTitleBar2.Builder builder) {
        String pageJumpType = builder.getLandingPageType();
        if ("4".equals(pageJumpType)) {
            return new NormalVideoTitleBar2(builder);
        } else if ("121".equals(pageJumpType)) {
            return SchemeSourceChecker.checkSourceFallback(builder.getChannelId(), builder.getPageTitle())
                    ? new LandingNormalVideoCustomizeTitleBar(builder) : new VideoDetailSecTitleBar(builder);
        } else if ("110".equals(pageJumpType)) {
            return SchemeSourceChecker.checkSourceFallback(builder.getChannelId(), builder.getPageTitle())
                    ? new LandingNormalVideoCustomizeTitleBar(builder) : new VideoDetailSecTitleBar(builder);
        } else if ("101".equals(pageJumpType) ||
                "106".equals(pageJumpType)) {
            return new AlbumTitleBar(builder);
        } else if ("111".equals(pageJumpType)) {
            return new LandingTitleBar(builder);
        } else if ("112".equals(pageJumpType)) {
            return new NormalVideoTitleBar2(builder);
        } else if ("104".equals(pageJumpType)) {
            return new NormalVideoTitleBar2(builder);
        } else if ("105".equals(pageJumpType)) {
            return new PlainTitleBar(builder);
        } else if ("107".equals(pageJumpType)) {
            return new DarkModeTitleBar(builder);
        } else if ("108".equals(pageJumpType)) {
            return new NormalVideoTitleBar2(builder);
        } else {
            return new NormalVideoTitleBar2(builder);
        }
    }

    /**
     * 根据专题id计算页面类型，保证固定id的页面跳转一致
     */
    public static String getRandomJumpType(Item item) {
        // Special album items get 112 before any debug override is looked at.
        if (AlbumVideoUtils.isSpecialAlbumVideo(item)) {
            return "112";
        }
        // Any debug preference other than empty or "random" is returned verbatim.
        String mDebugJumpType = getDebugJumpType();
        if (!TextUtils.isEmpty(mDebugJumpType) && !"random".equals(mDebugJumpType)) {
            return mDebugJumpType;
        }
        // Java's % keeps the sign of the hash, so remainders run from -4 to 4. Only 1, 2 and 4 map
        // to 101, 104 and 105, while 0, 3 and every negative remainder fall to "4". For example, a
        // hash of -7 gives -2 and thus type "4".
        int random = item.getId().hashCode() % 5;
        switch (random) {
            case 1:
                return "101";
            case 2:
                return "104";
            case 4:
                return "105";
            default:
                return "4";
        }
    }

    /**
     * 获取落地页的type
     */
    public static String getPageJumpType(Item item, String from, String channelId) {
        // Same as resolveJumpType with paySuccessVideo set to false.
        return resolveJumpType(item, from, false, channelId);
    }

    /**
     * 获取跳转页面的类型
     */
    @NonNull
    public static String resolveJumpType(Item item, String from, boolean paySuccessVideo, String channelId) {
        // A null item always resolves to "104".
        if (null != item) {
            // This branch runs only for non-paid items in production builds, when the entry source
            // is not a LandingBackHelper back way and a debug jump type preference is set.
            // getRandomJumpType then decides, so a preference of "random" means hash bucketing.
            if (!paySuccessVideo
                    && AppEnv.isProduction()  // app生产环境
                    && !LandingBackHelper.isValidBackWay(from)  // 非特殊方式进入页面
                    && !TextUtils.isEmpty(getDebugJumpType())  // 本地配置了固定跳转类型
            ) {
                String jumpType = getRandomJumpType(item);
                return jumpType;
            }

            // A per-channel value from getAreaJumpType wins when the map and channelId are both
            // present and the map holds a non-empty value for that channel; otherwise the item's
            // own getPageJumpType is used.
            Map<String, String> channelPageJumpType = item.getAreaJumpType();
            String pageJumpType;
            if (channelPageJumpType != null && !TextUtils.isEmpty(channelId)) {
                pageJumpType = channelPageJumpType.get(channelId);
                if (TextUtils.isEmpty(pageJumpType)) {
                    pageJumpType = item.getPageJumpType();
                }
            } else {
                pageJumpType = item.getPageJumpType();
            }

            // Only types accepted by isEligibleChannel are used directly; any other type is
            // replaced by the locally computed one.
            if (ChannelTypeChecks.isEligibleChannel(pageJumpType)) {
                // Consistency check against the local rule. It runs only when there is no
                // per-channel map and either the build is in debug mode or the gray switch is on.
                // A mismatch shows a toast in strict debug mode and is reported, but the server
                // value is still returned.
                if (channelPageJumpType == null && (AppUtil.isDebugMode() || isRemoteVideoJumpEnabled())) {
                    String localIdsPageJumpType = computeLocalJumpType(item, from, paySuccessVideo, channelId);
                    LogFacade.warnMessage("VideoDetailSwitch","remote: " + pageJumpType + "local: " + localIdsPageJumpType);
                    if (!pageJumpType.equals(localIdsPageJumpType)) {
                        if (AppEnv.isStrictDebugMode()) {
                            ToastHelper2.getInstance().showWithDuration("[ERROR] 下发的pageJumpType和本地不一致", 0);
                        }
                        reportJumpTypeMismatch(pageJumpType, localIdsPageJumpType, item);
                    }
                }
                // The hook may turn 110 into 104 before this check, so the 121 rewrite for
                // external entries only applies when the hook is off or the entry is a back way.
                String jumpType = hookLandingJumpType(pageJumpType, from);
                if ("110".equals(jumpType)
                        && VideoDetailControllerSwitchKt.isExternalVideoDetailEntry(from, item)) {
                    // 外链视频且落地页为横划专题，使用外链视频落地页
                    jumpType = "121";
                }
                return jumpType;
            }

            return computeLocalJumpType(item, from, paySuccessVideo, channelId);
        }
        return "104";
    }

    /**
     * Order matters: special IP album items take 112 first, then a landing redirect flag of 1
     * forces 106, and only after that does article type decide. External entries map to 121 for
     * article type 4, for 118 and for the fallback branch, but not for video specials.
     */
    public static String computeLocalJumpType(Item item, String from, boolean paySuccessVideo, String channelId) {

        if (isSpecialVideoItem(item)) {
            return "112";
        }
        if (1 == item.getLandingRedirectJumpType()) {
            return "106";
        }
        String articleType = item.getArticletype();

        if ("4".equals(articleType)) {
            if (VideoDetailControllerSwitchKt.isExternalVideoDetailEntry(from, item)
            ) {
                return "121";
            } else if (LandingBackHelper.isValidBackWay(from)) {
                return "110";
            } else {
                isVideoDetailV8Mode();
                return "104";
            }
        } else if (item.isVideoSpecial()) {
            if (LandingBackHelper.isValidBackWay(from)) {
                return "111";
            } else if (isVideoDetailV8Mode()) {
                return "106";
            } else {
                return "101";
            }
        } else if ("118".equalsIgnoreCase(articleType)) {
            if (VideoDetailControllerSwitchKt.isExternalVideoDetailEntry(from, item)) {
                return "121";
            } else {
                return "107";
            }
        } else {
            if (VideoDetailControllerSwitchKt.isExternalVideoDetailEntry(from, item)) {
                return "121";
            } else {
                return "104";
            }
        }
    }

    /**
     * Reads debug_video_detail_jump_type from the video debug preferences. An unset entry yields
     * an empty string, which turns off both the override in getRandomJumpType and the random
     * branch in resolveJumpType.
     */
    public static String getDebugJumpType() {
        SharedPreferences introductionPrefs = VideoAutoPlayPolicy.getVideoDebugPreferences();
        return introductionPrefs.getString("debug_video_detail_jump_type", "");
    }

    /**
     * The remote int defaults to 1, so the hook is on unless the server sends 0, and back-way
     * entries always keep their type. Otherwise 110 becomes 104 and 111 becomes 106, and every
     * other type passes through unchanged.
     */
    @NonNull
    public static String hookLandingJumpType(String pageJumpType, String from) {
        if (RemoteValueConfig.getRemoteInt("hook_landing_video_pagejumptype", 1) == 0) {
            return pageJumpType;
        }

        if (LandingBackHelper.isValidBackWay(from)) {
            return pageJumpType;
        }

        if ("110".equals(pageJumpType)) {
            LogFacade.warnMessage("VideoDetailSwitch","hook landing video to normal video");
            pageJumpType = "104";
        } else if ("111".equals(pageJumpType)) {
            LogFacade.warnMessage("VideoDetailSwitch","hook landing album to normal album");
            pageJumpType = "106";
        }
        return pageJumpType;
    }

    /**
     * The remote config switch wins; in debug builds only, a local boolean preference defaulting
     * to false can also turn V8 mode on.
     */
    public static boolean isVideoDetailV8Mode() {
        if (RemoteConfigHelper.getInstance().getRemoteConfig().enableVideoDetailV8Mode()) {
            return true;
        } else if (AppUtil.isDebugMode()) {
            return PrefsHelper.getBooleanByKey("sp_key_video_detail_v8_mode", false);
        } else {
            return false;
        }
    }

    /**
     * Always reports the event with the item and the local type; the remote type and the raw item
     * fields are added only for a non-null item.
     */
    public static void reportJumpTypeMismatch(String remoteJumpType, String localJumpType, Item item) {
        ReportBuilder reportBuilder = new ReportBuilder("boss_video_jump_type_error")
                .withItem(item)
                .put2("local", localJumpType);
        if (item != null) {
            reportBuilder.put2("remote", remoteJumpType);
            reportBuilder.put2("raw_type", item.getPageJumpType());
            reportBuilder.put2("raw_area", item.getAreaJumpType());
        }
        reportBuilder.report();
    }

    /**
     * An item qualifies only if isVideoSpecial is true, and then either because the open-IP policy
     * is enabled or because its IP special flag equals 1.
     */
    public static boolean isSpecialVideoItem(Item item) {
        if (item == null) {
            return false;
        } else if (!item.isVideoSpecial()) {
            return false;
        } else if (VideoAutoPlayPolicy.isVideoOpenIpEnabled() && item.isVideoSpecial()) {
            return true;
        } else {
            return item.getIsIPSpecialVideo() == 1;
        }
    }

    /**
     * The gray switch defaults to "0", so outside debug builds the remote/local check in
     * resolveJumpType runs only when the switch is "1".
     */
    public static boolean isRemoteVideoJumpEnabled() {
        return "1".equals(GraySwitchHelper.getSwitchValue("check_remote_video_jump_type", "0"));
    }

    /**
     * Delegates the membership test for codes 101, 112, 111 and 106 to ChannelTypeChecks.
     */
    public static boolean isValidJumpType(String pageJumpType) {
        return ChannelTypeChecks.isCode101Or112Or111Or106(pageJumpType);
    }

    public static boolean isSpecialJumpType(String pageJumpType) {
        return ChannelTypeChecks.isCommonChannel(pageJumpType);
    }

    /**
     * 107 is the code computeLocalJumpType gives to non-external items of article type 118, and
     * createController maps it to KkVideoDetailAltController.
     */
    public static boolean isNewsVideoJumpType(String pageJumpType) {
        return "107".equals(pageJumpType);
    }
}
