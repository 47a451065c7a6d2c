package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Asks for the user's identity check before a gift may be sent; eventType tells which step asked (the answer comes as an AuthResultEvent of the same type).
 */
public class GiftNeedAuthEvent implements ModuleEventInterface {
    public int eventType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
