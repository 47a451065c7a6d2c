/*
 * Keeps a common config model and a per-user config model and answers lookups from them, reading a
 * local cache until fetched data arrives. The constructor publishes itself and both contexts
 * through static ConfigContext fields and may load the cache. It then calls reloadData, which
 * clears the models and the cache and calls dispatcher.fetchAllConfigs. Incoming models enter
 * through onConfigDataComing, which routes them by uid, merges and optionally saves them, and sets
 * initialized. Each lookup also passes its key to dispatchUpdatedKeys, which filters it against
 * the active model's updated-key set.
 */
package com.tencent.ilivesdk.liveconfigservice.impl;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ilivesdk.liveconfigservice_interface.ConfigServiceContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据处理中心：维护通用配置和用户个性化配置两份数据。
 */

public class ConfigCenter {

    /**
     * Volatile because lookups read it while data arrival writes it. It becomes true only after
     * onConfigDataComing accepts a non-empty model, and reloadData resets it to false.
     */
    public volatile boolean initialized = false;

    /**
     * Config Listener.
     */
    public ConfigListenerDispatcher dispatcher;

    /**
     * common config.
     */
    public ConfigModel commonConfigModel;
    /**
     * user config.
     */
    public ConfigModel userConfigModel;
    /**
     * config get from cache
     */
    public ConfigCache configCache;

    public ConfigUpdateHandler updateHandler;

    public ConfigCenter (Context context, ConfigServiceContext serviceContext) {
        // These are static fields, so a second ConfigCenter would overwrite them, and release on
        // either instance nulls them for both.
        ConfigContext.sdk = serviceContext;
        ConfigContext.context = context.getApplicationContext();
        ConfigContext.listener = this;
        configCache = new ConfigCache();
        updateHandler = new ConfigUpdateHandler();
        dispatcher = new ConfigListenerDispatcher();
        // After an app upgrade the stored cache is not loaded.
        if (!LiveConfigUtils.isAppUpgrade()) {
           loadCachedConfig();
        }
        // Leaves initialized false and both models null, so lookups are answered from configCache
        // until fetched data arrives.
        reloadData();
    }

