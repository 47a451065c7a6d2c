package com.tencent.news.video.videointerface;

/**
 * on off toggle
 */
public interface ToggleListener {
    /**
     * Reports the new on or off state after a toggle.
     */
    void onToggleChanged(boolean on);
}
