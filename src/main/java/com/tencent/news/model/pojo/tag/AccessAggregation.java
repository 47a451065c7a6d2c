/*
 * Carries two strings, outerIcon and outerBgbar, which Gson fills from the JSON keys outer_icon
 * and outer_bgbar. The class can also be Java-serialized or passed through an Android Parcel.
 * writeToParcel and the Parcel constructor must agree on field order, and CREATOR joins them by
 * routing createFromParcel to that constructor. Each method first checks PatchRedirectCenter and,
 * if a redirector is returned, lets it do the work and skips its own body.
 */
package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class AccessAggregation implements Serializable, Parcelable {
    public static final Parcelable.Creator<AccessAggregation> CREATOR;
    private static final long serialVersionUID = 740933600424168425L;
    /**
     * Gson binds by the annotation value, so the Java field can be renamed freely, but outer_bgbar
     * must keep matching the JSON key.
     */
    @SerializedName("outer_bgbar")
    public String outerBgbar;
    @SerializedName("outer_icon")
    public String outerIcon;

    static {
        // When a class-level redirector exists, it gets the static setup and CREATOR stays null;
        // only the other branch creates the Creator.
        IPatchRedirector staticRedirector = PatchRedirectCenter.getRedirector(36034, (short) 5);
        if (staticRedirector != null) {
            staticRedirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<AccessAggregation>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36033, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public AccessAggregation createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36033, (short) 5);
                    // Chains to createInstance, which has its own redirector check before calling
                    // the Parcel constructor.
                    return redirector != null ? (AccessAggregation) redirector.redirect((short) 5, this, parcel) : createInstance(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public AccessAggregation[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36033, (short) 4);
                    return redirector != null ? (AccessAggregation[]) redirector.redirect((short) 4, this, i) : createArray(i);
                }

                public AccessAggregation createInstance(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36033, (short) 2);
                    return redirector != null ? (AccessAggregation) redirector.redirect((short) 2, this, parcel) : new AccessAggregation(parcel);
                }

                public AccessAggregation[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36033, (short) 3);
                    return redirector != null ? (AccessAggregation[]) redirector.redirect((short) 3, this, i) : new AccessAggregation[i];
                }
            };
        }
    }

    public AccessAggregation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36034, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36034, (short) 4);
        // 0 tells Android the parcel holds no file descriptors or other special objects.
        return redirector != null ? ((Integer) redirector.redirect((short) 4, (Object) this)).intValue() : 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36034, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, Integer.valueOf(i));
            return;
        }
        // Parcel order is outerIcon then outerBgbar, the reverse of declaration order. The reading
        // constructor follows this write order, not the field order.
        parcel.writeString(this.outerIcon);
        parcel.writeString(this.outerBgbar);
    }

    public AccessAggregation(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36034, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) parcel);
            return;
        }
        // Must mirror writeToParcel. Because both values are strings, swapping these two reads
        // would put the icon value into outerBgbar, and the other way round, with no error raised.
        this.outerIcon = parcel.readString();
        this.outerBgbar = parcel.readString();
    }
}
