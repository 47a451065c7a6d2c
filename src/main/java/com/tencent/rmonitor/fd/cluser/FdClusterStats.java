package com.tencent.rmonitor.fd.cluser;

import java.util.HashMap;
import java.util.Map;

/**
 * The open fds of one kind, counted by the path (or name) each points at.
 */
public class FdClusterStats {

    private final Map<String, Integer> counts;

    public FdClusterStats(Map<String, Integer> counts) {
        this.counts = counts != null ? counts : new HashMap<>();
    }

    public Map<String, Integer> getCounts() {
        return counts;
    }
}
