/*
 * Carries four public strings (icon, title, desc, url) and can travel both through Java
 * serialisation and through an Android Parcel. The static block builds the CREATOR the platform
 * uses to rebuild instances: createFromParcel goes through readFromParcel to the Parcel
 * constructor, and newArray goes through newArrayOf. writeToParcel and that constructor must
 * handle the four strings in the same order. As in the accessors, each of these steps first checks
 * for a redirector and hands the call over when one is found.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseH5Feed implements Serializable, Parcelable {
    private static final long serialVersionUID = 2101715044172440482L;
    /**
     * Android finds this static field by name when unparcelling; the static block assigns it
     * exactly once on either branch, as a final field must be.
     */
    public static final Parcelable.Creator<RoseH5Feed> CREATOR;
    public String icon;
    public String title;
    public String desc;
    public String url;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 10);
        if (redirector != null) {
            // a patch takes over the static initialisation; CREATOR keeps its default
            CREATOR = null;
            redirector.redirect((short) 10);
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    // The anonymous Creator asks for redirectors under its own class key, separate
                    // from the key the enclosing class uses.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32428, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32428, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Delegates in two hops so that each hop can be redirected on its own.
                    return readFromParcel(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32428, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    // A negative i reaches new RoseH5Feed[i] and throws
                    // NegativeArraySizeException; zero gives an empty array.
                    return newArrayOf(i);
                }

                public RoseH5Feed readFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32428, (short) 2);
                    if (redirector != null) {
                        return (RoseH5Feed) redirector.redirect((short) 2, this, parcel);
                    }
                    // Builds the object by reading fields straight from the parcel's current
                    // position, so the parcel must sit where writeToParcel began writing.
                    return new RoseH5Feed(parcel);
                }

                public RoseH5Feed[] newArrayOf(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32428, (short) 3);
                    if (redirector != null) {
                        return (RoseH5Feed[]) redirector.redirect((short) 3, this, i);
                    }
                    return new RoseH5Feed[i];
                }
            };
        }
    }

    public RoseH5Feed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        // The desc and url getters use StringUtil.nullToEmpty, while the icon and title getters
        // below use StringUtil.zeroIfEmpty.
        return StringUtil.nullToEmpty(this.desc);
    }

    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Unlike getDesc and getUrl, this passes the field through StringUtil.zeroIfEmpty rather
        // than nullToEmpty.
        return StringUtil.zeroIfEmpty(this.icon);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.zeroIfEmpty(this.title);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(this.url);
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Gson serialises the four instance fields and skips the static ones. With default
        // settings it drops null fields, so an instance with only icon set to "a" prints
        // {"icon":"a"}. A new Gson is built on every call.
        return new Gson().toJson(this);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
        } else {
            // Write order is icon, title, desc, url, and the Parcel constructor reads in exactly
            // that order. Swapping two lines on one side only would put, for example, the title
            // text into icon.
            parcel.writeString(this.icon);
            parcel.writeString(this.title);
            parcel.writeString(this.desc);
            parcel.writeString(this.url);
        }
    }

    public RoseH5Feed(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
        } else {
            // Mirrors writeToParcel's order one for one; adding a field means adding it at the
            // same position on both sides.
            this.icon = parcel.readString();
            this.title = parcel.readString();
            this.desc = parcel.readString();
            this.url = parcel.readString();
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32429, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Zero declares that no special contents, such as file descriptors, are written into the
        // parcel.
        return 0;
    }
}
