package com.tencent.thumbplayer.core.downloadproxy.api;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in of the download proxy SDK's task parameters: the urls, the download type and extra
 * options, kept as given.
 */
public class TPDownloadParam {

    public final ArrayList<String> urls;
    public final int dlType;
    public final Map<String, Object> extInfo;

    public TPDownloadParam(ArrayList<String> urls, int dlType, Map<String, Object> extInfo) {
        this.urls = urls;
        this.dlType = dlType;
        this.extInfo = extInfo;
    }
}
