/*
 * Takes a danmu provider on the UI thread and returns a control handle for it.
 */
package com.tencent.news.video.danmu.api;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

public interface DanmuReceiver {
    @UiThread
    DanmuControl onReceiveDanmu(@NonNull DanmuProvider danmuProvider);
}
