/*
 * Single-method contract for setting up the downloader from a Context and an engine Option; both
 * initializers here implement it.
 */
package com.tencent.qqlive.offlinedownloader.core.process;

import android.content.Context;

import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine;

public interface ProcessInitializer {

    // Initialize the implement.
    void init(Context context, TDOfflineDownloaderEngine.Option option);
}
