package com.tencent.qqlive.tvkplayer.qqliveasset.state;

/**
 * The state of the asset player, as the function matchers see it.
 */
public interface ITVKPlayerState {

    enum STATE {
        IDLE,
        PREPARING,
        PREPARED,
        STARTED,
        PAUSED,
        COMPLETE,
        STOPPED,
        ERROR
    }

    STATE getState();

    /** True when the player is in one of the given states. */
    default boolean is(STATE... states) {
        STATE current = getState();
        for (STATE state : states) {
            if (state == current) {
                return true;
            }
        }
        return false;
    }
}
