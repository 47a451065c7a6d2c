package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Posted when an anchor of the room (uin) pauses the stream or brings it back (anchorState).
 */
public class ShowAnchorStateEvent implements ModuleEventInterface {
    public enum AnchorState {
        PAUSE,
        RECOVER
    }

    public long uin;
    public AnchorState anchorState;

    public ShowAnchorStateEvent() {
    }

    public ShowAnchorStateEvent(long uin, AnchorState anchorState) {
        this.uin = uin;
        this.anchorState = anchorState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
