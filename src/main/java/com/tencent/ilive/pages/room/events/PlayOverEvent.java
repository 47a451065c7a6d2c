package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/** Posted when the room's play ends, with what ended it. */
@SuppressLint("ParcelCreator")
public class PlayOverEvent implements ModuleEventInterface {

    /** What ended the play. */
    public enum Source {
        ANCHOR_CLOSE,
        ROOM_DESTROY,
        ANCHOR_END_LIVE,
        JOIN_AUDIENCE_ROOM,
        STREAM_OVER
    }

    public Source source;
    /** The text to show on the live-over page, if any. */
    public String notify;

    public PlayOverEvent(Source source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(source == null ? -1 : source.ordinal());
    }
}
