/*
 * Holds the shared analysis steps. It validates the dump, casts its data to the subclass's type
 * and lets the subclass turn it into counts per key. It then passes those counts to FdFeatureUtil
 * to get the features of an issue named by getCategory.
 */
package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.analysis.data.FdLeakIssue;
import com.tencent.rmonitor.fd.dump.FdLeakDumpResult;
import com.tencent.rmonitor.fd.utils.FdFeatureUtil;
import com.tencent.rmonitor.fd.utils.FdLeakLogger;

import java.util.Map;

public abstract class BaseFdAnalyzer<T> implements FdAnalyzer {
    /**
     * Rejects null, unsuccessful or data-less dumps with a warning, so subclasses never receive
     * null data.
     */
    public static boolean isDumpValid(FdLeakDumpResult dumpResult) {
        if (dumpResult == null || !dumpResult.isSuccess() || dumpResult.getData() == null) {
            FdLeakLogger.warn("RMonitor_FdLeak_BaseFdAnalyzer", "analyze failed due to invalid dump data");
            return false;
        }
        return true;
    }

    @Override
    public FdLeakIssue analyze(FdLeakDumpResult dumpResult) {
        if (!isDumpValid(dumpResult)) {
            return null;
        }

        // This is an unchecked cast. Data that is not really a T fails with ClassCastException
        // inside extractCounts, not here.
        T dumpData = (T) dumpResult.getData();
        FdLeakIssue item = new FdLeakIssue(getCategory());

        Map<String, Integer> countByPath = extractCounts(dumpData);
        Map<String, Integer> features = FdFeatureUtil.extractFeatures(countByPath);
        item.setFeatures(features);
        return item;
    }

    public abstract Map<String, Integer> extractCounts(T data);

    /**
     * Starts an absent key at 0 and stores the count plus one. For example, an absent key becomes
     * 1 and a key at 2 becomes 3.
     */
    public void increment(Map<String, Integer> map, String key) {
        Integer cnt = map.get(key);
        if (cnt == null) {
            cnt = 0;
            map.put(key, cnt);
        }
        map.put(key, cnt + 1);
    }
}
