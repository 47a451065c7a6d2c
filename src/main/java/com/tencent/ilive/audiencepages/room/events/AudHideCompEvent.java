package com.tencent.ilive.audiencepages.room.events;

import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;

import org.json.JSONObject;

/**
 * Posted when the server tells which room components the audience must not see.
 */
public class AudHideCompEvent implements ModuleEventInterface {
    /** Which components to hide, by component key (e.g. "1" input, "3" chat). */
    public JSONObject state;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
