package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/** Posted when the float window is shown or hidden, with the reason it closed. */
public class FloatWindowStateEvent implements ModuleEventInterface {

    public boolean showing;

    public int reason;

    public FloatWindowStateEvent(boolean showing, int reason) {
        this.showing = showing;
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showing ? 1 : 0));
        dest.writeInt(reason);
    }
}
