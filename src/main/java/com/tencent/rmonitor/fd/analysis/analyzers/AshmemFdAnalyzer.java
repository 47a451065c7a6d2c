/*
 * Reports the cluster stats stored under key 3 of the cluster map as the ashmem category. When no
 * entry exists under that key, the counts are null.
 */
package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.cluser.FdClusterStats;

import java.util.Map;

public class AshmemFdAnalyzer extends BaseFdAnalyzer<Map<Integer, FdClusterStats>> {
    public AshmemFdAnalyzer() {

    }

    @Override
    public Map<String, Integer> extractCounts(Map<Integer, FdClusterStats> map) {
        FdClusterStats fdStats = map.get(3);
        if (fdStats != null) {
            return fdStats.getCounts();
        }
        return null;
    }

    @Override
    public String getCategory() {
        return "ashmem";
    }
}
