package com.tencent.thumbplayer.core.downloadproxy.api;

/**
 * Stand-in of the download proxy SDK's hook for offline play: the app answers the video info and
 * the recorded duration of a downloaded video without asking the server.
 */
public interface ITPOfflineVinfoAdapter {
    String checkVideoStatus(String vid, String format);

    int getRecordDuration(String vid, String format);
}
