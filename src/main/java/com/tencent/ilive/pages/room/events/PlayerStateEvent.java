package com.tencent.ilive.pages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Posted when the room's play reaches a point the page acts on: the play completed, failed, or a
 * scheduled program starts.
 */
public class PlayerStateEvent implements ModuleEventInterface {
    public enum PlayerState {
        PLAY_COMPLETED,
        PLAY_ERROR,
        ORDER_PROGRAM_START
    }

    public final PlayerState playerState;
    /** The player's error code for PLAY_ERROR. */
    public int errCode;

    public PlayerStateEvent(PlayerState playerState) {
        this.playerState = playerState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
