package com.tencent.qqlive.tvkplayer.api;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

/**
 * Stand-in for the video player SDK's download asset requester, which asks the video service for
 * the video info of a vid to download. The video service is not part of this build: the stand-in
 * keeps the listener, hands out request ids counting from 1 and answers every request with a
 * failure on the main thread.
 */
public interface ITVKDownloadAssetRequester {

    /** Error module reported when the video service cannot be reached. */
    int ERROR_MODULE_UNREACHABLE = 101;

    void setDownloadAssetListener(ITVKDownloadAssetListener listener);

    /** Returns the id of the request, which the listener's answer carries. */
    int requestDownloadAsset(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String savePath, int type);

    interface ITVKDownloadAssetListener {
        void onFailure(int requestId, TVKError error);

        void onSuccess(int requestId, TVKVodVideoInfo videoInfo);
    }

    /** The stand-in requester: each request ends in onFailure on the listener set last. */
    class Unreachable implements ITVKDownloadAssetRequester {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private ITVKDownloadAssetListener listener;
        private int lastRequestId = 0;

        @Override
        public synchronized void setDownloadAssetListener(ITVKDownloadAssetListener listener) {
            this.listener = listener;
        }

        @Override
        public synchronized int requestDownloadAsset(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String savePath, final int type) {
            final int requestId = ++lastRequestId;
            final ITVKDownloadAssetListener target = listener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (target != null) {
                        target.onFailure(requestId, new TVKError(ERROR_MODULE_UNREACHABLE, type, "video service unreachable"));
                    }
                }
            });
            return requestId;
        }
    }
}
