package com.tencent.news.api;

import android.content.Context;

/**
 * A page that tells the page type of the item it shows (for example "detail") and the context it
 * runs in; the video detail activities implement it.
 */
public interface PageTypeProvider {
    String getCurrentItemPageType();

    Context getHostContext();
}
