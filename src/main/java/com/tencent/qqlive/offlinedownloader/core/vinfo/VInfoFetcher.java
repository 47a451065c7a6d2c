/*
 * Defines a way to look up video info for a DownloadRequest2. fetchVideoInfo returns an int and
 * takes a Listener whose onError and onVideoInfo callbacks each receive a requestId.
 */
package com.tencent.qqlive.offlinedownloader.core.vinfo;

import com.tencent.qqlive.offlinedownloader.vinfo.DownloadRequest2;
import com.tencent.qqlive.offlinedownloader.vinfo.TDVideoInfo;
import com.tencent.qqlive.offlinedownloader.vinfo.VInfoError;

public interface VInfoFetcher {
    int fetchVideoInfo(DownloadRequest2 downloadRequest, Listener listener);

    public interface Listener {
        void onError(int requestId, VInfoError error);

        void onVideoInfo(int requestId, TDVideoInfo videoInfo);
    }
}
