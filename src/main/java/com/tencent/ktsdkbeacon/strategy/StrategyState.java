/*
 * Stores an enabled flag, initially false, a limit fixed at construction, and a replaceable
 * parameter map. Its fields are plain, unsynchronized public values, so callers handle any
 * cross-thread visibility themselves.
 */
package com.tencent.ktsdkbeacon.strategy;

import java.util.Map;
import java.util.Set;

/**
 * 存储策略
 */
public class StrategyState {
    public boolean enabled = false;
    public final int limit;
    public Map<String, String> params;

    public StrategyState(int minLimit) {
        params = null;
        limit = minLimit;
    }

    public void setParams(Map<String, String> map) {
        this.params = map;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void addKeys(Set<String> set) {

    }

    public void removeKeys(Set<String> set) {

    }

    public int getLimit() {
        return this.limit;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
