package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

/**
 * Posted when the user is made a room admin or loses that role.
 */
public class AudAdminEvent implements ModuleEventInterface {
    private final boolean isAdmin;

    public AudAdminEvent(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
