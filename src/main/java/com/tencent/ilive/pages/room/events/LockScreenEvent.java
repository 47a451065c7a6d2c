package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/** Posted when the viewer locks or unlocks the screen in landscape; isLock is the new state. */
@SuppressLint("ParcelCreator")
public class LockScreenEvent implements ModuleEventInterface {

    public boolean isLock;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(isLock ? 1 : 0);
    }
}
