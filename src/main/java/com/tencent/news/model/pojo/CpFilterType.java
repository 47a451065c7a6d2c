/*
 * Record of a name, two image URLs and an int type that can be sent both as a Parcelable and
 * through Java serialization. A static CREATOR rebuilds instances from a Parcel through the Parcel
 * constructor, which reads exactly what writeToParcel writes. The shared field order here is name,
 * image_url, image_url_night, cp_type. That differs from CpFilterHeader's order, so a parcel
 * written by one class cannot be read by the other. Each method and the static initializer first
 * check PatchRedirectCenter and forward to a redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class CpFilterType implements Parcelable, Serializable {
    /**
     * Set in the static block only when no redirector handles index 12. In that case it stays
     * null.
     */
    public static final Parcelable.Creator<CpFilterType> CREATOR;
    /**
     * The only int field, so it is read and written with readInt and writeInt after the three
     * strings.
     */
    private int cp_type;
    private String image_url;
    private String image_url_night;
    private String name;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            CREATOR = null;
        } else {
            // The anonymous creator resolves its redirectors under a class id separate from the
            // outer class's id.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35608, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, (Object) this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35608, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return createType(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35608, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return createTypeArray(i);
                }

                public CpFilterType createType(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35608, (short) 2);
                    if (redirector != null) {
                        return (CpFilterType) redirector.redirect((short) 2, this, parcel);
                    }
                    return new CpFilterType(parcel);
                }

                public CpFilterType[] createTypeArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35608, (short) 3);
                    if (redirector != null) {
                        return (CpFilterType[]) redirector.redirect((short) 3, this, i);
                    }
                    return new CpFilterType[i];
                }
            };
        }
    }

    /**
     * The read order must match writeToParcel exactly. Swapping name and image_url here, for
     * example, would put the URL text into name on every read.
     */
    public CpFilterType(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) parcel);
            return;
        }
        this.name = parcel.readString();
        this.image_url = parcel.readString();
        this.image_url_night = parcel.readString();
        this.cp_type = parcel.readInt();
    }

    /**
     * The getters and setters below are direct field access with no validation, so null strings
     * and any int value are stored unchanged.
     */
    public int getCp_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, (Object) this)).intValue();
        }
        return this.cp_type;
    }

    public String getImage_url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return this.image_url;
    }

    public String getImage_url_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, (Object) this);
        }
        return this.image_url_night;
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        return this.name;
    }

    public void setCp_type(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, i);
        } else {
            this.cp_type = i;
        }
    }

    public void setImage_url(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
        } else {
            this.image_url = str;
        }
    }

    public void setImage_url_night(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        } else {
            this.image_url_night = str;
        }
    }

    public void setName(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
        } else {
            this.name = str;
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, parcel, Integer.valueOf(i));
            return;
        }
        parcel.writeString(this.name);
        parcel.writeString(this.image_url);
        parcel.writeString(this.image_url_night);
        parcel.writeInt(this.cp_type);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35609, (short) 10);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 10, (Object) this)).intValue();
        }
        // Reports 0 because only strings and an int go into the parcel, with no file descriptors.
        return 0;
    }
}
