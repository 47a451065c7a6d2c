package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.cluser.FdClusterStats;

import java.util.Map;

/**
 * Looks at the fds whose target could not be read of a type 1 dump (cluster key 12).
 */
public class ReserveFdAnalyzer extends BaseFdAnalyzer<Map<Integer, FdClusterStats>> {

    @Override
    public Map<String, Integer> extractCounts(Map<Integer, FdClusterStats> map) {
        FdClusterStats fdStats = map.get(12);
        return fdStats != null ? fdStats.getCounts() : null;
    }

    @Override
    public String getCategory() {
        return "unknown";
    }
}
