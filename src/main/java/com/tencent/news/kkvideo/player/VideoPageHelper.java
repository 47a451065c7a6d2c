package com.tencent.news.kkvideo.player;

/**
 * Helper of the video page that a DetailLayout plays in (DetailLayout.videoPageHelper, handed out by
 * getDetailHelper()). The detail controllers tell it when the page's data was updated.
 */
public interface VideoPageHelper {
    void onDataUpdated();
}
