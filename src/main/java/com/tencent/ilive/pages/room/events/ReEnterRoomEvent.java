package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.EventChain;
import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Raised when the room is entered again (after the room data was fetched anew), so that tabs
 * refresh their room data and run their enter steps once more. It carries no data.
 */
@SuppressLint("ParcelCreator")
public class ReEnterRoomEvent implements ModuleEventInterface {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface next) {
        EventChain.setNext(this, next);
    }
}
