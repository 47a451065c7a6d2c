package com.tencent.news.http;

import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.utils.SLog;

import org.json.JSONObject;

/**
 * Reads the resource download settings ("resDownloadConfig": preLoadChannelSelected,
 * continueDownload, threadCount, corePoolSizeIn1Min, corePoolSize) of the remote config. Without
 * the key, or when it does not parse, the config keeps its defaults.
 */
public final class ResDownloadConfigParser {

    public static final String KEY = "resDownloadConfig";

    private ResDownloadConfigParser() {
    }

    public static void parseResDownloadConfig(JSONObject jsonObject, RemoteConfig remoteConfig) {
        if (jsonObject == null || remoteConfig == null || !jsonObject.has(KEY)) {
            return;
        }
        try {
            ResDownloadConfig config = GsonProvider.getGsonInstance().fromJson(jsonObject.getString(KEY), ResDownloadConfig.class);
            if (config != null) {
                remoteConfig.setResDownloadConfig(config);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
    }
}
