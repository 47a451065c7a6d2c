/*
 * Tracks usage records in a live queue and a retired queue, and picks out records that pass one of
 * three tests. The first test is running, or having run, for at least a time window. The second is
 * the union of record time spans exceeding a duration limit. The third is more than a count limit
 * of records started within the last ten minutes. register adds a record plus an open interval
 * keyed by its start time. Each check method sets its own flag on every record it returns and
 * skips records already flagged. Union lengths come from mergedLength on fresh Interval objects,
 * since that method rewrites the start and end of its inputs.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class EventTracker {
    public long timeWindowMs;
    public long countThreshold;
    public long durationThreshold;
    public ConcurrentLinkedQueue<UsageRecord> liveEvents = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<UsageRecord> retiredEvents = new ConcurrentLinkedQueue<>();
    /**
     * One entry per distinct start time; end stays 0 while open, and measureCoverage treats 0 as
     * ending at the time it is given.
     */
    public ConcurrentLinkedQueue<Interval> intervals;
    /**
     * Last union length computed by checkByDuration, kept even when no records are returned.
     */
    public long mergedDuration;

    public EventTracker(long timeWindow, long countThreshold, long durationThreshold) {
        timeWindowMs = timeWindow;
        this.countThreshold = countThreshold;
        this.durationThreshold = durationThreshold;
        intervals = new ConcurrentLinkedQueue<>();
    }

    /**
     * Records are de-duplicated with contains, i.e. equals, and intervals by equal start time, so
     * two records starting in the same millisecond share one interval.
     */
    public final void register(UsageRecord usage) {
        if (!liveEvents.contains(usage)) {
            liveEvents.add(usage);
        }
        boolean contains = false;
        for (Interval interval : intervals) {
            if (interval.start == usage.startTime) {
                contains = true;
            }
        }
        if (!contains) {
            Interval interval = new Interval(usage.startTime, 0);
            intervals.add(interval);
        }
    }

    public final ArrayList<UsageRecord> checkByTimeWindow(long currentTime) {
        ArrayList<UsageRecord> records = new ArrayList<>();
        for (UsageRecord liveEvent : liveEvents) {
            // A live record qualifies once currentTime is timeWindowMs past its start, e.g. a
            // window of 5000 and a start of 1000 qualify at 6000.
            if (!liveEvent.collected && currentTime - liveEvent.startTime >= timeWindowMs) {
                records.add(liveEvent);
                liveEvent.collected = true;
            }
        }
        for (UsageRecord retiredEvent : retiredEvents) {
            // A retired record is judged by its own start-to-end span, not by currentTime.
            if (!retiredEvent.collected && retiredEvent.endTime - retiredEvent.startTime >= timeWindowMs) {
                records.add(retiredEvent);
                retiredEvent.collected = true;
            }
        }
        return records;
    }

    public final long measureCoverage(long currentTime) {
        ArrayList<Interval> mergedIntervals = new ArrayList<>();
        for (Interval interval : intervals) {
            // Intervals that are still open (end == 0) are treated as ending now
            Interval interval2 = new Interval(interval.start, currentTime);
            if (interval.end != 0) {
                interval2.end = interval.end;
            }
            mergedIntervals.add(interval2);
        }
        // Copies are passed because mergedLength overwrites start and end on its inputs, which
        // would otherwise change the stored intervals.
        return mergedLength(mergedIntervals);
    }

    public final ArrayList<UsageRecord> checkByDuration(long currentTime) {
        ArrayList<UsageRecord> records = new ArrayList<>();
        ArrayList<Interval> mergedIntervals = new ArrayList<>();
        for (UsageRecord liveEvent : liveEvents) {
            // Only unflagged records started under 600000 ms ago are candidates, but every live
            // record's span up to currentTime still enters the union.
            if (!liveEvent.durationCollected && currentTime - liveEvent.startTime < 10 * 60 * 1000L) {
                records.add(liveEvent);
            }
            mergedIntervals.add(new Interval(liveEvent.startTime, currentTime));
        }
        for (UsageRecord retiredEvent : retiredEvents) {
            if (!retiredEvent.durationCollected && currentTime - retiredEvent.startTime < 10 * 60 * 1000L) {
                records.add(retiredEvent);
            }
            mergedIntervals.add(new Interval(retiredEvent.startTime, retiredEvent.endTime));
        }
        // E.g. live starts at 0 and 5000 with currentTime 8000 give spans [0,8000] and
        // [5000,8000], a union of 8000; the threshold must be strictly exceeded.
        mergedDuration = mergedLength(mergedIntervals);
        if (mergedDuration > durationThreshold) {
            for (UsageRecord usageRecord : records) {
                usageRecord.durationCollected = true;
            }
            return records;
        }
        return new ArrayList<>();
    }

    public final ArrayList<UsageRecord> checkByCount(long currentTime) {
        ArrayList<UsageRecord> candidates = new ArrayList<>();
        for (UsageRecord liveEvent : liveEvents) {
            if (!liveEvent.countCollected && currentTime - liveEvent.startTime < 10 * 60 * 1000L) {
                candidates.add(liveEvent);
            }
        }
        for (UsageRecord retiredEvent : retiredEvents) {
            if (!retiredEvent.countCollected && currentTime - retiredEvent.startTime < 10 * 60 * 1000L) {
                candidates.add(retiredEvent);
            }
        }
        // Strictly more than countThreshold: with a threshold of 3, four candidates are needed,
        // and then all of them are flagged and returned together.
        if (candidates.size() > countThreshold) {
            for (UsageRecord usageRecord : candidates) {
                usageRecord.countCollected = true;
            }
            return candidates;
        }
        return new ArrayList<>();
    }

    public final void removeRetired(long currentTime) {
        ArrayList<UsageRecord> removeQueue = new ArrayList<>();
        for (UsageRecord retiredEvent : retiredEvents) {
            // Retired records started 600000 ms or more ago are dropped whatever their flags; live
            // records are not touched here.
            if (currentTime - retiredEvent.startTime >= 10 * 60 * 1000L) {
                removeQueue.add(retiredEvent);
            }
        }
        for (UsageRecord usageRecord : removeQueue) {
            retiredEvents.remove(usageRecord);
        }
    }

    /**
     * Ordered by start only, which mergedLength relies on to keep its working list sorted.
     */
    public final class Interval implements Comparable {
        public long start;
        public long end;

        public Interval(long start, long end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public final int compareTo(Object o) {
            Interval another = (Interval) o;
            return Long.compare(start, another.start);
        }
    }


    private static ArrayList<Interval> findOverlaps(Interval interval, ArrayList<Interval> pool) {
        ArrayList<Interval> overlap = new ArrayList<>();
        for (Interval item : pool) {
            // Half-open test: intervals that only touch, such as [0,5] and [5,9], count as
            // disjoint and stay separate, which leaves the summed length unchanged.
            if (interval.end <= item.start || interval.start >= item.end) {
                ;
            } else {
                overlap.add(item);
            }
        }
        return overlap;
    }

    // Total length covered by the union of the given intervals
    private static long mergedLength(ArrayList<Interval> intervals) {
        int size = intervals.size();
        ArrayList<Interval> integratedIntervals = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Interval interval = intervals.get(i);
            // The working list is disjoint and sorted by start, so the first overlap has the
            // smallest start and the last has the largest end; the new interval widens to cover
            // them and replaces them. E.g. [0,5], [3,8], [10,12] become [0,8] and [10,12], summing
            // to 10.
            ArrayList<Interval> overlapIntervals = findOverlaps(interval, integratedIntervals);
            integratedIntervals.removeAll(overlapIntervals);
            if (overlapIntervals.size() != 0) {
                interval.start = Math.min(interval.start, overlapIntervals.get(0).start);
                interval.end = Math.max(interval.end, overlapIntervals.get(overlapIntervals.size() - 1).end);
            }
            integratedIntervals.add(interval);
            // Re-sorting after each insert keeps the first/last assumption true for the next
            // input.
            Collections.sort(integratedIntervals);
        }
        long coverage = 0;
        for (Interval interval : integratedIntervals) {
            coverage += interval.end - interval.start;
        }
        return coverage;
    }
}
