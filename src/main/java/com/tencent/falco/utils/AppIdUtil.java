package com.tencent.falco.utils;

import com.tencent.news.live.common.AppConfig;
import com.tencent.news.live.common.AppConfigs;

/**
 * App id of a live client type. Only this app's own client type (from its live AppConfig) is
 * known: it answers this app's id, any other client type has no id (0).
 */
public class AppIdUtil {
    public static int getAppId(int clientType) {
        AppConfig config = AppConfigs.getAppConfig();
        return clientType == config.getClientType() ? SafeNumberParser.parseInt(config.getAppId(), 0) : 0;
    }

    /**
     * The app id as reports carry it: empty when there is none.
     */
    public static String format(int appId) {
        return appId == 0 ? "" : String.valueOf(appId);
    }
}
