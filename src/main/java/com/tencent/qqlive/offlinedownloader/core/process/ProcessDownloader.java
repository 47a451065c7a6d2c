package com.tencent.qqlive.offlinedownloader.core.process;

import com.tencent.qqlive.offlinedownloader.api.ITDDownloader;
import com.tencent.qqlive.offlinedownloader.api.ITDLoadRecordDataListener;
import com.tencent.qqlive.offlinedownloader.api.ITDRecordDataManager;

/**
 * One downloader surface that joins task control with access to download records, plus hooks for
 * load results and service connection state.
 */
public interface ProcessDownloader extends ITDDownloader, ITDRecordDataManager {

    /// Service connection change listener.
    interface ServiceConnectionListener {
        // Called when the Service connected.
        void onServiceConnected();

        // Called when the Service disconnected.
        void onServiceDisconnected();
    }

    // Registers the ITDLoadRecordDataListener to listen the loading data result.
    void registerLoadRecordDataListener(ITDLoadRecordDataListener loadRecordDataListener);

    // Sets the service connection listener.
    void setServiceListener(ServiceConnectionListener connectionListener);
}
