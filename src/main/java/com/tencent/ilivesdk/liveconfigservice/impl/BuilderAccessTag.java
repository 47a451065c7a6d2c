package com.tencent.ilivesdk.liveconfigservice.impl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 内置默认配置：每个客户端类型和环境（测试/正式）各一份。
 * The map handed out is the one kept, so defaults put into it are seen by later reads.
 */
public final class BuilderAccessTag {

    private static final ConcurrentHashMap<String, ConcurrentHashMap<String, String>> defaultConfigs = new ConcurrentHashMap<>();

    private BuilderAccessTag() {
    }

    public static ConcurrentHashMap<String, String> getConfigMap(int clientType, boolean testMode) {
        String key = clientType + (testMode ? "_test" : "_release");
        ConcurrentHashMap<String, String> configMap = defaultConfigs.get(key);
        if (configMap == null) {
            defaultConfigs.putIfAbsent(key, new ConcurrentHashMap<String, String>());
            configMap = defaultConfigs.get(key);
        }
        return configMap;
    }
}
