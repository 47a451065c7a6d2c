/*
 * Measures named phases with elapsed-realtime timestamps and turns them into a flat property set
 * for reporting. Callers open an event with startEvent or addTimedEvent, close it with endEvent or
 * endAt under the same name, may attach extra properties, and then call report. Report sends one
 * scene event only when every recorded phase has a cost inside its allowed range, and then empties
 * the timing map. The map is shared by these calls and locked on itself. It keeps insertion order,
 * so reports and toString walk the phases in the order they were first started.
 */
package com.tencent.news.performance;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.tencent.news.perf.api.BizScene;
import com.tencent.news.perf.repoter.PerfReporterHolder;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class PerformanceTimer implements PerfMonitor {

    public PerformanceTimer() {
        timings = new LinkedHashMap<>();
    }

    /**
     * Keyed by event name. Starting the same name again replaces its Timing but keeps the key's
     * original position. An event that is never ended keeps an endTime of 0.
     */
    public Map<String, Timing> timings;
    /**
     * Created lazily by withProperties and never cleared by report, so extras carry over into
     * later reports from the same instance.
     */
    public Properties extras;

    @Override
    public PerfMonitor startEvent(@NonNull String eventName, Pair<Integer, Integer> costRangeMs) {
        return addTimedEvent( eventName, now(), costRangeMs);
    }

    /**
     * Builds the property key for an event's start or end mark. "load" becomes "load_start" and
     * "load_end", while "app_start" stays as it is for the start mark but becomes "app_start_end"
     * for the end mark. Empty names are returned unchanged.
     */
    public static String markName(@NonNull String eventName, boolean start) {
        if (TextUtils.isEmpty(eventName)) {
            return eventName;
        }
        if (start) {
            if (!eventName.endsWith("start")) {
                return eventName + "_start";
            }
        } else {
            if (!eventName.endsWith("end")) {
                return eventName + "_end";
            }
        }
        return eventName;
    }

    /**
     * elapsedRealtime is a monotonic clock counted since boot, so costs are unaffected by
     * wall-clock changes. Timestamps passed to addTimedEvent and endAt must come from this same
     * clock to be comparable.
     */
    public final long now() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public PerfMonitor endEvent(@NonNull String eventName) {
        return this.endAt(eventName, now());
    }

    /**
     * Each bound in costRangeMs is optional. A missing bound keeps the default range of 0 to
     * 600000 ms.
     */
    @Override
    public PerfMonitor addTimedEvent(@NonNull String eventName, long startMs, Pair<Integer, Integer> costRangeMs) {
        Timing timing = Timing.create(startMs);
        if(costRangeMs != null) {
            if (costRangeMs.first != null) {
                Timing.setMinCost(timing,costRangeMs.first);
            }
            if (costRangeMs.second != null) {
                Timing.setMaxCost(timing,costRangeMs.second);
            }
        }
        synchronized (timings) {
            timings.put(eventName,timing);
        }
        return this;
    }

    public PerfMonitor endAt(@NonNull String eventName, long endMs) {
        Timing timing = null;
        synchronized (timings) {
            timing = timings.get(eventName);
        }
        // An end for a name that was never started is ignored. Ending the same event twice keeps
        // the later timestamp.
        if (timing != null) {
            Timing.setEndTime(timing,endMs);
        }
        return this;
    }


    @Override
    public PerfMonitor withProperties(@NonNull Properties properties) {
        if (properties != null && !properties.isEmpty()) {
            if (extras == null) {
                extras = new Properties();
            }
            // Later calls overwrite earlier values that share a key.
            extras.putAll(properties);
        }
        return this;
    }

    @Override
    public void report(@NonNull Context context, @NonNull String bizScene) {
        if (timings.isEmpty()) {
            return;
        }
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        // Example: an event started at 1000 and never ended has a cost of -1000. That is below the
        // default minCost of 0, so it blocks the whole report.
        boolean allValid = true;
        synchronized (timings) {
            Set<String> keys = timings.keySet();
            for (String key : keys) {
                Timing timing = timings.get(key);
                if (Timing.isValid(timing)) {
                    // For event "load" started at 1000 and ended at 1350, this adds
                    // load_start=1000, load_end=1350 and load_cost=350.
                    properties.put(markName(key,true), Timing.getStartTime(timing));
                    properties.put(markName(key,false), Timing.getEndTime(timing));
                    properties.put(key + "_cost", timing.cost());
                } else {
                    allValid = false;
                }
            }
        }
        if (!CollectionUtils.isEmptyMap(extras)) {
            // Extras go in after the timing keys, so an extra with the same key overrides a timing
            // value.
            properties.putAll(extras);
        }
        // 只要有一个耗时不在合法区间内，就不上报
        if (allValid) {
            // The scene type is always AppStart, whatever bizScene is.
            PerfReporterHolder.INSTANCE.getReporter().reportSceneEvent(bizScene, BizScene.AppStart, properties);
        }
        // Timings are cleared whether or not the report was sent, so a suppressed report cannot be
        // retried. The instance can then time a fresh set of events.
        synchronized (timings) {
            timings.clear();
        }


    }

    @Override
    public Properties getProperties() {
        // Unlike report, this includes every event without a validity check. An out-of-range event
        // still gets its raw start and end marks, but its cost is 0.
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        synchronized (timings) {
            Set<String> keys = timings.keySet();
            for (String key : keys) {
                Timing timing = timings.get(key);
                properties.put(markName(key,true), Timing.getStartTime(timing));
                properties.put(markName(key,false), Timing.getEndTime(timing));
                properties.put(key + "_cost", timing.cost());

            }
        }
        return properties;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The total spans from the first valid event's start, in insertion order, to the latest
        // valid end. For example, phases a (100–300) and then b (150–500) give a total of 400. If
        // no event is valid, the total is 0.
        long startTime = 0;
        long endTime = 0;
        String params = "";
        synchronized (timings) {
            Set<String> keys = timings.keySet();
            for (String key : keys) {
                Timing timing = timings.get(key);
                if (Timing.isValid(timing)) {
                    if (startTime == 0) {
                        startTime = Timing.getStartTime(timing);
                    }

                    long cost = Timing.getEndTime(timing) - Timing.getStartTime(timing);
                    builder.append(key).append(" cost:").append(cost).append("ms, ");

                    if (Timing.getEndTime(timing) > endTime) {
                        endTime = Timing.getEndTime(timing);
                    }
                }
            }
            // Lists every timing, including invalid ones that were left out of the cost lines.
            params =timings.toString();
        }
        long totalCost = endTime - startTime;
        builder.append("total:").append(totalCost).append("ms");
        String ex = " extras:" + extras + " params:"+ params;
        return builder.toString() + ex;
    }

    /**
     * Holds one event's start and end timestamps plus the inclusive cost range used to judge it.
     * The static helpers take the Timing as an argument.
     */
    public static class Timing {
        public long startTime;

        public long endTime;

        public long minCost = 0;
        /**
         * 600000 ms, that is ten minutes.
         */
        public long maxCost = 10 * 60 * 1000;

        public static long setMinCost(Timing timing, long cost) {
            timing.minCost = cost;
            return cost;
        }

        public static long setMaxCost(Timing timing, long cost) {
            timing.maxCost = cost;
            return cost;
        }

        public static long getEndTime(Timing timing) {
            return timing.endTime;
        }
        public static long setEndTime(Timing timing, long ts) {
            timing.endTime = ts;
            return ts;
        }

        public static long getStartTime(Timing timing) {
            return timing.startTime;
        }

        public static Timing create(long ts) {
           Timing  timing = new Timing();
           timing.startTime = ts;
           return timing;
        }

        public static boolean isValid(Timing timing) {
            return timing != null &&  timing.isWithinRange();
        }

        @NonNull
        @Override
        public String toString() {
            return "start:" + startTime + " end:" + endTime;
        }

        // 超出耗时区间的记为 0
        public long cost() {
            if (isWithinRange()) {
                return endTime - startTime;
            }
            return 0;
        }

        /**
         * Both bounds are inclusive. With the defaults, a cost of 0 or of exactly 600000 ms counts
         * as within range.
         */
        public boolean isWithinRange() {
            long cost = endTime - startTime;
            return cost >= minCost && cost <= maxCost;
        }
    }
}
