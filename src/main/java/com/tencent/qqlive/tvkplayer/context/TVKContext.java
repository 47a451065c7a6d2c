package com.tencent.qqlive.tvkplayer.context;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.event.PlayerEventDispatcher;

/**
 * What one player instance shares with its parts: the Android context it runs in and the event
 * sender that hands player events to the reporters, plugins and ad managers that listen to it.
 */
public class TVKContext {
    private final Context context;
    private final PlayerEventDispatcher eventSender = new PlayerEventDispatcher();

    public TVKContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public PlayerEventDispatcher getEventSender() {
        return eventSender;
    }
}
