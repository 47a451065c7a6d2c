package com.tencent.qqlive.tvkplayer.api;

import java.util.Properties;

/**
 * The fields of one report: each value is kept as text (a missing value as an empty text), in a
 * Properties that the reporters hand on.
 */
public class TVKProperties {

    private final Properties properties = new Properties();

    public TVKProperties() {
    }

    /** A copy of the given fields. */
    public TVKProperties(Properties source) {
        if (source != null) {
            properties.putAll(source);
        }
    }

    public Properties getProperties() {
        return properties;
    }

    public TVKProperties put(String key, Object value) {
        if (key != null) {
            properties.put(key, value == null ? "" : String.valueOf(value));
        }
        return this;
    }

    public void putAll(TVKProperties other) {
        if (other != null) {
            properties.putAll(other.properties);
        }
    }

    public Object remove(String key) {
        return key == null ? null : properties.remove(key);
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
