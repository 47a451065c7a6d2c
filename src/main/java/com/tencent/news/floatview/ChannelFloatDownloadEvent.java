/*
 * Carries a finished image set, with its context, float config and key, to RxBus subscribers.
 */
package com.tencent.news.floatview;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class ChannelFloatDownloadEvent {
    public Map<String, Bitmap> bitmaps;
    public Context context;
    public ChannelCommonFloatConfig config;
    public String key;

    public ChannelFloatDownloadEvent(Context context, ChannelCommonFloatConfig config, String key, Map<String, Bitmap> cache) {
        this.bitmaps = new HashMap();
        this.context = context;
        this.config = config;
        this.key = key;
        // The caller's map is kept as is, so for the downloader this is its live bitmap cache.
        this.bitmaps = cache;
    }
}
