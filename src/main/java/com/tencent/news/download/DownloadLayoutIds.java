/*
 * Holds two layout resource ids as constants set once in a static initializer.
 */
package com.tencent.news.download;

public final class DownloadLayoutIds {
    public final static int layoutDownloadAlt;
    public final static int layoutDownloadBase;

    static {
        layoutDownloadAlt = 2130904520;
        layoutDownloadBase = 2130904721;
    }
}
