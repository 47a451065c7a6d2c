/*
 * Times how long a request takes to come back from the local cache and from the server, and
 * reports both durations in one event. Records live in a small LRU map keyed by cache key.
 * resetRecord creates or reuses a record and stamps its start time, after which markCacheLoad and
 * markServerLoad may arrive in either order. Each mark stores its end time and success flag and
 * tries to report; the event goes out only once start, cache end and server end are all set, and
 * the record is then dropped from the map.
 */
package com.tencent.news.http.cache;

import android.os.SystemClock;
import android.util.LruCache;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;

public class CachePerfTracker {
    /**
     * Holds at most 10 records and evicts the least recently used, so a request whose two marks
     * never both arrive does not grow the map.
     */
    @VisibleForTesting
    public static final LruCache<String, Record> records;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32755, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            records = null;
        } else {
            records = new LruCache<>(10);
        }
    }

    public static Record getRecord(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32755, (short) 2);
        if (redirector != null) {
            return (Record) redirector.redirect((short) 2, key);
        }
        // Reuses an existing record, so a reset restarts timing instead of creating a second
        // record for the same key.
        if (records.get(key) != null) {
            return records.get(key);
        }

        Record newRecord = new Record(key);

        records.put(key, newRecord);
        return newRecord;
    }

    public static void markCacheLoad(String key, boolean isSuccess) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32755, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, key, isSuccess);
            return;
        }
        // Only updates a record made earlier by getRecord or resetRecord; a mark for an unknown or
        // already reported key does nothing.
        Record record = records.get(key);
        if (record != null) {
            record.markCacheLoaded(isSuccess);
        }
    }

    public static void removeRecord(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32755, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, key);
            return;
        }
        records.remove(key);
    }

    public static void resetRecord(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32755, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, key);
            return;
        }
        // Goes through getRecord so that resetting an unknown key creates its record first, which
        // the later marks need in order to find it.
        getRecord(key).reset();
    }

    /**
     * 标记网络时间
     */
    public static void markServerLoad(String key, boolean isSuccess) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32755, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, key, isSuccess);
            return;
        }
        Record record = records.get(key);

        if (record != null) {
            record.markServerLoaded(isSuccess);
        }
    }

    /**
     * Times are SystemClock.elapsedRealtime values in milliseconds, with 0 meaning not yet set;
     * the mutating methods are synchronized on the record so the two marks and the report do not
     * interleave.
     */
    public static class Record {
        public long startTime;

        public long cacheEndTime;
        public long serverEndTime;

        public String key;

        public boolean serverSuccess;

        public boolean cacheHitSuccess;

        public Record(String key) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32754, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, key);
                return;
            }
            this.key = key;
        }

        public synchronized void reset() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32754, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            // The start time is set only here, so a record made by getRecord alone keeps startTime
            // 0 and is never reported.
            this.startTime = SystemClock.elapsedRealtime();
            this.cacheEndTime = 0;
            this.serverEndTime = 0;
            serverSuccess = false;
            cacheHitSuccess = false;
        }

        public synchronized void markCacheLoaded(boolean isSuccess) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32754, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, isSuccess);
                return;
            }
            this.cacheHitSuccess = isSuccess;
            this.cacheEndTime = SystemClock.elapsedRealtime();
            report();
        }

        public synchronized void markServerLoaded(boolean isSuccess) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32754, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, isSuccess);
                return;
            }
            this.serverSuccess = isSuccess;
            this.serverEndTime = SystemClock.elapsedRealtime();
            report();
        }

        public final void report() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32754, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
                return;
            }
            // Waits for both sides: after the cache mark alone serverEndTime is still 0 and
            // nothing is sent; the second mark passes this check.
            if (startTime <= 0 || cacheEndTime <= 0 || serverEndTime <= 0) {
                return;
            }
            // Both durations share one start, e.g. start 1000, cache end 1040 and server end 1300
            // give 40 and 300.
            long cacheDuration = cacheEndTime - startTime;
            long serverDuration = serverEndTime - startTime;
            // A negative duration, from an end time older than the latest reset, is dropped
            // without reporting.
            if (cacheDuration < 0 || serverDuration < 0) {
                return;
            }
            new BeaconEventBuilder("qn_local_cache_performance")
                    .put2("key", key)
                    .put2("cacheDuration", cacheDuration)
                    .put2("serverDuration", serverDuration)
                    .put2("serverState", serverSuccess ? 1 : 0)
                    .put2("cacheState", cacheHitSuccess ? 1 : 0)
                    .report();
            // Removing the record after reporting means a later mark for the same key finds
            // nothing and cannot report twice.
            removeRecord(key);
        }

        @Override
        public String toString() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32754, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            // These durations are computed without the report checks, so they are negative while
            // an end time is still 0.
            return "Record{" +
                    "key=" + key +
                    ", cacheLoadDuration=" + (cacheEndTime - startTime) +
                    ", serverLoadTime=" + (serverEndTime - startTime) +
                    ", serverSuccess=" + serverSuccess +
                    ", cacheHitSuccess=" + cacheHitSuccess +
                    '}';
        }
    }
}
