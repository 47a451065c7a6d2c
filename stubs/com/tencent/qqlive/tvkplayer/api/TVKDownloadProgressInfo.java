package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for the player SDK's download progress record (sent with the download progress event):
 * keeps what it is given.
 */
public class TVKDownloadProgressInfo {

    public long downloadSpeedbps;

    public long getDownloadSpeedbps() {
        return downloadSpeedbps;
    }
}
