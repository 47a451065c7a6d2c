/*
 * Holds one expression's display fields (id, title, colour, image URL and stroke colour) and
 * carries them across Android Parcels, while also being Java-serializable. Each constructor and
 * method first asks PatchRedirectCenter for a redirector. When one is returned, the call is handed
 * to it and the local body is skipped. writeToParcel and the Parcel constructor must stay in step:
 * five strings are written and read back in the same order. The anonymous CREATOR rebuilds single
 * instances and arrays by passing each call through typed helper methods.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class RssExpressionInfo implements Serializable, Parcelable {
    /**
     * A fixed UID lets Java deserialization accept stored instances after compatible class
     * changes, instead of rejecting them over a computed UID mismatch.
     */
    public static final long serialVersionUID = 5555756536625689139L;
    /**
     * Android looks up this field to rebuild instances from a Parcel; it stays null when the
     * static initializer is redirected.
     */
    public static final Creator<RssExpressionInfo> CREATOR;
    public String id;
    public String title;
    public String color;
    public String imgurl;
    public String strokeColor;

    static {
        // Members of this class use one redirector key, while the anonymous Creator below uses a
        // different key for its own members.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36190, (short) 5);
        final Creator<RssExpressionInfo> creator;
        if (redirector != null) {
            redirector.redirect((short) 5);
            // A redirected static initializer leaves CREATOR unset
            creator = null;
        } else {
            // The raw Creator type makes createFromParcel and newArray return Object, so the real
            // work sits in the typed helpers newFromParcel and createArray.
            creator = new Creator() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(36189, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36189, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Two separate redirect checks run on this path: this method's own check and
                    // then the helper's check. Either level can take over the call.
                    return newFromParcel(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36189, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return createArray(size);
                }

                public RssExpressionInfo newFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36189, (short) 2);
                    if (redirector != null) {
                        return (RssExpressionInfo) redirector.redirect((short) 2, this, parcel);
                    }
                    return new RssExpressionInfo(parcel);
                }

                public RssExpressionInfo[] createArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36189, (short) 3);
                    if (redirector != null) {
                        return (RssExpressionInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    return new RssExpressionInfo[size];
                }
            };
        }

        CREATOR = creator;
    }

    /**
     * No defaults are assigned, so every field is null until it is set or read from a Parcel.
     */
    public RssExpressionInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36190, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36190, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Zero means the written contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36190, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, flags);
            return;
        }
        // Each field may be null; Parcel.writeString records null, and readString later returns it
        // as null.
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.color);
        parcel.writeString(this.imgurl);
        parcel.writeString(this.strokeColor);
    }

    public RssExpressionInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36190, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel);
            return;
        }
        // These reads must match the write order in writeToParcel. Swapping two of them would, for
        // example, put the colour string into title.
        this.id = parcel.readString();
        this.title = parcel.readString();
        this.color = parcel.readString();
        this.imgurl = parcel.readString();
        this.strokeColor = parcel.readString();
    }
}
