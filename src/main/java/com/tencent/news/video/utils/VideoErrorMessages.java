/*
 * Turns player error codes into user-facing text and answers yes/no questions about them. The
 * model is the raw code modulo 10000. Models 101 and 111 go to `getErrorMessage`, which tries
 * `VideoErrorConfig` first and then falls back to fixed texts. Model 104 goes to the live table,
 * and every other model keeps the generic text. `isDefaultErrorMessage` has to match whatever
 * `buildErrorMessage` produces, including its debug suffix.
 */
package com.tencent.news.video.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.news.report.ReportBuilder;
import com.tencent.news.utils.AppUtil;

import java.util.Locale;

public class VideoErrorMessages {
    /**
     * The first argument is the raw code that is reduced to a model, and the second is the detail
     * code passed to the lookups.
     */
    public static String buildErrorMessage(int i, int i2, int i3) {
        int errorModel = getErrorModel(i);
        String str = "视频播放错误，请稍后再试";
        if (errorModel != 101) {
            if (errorModel == 104) {
                str = getLiveErrorMessage(i2);
            } else if (errorModel == 111) {
                str = getErrorMessage(i2, i3);
            }
        } else {
            str = getErrorMessage(i2, i3);
        }
        if (TextUtils.isEmpty(str)) {
            str = "视频播放错误，请稍后再试";
        }
        // In debug mode a "(model - code)" suffix is added, for example "\n(101 - 62)".
        return AppUtil.isDebugMode() ? str + String.format(Locale.CHINA, "\n(%d - %d)", Integer.valueOf(errorModel), Integer.valueOf(i2)) : str;
    }

    public static boolean isDefaultErrorMessage(String str) {
        if (AppUtil.isDebugMode()) {
            // Uses a prefix check in debug mode because `buildErrorMessage` adds the code suffix
            // there, so an exact match would miss it.
            return TextUtils.isEmpty(str) || str.startsWith("视频播放错误，请稍后再试") || str.startsWith("直播错误，请稍后再试");
        }
        return TextUtils.isEmpty(str) || "视频播放错误，请稍后再试".equals(str) || "直播错误，请稍后再试".equals(str);
    }

    /**
     * The player could not decode the file (the codes getErrorMessage shows as a damaged video);
     * topic/pubweibo/view/WeiboVideoView reports its local preview as an unsupported format on these.
     */
    public static boolean isFormatNotSupported(int i, int i2) {
        return i == 112042 || i == 112083 || i == 112003 || i == 1200009 || i == 1300069;
    }

    public static boolean isLoginRequired(int i, int i2) {
        // Uses the same model-and-code pair as `buildErrorMessage`: the model comes from the raw
        // code, and the detail code is compared directly.
        return getErrorModel(i) == 122 && i2 == 2006;
    }

    public static boolean isConcurrentLoginLimit(int i, int i2) {
        return getErrorModel(i) == 104 && (i2 == 8 || i2 == 130008);
    }

    /**
     * For example, 1000101 gives model 101. Java's remainder keeps the sign, so a negative input
     * gives a negative model.
     */
    public static int getErrorModel(int i) {
        return i % 10000;
    }

    public static void reportLogicError(int i, int i2, Pair<String, String> pair) {
        new ReportBuilder("boss_video_logic_error").put2("model", i).put2("code", i2).withPair(pair).report();
    }

    public static String getLiveErrorMessage(int i) {
        String str;
        // Most cases pair a short code with its 130000-offset form (for example 2 and 130002), so
        // both forms get the same text.
        switch (i) {
            case 2:
            case 5:
            case 12:
            case 130002:
            case 130005:
            case 130012:
                str = "所在地区暂无播放版权";
                break;
            case 7:
            case 130007:
                str = "直播未开始";
                break;
            case 8:
            case 130008:
                str = "直播已结束";
                break;
            case 25:
            case 30:
            case 45:
            case 455:
            case 130025:
            case 130030:
            case 130045:
                str = "此直播为腾讯体育会员专享，当前无法观看";
                break;
            case 31:
            case 130031:
                str = "此直播需要登录,请登录后重试";
                break;
            case 51:
            case 130051:
                str = "当前没有正在直播的节目";
                break;
            case 104:
                str = "你的账号同时在线数多个设备,请稍后再试";
                break;
            default:
                str = "直播错误，请稍后再试";
                break;
        }
        return str;
    }

    public static String getErrorMessage(int i, int i2) {
        // Configured text overrides the fixed fallbacks below; a fallback is used only when the
        // lookup returns empty or null.
        String lookupErrorMessage = VideoErrorConfig.lookupErrorMessage(i, i2);
        if (TextUtils.isEmpty(lookupErrorMessage)) {
            // The fallbacks also match both short and offset forms of a code, such as 62 and
            // 1300062, or 80 and 1300080.
            if (i != 10001 && i != 1401001) {
                if (i != 112042 && i != 112083 && i != 112003 && i != 1200009 && i != 1300069) {
                    if (i != 1300062 && i != 62) {
                        if (i != 455) {
                            if (i != 80 && i != 1300080) {
                                return "视频播放错误，请稍后再试";
                            }
                            return "视频暂时无法播放";
                        }
                        return "试看结束, 请去腾讯视频观看完整版！";
                    }
                    return "来晚一步，视频被删除了";
                }
                return "T_T视频损坏，无法播放了";
            }
            return "网络不给力，稍后再试试";
        }
        return lookupErrorMessage;
    }
}
