package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Posted when the audience's chat-room options (join, leave, seat) may have changed, so that they are shown anew.
 */
public class AudChatRoomOperateEvent implements ModuleEventInterface {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
