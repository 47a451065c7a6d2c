package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Posted when the link-mic masks over the video are shown or all cleared.
 */
public class LinkMicMaskStatusEvent implements ModuleEventInterface {
    public enum Status {
        VISIBLE,
        INVISIBLE
    }

    public final Status status;

    public LinkMicMaskStatusEvent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
