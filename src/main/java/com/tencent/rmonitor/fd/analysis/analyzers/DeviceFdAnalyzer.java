/*
 * Reports the cluster stats stored under key 8 of the cluster map as the device category. When no
 * entry exists under that key, the counts are null.
 */
package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.cluser.FdClusterStats;

import java.util.Map;

public class DeviceFdAnalyzer extends BaseFdAnalyzer<Map<Integer, FdClusterStats>> {
    public DeviceFdAnalyzer() {

    }

    @Override
    public Map<String, Integer> extractCounts(Map<Integer, FdClusterStats> map) {
        FdClusterStats fdStats = map.get(8);
        if (fdStats != null) {
            return fdStats.getCounts();
        }
        return null;
    }

    @Override
    public String getCategory() {
        return "device";
    }
}
