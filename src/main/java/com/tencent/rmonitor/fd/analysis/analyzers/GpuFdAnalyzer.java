/*
 * Reports the cluster stats stored under key 7 of the cluster map as the gpu category. When no
 * entry exists under that key, the counts are null.
 */
package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.cluser.FdClusterStats;

import java.util.Map;

public class GpuFdAnalyzer extends BaseFdAnalyzer<Map<Integer, FdClusterStats>> {
    public GpuFdAnalyzer() {

    }

    @Override
    public Map<String, Integer> extractCounts(Map<Integer, FdClusterStats> map) {
        FdClusterStats fdStats = map.get(7);
        if (fdStats != null) {
            return fdStats.getCounts();
        }
        return null;
    }

    @Override
    public String getCategory() {
        return "gpu";
    }
}
