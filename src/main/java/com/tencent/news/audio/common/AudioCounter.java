/*
 * Accumulates elapsed time in milliseconds per named counter, with a static registry holding two
 * counters, "default_counter" and "xmly_counter", built when the class loads. addOffsetToAll feeds
 * one offset to every registered counter. Each counter keeps its running total and the wall-clock
 * time it began counting in two concurrent maps keyed by its own counterKey. reset zeroes both, so
 * the next accumulate sets a new start mark.
 */
package com.tencent.news.audio.common;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class AudioCounter {

    public static HashMap<String, AudioCounter> counters;

    public ConcurrentHashMap<String, Long> totals;
    public ConcurrentHashMap<String, Long> starts;
    public String counterKey;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30285, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            counters = new HashMap<>();
            counters.put("default_counter", new AudioCounter("default_counter"));
            counters.put("xmly_counter", new AudioCounter("xmly_counter"));
        }
    }

    public static AudioCounter getDefault() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30285, (short) 2);
        if (redirector != null) {
            return (AudioCounter) redirector.redirect((short) 2);
        }
        return counters.get("default_counter");
    }

    /**
     * Negative offsets are clamped to 0, so an offset of -200 leaves every total unchanged but
     * still lets a fresh counter set its start mark to the current time.
     */
    public static void addOffsetToAll(long offsetMs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30285, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{Long.valueOf(offsetMs)});
            return;
        }
        offsetMs = offsetMs < 0 ? 0 : offsetMs;
        Collection<AudioCounter> collection = counters.values();
        for (AudioCounter counter : collection) {
            counter.accumulate(offsetMs);
        }
    }

    public AudioCounter(String counterKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30285, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, counterKey);
            return;
        }
        this.totals = new ConcurrentHashMap<>();
        this.starts = new ConcurrentHashMap<>();
        this.counterKey = counterKey;
    }

    public long getSeconds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30285, (short) 6);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 6, this);
        }
        // Integer division truncates, so 3500 ms gives 3.
        return getTotalMillis() / 1000;
    }

    public final long getTotalMillis() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30285, (short) 8);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 8, this);
        }
        // A counter that has never accumulated or been reset has no entry and reports 0.
        return totals.get(counterKey) == null ? 0 : totals.get(counterKey);
    }

    public long getStartMark() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30285, (short) 9);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 9, this);
        }
        return starts.get(counterKey) == null ? 0 : starts.get(counterKey);
    }

    /**
     * Example: on a fresh counter at wall time T, accumulate(1500) sets the start mark to T - 1500
     * and the total to 1500; a later accumulate(2000) keeps the start mark and raises the total to
     * 3500.
     */
    public final void accumulate(long offsetInMs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30285, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, offsetInMs);
            return;
        }
        // A start mark of 0 or less means counting has not begun since creation or the last reset.
        if (getStartMark() <= 0) {
            //开始时间不大于0时记录开始时间：当前时间减去偏移量
            long sMark = System.currentTimeMillis() - offsetInMs;
            starts.put(counterKey, sMark);
        }
        long total = getTotalMillis() + offsetInMs;
        totals.put(counterKey, total);
    }

    /**
     * Writes explicit zeros rather than removing the entries; both getters read 0 either way.
     */
    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30285, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        totals.put(counterKey, 0L);
        starts.put(counterKey, 0L);
    }

}
