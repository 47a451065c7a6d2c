package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/** Posted when the room's audio focus changes: state 1 regained, 2 taken by another source. */
public class AudioFocusStateChangeEvent implements ModuleEventInterface {

    public int state;

    public AudioFocusStateChangeEvent(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
    }
}
