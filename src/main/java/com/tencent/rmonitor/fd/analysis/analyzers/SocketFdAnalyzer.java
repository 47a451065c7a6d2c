/*
 * Collapses all counts from the cluster stats under key 1 into one total under the key socket.
 * Features therefore see a single number rather than each entry. A missing entry gives null.
 */
package com.tencent.rmonitor.fd.analysis.analyzers;

import com.tencent.rmonitor.fd.cluser.FdClusterStats;

import java.util.HashMap;
import java.util.Map;

public class SocketFdAnalyzer extends BaseFdAnalyzer<Map<Integer, FdClusterStats>> {
    public SocketFdAnalyzer() {

    }

    @Override
    public Map<String, Integer> extractCounts(Map<Integer, FdClusterStats> map) {
        FdClusterStats fdStats = map.get(1);
        if (fdStats == null) {
            return null;
        }

        Map<String, Integer> counts = fdStats.getCounts();
        // An empty stats map yields null. Otherwise the values are summed; for example, counts of
        // 4 and 1 give socket 5.
        if (counts.size() > 0) {
            int sum = 0;
            for (Integer cnt : counts.values()) {
                sum += cnt;
            }
            Map<String, Integer> ret = new HashMap<>();
            ret.put("socket", sum);
            return ret;
        }
        return null;
    }

    @Override
    public String getCategory() {
        return "socket";
    }
}
