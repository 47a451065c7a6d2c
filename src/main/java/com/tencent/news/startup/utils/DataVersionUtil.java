/*
 * Builds a data-version string from the app version name, appending "_debug" in debug builds so
 * the two build types never share a value, and logs each result.
 */
package com.tencent.news.startup.utils;

import androidx.annotation.NonNull;

import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;

public class DataVersionUtil {
    @NonNull
    public static String getDataVersionWithSuffix() {
        String suffixVersion = AppUtil.isDebug() ? "_debug" : "";
        suffixVersion = AppEnv.getVersionName() + suffixVersion;
        LogFacade.info("suffixVersion", "getDataVersionWithSuffix:" + suffixVersion);
        return suffixVersion;
    }
}
