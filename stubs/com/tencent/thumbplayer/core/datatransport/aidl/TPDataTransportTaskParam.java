package com.tencent.thumbplayer.core.datatransport.aidl;

import java.util.ArrayList;
import java.util.Map;

/**
 * Stand-in of the data transport SDK's task parameters: the urls and options, kept as given.
 */
public class TPDataTransportTaskParam {

    public final ArrayList<String> urls;
    public final Map<String, String> params;

    public TPDataTransportTaskParam(ArrayList<String> urls, Map<String, String> params) {
        this.urls = urls;
        this.params = params;
    }
}
