/*
 * Carries an int kind, a byte array and a second int across an Android Parcel. The constructor
 * reads the three values in exactly the order writeToParcel writes them, and changing one side
 * without the other would shift every later value. Each method first checks PatchRedirectCenter
 * under class id 38356.
 */
package com.tencent.turingfd.sdk.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class Carambola implements Parcelable {

    public int kind;

    public byte[] payload;

    public int extra;

    public Carambola(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38356, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parcel);
            return;
        }
        this.kind = parcel.readInt();
        // createByteArray returns null when writeByteArray was given null, so a null payload
        // survives the round trip.
        this.payload = parcel.createByteArray();
        this.extra = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38356, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel, flags);
            return;
        }
        parcel.writeInt(this.kind);
        parcel.writeByteArray(this.payload);
        parcel.writeInt(this.extra);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38356, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Returning 0 reports that the parcelled contents hold no file descriptors.
        return 0;
    }

}
