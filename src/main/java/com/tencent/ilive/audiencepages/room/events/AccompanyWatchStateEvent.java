package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Posted when the anchor starts or ends watching along with the audience (inBiz); fromPush is true when a room push told it.
 */
public class AccompanyWatchStateEvent implements ModuleEventInterface {
    public boolean inBiz;
    public boolean fromPush;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
