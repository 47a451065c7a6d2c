/*
 * Holds the active SwitchRule list and resolves switch values against it. reload recomputes device
 * parameters and rebuilds rules from the data source, update installs and persists rules supplied
 * by the caller, and matchValue returns the value of the first fully matching rule. Rules and
 * version are read and written under one lock.
 */
package com.tencent.news.grayswitch;

import java.util.ArrayList;
import java.util.List;

public class GraySwitchManager {
    public static class SingletonHolder {
        public static GraySwitchManager INSTANCE = new GraySwitchManager();
    }

    public static GraySwitchManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public List<SwitchRule> rules = new ArrayList<>();
    /**
     * Both fields are copied once when the singleton is created, so GraySwitch.init must run
     * before the first getInstance call or they stay null.
     */
    public DataSource2 dataSource = GraySwitch.dataSource;
    public DeviceInfo2 deviceInfo = GraySwitch.deviceInfo;

    public final Object lock = new Object();
    public float version;

    public void reload() {
        // FilterParam's static device values are set only here, so a lookup before the first
        // reload sees app version 0, SDK 0, a null manufacturer and bucket 0.
        FilterParam.init(deviceInfo);
        float version = 0;
        List<GraySwitchBean> graySwitchBeanList = new ArrayList<>();
        synchronized (lock) {
            if (dataSource != null) {
                version = dataSource.getVersion();
                graySwitchBeanList = dataSource.loadData();
            }
        }
        apply(graySwitchBeanList, version, true);
    }

    public void update(List<GraySwitchBean> graySwitchBeanList, float newVersion) {
        apply(graySwitchBeanList, newVersion, false);
    }

    public final void apply(List<GraySwitchBean> graySwitchBeanList, float newVersion, boolean force) {
        synchronized (lock) {
            // Only a strictly newer version replaces the rules, and force does not skip this test.
            // It only prevents saving and blocks the debug exception that lets an update at
            // version 0.1 through.
            boolean valid = newVersion > version;
            if (GraySwitch.isDebug() && newVersion == 0.1f && !force) {
                valid = true;
            }
            if (valid) {
                GraySwitch.info("old version: %f, new version: %f", version, newVersion);
                rules.clear();
                if (graySwitchBeanList != null) {
                    for (GraySwitchBean bean : graySwitchBeanList) {
                        rules.add(new SwitchRule(bean));
                    }
                }
                if (dataSource != null && !force) {
                    dataSource.saveData(graySwitchBeanList);
                    dataSource.saveVersion(newVersion);
                }
                version = newVersion;
            }
        }
    }


    /**
     * 默认值：如果都未匹配到返回默认值
     */
    public String matchValue(String switchName, String defaultValue) {
        synchronized (lock) {
            FilterParam param = new FilterParam(switchName, deviceInfo);
            // The first match in list order wins, so when two rules for the same switch both pass,
            // the earlier one decides.
            for (SwitchRule rule : rules) {
                if (rule.matches2(param)) {
                    if (GraySwitch.isDebug()) {
                        GraySwitch.debug("match: %s", rule);
                    }
                    return rule.getValue();
                } else if (GraySwitch.isDebug()) {
                    GraySwitch.debug("not match: %s", rule);
                }
            }
            if (GraySwitch.isDebug()) {
                GraySwitch.debugWithTag("GraySwitchModule", "match def value: %s", defaultValue);
            }
            return defaultValue;
        }
    }
}
