/*
 * Holds a link's type, URL, news id, description and two option strings in private fields, and can
 * be sent through Java serialisation or an Android Parcel. Within this class the only assignments
 * to those fields are in the Parcel constructor. The static CREATOR rebuilds instances by going
 * from createFromParcel through readFromParcel to that constructor, so writeToParcel and the
 * constructor must agree on field order. Most getters return the field through
 * StringUtil.nullToEmpty and then trim it, so surrounding whitespace never reaches callers. Each
 * method first checks PatchRedirectCenter and defers to a redirector if one is returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseLink implements Parcelable, Serializable {
    /**
     * Android finds the Creator by this field name; it is set exactly once in the static block.
     */
    public static final Parcelable.Creator<RoseLink> CREATOR;
    private static final long serialVersionUID = 2527502732819884402L;
    private String desc;
    private String enable_slide;
    private String is_open_browser;
    private String news_id;
    private String type;
    private String url;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 11);
        if (redirector != null) {
            // a patch takes over the static initialisation; CREATOR keeps its default
            CREATOR = null;
            redirector.redirect((short) 11);
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    // The Creator uses its own redirector class key, distinct from the key
                    // RoseLink's own methods use.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32430, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32430, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return readFromParcel(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32430, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    // Array allocation for the platform; a negative size throws
                    // NegativeArraySizeException from the array creation in newArrayOf.
                    return newArrayOf(i);
                }

                public RoseLink readFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32430, (short) 2);
                    if (redirector != null) {
                        return (RoseLink) redirector.redirect((short) 2, this, parcel);
                    }
                    return new RoseLink(parcel);
                }

                public RoseLink[] newArrayOf(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32430, (short) 3);
                    if (redirector != null) {
                        return (RoseLink[]) redirector.redirect((short) 3, this, i);
                    }
                    return new RoseLink[i];
                }
            };
        }
    }

    /**
     * With no redirector every field stays null, which the trimming getters absorb but
     * getEnable_slide passes on as is.
     */
    public RoseLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Trimming after nullToEmpty avoids calling trim on null; a stored "  hello " comes back
        // as "hello".
        return StringUtil.nullToEmpty(this.desc).trim();
    }

    public String getEnable_slide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Unlike the other getters, this returns the field untouched, so it may be null and keeps
        // any spaces: " 1 " stays " 1 ".
        return this.enable_slide;
    }

    public String getIs_open_browser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Trimmed like the others, so callers comparing this to a flag value get a match even if
        // the stored string has padding.
        return StringUtil.nullToEmpty(this.is_open_browser).trim();
    }

    public String getNews_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(this.news_id).trim();
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return StringUtil.nullToEmpty(this.type).trim();
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(this.url).trim();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, parcel, i);
            // The early return stands in for an else branch; without it the fields would also be
            // written after the redirector ran.
            return;
        }
        // Write order is type, url, news_id, desc, is_open_browser, enable_slide, and the Parcel
        // constructor reads in the same order. Changing one side only would load, for example, the
        // URL into news_id.
        parcel.writeString(this.type);
        parcel.writeString(this.url);
        parcel.writeString(this.news_id);
        parcel.writeString(this.desc);
        parcel.writeString(this.is_open_browser);
        parcel.writeString(this.enable_slide);
    }

    public RoseLink(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        // Reads the six strings in the order writeToParcel wrote them.
        this.type = parcel.readString();
        this.url = parcel.readString();
        this.news_id = parcel.readString();
        this.desc = parcel.readString();
        this.is_open_browser = parcel.readString();
        this.enable_slide = parcel.readString();
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32431, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Zero declares that the parcel carries no file descriptors or other special contents.
        return 0;
    }
}
