package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for the player SDK's download progress record (sent with the download progress event):
 * keeps what it is given.
 */
public class TVKDownloadProgressInfo {

    public long downloadSpeedbps;
    public long currentDownloadSize;
    public long totalFileSize;
    public long playableDurationMs;

    public long getDownloadSpeedbps() {
        return downloadSpeedbps;
    }

    public void setDownloadSpeedbps(long downloadSpeedbps) {
        this.downloadSpeedbps = downloadSpeedbps;
    }

    public long getCurrentDownloadSize() {
        return currentDownloadSize;
    }

    public void setCurrentDownloadSize(long currentDownloadSize) {
        this.currentDownloadSize = currentDownloadSize;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public long getPlayableDurationMs() {
        return playableDurationMs;
    }

    public void setPlayableDurationMs(long playableDurationMs) {
        this.playableDurationMs = playableDurationMs;
    }
}
