package com.tencent.qmethod.pandoraex.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last value each watched system API gave, by module ("device", "network", "location") and API key
 * (e.g. "WI#G_SSID"), so that later checks (such as the traffic capture) can look for those values.
 */
public class ApiCallEngine {
    private static volatile ApiCallEngine sInstance;

    private final ConcurrentHashMap<String, String> mValues = new ConcurrentHashMap<>();

    public static ApiCallEngine getInstance() {
        if (sInstance == null) {
            synchronized (ApiCallEngine.class) {
                if (sInstance == null) {
                    sInstance = new ApiCallEngine();
                }
            }
        }
        return sInstance;
    }

    /** Records what the API returned; a null value forgets the entry. */
    public void putApiValue(String module, String apiName, String value) {
        String key = module + "/" + apiName;
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.put(key, value);
        }
    }

    /** The last value recorded for the API, or null when it was never called. */
    public String getApiValue(String module, String apiName) {
        return mValues.get(module + "/" + apiName);
    }
}
