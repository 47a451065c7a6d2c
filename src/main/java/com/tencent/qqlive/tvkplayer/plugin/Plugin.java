package com.tencent.qqlive.tvkplayer.plugin;

/**
 * A part that a player loads beside itself (a reporter, the subtitle drawer, the alive keeper): it
 * hears each player event and is told when it is loaded into and unloaded from the player.
 */
public interface Plugin {

    /** One player event; what the parameters mean depends on eventId (see TVKEventId). */
    void onEvent(int eventId, int param1, int param2, String param3, Object param4);

    void onLoad();

    void onUnload();
}
