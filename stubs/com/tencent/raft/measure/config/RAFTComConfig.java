package com.tencent.raft.measure.config;

/**
 * Stands in for the framework's component-metrics library: the name and version of the component
 * that a metric is reported for.
 */
public class RAFTComConfig {

    private final String name;
    private final String version;

    public RAFTComConfig(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
