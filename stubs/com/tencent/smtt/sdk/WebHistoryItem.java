package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public class WebHistoryItem {

    private final android.webkit.WebHistoryItem item;

    WebHistoryItem(android.webkit.WebHistoryItem item) {
        this.item = item;
    }

    public String getUrl() {
        return item.getUrl();
    }

    public String getOriginalUrl() {
        return item.getOriginalUrl();
    }

    public String getTitle() {
        return item.getTitle();
    }

    public Bitmap getFavicon() {
        return item.getFavicon();
    }
}
