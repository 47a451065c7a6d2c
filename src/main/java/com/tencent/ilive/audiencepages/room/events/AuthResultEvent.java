package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * The outcome of the identity check that a GiftNeedAuthEvent asked for: eventType is that of the request, mAuthSuccess whether the check passed and mIsAdult whether the user is an adult.
 */
public class AuthResultEvent implements ModuleEventInterface {
    public int eventType;
    public boolean mAuthSuccess;
    public boolean mIsAdult;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
