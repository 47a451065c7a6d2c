/*
 * Collects the timestamps of one Hippy page or cell load in a mutable record and judges whether
 * they form a plausible sequence. Callers stamp each stage by passing the same record to the
 * static HippyLoadTimer methods, which write SystemClock.elapsedRealtime() milliseconds into the
 * matching field; a field that was never stamped stays 0. Two stamps trigger reporting through
 * QNHippyReport. The module-loaded stamp sends a cell report when pageId is "hippy_cell", and the
 * content-shown stamp sends the full page report; both reports first apply the validity checks
 * below. Every method first asks PatchRedirectCenter for a redirector and, when one is returned,
 * hands the call to it instead of running its own body.
 */
package com.tencent.news.hippy.framework.report;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

/**
 * One load's state, shared by reference between the code that stamps stages and the reporter;
 * fields are public and unsynchronized, so every write lands directly in this object.
 */
public class HippyLoadRecord {
    /**
     * A null or empty pageId makes both validity checks fail; the exact value "hippy_cell" selects
     * the cell report path in markModuleLoaded.
     */
    public String pageId;
    public String resId;
    public String resVersion;
    /**
     * All time fields hold elapsedRealtime milliseconds, monotonic since boot, so differences stay
     * correct across wall-clock changes; 0 means the stage was never stamped.
     */
    public long startTime;
    public long hippyLoadedTime;
    public long downloadStartTime;
    public long downloadEndTime;
    public long engineCreatedTime;
    public long engineInitedTime;
    public long moduleLoadedTime;
    public long firstFrameTime;
    public long contentShownTime;
    /**
     * The V2 stamps feed only loadModuleTimeV2 and firstFrameTimeV2 in the performance report and
     * are not part of isHippyLoadValid.
     */
    public long moduleLoadedTimeV2;
    public long firstFrameTimeV2;
    /**
     * markAborted only ever sets this to true, and a true value fails both validity checks, so
     * such a record is not reported.
     */
    public boolean aborted;
    /**
     * Copied as-is into the performance report; false unless a caller sets it.
     */
    public boolean isModulePreload;

    public HippyLoadRecord() {
        com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                PatchRedirectCenter.getRedirector(32087, (short) 1);
        // When a redirector is present it takes over construction and the default below is not
        // assigned.
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            return;
        }
        isModulePreload = false;
    }

    /**
     * Static stamping helpers. Each mark method accepts null and then does nothing
     * (markContentShown returns null), so callers may pass a record that was never created; the
     * two validity checks require a non-null record.
     */
    public static class HippyLoadTimer {
        public static void markStart(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            // Re-stamping a stage overwrites the earlier value, so the last call wins.
            record.startTime = SystemClock.elapsedRealtime();
        }

        public static void markHippyLoaded(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.hippyLoadedTime = SystemClock.elapsedRealtime();
        }

        public static void markDownloadStart(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.downloadStartTime = SystemClock.elapsedRealtime();
        }

        public static void markDownloadEnd(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.downloadEndTime = SystemClock.elapsedRealtime();
        }

        public static void markEngineCreated(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.engineCreatedTime = SystemClock.elapsedRealtime();
        }

        public static void markEngineInited(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.engineInitedTime = SystemClock.elapsedRealtime();
        }

        public static void markModuleLoaded(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.moduleLoadedTime = SystemClock.elapsedRealtime();
            // A cell load ends at module load, so for pageId "hippy_cell" this stamp is the
            // reporting trigger; other pages report only from markContentShown.
            if ("hippy_cell".equals(record.pageId)) {
                QNHippyReport.reportCellLoad(record);
            }
        }

        public static void markFirstFrame(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.firstFrameTime = SystemClock.elapsedRealtime();
        }

        public static void markModuleLoadedV2(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.moduleLoadedTimeV2 = SystemClock.elapsedRealtime();
        }

        public static void markFirstFrameV2(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.firstFrameTimeV2 = SystemClock.elapsedRealtime();
        }

        /**
         * Stamps the final stage and returns the properties that were reported, or null when the
         * record is null or fails isHippyLoadValid, so the caller can reuse the computed
         * durations.
         */
        public static PropertiesSafeWrapper markContentShown(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 12);
            if (redirector != null) {
                return (PropertiesSafeWrapper) redirector.redirect((short) 12, (Object) record);
            }
            if (record == null) {
                return null;
            }
            record.contentShownTime = SystemClock.elapsedRealtime();
            return QNHippyReport.reportLoadPerformance(record);
        }

        public static void markAborted(HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 13);
            if (redirector != null) {
                redirector.redirect((short) 13, (Object) record);
                return;
            }
            if (record == null) {
                return;
            }
            record.aborted = true;
        }

        /**
         * Requires a non-null record. Passes only when the record is not aborted, pageId is
         * non-empty and each stage is no earlier than the one before: start ≤ hippyLoaded,
         * downloadStart ≤ downloadEnd ≤ engineCreated ≤ engineInited ≤ moduleLoaded ≤ firstFrame,
         * and contentShown strictly after start. hippyLoaded is compared only with start, not
         * chained to the download. Unstamped fields are 0, so a page whose download was never
         * stamped still passes: downloadStart 0, downloadEnd 0, engineCreated 1100 gives 0 ≥ 0 and
         * 1100 ≥ 0.
         */
        public static boolean isHippyLoadValid(@NonNull HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 14);
            if (redirector != null) {
                return (boolean) redirector.redirect((short) 14, (Object) record);
            }
            boolean isValid;
            isValid = !record.aborted;
            isValid = isValid && !TextUtils.isEmpty(record.pageId);
            isValid = isValid && record.hippyLoadedTime - record.startTime >= 0;
            isValid = isValid && record.downloadEndTime - record.downloadStartTime >= 0;
            isValid = isValid && record.engineCreatedTime - record.downloadEndTime >= 0;
            isValid = isValid && record.engineInitedTime - record.engineCreatedTime >= 0;
            isValid = isValid && record.moduleLoadedTime - record.engineInitedTime >= 0;
            isValid = isValid && record.firstFrameTime - record.moduleLoadedTime >= 0;
            // Strict, unlike the other checks: contentShown equal to start, including both left at
            // 0, rejects the record.
            isValid = isValid && record.contentShownTime - record.startTime > 0;
            return isValid;
        }

        /**
         * Cell variant that checks only the chain from download to module load, because a cell is
         * reported at module load, before any first-frame or content stamp exists. startTime and
         * hippyLoadedTime are not checked. Example: downloadStart 1050, downloadEnd 1150,
         * engineCreated 1200, engineInited 1260, moduleLoaded 1400 passes.
         */
        public static boolean isCellLoadValid(@NonNull HippyLoadRecord record) {
            com.tencent.mobileqq.qfix.redirect.IPatchRedirector redirector =
                    PatchRedirectCenter.getRedirector(32086, (short) 15);
            if (redirector != null) {
                return (boolean) redirector.redirect((short) 15, (Object) record);
            }
            boolean isValid;
            isValid = !record.aborted;
            isValid = isValid && !TextUtils.isEmpty(record.pageId);
            isValid = isValid && record.downloadEndTime - record.downloadStartTime >= 0;
            isValid = isValid && record.engineCreatedTime - record.downloadEndTime >= 0;
            isValid = isValid && record.engineInitedTime - record.engineCreatedTime >= 0;
            isValid = isValid && record.moduleLoadedTime - record.engineInitedTime >= 0;
            return isValid;
        }
    }
}
