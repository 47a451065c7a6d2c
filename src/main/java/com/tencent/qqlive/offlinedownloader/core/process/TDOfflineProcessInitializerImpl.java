/*
 * Brings up the downloader stack in a fixed order: first VInfoManager.init, then storage setup,
 * then TransportHub, and last TDOfflineDownloader.init. Before transport starts,
 * DefaultTransportListener.INSTANCE is added to TransportHub. Storage setup points
 * LocalRecordDataManager at the database directory for the resolved storage id, adds that database
 * and switches to it. Every method first asks PatchRedirectCenter for a redirector; when one is
 * returned, the call goes to it and whatever follows is skipped.
 */
package com.tencent.qqlive.offlinedownloader.core.process;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.TDOfflineDownloader;
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine;
import com.tencent.qqlive.offlinedownloader.core.data.LocalRecordDataManager;
import com.tencent.qqlive.offlinedownloader.datatransport.TransportHub;
import com.tencent.qqlive.offlinedownloader.utils.FileUtils;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;
import com.tencent.qqlive.offlinedownloader.vinfo.VInfoManager;

import java.io.File;

public class TDOfflineProcessInitializerImpl implements ProcessInitializer {
    private static final String TAG = "TDOfflineProcessInitializerImpl";

    public TDOfflineProcessInitializerImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38175, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void init(Context context, TDOfflineDownloaderEngine.Option option) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38175, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, option);
            return;
        }
        TDLogger.info(TAG, "init");
        // VInfoManager is initialized before startDownloader, so it is set up by the time the
        // downloader starts.
        VInfoManager.init(context);
        startDownloader(context, option);
    }

    public final void initStorage(Context context, String storageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38175, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, storageId);
            return;
        }
        File dbFile = null;
        // A failure to resolve the database file is logged and swallowed. In that case dbFile
        // stays null and the directory is left unset, but the database is still added and selected
        // below.
        try {
            dbFile = FileUtils.getDatabaseFile(context, storageId);
        } catch (Throwable error) {
            TDLogger.logException(TAG, error);
        }
        if (dbFile != null) {
            LocalRecordDataManager.getInstance().setDbDirectory(dbFile.getAbsolutePath());
        }
        // The database is added and then made current, both under the same storageId.
        LocalRecordDataManager.getInstance().addDatabase(storageId);
        LocalRecordDataManager.getInstance().switchStorage(storageId);
    }

    public final void startDownloader(Context context, TDOfflineDownloaderEngine.Option option) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38175, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, option);
            return;
        }
        String storageId = option.getStorageId();
        if (TextUtils.isEmpty(storageId)) {
            storageId = "download";
        }

        // Init storage.
        initStorage(context, storageId);

        // The callback is added before startTransport, so it is in place before transport begins.
        TransportHub.addCallback(DefaultTransportListener.INSTANCE);
        TransportHub.startTransport();

        // Receives option.getStorageId() as given, not the defaulted storageId, so it can be null
        // or empty while the storage above was opened as "download".
        TDOfflineDownloader.getInstance().init(context, option.getStorageId(), option);
    }
}
