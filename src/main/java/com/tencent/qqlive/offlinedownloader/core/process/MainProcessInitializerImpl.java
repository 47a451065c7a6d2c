/*
 * Prepares the downloader for use: it resolves the storage id from the option, creates the
 * download proxy for that id through DownloadProxyFactory, and then calls
 * DownloadManager2.getInstance() only for its side effect, discarding the result. Each method
 * first asks PatchRedirectCenter for a redirector and hands the call to it when one exists.
 */
package com.tencent.qqlive.offlinedownloader.core.process;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine;
import com.tencent.qqlive.offlinedownloader.core.DownloadManager2;
import com.tencent.qqlive.offlinedownloader.datatransport.DownloadProxyFactory;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;

/**
 * 主进程初始化工具
 */
public class MainProcessInitializerImpl implements ProcessInitializer {
    private static final String TAG = "TDMainProcessInitializerImpl";

    public MainProcessInitializerImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38171, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void init(Context context, TDOfflineDownloaderEngine.Option option) {
        // When a redirector is returned, it receives this call and its arguments, and the body
        // below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38171, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, option);
            return;
        }
        TDLogger.info(TAG, "init");

        String storageId = option.getStorageId();
        // TextUtils.isEmpty is true for both null and "", so either one falls back to "download".
        if (TextUtils.isEmpty(storageId)) {
            storageId = "download";
        }

        DownloadProxyFactory.createProxy(context, storageId);
        DownloadManager2.getInstance();
    }
}
