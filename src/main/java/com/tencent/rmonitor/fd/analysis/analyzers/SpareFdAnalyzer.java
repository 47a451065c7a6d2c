package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.cluser.FdClusterStats;

import java.util.Map;

/**
 * Looks at the memfd fds of a type 1 dump (cluster key 11).
 */
public class SpareFdAnalyzer extends BaseFdAnalyzer<Map<Integer, FdClusterStats>> {

    @Override
    public Map<String, Integer> extractCounts(Map<Integer, FdClusterStats> map) {
        FdClusterStats fdStats = map.get(11);
        return fdStats != null ? fdStats.getCounts() : null;
    }

    @Override
    public String getCategory() {
        return "memfd";
    }
}
