package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Asks the room to close; sceneId tells why (3 leaving the page, 8 from the fullscreen share panel,
 * other values close at once).
 */
@SuppressLint("ParcelCreator")
public class RoomCloseEvent implements ModuleEventInterface {

    public short sceneId;

    public RoomCloseEvent(short sceneId) {
        this.sceneId = sceneId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(sceneId);
    }
}
