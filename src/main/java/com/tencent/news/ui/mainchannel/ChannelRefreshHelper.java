/*
 * Decides whether a channel's list should be reset when it is created or shown, and keeps each
 * channel's last refresh time. checkResetOnInit goes through checkResetWhenCreate to
 * checkResetWhenShow. That method resets on an empty cache or a forced refresh, or, for the
 * current channel only, when needRefreshByTime finds that more time has passed since the recorded
 * refresh than getResetInterval allows. Refresh times are held in the static channelRefreshTimes
 * map and in shared preferences through RefreshTimeStore; saveChannelRefreshTime writes both, and
 * getLastRefreshTime reads the map first. Every method first asks PatchRedirectCenter for a
 * redirector and, when one is returned, hands the call to it and skips its own body.
 */
package com.tencent.news.ui.mainchannel;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.framework.DebugResetConfig;
import com.tencent.news.framework.list.mvp.ChannelInfoKt;
import com.tencent.news.framework.list.reset.ChannelResetReporter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnchannel.api.ChannelConfigHelper;
import com.tencent.news.qnchannel.api.ChannelInfoHolder;
import com.tencent.news.qnchannel.api.ChannelModelExt;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.usergrowth.landing.LandingPageManager;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.interfaces.RemoteConfigKey;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.HashMap;

public class ChannelRefreshHelper {
    /**
     * Last refresh time in epoch milliseconds per channel, filled by saveChannelRefreshTime and
     * read before the preferences copy; it is created in the static initializer below.
     */
    public static HashMap<String, Long> channelRefreshTimes;

