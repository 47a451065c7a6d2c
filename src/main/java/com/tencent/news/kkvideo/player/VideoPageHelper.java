package com.tencent.news.kkvideo.player;

/**
 * Helper of the video page that a DetailLayout plays in (DetailLayout.videoPageHelper, handed out by
 * getDetailHelper() and getVideoSwitcher()). The detail controllers tell it when the page's data was
 * updated; DetailLayout's completion handler has it replay the finished video in place.
 */
public interface VideoPageHelper {
    void onDataUpdated();

    void replay();
}