    public void dispatchUpdatedKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        List<String> keys = new ArrayList<>();
        keys.add(key);
        dispatchUpdatedKeys(keys);
    }

    public void dispatchUpdatedKeys(List<String> keys) {
        if (keys == null || keys.isEmpty()) {
            return;
        }
        // filter by the current user's config if present, else by the common config
        if (userConfigModel != null && userConfigModel.getUid() == LiveConfigUtils.getCurUid()) {
            // Example: if the user model's updated-key set holds "a", the list ["a","b"] becomes
            // ["b"]. When that set is null the list passes through unchanged.
            keys = userConfigModel.filterUpdatedKeys(keys);
        } else if (commonConfigModel != null) {
            keys = commonConfigModel.filterUpdatedKeys(keys);
        }
        // Can receive an empty list, because filterUpdatedKeys returns an empty list when every
        // key is already in the updated set.
        dispatcher.fetchConfigs(keys);
    }

    public void release() {
        ConfigContext.context = null;
        ConfigContext.listener = null;
        ConfigContext.sdk = null;
        clearModels();
    }

    public final void clearModels() {
        commonConfigModel = null;
        userConfigModel = null;
    }

    /**
     * 获取Json配置
     */
    public JSONObject getConfigJson(String key) {
        String valueString = getConfigString(key);
        dispatchUpdatedKey(key);
        if (TextUtils.isEmpty(valueString)) {
            return null;
        } else {
            try {
                // Unparsable text is printed and yields null, the same result as a missing value.
                return new JSONObject(valueString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 获取配置项
     */
    public String getConfigString(String key) {
        // A null or empty key returns null and skips the dispatch. A real key with no value
        // returns whatever the models or cache gave, either null or the empty string.
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String valueString = "";
        // Before initialization only the cache answers. Afterwards a non-empty user value wins and
        // the common model fills any key the user model lacks or holds as empty; for example, user
        // {a:""} with common {a:"1"} returns "1".
        if (initialized == false) {
            LiveConfigUtils.log("ConfigCenter", "getConfigString-> have not initialed");
            valueString = configCache.getValue(key, null);
        } else {
            if (userConfigModel != null) {
                valueString = userConfigModel.getConfigString(key);
            } else {
                LiveConfigUtils.log("ConfigCenter", "getConfigString-> mConfigModelUser is null");
            }

            if (TextUtils.isEmpty(valueString)) {
                LiveConfigUtils.log("ConfigCenter", "getConfigString-> mConfigModelUser=" + userConfigModel);
                if (commonConfigModel != null) {
                    valueString = commonConfigModel.getConfigString(key);
                }
                if (TextUtils.isEmpty(valueString)) {
                    LiveConfigUtils.log("ConfigCenter", "getConfigString-> mConfigModelCommon=" + commonConfigModel);
                }
            }
        }
        // The key is reported even when no value was found.
        dispatchUpdatedKey(key);
        LiveConfigUtils.log("ConfigCenter", "getConfigString-> key=" + key + ", config=" + valueString);
        return valueString;
    }

    public String getConfigStringOrDefault(String key, String defaultValue) {
        String valueString = getConfigString(key);
        dispatchUpdatedKey(key);
        if (TextUtils.isEmpty(valueString)) {
            return defaultValue;
        } else {
            return valueString;
        }
    }


    /**
     * load config from cache
     */
    public final void loadCachedConfig() {
        configCache.loadLocalConfigs();
    }

    public void handleLoginSuccess(String uid) {
        // The reload decision compares the user model's uid with LiveConfigUtils.getCurUid(); the
        // uid argument is only passed on to updateHandler.
        if (userConfigModel == null || userConfigModel.getUid() != LiveConfigUtils.getCurUid()) {
            LiveConfigUtils.log("ConfigCenter", "handleLoginSuccess-> " + (userConfigModel == null ? "mConfigModelUser is null" : "user is changed, mConfigModelUser.getUid()=" + userConfigModel.getUid() + ", Utils.getCurUid()" + LiveConfigUtils.getCurUid()));
            reloadData();
        }
        updateHandler.handleLoginSuccess(uid);
    }


    public final void onCommonDataComing(ConfigModel configModel, boolean needSave) {
        LiveConfigUtils.log("ConfigCenter", "onCommonDataComing-> configModel = " + configModel + ", needSave = " + needSave);
        // The first common model is adopted as is and later ones merge into it. When needSave is
        // set, the whole merged model is saved, not just the incoming part.
        if (commonConfigModel == null) {
            commonConfigModel = configModel;
        } else {
            commonConfigModel = commonConfigModel.merge(configModel);
        }
        if (needSave) {
            configCache.saveConfigs(commonConfigModel);
        }
    }

    public void onConfigDataComing(ConfigModel configModel, boolean needSave) {
        // Null or empty models return before initialized is set, so they cannot end the cache-only
        // phase. A uid above 0 marks user data; 0 or below goes to the common model.
        if (configModel == null || configModel.isEmpty()) {
            return;
        } else if (configModel.getUid() > 0) {
            onUserDataComing(configModel, needSave);
        } else {
            onCommonDataComing(configModel, needSave);
        }
        initialized = true;
    }


    public final void onUserDataComing(ConfigModel configModel, boolean needSave) {
        LiveConfigUtils.log("ConfigCenter", "onUserDataComing-> configModel = " + configModel + ", needSave = " + needSave);
        // For the same uid the new values merge in; for a different uid the old user's model is
        // replaced entirely.
        if (userConfigModel != null && userConfigModel.getUid() == configModel.getUid()) {
            userConfigModel = userConfigModel.merge(configModel);
        } else {
            userConfigModel = configModel;
        }
        if (needSave) {
            configCache.saveConfigs(userConfigModel);
        }
    }

    /**
     * To reload by whole.
     */
    public void reloadData() {

        LiveConfigUtils.log("ConfigCenter", "reloadData");
        // Dropped first so that lookups go to configCache while both models are null.
        initialized = false;
        clearModels();
        configCache.clearConfigs();
        dispatcher.fetchAllConfigs();
    }
}
