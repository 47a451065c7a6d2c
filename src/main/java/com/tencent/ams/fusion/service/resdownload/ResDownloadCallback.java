package com.tencent.ams.fusion.service.resdownload;

/**
 * Hears how one resource download goes.
 */
public interface ResDownloadCallback {

    void onStart();

    void onCompleted();

    void onFailed(ResDownloadError error);
}
