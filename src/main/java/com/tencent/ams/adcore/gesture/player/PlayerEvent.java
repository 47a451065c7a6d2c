package com.tencent.ams.adcore.gesture.player;

/**
 * An event of the ad video player, passed on to the listeners registered with
 * PlayerEventObserver.
 */
public class PlayerEvent {
}
