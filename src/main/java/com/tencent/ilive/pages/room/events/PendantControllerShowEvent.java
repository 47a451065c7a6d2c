package com.tencent.ilive.pages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Shows (show true) or hides the room's pendant controller.
 */
public class PendantControllerShowEvent implements ModuleEventInterface {
    public final boolean show;

    public PendantControllerShowEvent(boolean show) {
        this.show = show;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
