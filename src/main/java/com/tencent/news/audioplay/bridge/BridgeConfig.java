/*
 * Reads a String config entry through the bridge delegate; a missing key or a non-String value
 * yields defValue.
 */
package com.tencent.news.audioplay.bridge;

public class BridgeConfig {
    public static String getString(String key, String defValue) {
        Object value = AudioBridge.getDelegate().getConfig().get(key);
        if (value instanceof String) {
            return (String) value;
        }
        return defValue;
    }
}
