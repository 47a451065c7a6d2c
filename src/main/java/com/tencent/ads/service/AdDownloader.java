package com.tencent.ads.service;

/**
 * The app download side of the ads: whether the downloader SDK is to be used (the config switch
 * AdConfig.isUseDownloaderSDK) and whether it was found and set up.
 */
public final class AdDownloader {

    private static volatile boolean downloaderSDKReady;

    private AdDownloader() {
    }

    public static boolean getUserDownloaderSDK() {
        return AdConfig.getInstance().isUseDownloaderSDK();
    }

    public static boolean isDownloaderSDKReady() {
        return downloaderSDKReady;
    }

    public static void setDownloaderSDKReady(boolean ready) {
        downloaderSDKReady = ready;
    }
}
