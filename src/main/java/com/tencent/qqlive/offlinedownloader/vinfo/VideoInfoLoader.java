/*
 * Declares a loader that takes a DownloadRequest2 and reports either a TDVideoInfo or a VInfoError
 * through LoadListener, each with an int task id.
 */
package com.tencent.qqlive.offlinedownloader.vinfo;

public interface VideoInfoLoader {

    interface LoadListener {

        void onSuccess(int taskId, TDVideoInfo result);

        void onFailure(int taskId, VInfoError tips);

    }

    int load(DownloadRequest2 request, LoadListener listener);
}
