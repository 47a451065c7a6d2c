package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.view.MotionEvent;

import com.tencent.ilive.base.event.EventChain;
import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * A touch on the player area, handed to the modules that read taps and swipes on it. No CREATOR
 * is defined, so this event cannot be rebuilt from a Parcel.
 */
@SuppressLint("ParcelCreator")
public class PlayerTouchEvent implements ModuleEventInterface {

    public MotionEvent motionEvent;

    public PlayerTouchEvent(MotionEvent motionEvent) {
        this.motionEvent = motionEvent;
    }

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
