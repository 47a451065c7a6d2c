/*
 * Holds one theme's background settings (two int values and three strings) and carries them either
 * by Java serialization or by Android's Parcel. writeToParcel and the Parcel constructor are a
 * matched pair: they must handle the five fields in the same order, and CREATOR connects them for
 * code that unparcels. Every method first asks PatchRedirectCenter for a redirector under its own
 * key. When one is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.model.pojo.skin;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class GuestBgThemeData implements Serializable, Parcelable {
    /**
     * Built in the static block. createFromParcel goes through createInstance to the Parcel
     * constructor. newArray goes through createArray to a plain array of the requested length,
     * with every slot starting null.
     */
    public static final Parcelable.Creator<GuestBgThemeData> CREATOR;
    /**
     * Fixed so that serialized copies stay readable as the class changes; altering it makes
     * previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 8600807729342200154L;
    public String theme_default_color;
    public String theme_preview_url;
    public int theme_id;
    public int skin_type;
    public String theme_url;

    static {
        // When a class-level redirector exists, it receives the static setup and CREATOR is left
        // null; only the branch without one creates the Creator.
        IPatchRedirector staticRedirector = PatchRedirectCenter.getRedirector(36025, (short) 5);
        if (staticRedirector != null) {
            staticRedirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<GuestBgThemeData>() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36024, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public GuestBgThemeData createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36024, (short) 5);
                    return redirector != null ? (GuestBgThemeData) redirector.redirect((short) 5, this, parcel) : createInstance(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public GuestBgThemeData[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36024, (short) 4);
                    return redirector != null ? (GuestBgThemeData[]) redirector.redirect((short) 4, this, i) : createArray(i);
                }

                public GuestBgThemeData createInstance(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36024, (short) 2);
                    return redirector != null ? (GuestBgThemeData) redirector.redirect((short) 2, this, parcel) : new GuestBgThemeData(parcel);
                }

                public GuestBgThemeData[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36024, (short) 3);
                    return redirector != null ? (GuestBgThemeData[]) redirector.redirect((short) 3, this, i) : new GuestBgThemeData[i];
                }
            };
        }
    }

    public GuestBgThemeData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36025, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36025, (short) 1);
        // 0 tells Android the parcel holds no file descriptors or other special objects.
        return redirector != null ? ((Integer) redirector.redirect((short) 1, this)).intValue() : 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36025, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel, Integer.valueOf(i));
            return;
        }
        // Write order is theme_id, skin_type, theme_url, theme_preview_url, theme_default_color,
        // which is not the declaration order. With theme_id 3 and skin_type 1, the constructor's
        // first readInt yields 3 and its second yields 1; swapping either side would put each
        // value in the other's field.
        parcel.writeInt(this.theme_id);
        parcel.writeInt(this.skin_type);
        parcel.writeString(this.theme_url);
        parcel.writeString(this.theme_preview_url);
        parcel.writeString(this.theme_default_color);
    }

    public GuestBgThemeData(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36025, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel);
            return;
        }
        // Mirrors writeToParcel exactly, because Parcel reads are positional. Adding, removing or
        // reordering a read here without the same change there shifts every later field.
        this.theme_id = parcel.readInt();
        this.skin_type = parcel.readInt();
        this.theme_url = parcel.readString();
        this.theme_preview_url = parcel.readString();
        this.theme_default_color = parcel.readString();
    }
}
