package com.tencent.qqlive.tvkplayer.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the video player SDK's preloader, which downloads the start of a video before it
 * is played. The video service and its downloader are not part of this build: the stand-in hands
 * out play ids, keeps each request's listener, and answers every preload with onPreloadError on
 * the main thread (a stop before the answer drops it).
 */
public interface ITVKPreloadMgr {

    /** Starts a preload; returns its play id (ids count up from 1). */
    int preload(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String sessionId, PreloadParam param,
            IPreloadListener listener);

    void stopPreload(int playId);

    /** How a preload is made. */
    class PreloadParam {
        private boolean useSurfaceView;
        private long startPositionMs;

        public void setUseSurfaceView(boolean useSurfaceView) {
            this.useSurfaceView = useSurfaceView;
        }

        public void setStartPositionMs(long startPositionMs) {
            this.startPositionMs = startPositionMs;
        }
    }

    interface IPreloadListener {
        void onPreloadDownloadProgressUpdate(int playId, DownloadProgressInfo info);

        void onPreloadError(int playId);

        void onPreloadSuccess(int playId);

        /** Progress of a preload's download. */
        class DownloadProgressInfo {
        }
    }

    /** The stand-in preloader. */
    class Unavailable implements ITVKPreloadMgr {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Map<Integer, Runnable> pending = new HashMap<>();
        private int lastPlayId = 0;

        @Override
        public synchronized int preload(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String sessionId,
                PreloadParam param, final IPreloadListener listener) {
            final int playId = ++lastPlayId;
            Runnable answer = new Runnable() {
                @Override
                public void run() {
                    synchronized (Unavailable.this) {
                        pending.remove(playId);
                    }
                    if (listener != null) {
                        listener.onPreloadError(playId);
                    }
                }
            };
            pending.put(playId, answer);
            handler.post(answer);
            return playId;
        }

        @Override
        public synchronized void stopPreload(int playId) {
            Runnable answer = pending.remove(playId);
            if (answer != null) {
                handler.removeCallbacks(answer);
            }
        }
    }
}
