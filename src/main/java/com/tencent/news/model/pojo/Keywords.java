/*
 * Represents a tag keyword (tagid, tagname, site) that can travel through Java serialization or an
 * Android Parcel. equals and hashCode rest on tagid alone. Parceling writes and reads the three
 * strings in one fixed order, through writeToParcel and the Parcel constructor reached via
 * CREATOR; the getters turn null fields into empty strings.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class Keywords implements Serializable, Parcelable {

    /**
     * Public and fixed; changing it breaks reading Keywords instances stored through Java
     * serialization.
     */
    public static final long serialVersionUID = -4397767983100033572L;

    public String site;

    public String tagid;
    public String tagname;

    /**
     * Leaves all three fields null; callers fill the public fields directly.
     */
    public Keywords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35712, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }


    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35712, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, o);
        }
        // Only tagid counts; site and tagname are ignored. A non-Keywords argument, or a null
        // tagid on this object, compares as not equal unless it is the same instance.
        // hashCode is derived from tagid so hash-based collections treat equal keywords as the
        // same key.
        if (this == o) return true;
        if (!(o instanceof Keywords) || this.tagid == null) return false;
        return this.tagid.equals(((Keywords) o).tagid);
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35712, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // A null tagid hashes to 0. Two objects with the same non-null tagid but a different
        // tagname or site hash alike and compare equal.
        return tagid == null ? 0 : tagid.hashCode();
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35712, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // 0 means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35712, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, dest, flags);
            return;
        }
        // The order tagid, tagname, site must match the reads in Keywords(Parcel); swapping either
        // side moves values between fields without error, for example tagname landing in tagid and
        // changing equality.
        dest.writeString(tagid);
        dest.writeString(tagname);
        dest.writeString(site);
    }

    public static final Creator<Keywords> CREATOR;

    static {
        // CREATOR is final, so both branches must assign it: null when the index-8 redirector
        // exists, otherwise the anonymous Creator below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35712, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            CREATOR = null;
        } else {
            CREATOR = new Creator<Keywords>() {
                {
                    // The anonymous Creator has its own class number, 35711, and each of its
                    // methods checks for a redirector under that number.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35711, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Keywords createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35711, (short) 5);
                    if (redirector != null) {
                        return (Keywords) redirector.redirect((short) 5, this, source);
                    }
                    // Goes through createKeywords to the Parcel constructor, which reads the
                    // fields back in write order.
                    return createKeywords(source);
                }

                @Override
                public Keywords[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35711, (short) 4);
                    if (redirector != null) {
                        return (Keywords[]) redirector.redirect((short) 4, this, size);
                    }
                    return createKeywordsArray(size);
                }

                public Keywords createKeywords(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35711, (short) 2);
                    if (redirector != null) {
                        return (Keywords) redirector.redirect((short) 2, this, source);
                    }
                    return new Keywords(source);
                }

                public Keywords[] createKeywordsArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35711, (short) 3);
                    if (redirector != null) {
                        return (Keywords[]) redirector.redirect((short) 3, this, size);
                    }
                    // Elements start as null; a negative size throws NegativeArraySizeException.
                    return new Keywords[size];
                }
            };
        }
    }

    public Keywords(Parcel source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35712, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, source);
            return;
        }
        // readString returns null for a string written as null, so absent fields round-trip as
        // null.
        this.tagid = source.readString();
        this.tagname = source.readString();
        this.site = source.readString();
    }


    public String getTagid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35712, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Returns an empty string for a null tagid, while equals and hashCode use the raw field:
        // two objects with a null tagid both report "" here yet are not equal.
        return StringUtil.nullToEmpty(tagid);
    }

    public String getTagname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35712, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Null-safe like getTagid; site has no getter and is read through the public field.
        return StringUtil.nullToEmpty(tagname);
    }
}
