package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Posted when the landscape control bar is shown or hidden.
 */
public class LandScapeEvent implements ModuleEventInterface {
    /** Whether the landscape control bar is shown (true) or hidden. */
    public boolean show;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
