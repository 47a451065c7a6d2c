/*
 * Collects video player performance data and reports it as beacon events. Experiment bucket,
 * preload switch and session id are read once, cached in static fields and shared by both report
 * paths. reportCreate sends one player allocation event. A playback flow runs startSession, then
 * any number of recordStage calls, then finishSession, all matched by session name against the
 * single currentSession. Each method first asks PatchRedirectCenter for a redirector and, if one
 * is returned, delegates to it and skips its own body.
 */
package com.tencent.news.video.trace;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.AppUtil;

/**
 * 播放器性能卡点日志，其中 Start 为开始位置，End 为结束位置
 * Cost 为耗时
 */

public class PlayerPerfTrace {

    /**
     * 当前实验分桶
     */
    public static int expType;

    /**
     * Null means the remote value has not been read yet; getMultiPlayerPoolExp fills it on first
     * use.
     */
    public static Integer multiPlayerPoolExp;
    /**
     * Null until isPreloadEnabled reads the remote switch once.
     */
    public static Boolean preloadEnabled;
    /**
     * Seconds since the epoch, fixed at first use for the life of the process.
     */
    public static Long sessionId;
    /**
     * Cached "<install type>_<sessionId>" string built by buildSession.
     */
    public static String session;
    /**
     * The only flow being traced; a new startSession replaces it without reporting the old one.
     */
    public static PerfSession currentSession;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        } else {
            // -1 marks the bucket as not computed, which getExpType tests with expType < 0.
            expType = -1;
            multiPlayerPoolExp = null;
            preloadEnabled = null;
            sessionId = null;
            session = null;
        }
    }

    /**
     * 是否打开播放器复用
     */
    public static boolean shouldUsePlayerPool() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 2);
        if (redirector != null) {
            return (boolean)redirector.redirect((short) 2);
        }
        // In debug builds with the multi-player-pool preference switched on, pooling is forced off
        // regardless of the bucket.
        if (com.tencent.news.utils.AppUtil.isDebugMode() && PrefsHelper.isVideoUseMultiPlayerPool()) {
            return false;
        } else {
            // Buckets 0 and 1 use the pool, and 2 or higher do not.
            return getExpType() < 2;
        }
    }


    /**
     * 是否允许预加载
     */
    public static boolean canPreload() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 3);
        if (redirector != null) {
            return (boolean)redirector.redirect((short) 3);
        }
        // Uses the same debug override as shouldUsePlayerPool, so that preference turns off both
        // pooling and preloading.
        if (com.tencent.news.utils.AppUtil.isDebugMode() && PrefsHelper.isVideoUseMultiPlayerPool()) {
            return false;
        } else {
            return isPreloadEnabled();
        }
    }

    /**
     * 获取播放器实验分桶
     */
    public static int getMultiPlayerPoolExp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 5);
        if (redirector != null) {
            return (int)redirector.redirect((short) 5);
        }
        if (multiPlayerPoolExp == null) {
            // Falls back to 2 when the remote config has no value, and the result is cached for
            // later calls.
            multiPlayerPoolExp = RemoteValueConfig.getRemoteInt("def_video_multi_player_pool_exp", 2);
        }
        return multiPlayerPoolExp;
    }

    /**
     * 获取实验分桶类型
     */
    public static int getExpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 4);
        if (redirector != null) {
            return (int)redirector.redirect((short) 4);
        }
        // If the helper itself returns a negative bucket, nothing is cached and the lookup repeats
        // on every call.
        if (expType < 0) {
            expType = ClientExpHelper.getMultiPlayerPoolType(getMultiPlayerPoolExp());
        }

        return expType;
    }

    public static String buildSession() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 8);
        if (redirector != null) {
            return (String)redirector.redirect((short) 8);
        }
        if (session == null) {
            // An install type of "A" and a session id of 12345 give "A_12345".
            session = AppUtil.getInstallType() + "_" + buildSessionId();
        }
        return session;
    }

    public static long buildSessionId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 7);
        if (redirector != null) {
            return (long)redirector.redirect((short) 7);
        }
        if (sessionId == null) {
            // Integer division drops milliseconds: 12345678 ms becomes 12345.
            sessionId = System.currentTimeMillis() / 1000;
        }
        return sessionId;
    }

    public static boolean isPreloadEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 6);
        if (redirector != null) {
            return (boolean)redirector.redirect((short) 6);
        }
        if (preloadEnabled == null) {
            // Only a remote value of exactly 1 turns preloading on, and a missing value (default
            // 0) keeps it off.
            preloadEnabled = RemoteValueConfig.getRemoteInt("enable_video_player_preload", 0) == 1;
        }
        return preloadEnabled;
    }


    public static long getSessionId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 16);
        if (redirector != null) {
            return (long)redirector.redirect((short) 16);
        }
        return buildSessionId();
    }

    public static String getSession() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 15);
        if (redirector != null) {
            return (String)redirector.redirect((short) 15);
        }
        return buildSession();
    }

    /**
     * 上报播放器分配性能日志
     *
     * @param cost     消耗时间：ms
     * @param isFirst  是否第一次获取播放器
     * @param isCreate 是否新建播放器
     */
    public static void reportCreate(long cost, boolean isFirst, boolean isCreate) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{cost, isFirst, isCreate});
            return;
        }
        // Booleans are sent as 0/1 for first and create, and the shared bucket, session and
        // preload fields are attached so create events can be joined with path events.
        new BeaconEventBuilder("video_performance_create")
            .put2("cost", cost)
            .put2("first", isFirst ? 1 : 0)
            .put2("create", isCreate ? 1 : 0)
            .put2("expType", getExpType())
            .put2("sessionId", buildSessionId())
            .put2("session", buildSession())
            .put2("enablePreload", canPreload())
            .build().report();
        logPerfFormat("create player, type = %s, cost = %d", isFirst ? "first" : "no first", cost);
    }

    /**
     * 开始一次播放 Session
     *
     * @param sessionName Session 名称
     * @param scene         场景
     */
    public static void startSession(String sessionName, int scene) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, sessionName, scene);
            return;
        }
        // An empty or null name clears the current session, so later recordStage and finishSession
        // calls do nothing until a named session starts.
        currentSession = TextUtils.isEmpty(sessionName) ? null : new PerfSession(sessionName, scene);
    }

    /**
     * 记录一个阶段
     */
    public static void recordStage(String sessionName, String stageName, boolean isEnd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{sessionName, stageName, isEnd});
            return;
        }
        // Stages recorded under a name other than the current session's are dropped silently.
        if (currentSession != null && currentSession.matchesName(sessionName)) {
            currentSession.recordStage(stageName, isEnd);
        }
    }

    /**
     * 结束一次 Session
     *
     * @param sessionName Session 名称
     */
    public static void finishSession(String sessionName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, sessionName);
            return;
        }
        if (currentSession != null && currentSession.matchesName(sessionName)) {
            // currentSession is not cleared here, so another finishSession with the same name
            // reports a second event with a larger total.
            currentSession.finish();
        }
    }

    /**
     * 性能日志输出，当前不输出任何内容
     */
    public static void logPerfFormat(String format, Object... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, format, args);
            return;
        }
    }

    public static void logPerf(String format, Object args[]) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18167, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, format, args);
            return;
        }
        // Forwards the array as the varargs array, so each element becomes its own format
        // argument.
        logPerfFormat(format, args);
    }


    /**
     * 播放一个视频流程日志
     */
    public static class PerfSession {

        /**
         * Wall-clock milliseconds at construction, the zero point for every stage offset and for
         * the total.
         */
        public long startTime;
        public String name;
        /**
         * Holds "scene" plus the <stage>_start, _end and _cost entries, and is sent whole as the
         * path event's properties.
         */
        public PropertiesSafeWrapper params;

        /**
         * @param name  Session 名称
         */
        public PerfSession(String name, int scene) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18166, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, name, scene);
                return;
            }
            params = new PropertiesSafeWrapper();
            this.name = name;
            this.startTime = System.currentTimeMillis();
            params.put("scene", scene);
        }

        /**
         * 是否为指定名称的 Session
         */
        public boolean matchesName(String sessionName) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18166, (short) 2);
            if (redirector != null) {
                return (boolean)redirector.redirect((short) 2, this, sessionName);
            }
            // The comparison goes through StringUtil.isEqualNonEmpty against the name given at
            // construction.
            return StringUtil.isEqualNonEmpty(sessionName, name);
        }

        /**
         * 记录视频流的每个阶段日志，以 _start、_end、_cost 作为后缀
         *
         * @param stageName 流程名称
         * @param isEnd     标示是否为流程结束
         */
        public void recordStage(String stageName, boolean isEnd) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18166, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, new Object[]{this, stageName, isEnd});
                return;
            }
            // Times are offsets in ms from session start, not absolute timestamps.
            long at = (System.currentTimeMillis() - startTime);
            logPerf("%s %s record at %s, %s", new Object[]{stageName, name, at, isEnd});

            if (isEnd) {
                Object startValue = params.get(stageName + "_start");
                // An end without an earlier start leaves no entry, because only a stored Long
                // start produces a cost. For example, a start at 120 and an end at 450 store _end
                // 450 and _cost 330.
                if (startValue instanceof Long) {
                    long cost = at - (long) startValue;
                    params.put(stageName + "_end", at);
                    params.put(stageName + "_cost", cost);
                    logPerf("%s %s cost: %s", new Object[]{name, stageName, cost});
                }
            } else {
                // A repeated start for the same stage overwrites the earlier offset, so cost is
                // measured from the latest start.
                params.put(stageName + "_start", at);
            }
        }

        /**
         * 结束一轮播放，用于输出整个流程时间日志
         */
        public void finish() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18166, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            // For example, a session started 2000 ms ago reports total 2000.
            long total = (System.currentTimeMillis() - startTime);
            logPerf("%s finish cost: %s", new Object[]{name, total});

            // Reports the path event with the same shared fields as reportCreate. getSessionId and
            // getSession return the same cached values that buildSessionId and buildSession
            // return.
            new BeaconEventBuilder("video_performance_path")
                    .withProperties(params)
                    .put2("total", total)
                    .put2("expType", getExpType())
                    .put2("sessionId", getSessionId())
                    .put2("session", getSession())
                    .put2("enablePreload", canPreload())
                    .report();
        }
    }
}
