/*
 * Carries four optional text strings, pre, end, weight and show, that can travel both through
 * Android Parcels and through Java serialization. The static block builds the Parcelable creator
 * under redirector id 32450 and exposes it as both CREATE and CREATOR, while instance methods use
 * id 32451. writeToParcel and the Parcel constructor must handle the fields in one fixed order,
 * because Parcel strings carry no names. Getters pass values through StringUtil.nullToEmpty, but
 * parcelling uses the raw fields.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseTxtStyle implements Parcelable, Serializable {
    /**
     * Kept fixed so that Java-serialized instances stay readable; changing it breaks
     * deserialization of earlier streams.
     */
    private static final long serialVersionUID = -1593860544618889918L;
    /**
     * The field is named CREATE, not CREATOR. The Android framework looks up a static CREATOR
     * field when unparcelling, so CREATOR below refers to this same creator.
     */
    public static final Parcelable.Creator<RoseTxtStyle> CREATE;
    public static final Parcelable.Creator<RoseTxtStyle> CREATOR;
    private String end;
    private String pre;
    private String show;
    private String weight;

    static {
        // Index 9 under 32451 covers the class's static setup and is checked once, when the class
        // is initialised.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32451, (short) 9);
        if (redirector != null) {
            // A hot patch takes over the static initialisation; the creator is left unset here.
            redirector.redirect((short) 9);
            CREATE = null;
        } else {
            // Anonymous raw Parcelable.Creator whose framework methods, createFromParcel and
            // newArray, delegate to the typed helpers create and createArray, each of which has
            // its own redirector slot.
            CREATE = new Parcelable.Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(32450, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32450, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Going through create lets a redirector on index 2 intercept even when index
                    // 5 has none.
                    return create(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32450, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    // The unpatched result is an array of length i filled with nulls; for example,
                    // newArray(3) gives three empty slots.
                    return createArray(i);
                }

                public RoseTxtStyle create(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32450, (short) 2);
                    if (redirector != null) {
                        return (RoseTxtStyle) redirector.redirect((short) 2, this, parcel);
                    }
                    return new RoseTxtStyle(parcel);
                }

                public RoseTxtStyle[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32450, (short) 3);
                    if (redirector != null) {
                        return (RoseTxtStyle[]) redirector.redirect((short) 3, this, i);
                    }
                    return new RoseTxtStyle[i];
                }
            };
        }
        // Runs after both branches, so CREATOR holds whatever value CREATE received.
        CREATOR = CREATE;
    }

    public RoseTxtStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32451, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32451, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // describeContents only flags special contents such as file descriptors, and none of the
        // four string fields is one, so 0 is returned.
        return 0;
    }

    public String getEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32451, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.end);
    }

    public String getPre() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32451, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.pre);
    }

    public String getShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32451, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(this.show);
    }

    public String getWeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32451, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(this.weight);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32451, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
            return;
        }
        // This order must match the Parcel constructor: pre, end, weight, show. Swapping two lines
        // on one side only would, for example, load end into pre. Null fields are written as they
        // are, since Parcel.writeString accepts null.
        parcel.writeString(this.pre);
        parcel.writeString(this.end);
        parcel.writeString(this.weight);
        parcel.writeString(this.show);
    }

    public RoseTxtStyle(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32451, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        // Reads in the write order. A null that was written comes back as null, and the getters
        // then apply nullToEmpty.
        this.pre = parcel.readString();
        this.end = parcel.readString();
        this.weight = parcel.readString();
        this.show = parcel.readString();
    }
}
