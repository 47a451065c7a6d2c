/*
 * Resolves absolute cache and data directory paths for a named proxy directory, using FileUtils
 * and the Context from ConfigState. When no redirector is present, both methods catch any
 * Throwable from directory creation, log it, and return an empty string rather than null. Callers
 * such as DownloadProxyFactory therefore receive a String they can concatenate and pass on without
 * a null check.
 */
package com.tencent.qqlive.offlinedownloader.datatransport;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.config.ConfigState;
import com.tencent.qqlive.offlinedownloader.utils.FileUtils;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;

import java.io.File;

public class ProxyFilePath {
    public static String getCacheDir(@NonNull String dirName) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38195, (short) 2);
        File file = null;
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 2, dirName);
        }
        // ConfigState.getContext() is also called inside the try, so a failure there produces ""
        // as well.
        try {
            file = FileUtils.createCacheDir(ConfigState.getContext(), dirName);
        } catch (Throwable throwable) {
            TDLogger.error("TDProxyFilePathUtil", "create file dir failed" + throwable.toString());
        }
        // An empty string is the failure value. A null File from FileUtils is handled the same way
        // as a thrown Throwable.
        String absolutePath = "";
        if (file != null) {
            absolutePath = file.getAbsolutePath();
            TDLogger.info("TDProxyFilePathUtil", "cacheDir: " + absolutePath);
        }
        return absolutePath;
    }

    public static String getDataDir(@NonNull String dirName) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38195, (short) 3);
        File file = null;
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 3, dirName);
        }
        // Same pattern as getCacheDir, but it goes through FileUtils.createDataDir and logs under
        // dataDir.
        try {
            file = FileUtils.createDataDir(ConfigState.getContext(), dirName);
        } catch (Throwable throwable) {
            TDLogger.error("TDProxyFilePathUtil", "create file dir failed" + throwable.toString());
        }
        String absolutePath = "";
        if (file != null) {
            absolutePath = file.getAbsolutePath();
            TDLogger.info("TDProxyFilePathUtil", "dataDir: " + absolutePath);
        }
        return absolutePath;
    }
}
