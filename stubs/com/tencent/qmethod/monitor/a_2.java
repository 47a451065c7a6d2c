package com.tencent.qmethod.monitor;

import com.tencent.qmethod.monitor.base.PMonitorInitParam;
import com.tencent.qmethod.monitor.config.RuleConfigBuilder;
import com.tencent.qmethod.monitor.config.ModulePermissions;
import com.tencent.qmethod.pandoraex.api.e;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stands in for the privacy-monitor SDK's entry point: start with the init parameters, the
 * privacy-consent switch, the rule builder, fake device identifiers, scene pages, module
 * permissions and the report properties (held by the instance in the static field).
 */
public class a_2 {
    public static final a_2 ˉ = new a_2();

    private static volatile PMonitorInitParam initParam;
    private static volatile boolean privacyConfirmed;
    private static volatile e fakeDeviceInfo;
    private static final RuleConfigBuilder config = new RuleConfigBuilder();
    private static final ModulePermissions modules = new ModulePermissions(null);

    private final Map<PMonitorInitParam.Property, String> properties = new EnumMap<>(PMonitorInitParam.Property.class);

    /** Starts the monitor with its parameters. */
    public static void ˋ(PMonitorInitParam param) {
        initParam = param;
        MonitorHolder.notifyReady();
    }

    /** The parameters the monitor was started with; null before it starts. */
    public static PMonitorInitParam getInitParam() {
        return initParam;
    }

    /** Sets whether the user has confirmed the privacy prompt. */
    public static void ᐧ(boolean confirmed) {
        privacyConfirmed = confirmed;
    }

    /** The rule configuration builder. */
    public static RuleConfigBuilder ˈ() {
        return config;
    }

    /** Sets the replacement identifiers returned for banned reads. */
    public static void ᴵ(e info) {
        fakeDeviceInfo = info;
    }

    /** Enters a scene page. */
    public static void ʽ(String scene) {
    }

    /** Leaves a scene page. */
    public static void ʾ(String scene) {
    }

    /** Module permissions. */
    public static ModulePermissions ᵎ() {
        return modules;
    }

    /** The report property set under the name; null when none is set. */
    public String getProperty(PMonitorInitParam.Property property) {
        synchronized (properties) {
            return properties.get(property);
        }
    }

    /** Sets one report property; the values are kept here. */
    public void ʻʻ(PMonitorInitParam.Property property, String value) {
        synchronized (properties) {
            properties.put(property, value);
        }
    }
}
