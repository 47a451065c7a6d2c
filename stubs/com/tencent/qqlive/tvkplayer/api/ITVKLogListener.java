package com.tencent.qqlive.tvkplayer.api;

/**
 * Stand-in for the video player SDK's log sink: the app hands one to TVKSDKMgr and the SDK writes
 * its log lines through it, one method per level.
 */
public interface ITVKLogListener {

    int v(String tag, String msg);

    int d(String tag, String msg);

    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);
}
