package com.tencent.ams.adcore.gesture.player;

/**
 * Hears the ad video player's events (register with PlayerEventObserver).
 */
public interface PlayerEventListener {

    void onEvent(PlayerEvent event);
}
