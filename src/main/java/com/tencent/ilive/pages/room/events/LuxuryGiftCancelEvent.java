package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.EventChain;
import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Asks the luxury-gift module to stop the gift animation that is running (the screen is being
 * swiped clear). It carries no data.
 */
@SuppressLint("ParcelCreator")
public class LuxuryGiftCancelEvent implements ModuleEventInterface {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface next) {
        EventChain.setNext(this, next);
    }
}
