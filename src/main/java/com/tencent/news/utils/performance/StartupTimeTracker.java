/*
 * Debug timing helper that prints startup time marks and keeps per-key start times and split lists
 * in static maps, so every caller and the single instance share one state. logEventWithFlag feeds
 * logDelta, which prints the time since the previous mark and since process start as recorded in
 * ProcessStatus.firstTime. Timing follows startTimingWithDesc, then any number of recordSplit
 * calls, then endTimingWithLog, all under the same key. Nothing here synchronizes access to the
 * maps.
 */
package com.tencent.news.utils.performance;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.status.ProcessStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StartupTimeTracker {
    public static final String BOOT_TAG = "bootstartup" + android.os.Process.myPid();
    public static final String BOOT_TEMP_TAG = "bootTemp" + android.os.Process.myPid();
    /**
     * Read once when the class loads, so later changes to debug mode have no effect on the event
     * and delta logging.
     */
    public static final boolean enabled = AppUtil.isDebugMode();
    public static long appStartTime = 0;
    /**
     * Time of the previous logDelta call; zero means no mark has been printed yet.
     */
    public static long lastDeltaTime = 0;
    // 时间片打点
    public static HashMap<String, List<Long>> splitTimes = new HashMap<String, List<Long>>();
    // 主要流程打点
    public static HashMap<String, Long> startTimes = new HashMap<String, Long>();
    /**
     * Holds the desc given to startTimingWithDesc for each key; entries are replaced on restart
     * and never removed.
     */
    public static HashMap<String, String> descriptions = new HashMap<String, String>();

    public static final class Holder {
        public static final StartupTimeTracker INSTANCE = new StartupTimeTracker();

        public static StartupTimeTracker getInstance() {
            return INSTANCE;
        }
    }

    public static StartupTimeTracker getInstance() {
        return Holder.getInstance();
    }

    public StartupTimeTracker() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void logEvent(String key, String value) {
        logEventWithFlag(key, value, false);
    }

    /**
     * With print true the event is logged even when the tracker is disabled.
     */
    public void logEventWithFlag(String key, String value, boolean print) {
        if (enabled || print) {
            logDelta("TimeTracker " + key + " " + value, print);
        }
    }

    /**
     * The first call has no earlier mark, so it uses now and prints a delta of 0; for example, a
     * mark at 1000 ms followed by one at 1250 ms prints [+250].
     */
    public static void logDelta(String msg, boolean print) {
        if (enabled || print) {
            long now = System.currentTimeMillis();
            if (lastDeltaTime == 0) {
                lastDeltaTime = now;
            }
            appStartTime = ProcessStatus.firstTime;
            msg = "delta " + formatMessage(msg, now - lastDeltaTime, now - appStartTime);
            // Printed marks go through LogUtils under the tag "delta", while debug-only marks go
            // to standard output with the prefix splash_start_up.
            if (print) {
                LogUtils.logInfo("delta", msg);
            } else {
                System.out.println("splash_start_up:" + msg);
            }
            lastDeltaTime = now;
        }
    }

    /**
     * For example, delta 250, thread id 1, msg x and total 900 give "[+250] thread:1  x , total:
     * 900".
     */
    public static String formatMessage(String msg, long delta, long total) {
        return String.format("[+%d] thread:%s  %s , total: %d", delta, Thread.currentThread().getId(), msg, total);
    }

    public static void startTiming(String key) {
        startTimingWithDesc(key, "", false);
    }

    /**
     * Restarting a key drops its old splits and makes the start time the first split.
     */
    public static void startTimingWithDesc(String key, String desc, boolean print) {
        long startTime = System.currentTimeMillis();
        startTimes.put(key, startTime);
        descriptions.put(key, desc);
        removeSplits(key);
        recordSplit(key);
    }

    /**
     * Creates the list on first use, so a split on a key that was never started still builds a
     * list.
     */
    public static void recordSplit(String key) {
        List<Long> splits = splitTimes.get(key);
        if (splits == null) {
            splits = new ArrayList<>();
            splitTimes.put(key, splits);
        }
        splits.add(System.currentTimeMillis());
    }

    public static void endTiming(String key) {
        endTimingWithLog(key, "", false);
    }

    /**
     * Keys with no start time are ignored; otherwise the end time becomes the last split before
     * the key's split list is cleared and removed, while its start time stays in startTimes.
     */
    public static void endTimingWithLog(String key, String desc, boolean print) {
        if (startTimes.containsKey(key)) {
            recordSplit(key);

            Long startTime = startTimes.get(key);
            Long endTime = System.currentTimeMillis();
            String subtitle = descriptions.get(key);

            List<Long> splits = splitTimes.get(key);

            if (!CollectionUtils.isEmpty(splits)) {
                if (splits.size() > 2) {
                    long lastLog = splits.get(0);
                    for (int i = 1; i < splits.size(); i++) {
                        Long hostTime = splits.get(i);
                        lastLog = hostTime;
                    }
                }
                splits.clear();
            }

            // 去除key相关打点
            removeSplits(key);
        }
    }

    public static void removeSplits(String key) {
        splitTimes.remove(key);
    }

}
