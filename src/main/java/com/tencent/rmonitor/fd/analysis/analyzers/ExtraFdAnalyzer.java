package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.cluser.FdClusterStats;

import java.util.Map;

/**
 * Looks at the anonymous-inode fds (event, epoll, sync files) of a type 1 dump (cluster key 2).
 */
public class ExtraFdAnalyzer extends BaseFdAnalyzer<Map<Integer, FdClusterStats>> {

    @Override
    public Map<String, Integer> extractCounts(Map<Integer, FdClusterStats> map) {
        FdClusterStats fdStats = map.get(2);
        return fdStats != null ? fdStats.getCounts() : null;
    }

    @Override
    public String getCategory() {
        return "anon_inode";
    }
}
