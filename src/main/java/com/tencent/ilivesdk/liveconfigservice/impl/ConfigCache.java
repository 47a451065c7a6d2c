/*
 * Serves configuration values from a local database, falling back to a built-in default map chosen
 * per client, and replays both to the shared listener. getValue checks the database first, then
 * the defaults picked by client type and test mode, then the caller's fallback. loadLocalConfigs
 * pushes the defaults before the stored model, and saveConfigs writes a model back to the
 * database.
 */
package com.tencent.ilivesdk.liveconfigservice.impl;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 配置缓存器
 *
 */
public class ConfigCache {

    /**
     * Built from whatever ConfigContext.context holds when the cache is constructed.
     */
    public ConfigDbHelper storage;

    public ConfigCache() {
        storage = new ConfigDbHelper(ConfigContext.context);
    }

    public void clearConfigs() {
        ConfigDbHelper.deleteDatabases();
    }

    /**
     * A missing or empty stored value falls through to the defaults, and a missing or empty
     * default falls through to def. For example, a key absent from both the database and the
     * default map returns def unchanged.
     */
    public String getValue(String key, String def) {
        String value = storage.queryConfigValue(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        int client = ConfigContext.getClientType();
        boolean isTestEnv = LiveConfigUtils.isTestMode();
        ConcurrentHashMap<String, String> configMap = BuilderAccessTag.getConfigMap(client, isTestEnv);
        if (configMap != null && !configMap.isEmpty()) {
            String configValue = configMap.get(key);
            if (!TextUtils.isEmpty(configValue)) {
                return configValue;
            }
        }
        return def;
    }

    /**
     * The model carries the current uid and the default map for this client type and environment,
     * with no stored values mixed in.
     */
    public ConfigModel buildConfigModel() {
        ConfigModel configModel = new ConfigModel(LiveConfigUtils.getCurrentUid());
        int client = ConfigContext.getClientType();
        boolean isTestMode = LiveConfigUtils.isTestMode();
        ConcurrentHashMap<String, String> default_configMap = BuilderAccessTag.getConfigMap(client, isTestMode);
        configModel.setCommonConfigMap(default_configMap);
        return configModel;
    }

    public void loadLocalConfigs() {
        // Nothing is read or sent when no listener is registered.
        if (ConfigContext.listener == null) {
            return;
        }
        // Defaults go out first and the stored model second, each with the false flag. An empty or
        // missing store sends only the defaults.
        ConfigModel defaultModel = buildConfigModel();
        LiveConfigUtils.logInfo("ConfigProviderLocal", "[config] [service] readConfigs from default data onDataReady " + defaultModel);
        ConfigContext.listener.onConfigDataComing(defaultModel, false);
        ConfigModel model = storage.queryConfigModel();
        if (model != null && !model.isEmpty()) {
            LiveConfigUtils.logInfo("ConfigProviderLocal", "[config] [service] readConfigs onDataReady " + model);
            ConfigContext.listener.onConfigDataComing(model, false);
        }
    }

    public void saveConfigs(ConfigModel model) {
        LiveConfigUtils.logInfo("ConfigProviderLocal", "[config] [service] writeConfigs " + model);
        storage.insertOrUpdate(model);
    }


}
