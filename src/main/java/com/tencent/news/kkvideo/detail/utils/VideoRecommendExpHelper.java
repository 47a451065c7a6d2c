/*
 * Decides whether playback progress is far enough along to recommend more videos.
 * shouldRecommendVideo loads the experiment config through getExpConfig. getExpConfig parses a
 * JSON string from ClientExpHelper on first use and caches the result in the static config field.
 * When the config is unhit, has no parsed rules or fails to parse, isInMoreLikePercent and its
 * single remote-config threshold decide instead. Otherwise the first rule whose seconds range
 * contains the video duration decides.
 */
package com.tencent.news.kkvideo.detail.utils;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.kkvideo.detail.data.VideoRecommendExpConfig;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class VideoRecommendExpHelper {
    /**
     * Cached result shared by all callers. It is null until getExpConfig first runs, and again
     * after a rule fails to parse. Being public, any code can replace or clear it.
     */
    public static VideoRecommendExpConfig config;

    /** 是否播放到达预定进度 */
    public static boolean isInMoreLikePercent(float percent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16795, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, new Object[]{Float.valueOf(percent)});
        }
        final float moreLikePercent =
                RemoteConfigHelper.getInstance().getRemoteConfig().getMoreLikePercent();
        // A threshold outside the open range (0, 1) disables the check, so 0 or 1.2 both give
        // false. With 0.8, progress 0.85 passes and 0.8 does not, because the comparison is
        // strict.
        if (moreLikePercent <= 0 || moreLikePercent >= 1) {
            return false;
        }
        return percent > moreLikePercent;
    }

    public static VideoRecommendExpConfig getExpConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16795, (short) 4);
        if (redirector != null) {
            return (VideoRecommendExpConfig) redirector.redirect((short) 4);
        }
        // Only the first call parses, unless a rule throws; later calls return the cached object,
        // including a fallback set when parsing failed.
        if (config == null) {
            final String expValue = ClientExpHelper.getVideoRecommendExp();
            // An empty experiment value caches a config with isHit 0, so later calls skip the
            // lookup and shouldRecommendVideo uses the plain threshold.
            if (TextUtils.isEmpty(expValue)) {
                config = new VideoRecommendExpConfig();
                config.isHit = 0;
                return config;
            }
            // A null result from fromJson, or a config with a null or empty rule array, falls
            // through to the isHit-0 default below.
            config = GsonProvider2.getGson().fromJson(expValue, VideoRecommendExpConfig.class);
            if (config != null) {
                if (config.rule != null && config.rule.length != 0) {
                    // 每条规则格式：起始时长,结束时长,比例
                    for (int i = 0; i < config.rule.length; i++) {
                        final String s = config.rule[i];
                        if (s != null && !TextUtils.isEmpty(s.trim())) {
                            // Each rule is "start,end,ratio", with start and end in seconds, e.g.
                            // "0,60,0.5"; strings without exactly three parts are skipped. A
                            // non-numeric part throws and clears the cached config.
                            final String[] split = s.split(",");
                            if (split.length == 3) {
                                try {
                                    // Rules are appended in the order of the strings, which is the
                                    // order shouldRecommendVideo tries them.
                                    config.rules.add(new VideoRecommendExpConfig.Rule(Integer.valueOf(split[0]),
                                            Integer.valueOf(split[1]), Float.valueOf(split[2])));
                                } catch (NumberFormatException e) {
                                    config = null;
                                    // Clearing config before rethrowing discards any rules already
                                    // added, so the next call parses from scratch and
                                    // shouldRecommendVideo falls back meanwhile.
                                    throw e;
                                }
                            }
                        }
                    }
                    return config;
                }
            }
            // Replaces the parsed object outright, so even a parsed isHit value is lost when there
            // are no rule strings.
            config = new VideoRecommendExpConfig();
            config.isHit = 0;
        }
        return config;
    }

    /**
     * 按视频时长所在区间的比例判断播放进度是否达到推荐条件
     */
    public static boolean shouldRecommendVideo(long duration, float playProgress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16795, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, new Object[]{Long.valueOf(duration), Float.valueOf(playProgress)});
        }
        final VideoRecommendExpConfig expConfig;
        try {
            expConfig = getExpConfig();
        } catch (Exception e) {
            // A malformed rule lands here on every call, since getExpConfig cleared config and
            // will parse and throw again next time.
            return isInMoreLikePercent(playProgress);
        }
        if (expConfig.isHit == 0
                || CollectionUtils.isEmpty(expConfig.rules)) {
            return isInMoreLikePercent(playProgress);
        }
        for (VideoRecommendExpConfig.Rule rule : expConfig.rules) {
            // Duration is in milliseconds and truncated to whole seconds, so 90500 becomes 90. The
            // rule "60,120,0.3" then matches, and progress must exceed 0.3. Both range ends are
            // inclusive, and when ranges overlap the earliest rule wins.
            long seconds = duration / 1000;
            if (seconds >= rule.startDuration && seconds <= rule.endDuration) {
                return playProgress > rule.percent;
            }
        }
        // No rule covers this duration, so the remote-config threshold applies.
        return isInMoreLikePercent(playProgress);
    }
}
