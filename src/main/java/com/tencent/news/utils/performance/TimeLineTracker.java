/*
 * Times named actions relative to when a tracker was built, and collects a full text log and a
 * summary of durations in two builders that callers read through getLog and getSummary.
 * startAction stores an action's elapsed start, and the matching endAction turns it into a
 * duration line. Both calls do nothing when debugOnly is set and the app is not in debug mode.
 */
package com.tencent.news.utils.performance;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

import java.util.HashMap;

public class TimeLineTracker {

    /**
     * Static, so each constructor call replaces the tag used by every tracker's appendLog.
     */
    public static String TAG = "TimeLineTracker";
    public long startTime;
    public boolean logEnabled = false;
    public boolean debugOnly = true;
    public StringBuilder logBuilder = new StringBuilder("");
    public StringBuilder summaryBuilder = new StringBuilder("");
    public HashMap<String, Long> actionStarts = new HashMap<String, Long>();

    public TimeLineTracker(String tag, boolean logEnabled, boolean debugOnly) {
        TAG = tag;
        this.startTime = System.currentTimeMillis();
        this.logEnabled = logEnabled;
        this.debugOnly = debugOnly;
        logBuilder.append(TAG + "\r\n");
        summaryBuilder.append(TAG + "\r\n");
    }

    public String getSummary() {
        return summaryBuilder.toString();
    }

    public final long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    public String getLog() {
        return logBuilder.toString();
    }

    /**
     * Text goes into logBuilder whether or not logEnabled is set; the flag only controls output to
     * LogUtils.
     */
    public final void appendLog(String msg) {
        if (logEnabled) {
            LogUtils.logInfo(TAG, msg);
        }
        logBuilder.append(msg + "\r\n");
    }

    /**
     * An end with no stored start only writes the log line; a matched start is removed, so a
     * second end for the same action adds no duration.
     */
    public void endAction(String actionName) {
        if (debugOnly && !AppUtil.isDebugMode()) {
            return;
        }
        Long cur = getElapsedTime();
        appendLog("Action " + actionName + " end at " + cur);
        Long start = actionStarts.get(actionName);
        if (start != null) {
            actionStarts.remove(actionName);
            summaryBuilder.append("Action " + actionName + " duration:" + (cur - start) + "\r\n");
        }
    }

    public void startAction(String actionName) {
        if (debugOnly && !AppUtil.isDebugMode()) {
            return;
        }
        Long cur = getElapsedTime();
        appendLog("Action " + actionName + " start at " + cur);
        // Starting an action again replaces its earlier start, so the duration is measured from
        // the latest start.
        actionStarts.put(actionName, cur);
    }

}
