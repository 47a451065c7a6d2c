package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/** Posted when the soft keyboard is shown or hidden, with its height (0 when hidden). */
@SuppressLint("ParcelCreator")
public class KeyboardEvent implements ModuleEventInterface {

    public boolean shown;

    public int height;

    public KeyboardEvent(boolean shown, int height) {
        this.shown = shown;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (shown ? 1 : 0));
        parcel.writeInt(height);
    }
}
