/*
 * Holds one string resource id, shown by the click receiver as its no-network tip.
 */
package com.tencent.news.download;

public final class DownloadStringIds {
    public final static int stringAppName;

    static {
        stringAppName = 2131755975;
    }
}
