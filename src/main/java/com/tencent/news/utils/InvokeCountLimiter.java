/*
 * Detects one URL being requested too often within a sliding time window. recordAndCheck stores a
 * timestamped record for each call, drops records older than the window, then recounts the
 * remaining records per URL hash. The first URL whose count exceeds maxCount fires the listener
 * and a warning log, and shows a toast in debug builds. Nothing is recorded unless the app is in
 * debug mode or the remote switch is on.
 */
package com.tencent.news.utils;

import android.text.TextUtils;

import com.tencent.news.utils.remotevalue.RemoteSwitch;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 在一段时间内连续调用计数
 * 适用于检查页面内接口频繁调用异常
 */
public class InvokeCountLimiter {

    public interface OverLimitListener {
        void onOverLimit(String key, int count);
    }

    public static class CallRecord {
        public long timestamp;
        public String key;
        public String url;
    }

    public int maxCount;
    public long durationMillis;
    public LinkedList<CallRecord> records;
    public HashMap<String, Integer> invokeCounts = new HashMap<>();
    public OverLimitListener listener;

    public InvokeCountLimiter(int maxCount, long durationMillis) {
        records = new LinkedList<>();
        // Limits below 3 become 5: (2, 1000) gives maxCount 5, while (3, 1000) keeps 3.
        this.maxCount = maxCount < 3 ? 5 : maxCount;
        this.durationMillis = durationMillis;
    }

    public final void addRecord(String url) {
        CallRecord record = new CallRecord();
        // Records are grouped by the MD5 of the URL, so repeated calls with the same URL string
        // share one counter.
        record.key = StringUtil.md5OfString(url);
        record.url = url;
        record.timestamp = System.currentTimeMillis();
        records.add(record);
    }

    public final boolean isOverLimit() {
        // Counts are rebuilt from scratch on each check, so they reflect only the records still in
        // the window.
        invokeCounts.clear();
        for (CallRecord r : records) {
            Integer count = invokeCounts.get(r.key);
            if (count == null) {
                count = 0;
            }
            invokeCounts.put(r.key, ++count);
            // With maxCount 5, the sixth record of one URL inside the window returns true. The
            // scan stops there, so only the first offending URL is reported.
            if (count > maxCount) {
                // 调用次数异常
                logDebug("has MaxCount " + " count:" + count + "  url:" + r.url);
                if (listener != null) {
                    listener.onOverLimit(r.url, count);
                }
                LogUtils.logWarn("InvokeCountCheck", "接口调用次数异常：" + r.url);
                reportOverLimit();
                return true;
            }
        }
        return false;
    }

    /**
     * @return 是否异常
     */
    public boolean recordAndCheck(String url) {
        boolean overLimit = false;
        // A null or empty URL is neither recorded nor checked, and the method returns false.
        if ((AppUtil.isDebugMode() ||  RemoteSwitch.isInvokeCountCheckEnabled()) && !TextUtils.isEmpty(url)) {
            addRecord(url);
            // Expiry runs after the new record is added; that record is fresh, so it is always
            // counted.
            removeExpired();
            overLimit = isOverLimit();
        }
        return overLimit;
    }

    // 太早的记录无必要继续留下
    public final void removeExpired() {
        long now = System.currentTimeMillis();
        for (Iterator<CallRecord> it = records.iterator(); it.hasNext(); ) {
            CallRecord record = it.next();
            long duration = now - record.timestamp;
            // A record is dropped only when it is strictly older than durationMillis, so one
            // exactly at the window edge still counts.
            if (duration > durationMillis) {
                logDebug("remove" + " duration:" + duration + "  url:" + record.url);
                it.remove();
            }
        }
    }

    public void reportOverLimit() {
        if (AppUtil.isDebugMode()) {
            ToastHelper2.getInstance().showDefault("页面接口调用次数异常");
        }
    }

    public final void logDebug(String s) {
    }

}
