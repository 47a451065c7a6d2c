/*
 * Resolves per-scene feedback-cell settings. getConfigForScene picks the remote WuWeiFbConfig
 * entry whose scene matches, or falls back to buildDefaultConfig. Each getter then reads one
 * string field from that result and parses it to a number, passing its own fallback for values
 * parseIntOrDefault rejects. Day-based fields are converted to milliseconds. Every method first
 * asks PatchRedirectCenter for a redirector and, if one exists, returns its result instead of
 * running the body.
 */
package com.tencent.news.feedbackcell;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.feedbackcell.data.WuWeiFbConfig;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.List;

/**
 * 从配置获取信息的 helper
 */
public class FeedbackConfigHelper {

    public static WuWeiFbConfig.FeedbackConfig buildDefaultConfig(String scene) {
        // Every method opens this way: a non-null redirector replaces the whole body, and its
        // result is cast to the declared return type.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 13);
        if (redirector != null) {
            return (WuWeiFbConfig.FeedbackConfig) redirector.redirect((short) 13, scene);
        }
        // A fresh object is built on every call, so callers never share one default. A scene other
        // than "newsTop" or "hotDetail" gets the config exactly as its constructor left it.
        WuWeiFbConfig.FeedbackConfig feedbackConfig = new WuWeiFbConfig.FeedbackConfig();
        if ("newsTop".equals(scene)) {
            feedbackConfig.exposureCnt = "3";
            feedbackConfig.answerIntervalDay = "60";
            feedbackConfig.noAnswerIntervalDay = "30";
            feedbackConfig.posInsertType = "random";
            feedbackConfig.modulePos = "10";
            feedbackConfig.averageDays = "7";
            feedbackConfig.minInsertPos = "10";
        } else if ("hotDetail".equals(scene)) {
            feedbackConfig.exposureCnt = "3";
            feedbackConfig.answerIntervalDay = "7";
            feedbackConfig.noAnswerIntervalDay = "3";
            feedbackConfig.posInsertType = "betwModule";
            feedbackConfig.modulePos = "2";
            feedbackConfig.averageDays = "7";
            feedbackConfig.minInsertPos = "1";
        }
        return feedbackConfig;
    }

    public static long getAnswerIntervalMillis(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 3);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 3, scene);
        }

        // Unknown scenes use 60 days, the same as "newsTop".
        int defaultDay = 60;
        if ("newsTop".equals(scene)) {
            defaultDay = 60;
        } else if ("hotDetail".equals(scene)) {
            defaultDay = 7;
        }

        // The int day count is multiplied by a long literal, so the product is computed in long.
        // For example, 60 days gives 60 * 86,400,000 = 5,184,000,000 ms, which is beyond the int
        // range, and 7 days gives 604,800,000 ms.
        return StringUtil.parseIntOrDefault(getConfigForScene(scene).answerIntervalDay, defaultDay) * 86400000L;
    }

    public static Integer getAverageDays(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, scene);
        }

        return StringUtil.parseIntOrDefault(getConfigForScene(scene).averageDays, 7);
    }

    public static int getBottomSepLineType(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, scene);
        }

        // buildDefaultConfig never sets bottomSepLineType, so without a matching remote entry the
        // value comes from the constructor's field or from this fallback: 999 in general, 6 for
        // "hotDetail".
        int defaultType = 999;
        if ("newsTop".equals(scene)) {
            defaultType = 999;
        } else if ("hotDetail".equals(scene)) {
            defaultType = 6;
        }

        return StringUtil.parseIntOrDefault(getConfigForScene(scene).bottomSepLineType, defaultType);
    }

    public static WuWeiFbConfig.FeedbackConfig getConfigForScene(@NonNull String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 12);
        if (redirector != null) {
            return (WuWeiFbConfig.FeedbackConfig) redirector.redirect((short) 12, scene);
        }

        // The remote list is scanned in order and the first entry whose scene equals the argument
        // wins; later duplicates for that scene are ignored.
        List<WuWeiFbConfig.FeedbackConfig> configs = WuWeiFbConfig.getConfig();
        // An empty list and a list with no matching scene both end in buildDefaultConfig.
        if (CollectionUtils.isEmpty(configs)) {
            return buildDefaultConfig(scene);
        } else {
            for (WuWeiFbConfig.FeedbackConfig config : configs) {
                // scene is dereferenced here, hence @NonNull. A null config.scene just fails the
                // comparison.
                if (scene.equals(config.scene)) {
                    return config;
                }
            }
        }
        return buildDefaultConfig(scene);
    }

    public static long getDislikeNoShowMillis(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 11);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 11, scene);
        }

        // buildDefaultConfig never sets dislikeClickNoShowTime, so this 60-day fallback does not
        // vary by scene.
        int defaultDay = 60;

        return StringUtil.parseIntOrDefault(getConfigForScene(scene).dislikeClickNoShowTime, defaultDay) * 86400000L;
    }

    public static int getExposureCount(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, scene);
        }

        return StringUtil.parseIntOrDefault(getConfigForScene(scene).exposureCnt, 3);
    }

    public static int getFeedbackFixPosition(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, scene);
        }

        // buildDefaultConfig never sets feedbackFixPosition, so -1 is what callers get without a
        // usable remote value.
        return StringUtil.parseIntOrDefault(getConfigForScene(scene).feedbackFixPosition, -1);
    }

    public static int getMinInsertPos(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, scene);
        }

        int defaultPos = 10;

        if ("newsTop".equals(scene)) {
            defaultPos = 10;
        } else if ("hotDetail".equals(scene)) {
            defaultPos = 1;
        }
        return StringUtil.parseIntOrDefault(getConfigForScene(scene).minInsertPos, defaultPos);
    }

    public static int getModulePos(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, scene);
        }
        int defaultPos = 10;
        if ("newsTop".equals(scene)) {
            defaultPos = 10;
        } else if ("hotDetail".equals(scene)) {
            defaultPos = 2;
        }
        return StringUtil.parseIntOrDefault(getConfigForScene(scene).modulePos, defaultPos);
    }

    public static long getNoAnswerIntervalMillis(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 4);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 4, scene);
        }

        // Unknown scenes fall back to 3 days, unlike getAnswerIntervalMillis, whose fallback is
        // 60. For "newsTop", 30 days gives 2,592,000,000 ms.
        int defaultDay = 3;

        if ("newsTop".equals(scene)) {
            defaultDay = 30;
        } else if ("hotDetail".equals(scene)) {
            defaultDay = 3;
        }

        return StringUtil.parseIntOrDefault(getConfigForScene(scene).noAnswerIntervalDay, defaultDay) * 86400000L;
    }

    public static int getTopSepLineType(String scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4103, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, scene);
        }

        // Same fallback table as getBottomSepLineType, and topSepLineType is likewise left unset
        // by buildDefaultConfig.
        int defaultType = 999;
        if ("newsTop".equals(scene)) {
            defaultType = 999;
        } else if ("hotDetail".equals(scene)) {
            defaultType = 6;
        }

        return StringUtil.parseIntOrDefault(getConfigForScene(scene).topSepLineType, defaultType);
    }
}
