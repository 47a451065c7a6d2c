package com.tencent.thumbplayer.core.datatransport.api;

/**
 * Stand-in of the data transport SDK's hook for offline play: the app answers the video info and
 * the recorded duration of a downloaded video without asking the server.
 */
public interface ITPDataTransportOfflineVinfoAdapter {
    String checkVideoStatus(String vid, String format);

    int getRecordDuration(String vid, String format);
}
