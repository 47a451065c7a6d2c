/*
 * Holds one lazily created, shared set of strategy settings: a polling interval, a string
 * parameter map and a strategy state. The two parameter readers look up their keys in the map
 * under the instance lock and fall back to fixed answers when the map or value is absent.
 * setParams shares the same lock, so a reader never sees the map change mid-lookup.
 */
package com.tencent.ktsdkbeacon.strategy;

import com.tencent.ktsdkbeacon.base.util.LogUtil;

import java.util.Calendar;
import java.util.Map;

public class StrategyConfig implements StrategyProvider {
    public int interval = 360;
    public int defaultMaxQueries = 100;
    public Map<String, String> params = null;
    public StrategyState strategy = new StrategyState(1);
    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed object
     * to other threads.
     */
    public volatile static StrategyConfig instance = null;

    public static StrategyConfig getInstance() {
        if (instance == null) {
            synchronized (StrategyConfig.class) {
                if (instance == null) {
                    instance = new StrategyConfig();
                }
            }
        }
        return instance;
    }

    public void setInterval(int i) {
        this.interval = i;
    }

    public synchronized void setParams(Map<String, String> map) {
        this.params = map;
    }

    public int getInterval() {
        return this.interval;
    }

    /**
     * Null map, missing key, blank or unparsable value all yield defaultMaxQueries. For example, "
     * 5 " is not trimmed before parseInt, so it throws and returns 100.
     */
    public synchronized int getMaxStrategyQueryOneDay() {
        String str = null;
        if (this.params != null) {
            str = this.params.get("maxStrategyQueryOneDay");
        }
        if (str == null) {
            return this.defaultMaxQueries;
        }
        if (str.trim().equals("")) {
            return this.defaultMaxQueries;
        }
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            LogUtil.printException(e);
            return this.defaultMaxQueries;
        }
    }

    public StrategyState getStrategy() {
        return this.strategy;
    }

    /**
     * True only when zeroPeak equals "y" ignoring case and the local hour is 0.
     */
    public synchronized boolean isZeroPeak() {
        String str = null;
        if (this.params != null) {
            str = this.params.get("zeroPeak");
        }
        if ("y".equalsIgnoreCase(str)) {
            // 11 即 Calendar.HOUR_OF_DAY，只在 0 点内返回 true
            if (Calendar.getInstance().get(11) == 0) {
                return true;
            }
            return false;
        }
        return false;
    }
}
