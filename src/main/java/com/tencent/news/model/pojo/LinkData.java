/*
 * Describes a link entry (title, subtitle, target link, and day and night recommendation icons)
 * that can be Java-serialized or parceled. isAvailable checks which of its text fields are
 * non-empty for a given ModuleLink.LinkType. Only title, subTitle and link go into a Parcel:
 * recIconDay and recIconNight survive Java serialization but come back null after a parcel round
 * trip. The creator builds instances through the two-argument constructor, which runs the
 * one-argument constructor before its own redirector check.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class LinkData implements Serializable, Parcelable {
    /**
     * Parcel factory. It stays null when the class initializer is redirected.
     */
    public static final Parcelable.Creator<LinkData> CREATOR;
    private static final long serialVersionUID = -8915438262881501962L;
    public String link;
    /**
     * Not written by writeToParcel, so a parceled copy loses both icon fields.
     */
    public String recIconDay;
    public String recIconNight;
    public String subTitle;
    public String title;

    static {
        // When a hotfix patch is installed, the class initialization is delegated to it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35717, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35716, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35716, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return create(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35716, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                public LinkData create(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35716, (short) 2);
                    if (redirector != null) {
                        return (LinkData) redirector.redirect((short) 2, this, parcel);
                    }
                    // Passes a null accessor. The two-argument constructor uses the accessor only
                    // as an argument to its redirector.
                    return new LinkData(parcel, null);
                }

                public LinkData[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35716, (short) 3);
                    if (redirector != null) {
                        return (LinkData[]) redirector.redirect((short) 3, this, i);
                    }
                    return new LinkData[i];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35717, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return 0;
    }

    /**
     * Type 0 needs title, subTitle and link all non-empty; any other type needs only a title. For
     * example, title "News", subTitle "" and link "x" give false for type 0 and true for type 1.
     */
    public boolean isAvailable(@ModuleLink.LinkType int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35717, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, i);
        }
        if (i != 0) {
            return !StringUtil.isEmpty(this.title);
        }
        return (StringUtil.isEmpty(this.title) || StringUtil.isEmpty(this.subTitle) || StringUtil.isEmpty(this.link)) ? false : true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35717, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel, i);
            return;
        }
        // The order title, subTitle, link must match the reads in the Parcel constructor.
        parcel.writeString(this.title);
        parcel.writeString(this.subTitle);
        parcel.writeString(this.link);
    }

    public LinkData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35717, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    /**
     * Reads in writeToParcel's order; both icon fields stay null.
     */
    public LinkData(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35717, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel);
            return;
        }
        this.title = parcel.readString();
        this.subTitle = parcel.readString();
        this.link = parcel.readString();
    }

    /**
     * this(parcel) runs first, so the fields are already read (or the one-argument redirector has
     * already run) before this second redirector check sees the accessor. When that check finds
     * nothing, the accessor is ignored.
     */
    public LinkData(Parcel parcel, LinkDataAccessor accessor) {
        this(parcel);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35717, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, parcel, accessor);
        }
    }
}
