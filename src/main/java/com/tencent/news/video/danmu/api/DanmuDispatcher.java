/*
 * Adds and removes danmu receivers on the UI thread, and can be destroyed.
 */
package com.tencent.news.video.danmu.api;

import androidx.annotation.UiThread;

public interface DanmuDispatcher {
    @UiThread
    void addReceiver(DanmuReceiver danmuReceiver);

    @UiThread
    void removeReceiver(DanmuReceiver danmuReceiver);

    void destroy();

}
