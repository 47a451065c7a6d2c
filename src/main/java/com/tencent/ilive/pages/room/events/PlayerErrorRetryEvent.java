package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/** Asks the room to show or hide the player's error retry control. */
@SuppressLint("ParcelCreator")
public class PlayerErrorRetryEvent implements ModuleEventInterface {

    public boolean show;

    public PlayerErrorRetryEvent(boolean show) {
        this.show = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (show ? 1 : 0));
    }
}
