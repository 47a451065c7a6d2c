/*
 * Creates and initializes a ThumbPlayer download proxy for one directory name. createProxy gets
 * the cache and data directories from ProxyFilePath and records the data directory in TDUserConfig
 * under that name. It then builds a TPDLProxyInitParam from the app id, version name and guid.
 * Finally it initializes the proxy, routes its log output into TDLogger and sets its storage path
 * to the data directory. All of these steps act on the proxy that TPDownloadProxyFactory returns
 * for the parsed app id.
 */
package com.tencent.qqlive.offlinedownloader.datatransport;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.config.TDUserConfig;
import com.tencent.qqlive.offlinedownloader.utils.TDDownloadUtils;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDLProxyLogListener;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDLProxyInitParam;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyFactory;

public class DownloadProxyFactory {
    public static ITPDownloadProxy createProxy(Context context, String dirName) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38191, (short) 2);
        if (iPatchRedirector != null) {
            return (ITPDownloadProxy) iPatchRedirector.redirect((short) 2, context, dirName);
        }
        // Either path may be an empty string when ProxyFilePath could not create the directory.
        // Such values are passed on to TDUserConfig and the proxy unchanged.
        String cacheDir = ProxyFilePath.getCacheDir(dirName);
        String dataDir = ProxyFilePath.getDataDir(dirName);
        // The data path is stored with dirName as its key, so a later lookup by the same name
        // finds the directory this proxy writes to.
        TDUserConfig.putStringValue(dirName, dataDir);
        TDLogger.info("[TDDownloadProxyFactory.java]", "proxy path, cache: " + cacheDir + " ,data: " + dataDir);
        // The default passed to parseIntOrDefault is 0. Whatever int results both goes into the
        // init param and selects the proxy instance below.
        int appId = TDDownloadUtils.parseIntOrDefault(TDUserConfig.getAppId(), 0);
        TPDLProxyInitParam initParam = new TPDLProxyInitParam(appId, TDDownloadUtils.getAppVersionName(context), TDUserConfig.getGuid(), cacheDir, dataDir, "");
        ITPDownloadProxy downloadProxy = TPDownloadProxyFactory.getTPDownloadProxy(appId);
        downloadProxy.init(context, initParam);
        downloadProxy.setLogListener(new ITPDLProxyLogListener() {
            {
                // Instance initializer that gives a redirector, if one exists, the new listener
                // object when it is constructed.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(38190, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this);
                }
            }

            // Debug level. Returns 0 unless a redirector supplies the return value.
            @Override
            // com.tencent.thumbplayer.core.downloadproxy.api.ITPDLProxyLogListener
            public int d(String fileName, int line, String tag, String msg) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38190, (short) 2);
                if (iPatchRedirector != null) {
                    return ((Integer) iPatchRedirector.redirect((short) 2, this, fileName, Integer.valueOf(line), tag, msg)).intValue();
                }
                TDLogger.debug(tag, "[" + fileName + ":" + line + "] " + msg);
                return 0;
            }

            // Error level, formatted the same way as d.
            @Override
            // com.tencent.thumbplayer.core.downloadproxy.api.ITPDLProxyLogListener
            public int e(String fileName, int line, String tag, String msg) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38190, (short) 5);
                if (iPatchRedirector != null) {
                    return ((Integer) iPatchRedirector.redirect((short) 5, this, fileName, Integer.valueOf(line), tag, msg)).intValue();
                }
                TDLogger.error(tag, "[" + fileName + ":" + line + "] " + msg);
                return 0;
            }

            // Info level, formatted the same way as d.
            @Override
            // com.tencent.thumbplayer.core.downloadproxy.api.ITPDLProxyLogListener
            public int i(String fileName, int line, String tag, String msg) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38190, (short) 3);
                if (iPatchRedirector != null) {
                    return ((Integer) iPatchRedirector.redirect((short) 3, this, fileName, Integer.valueOf(line), tag, msg)).intValue();
                }
                TDLogger.info(tag, "[" + fileName + ":" + line + "] " + msg);
                return 0;
            }

            // Warning level, formatted the same way as d.
            @Override
            // com.tencent.thumbplayer.core.downloadproxy.api.ITPDLProxyLogListener
            public int w(String fileName, int line, String tag, String msg) {
                IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38190, (short) 4);
                if (iPatchRedirector != null) {
                    return ((Integer) iPatchRedirector.redirect((short) 4, this, fileName, Integer.valueOf(line), tag, msg)).intValue();
                }
                TDLogger.warn(tag, "[" + fileName + ":" + line + "] " + msg);
                return 0;
            }
        });
        // Uses the same dataDir that went into the init param and into TDUserConfig, so all three
        // refer to one location.
        downloadProxy.updateStoragePath(dataDir);
        return downloadProxy;
    }
}
