package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.EventChain;
import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * The playing stream's state changed (buffering started or stopped, network anomaly); for an
 * anomaly errorType and errorCode tell what failed.
 */
@SuppressLint("ParcelCreator")
public class LiveStateEvent implements ModuleEventInterface {

    public enum LiveState {
        START_BUFFER,
        START_BUFFER_INNER,
        START_BUFFER_INNER_OVER_THREE_TIME,
        STOP_BUFFER,
        NETWORK_ANOMALY
    }

    public LiveState liveState;
    public int errorType;
    public int errorCode;

    public LiveStateEvent(LiveState liveState) {
        this.liveState = liveState;
    }

    public LiveStateEvent(LiveState liveState, int errorType, int errorCode) {
        this.liveState = liveState;
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(liveState == null ? -1 : liveState.ordinal());
        dest.writeInt(errorType);
        dest.writeInt(errorCode);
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
