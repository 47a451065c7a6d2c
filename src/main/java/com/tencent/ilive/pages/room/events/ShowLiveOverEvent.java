package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/** Asks the room to show its live-over state, with the notice text and what ended the live. */
@SuppressLint("ParcelCreator")
public class ShowLiveOverEvent implements ModuleEventInterface {

    /** What ended the live. */
    public enum Source {
        ANCHOR_OVER,
        WATCH_OVER,
        STREAM_OVER,
        ENTER_OVER
    }

    public String notify;

    public Source source;

    public ShowLiveOverEvent(String notify, Source source) {
        this.notify = notify;
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(notify);
        parcel.writeInt(source == null ? -1 : source.ordinal());
    }
}
