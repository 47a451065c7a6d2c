package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Asks for the microphone permission (actionType 0) and carries the answer back (1 granted, 2 denied).
 */
public class AudioPermissionEvent implements ModuleEventInterface {
    /** 0: asks for the microphone permission; 1: granted; 2: denied. */
    public int actionType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
