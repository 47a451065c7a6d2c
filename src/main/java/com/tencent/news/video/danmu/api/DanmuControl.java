/*
 * Handle returned to a caller to pause, resume or stop danmu playback.
 */
package com.tencent.news.video.danmu.api;

public interface DanmuControl {
    void pause();

    void resume();

    void stop();
}