    // Persists channel refresh times in shared preferences.
    public static class RefreshTimeStore {
        /**
         * Removes every stored refresh time; apply commits the edit in memory at once and writes
         * it to disk in the background.
         */
        public static void clear() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27651, (short) 5);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 5);
                return;
            }
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.clear();
            editor.apply();
        }

        /**
         * Returns 0 for an empty key, for a channel never saved, and when the read throws (for
         * example when a non-long value sits under the key), after logging the error; callers
         * treat 0 as no record.
         */
        public static long getChannelRefreshTime(String str) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27651, (short) 3);
            if (iPatchRedirector != null) {
                return ((Long) iPatchRedirector.redirect((short) 3, (Object) str)).longValue();
            }
            if (StringUtil.isEmpty(str)) {
                return 0L;
            }
            SharedPreferences preferences = getPreferences();
            long time = 0;
            try {
                time = preferences.getLong(str, 0L);
            } catch (Exception e) {
                AppEnv.getLogger().e("Reset", "getChannelRefreshTime failed, msg:" + e.getMessage());
            }
            return time;
        }

        /**
         * All refresh times live in the private preferences file sp_channel_refresh_time, one long
         * per channel key.
         */
        public static SharedPreferences getPreferences() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27651, (short) 2);
            return iPatchRedirector != null ? (SharedPreferences) iPatchRedirector.redirect((short) 2) : AppUtil.getSharedPreferences("sp_channel_refresh_time", 0);
        }

        /**
         * Overwrites any earlier time for the key; the write is asynchronous through apply.
         */
        public static void putRefreshTime(String str, long time) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27651, (short) 4);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 4, str, Long.valueOf(time));
                return;
            }
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putLong(str, time);
            editor.apply();
        }
    }

    static {
        // The map is created only when no redirector takes over this initializer.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18);
        } else {
            channelRefreshTimes = new HashMap<>();
        }
    }

    /**
     * Reports every outcome, true or false, to ChannelResetReporter before returning it.
     */
    public static boolean checkResetOnInit(IChannelModel iChannelModel, @Nullable AbsNewItemCache itemCache) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, iChannelModel, itemCache)).booleanValue();
        }
        boolean needReset = checkResetWhenCreate(iChannelModel, itemCache);
        ChannelResetReporter.report(needReset, iChannelModel);
        return needReset;
    }

    /**
     * Combines three reasons into one answer. All three are computed before the test, so
     * needRefreshByTime and shouldForceRefresh run, and log, even when another reason already
     * holds. Example: with isCurrent false, a loaded cache and an expired time, init is false and
     * onShow is true. onShow counts only for the current channel, so the result is false unless a
     * forced refresh applies.
     */
    public static boolean checkResetWhenShow(String str, IChannelModel iChannelModel, @Nullable AbsNewItemCache itemCache, boolean isCurrent) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, str, iChannelModel, itemCache, Boolean.valueOf(isCurrent))).booleanValue();
        }
        // A cache that exists but has loaded nothing needs an initial reset; a null cache does not
        // count here.
        boolean needInitReset = (itemCache == null || itemCache.hasLoadedData()) ? false : true;
        // The cache check runs only after the time check passes; with no cache, an expired time
        // alone is enough.
        boolean needShowReset = needRefreshByTime(str, iChannelModel) && (itemCache == null || itemCache.needsPersist());
        boolean forceRefresh = shouldForceRefresh(str);
        if (needInitReset || (isCurrent && needShowReset) || forceRefresh) {
            NewsChannelLog.logFormatted(str, "Reset", "#checkResetWhenShow 可以发起reset [init:%b, onShow:%b, force:%b]", Boolean.valueOf(needInitReset), Boolean.valueOf(needShowReset), Boolean.valueOf(forceRefresh));
            return true;
        }
        return false;
    }

    public static boolean checkResetWhenCreate(IChannelModel iChannelModel, @Nullable AbsNewItemCache itemCache) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 5);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, iChannelModel, itemCache)).booleanValue();
        }
        // A null model, or a preloaded channel (active or paused), never resets; the preloaded
        // status is only logged.
        if (iChannelModel == null) {
            return false;
        }
        if (ChannelInfoKt.hasActiveOrPausedChannel(iChannelModel)) {
            logChannelStatus(iChannelModel);
            return false;
        }
        String newsChannel = iChannelModel.getNewsChannel();
        // isCurrent is true when this channel equals ChannelNavigator.currentChannel, so the
        // time-based reason applies only to the channel on screen.
        return checkResetWhenShow(newsChannel, iChannelModel, itemCache, isSameChannel(newsChannel, ChannelNavigator.currentChannel));
    }

    /**
     * Empties both the map and the preferences, so getLastRefreshTime returns 0 for every channel
     * until the next save.
     */
    public static void clearRefreshTimes() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12);
        } else {
            channelRefreshTimes.clear();
            RefreshTimeStore.clear();
        }
    }

    /**
     * Per-model reset time in seconds from ChannelModelExt; getCustomResetInterval falls back to
     * it when the channel config gives 0.
     */
    public static long getModelResetInterval(IChannelModel iChannelModel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 15);
        return iPatchRedirector != null ? ((Long) iPatchRedirector.redirect((short) 15, (Object) iChannelModel)).longValue() : ChannelModelExt.getCustomResetTime(iChannelModel);
    }

    /**
     * Reads the map first, then the preferences, and returns 0 when neither holds the channel. The
     * map answer wins even if the preferences hold a different value.
     */
    public static long getLastRefreshTime(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 9);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 9, (Object) str)).longValue();
        }
        if (channelRefreshTimes.containsKey(str)) {
            return channelRefreshTimes.get(str).longValue();
        }
        return RefreshTimeStore.getChannelRefreshTime(str);
    }

    /**
     * Returns the reset interval in seconds set for one channel, or 0 or less when there is none.
     * The order is: a positive remote value under reset_time_ plus the channel; then a positive
     * time from the channel config; then, when that config time is exactly 0 and a model exists,
     * the model's own time. Example: remote 0 and config 600 give 600.
     */
    public static long getCustomResetInterval(String str, IChannelModel iChannelModel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 10);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 10, (Object) str, (Object) iChannelModel)).longValue();
        }
        long experimentTime = RemoteConfigValues.getLong("reset_time_" + str, 0L);
        if (experimentTime > 0) {
            NewsChannelLog.logFormatted(str, "Reset", "#needRefreshByTimeWhenShow，频道：%s，reset阈值：%d秒，实验设置", str, Long.valueOf(experimentTime));
            return experimentTime;
        }
        long resetTime = ChannelConfigHelper.getResetTime(ChannelModelExtras.getChannelInfo(iChannelModel));
        if (resetTime > 0) {
            String newsChannel = iChannelModel.getNewsChannel();
            // A positive config time is returned whether or not the name matches the model's
            // channel; the match only picks the log line.
            if (StringUtil.isEqual(str, newsChannel)) {
                Long boxedResetTime = Long.valueOf(resetTime);
                NewsChannelLog.logFormatted(str, "Reset", "#needRefreshByTimeWhenShow，频道：%s，reset阈值：%d秒，大圣设置", str, boxedResetTime);
                return resetTime;
            }
            Long boxedTime = Long.valueOf(resetTime);
            NewsChannelLog.logFormatted(str, "Reset", "#needRefreshByTimeWhenShow，频道：%s:%s，reset阈值：%d秒 ---", str, newsChannel, boxedTime);
        } else if (resetTime == 0 && iChannelModel != null) {
            resetTime = getModelResetInterval(iChannelModel);
            if (resetTime > 0) {
                NewsChannelLog.logFormatted(str, "Reset", "自定义：#needRefreshByTimeWhenShow，频道：%s:%s，reset阈值：%d秒", str, iChannelModel.getNewsChannel(), Long.valueOf(resetTime));
            }
        }
        return resetTime;
    }

    /**
     * Base time the interval is measured from: when isResetFromBackground holds, the time
     * PrefsHelper kept for the channel going to the background, otherwise the last refresh time.
     */
    public static long getRecordedRefreshTime(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 14);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 14, (Object) str)).longValue();
        }
        long lastRefreshTime = getLastRefreshTime(str);
        return isResetFromBackground(str) ? PrefsHelper.getChannelGoBackgroundTime(str) : lastRefreshTime;
    }

    /**
     * Returns the reset interval in seconds. A positive background long-detail value wins when the
     * channel is marked backgrounded and the current activity is a KeepAliveMarker. Otherwise the
     * base is the background interval for the current channel or the internal-switch interval for
     * other channels, and a positive per-channel custom interval replaces it. Values of 0 or less
     * fall to subMenuAutoRefreshTime, then to 900. Example: the current channel with all configs
     * at 0 gives 900.
     */
    public static long getResetInterval(String str, IChannelModel iChannelModel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 17);
        if (iPatchRedirector != null) {
            return ((Long) iPatchRedirector.redirect((short) 17, (Object) str, (Object) iChannelModel)).longValue();
        }
        long interval = 0;
        if (ClientExpHelper.getResetTimeIntervalFromBackgroundLongDetail() > 0 && ChannelForegroundTracker.isBackgrounded(str) && (ActivityMonitor.getCurrentActivity() instanceof KeepAliveMarker)) {
            interval = ClientExpHelper.getResetTimeIntervalFromBackgroundLongDetail();
            // Clearing the backgrounded mark makes this branch apply once; the next call takes the
            // else path.
            ChannelForegroundTracker.clearBackgrounded(str);
            NewsChannelLog.logWarn(str, "Reset", "使用tl_reset_time_interval_from_background_long_detail配置的时间间隔: " + interval);
        } else {
            if (ChannelForegroundTracker.isCurrentChannel(str)) {
                interval = RemoteValueConfig.getTlResetTimeIntervalFromBackground();
                NewsChannelLog.logWarn(str, "Reset", "使用tl_reset_time_interval_from_backgroud配置的时间间隔: " + interval);
            } else {
                interval = RemoteValueConfig.getTlResetTimeIntervalFromInternalSwitch();
                NewsChannelLog.logWarn(str, "Reset", "使用tl_reset_time_interval_from_internal_switch配置的时间间隔: " + interval);
            }
            long customResetInterval = getCustomResetInterval(str, iChannelModel);
            if (customResetInterval > 0) {
                NewsChannelLog.logWarn(str, "Reset", "使用频道单独配置的时间间隔(reset_time_xxx): " + customResetInterval);
                interval = customResetInterval;
            }
        }
        if (interval <= 0) {
            interval = AppEnv.getConfig().getRemoteLong(RemoteConfigKey.subMenuAutoRefreshTime);
        }
        long j = interval <= 0 ? 900L : interval;
        // In debug mode any debug interval above -1 replaces the computed value, so 0 makes any
        // elapsed time enough for a reset.
        return (!AppUtil.isDebugMode() || DebugResetConfig.getDebugResetInterval() <= -1) ? j : DebugResetConfig.getDebugResetInterval();
    }

    public static boolean isSameChannel(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 8);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 8, (Object) str, (Object) str2)).booleanValue() : StringUtil.isEqual(str, str2);
    }

    /**
     * True only for the channel the foreground tracker calls current, and then only when the
     * record-time-when-go-background experiment is on.
     */
    public static boolean isResetFromBackground(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 16);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 16, (Object) str)).booleanValue();
        }
        if (ChannelForegroundTracker.isCurrentChannel(str)) {
            return ClientExpHelper.isResetRecordTimeWhenGoBackground();
        }
        return false;
    }

    /**
     * Logs nothing unless the model is a ChannelInfoHolder with non-null channel info.
     */
    public static void logChannelStatus(IChannelModel iChannelModel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) iChannelModel);
            return;
        }
        if (iChannelModel instanceof ChannelInfoHolder) {
            IChannelInfo channelInfo = ((ChannelInfoHolder) iChannelModel).getChannelInfo();
            if (channelInfo != null) {
                NewsChannelLog.logWarn(iChannelModel.getChannelKey(), "Reset", "channel status = " + channelInfo.getChannelStatus());
            }
        }
    }

    /**
     * Forces a refresh when the cached plugin id for this channel is autoreset, or when
     * LandingPageManager reports the channel as the current landing article.
     */
    public static boolean shouldForceRefresh(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) str)).booleanValue();
        }
        if ("autoreset".equals(StartFromManager.removeCachedPluginId(str))) {
            NewsChannelLog.logWarn(str, "Reset", "收到EXTRA_ACT_CHANNEL_AUTORESET事件，强制刷新: " + StartFromManager.getArticleId());
            return true;
        }
        if (LandingPageManager.isCurrentArticle(str)) {
            NewsChannelLog.logWarn(str, "Reset", "收到EXTRA_ACT_USE_CHANNEL_AS_LANDING事件，强制刷新: " + StartFromManager.getArticleId());
            return true;
        }
        return false;
    }

    /**
     * Needs a network connection and a positive recorded time; otherwise the answer is false. The
     * interval is in seconds and the gap in milliseconds, so the interval is scaled by 1000 and
     * must be strictly exceeded. Example: recorded 10:00:00.000, now 10:15:01.000 and interval 900
     * give 901000 > 900000, so true.
     */
    public static boolean needRefreshByTime(String str, IChannelModel iChannelModel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 13);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 13, (Object) str, (Object) iChannelModel)).booleanValue();
        }
        if (!NetStatusHelper.isConnected()) {
            NewsChannelLog.logWarn(str, "Reset", "#needRefreshByTimeWhenShow，当前无网络，不进行reset");
            return false;
        }
        long recordedRefreshTime = getRecordedRefreshTime(str);
        if (recordedRefreshTime <= 0) {
            NewsChannelLog.logWarn(str, "Reset", "#needRefreshByTimeWhenShow，无 lastRecordTime，不进行reset");
            return false;
        }
        boolean notFromBackground = !isResetFromBackground(str);
        long currentTimeMillis = System.currentTimeMillis();
        // getResetInterval is reached only after the network and record checks, so its clearing of
        // the backgrounded mark happens only then.
        long resetInterval = getResetInterval(str, iChannelModel);
        boolean needRefresh = currentTimeMillis - recordedRefreshTime > 1000 * resetInterval;
        if (needRefresh) {
            Object[] args = {StringUtil.formatDateTime(recordedRefreshTime), Boolean.valueOf(notFromBackground), Long.valueOf(resetInterval), Boolean.valueOf(ChannelForegroundTracker.isCurrentChannel(str))};
            NewsChannelLog.logFormatted(str, "Reset", "#needRefreshByTimeWhenShow，上次记录时间：%s，刷新时间：%b，reset阈值：%d秒，检查来源为前后台切换：%s", args);
        }
        return needRefresh;
    }

    /**
     * Maps a refresh type to a query type: 1, 2, 10, 11, 12 and 20 give 0; 3, 5, 6, 15 and 16 give
     * 1; 4 and 9 keep the default 2; 7 and 8 give 3. Any other type returns -1 after a log and, in
     * debug mode, a toast. Query type 3 becomes -5 when allowed is false.
     */
    public static int resolveQueryType(String str, int refreshType, boolean allowed) {
        int queryType = 2;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, new Object[]{str, Integer.valueOf(refreshType), Boolean.valueOf(allowed)})).intValue();
        }
        if (refreshType != 15 && refreshType != 16) {
            if (refreshType != 20) {
                switch (refreshType) {
                    case 1:
                    case 2:
                    case 10:
                    case 11:
                    case 12:
                        queryType = 0;
                        break;
                    case 3:
                    case 5:
                    case 6:
                        queryType = 1;
                        break;
                    case 4:
                    case 9:
                        break;
                    case 7:
                    case 8:
                        queryType = 3;
                        break;
                    default:
                        if (AppUtil.isDebugMode()) {
                            ToastHelper2.getInstance().showDefault("不支持的刷新类型：" + refreshType);
                        }
                        NewsChannelLog.logFormatted(str, "Reset", "#resolveQueryType，不支持的刷新类型：%d", Integer.valueOf(refreshType));
                        return -1;
                }
            } else {
                queryType = 0;
            }
        } else {
            queryType = 1;
        }
        return queryType == 3 && !allowed ? -5 : queryType;
    }

    /**
     * Records the time in both the map and the preferences, then calls clearCurrentChannel on the
     * foreground tracker, whose current-channel answer steers isResetFromBackground and
     * getResetInterval.
     */
    public static void saveChannelRefreshTime(String str, long time) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(27652, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) str, time);
            return;
        }
        NewsChannelLog.logDebug(str, "Reset", "#saveChannelRefreshTime，记录频道刷新时间：%s", StringUtil.formatDateTime(time));
        channelRefreshTimes.put(str, Long.valueOf(time));
        RefreshTimeStore.putRefreshTime(str, time);
        ChannelForegroundTracker.clearCurrentChannel();
    }
}
