package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/** A like in the room, shown in the chat list with its text; its type tells a single like from others. */
@SuppressLint("ParcelCreator")
public class LikeEvent implements ModuleEventInterface {

    /** The kind of like. */
    public enum LikeType {
        SINGLE_LIKE
    }

    public String showText;

    public LikeType likeType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(showText);
        parcel.writeInt(likeType == null ? -1 : likeType.ordinal());
    }
}
