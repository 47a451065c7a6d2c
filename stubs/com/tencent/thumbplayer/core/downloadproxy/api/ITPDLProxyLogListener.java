package com.tencent.thumbplayer.core.downloadproxy.api;

/**
 * Stand-in of the download proxy SDK's log sink: one method a level.
 */
public interface ITPDLProxyLogListener {
    int d(String fileName, int line, String tag, String msg);

    int e(String fileName, int line, String tag, String msg);

    int i(String fileName, int line, String tag, String msg);

    int w(String fileName, int line, String tag, String msg);
}
