/*
 * Holds a channel list plus two version strings and carries it between components either as an
 * Android Parcel or through Java serialization. Each method first asks PatchRedirectCenter for a
 * redirector under class id 23139 (23138 for the creator) and a per-method index. When one is
 * returned, the call goes to it and the local body is skipped. Otherwise writeToParcel and the
 * Parcel constructor must keep the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.tencent.news.audio.tingting.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class TingTingChannels implements Serializable, Parcelable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -1843245194030886590L;
    public String version;
    /**
     * Parceled as a typed list, so each element goes through its own Parcelable implementation; a
     * null list is written as a marker and reads back as null.
     */
    public List<TingTingChannel> channels;
    public String exprOrderVersion;

    public TingTingChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23139, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23139, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23139, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dest, flags);
            return;
        }
        // The order is version, channels, exprOrderVersion, and the Parcel constructor reads in
        // exactly this order. Adding, removing or reordering a field on only one side shifts every
        // later read.
        dest.writeString(this.version);
        dest.writeTypedList(this.channels);
        dest.writeString(this.exprOrderVersion);
    }

    public TingTingChannels(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23139, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, in);
            return;
        }
        this.version = in.readString();
        this.channels = in.createTypedArrayList(TingTingChannel.CREATOR);
        this.exprOrderVersion = in.readString();
    }

    /**
     * Assigned in the static block below; it is left null when a redirector handles index 5.
     */
    public static final Parcelable.Creator<TingTingChannels> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23139, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<TingTingChannels>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23138, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public TingTingChannels createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23138, (short) 2);
                    if (redirector != null) {
                        return (TingTingChannels) redirector.redirect((short) 2, this, source);
                    }
                    // Delegates to the Parcel constructor, which reads the fields in write order.
                    return new TingTingChannels(source);
                }

                @Override
                public TingTingChannels[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23138, (short) 3);
                    if (redirector != null) {
                        return (TingTingChannels[]) redirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of the requested size with every slot null.
                    return new TingTingChannels[size];
                }
            };
        }
    }
}
