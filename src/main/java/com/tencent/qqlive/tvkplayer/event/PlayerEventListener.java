/*
 * Callback taking an event id plus two ints, a string and an object.
 */
package com.tencent.qqlive.tvkplayer.event;

/**
 * 播放器事件监听
 */
public interface PlayerEventListener {
    void onEvent(int eventId, int param1, int param2, String param3, Object param4);
}
