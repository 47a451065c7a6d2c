/*
 * Wraps a single AccessAggregation value, which Gson reads from the "access_aggregation" key, and
 * carries it through Android Parcels and Java serialization. The static initializer and each
 * method first look up a redirector under their own index and defer to it when present. Here
 * instances are created only from a Parcel, so writeToParcel and the Parcel constructor must keep
 * the same one-field layout.
 */
package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class ThingInfo implements Serializable, Parcelable {
    public static final Parcelable.Creator<ThingInfo> CREATOR;

    static {
        // Only the unredirected branch assigns a working creator.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36077, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4);
            // a patched class initializer leaves the creator unset
            CREATOR = null;
        } else {
            // createFromParcel goes through fromParcel to the Parcel constructor. newArray goes
            // through createTypedArray to a plain array of length i.
            CREATOR = new Parcelable.Creator<ThingInfo>() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36076, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public ThingInfo createFromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36076, (short) 5);
                    if (iPatchRedirector != null) {
                        return (ThingInfo) iPatchRedirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return fromParcel(parcel);
                }

                @Override
                public ThingInfo[] newArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36076, (short) 4);
                    return iPatchRedirector != null ? (ThingInfo[]) iPatchRedirector.redirect((short) 4, (Object) this, i) : createTypedArray(i);
                }

                public ThingInfo fromParcel(Parcel parcel) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36076, (short) 2);
                    return iPatchRedirector != null ? (ThingInfo) iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel) : new ThingInfo(parcel);
                }

                public ThingInfo[] createTypedArray(int i) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36076, (short) 3);
                    return iPatchRedirector != null ? (ThingInfo[]) iPatchRedirector.redirect((short) 3, (Object) this, i) : new ThingInfo[i];
                }
            };
        }
    }

    private static final long serialVersionUID = -8215590802619905868L;

    /**
     * A public field with no accessor, so callers read and write it directly.
     */
    @SerializedName("access_aggregation")
    public AccessAggregation accessAggregation;

    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36077, (short) 3);
        // Returns 0 unless redirected, so no special parcel contents are flagged.
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 3, (Object) this)).intValue() : 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36077, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) parcel, i);
        } else {
            // This is the only field written. A null aggregation goes out as the Parcel's null
            // marker, and readParcelable returns null for it on the read side.
            parcel.writeParcelable(this.accessAggregation, i);
        }
    }

    public ThingInfo(Parcel parcel) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36077, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) parcel);
        } else {
            // Uses AccessAggregation's own class loader to rebuild the nested object. It must
            // mirror the single write in writeToParcel.
            this.accessAggregation = (AccessAggregation) parcel.readParcelable(AccessAggregation.class.getClassLoader());
        }
    }
}
