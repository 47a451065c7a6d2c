/*
 * Record of two image URLs, a name and an int type that can be sent both as a Parcelable and
 * through Java serialization. A static CREATOR rebuilds instances from a Parcel through the Parcel
 * constructor, and writeToParcel produces what that constructor reads. The two must keep one field
 * order (image_url, image_url_night, name, cp_type), or values are read into the wrong fields.
 * Every method, and the static initializer, first asks PatchRedirectCenter for a redirector keyed
 * by a class id and a method index. When one is returned, the call is forwarded to it and the
 * local body is skipped.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class CpFilterHeader implements Parcelable, Serializable {
    /**
     * Assigned in the static block only when no redirector is returned for index 12. Otherwise it
     * is left null.
     */
    public static final Parcelable.Creator<CpFilterHeader> CREATOR;
    /**
     * Travels last in the parcel as an int, after the three strings.
     */
    private int cp_type;
    private String image_url;
    private String image_url_night;
    private String name;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            CREATOR = null;
        } else {
            // The anonymous creator looks up its redirectors under its own class id, not the outer
            // class's id.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35606, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, (Object) this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35606, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return createHeader(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35606, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return createHeaderArray(i);
                }

                public CpFilterHeader createHeader(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35606, (short) 2);
                    if (redirector != null) {
                        return (CpFilterHeader) redirector.redirect((short) 2, this, parcel);
                    }
                    return new CpFilterHeader(parcel);
                }

                public CpFilterHeader[] createHeaderArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35606, (short) 3);
                    if (redirector != null) {
                        return (CpFilterHeader[]) redirector.redirect((short) 3, this, i);
                    }
                    return new CpFilterHeader[i];
                }
            };
        }
    }

    /**
     * Reads three strings and then one int, in the same order writeToParcel writes them. A field
     * written as null comes back null from readString.
     */
    public CpFilterHeader(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) parcel);
            return;
        }
        this.image_url = parcel.readString();
        this.image_url_night = parcel.readString();
        this.name = parcel.readString();
        this.cp_type = parcel.readInt();
    }

    /**
     * The getters and setters below read and write the fields directly. None of them checks its
     * argument, so null strings and any int are stored as given.
     */
    public int getCp_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 8);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 8, (Object) this)).intValue();
        }
        return this.cp_type;
    }

    public String getImage_url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, (Object) this);
        }
        return this.image_url;
    }

    public String getImage_url_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return this.image_url_night;
    }

    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, (Object) this);
        }
        return this.name;
    }

    public void setCp_type(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, i);
        } else {
            this.cp_type = i;
        }
    }

    public void setImage_url(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, str);
        } else {
            this.image_url = str;
        }
    }

    public void setImage_url_night(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, str);
        } else {
            this.image_url_night = str;
        }
    }

    public void setName(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        } else {
            this.name = str;
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, parcel, Integer.valueOf(i));
            return;
        }
        parcel.writeString(this.image_url);
        parcel.writeString(this.image_url_night);
        parcel.writeString(this.name);
        parcel.writeInt(this.cp_type);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35607, (short) 10);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 10, (Object) this)).intValue();
        }
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors to
        // flag.
        return 0;
    }
}
