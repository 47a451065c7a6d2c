/*
 * Holds the data for one comment section heading (title, name, a bnext string, and day and night
 * font colours) and moves it between components through either Android Parcel or Java
 * serialization. Parcel reads go through CREATOR: createFromParcel delegates to fromParcel, which
 * calls the Parcel constructor, and newArray delegates to createArray. writeToParcel and the
 * Parcel constructor must keep the same five-field order. Every method and the creator's
 * initializer first ask PatchRedirectCenter for a redirector; when one is returned, the call is
 * handed to it and the body after the check is skipped.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class CommentSectionTitleItem implements Parcelable, Serializable {
    /**
     * Android looks up this field by name to rebuild instances from a Parcel; it is assigned once
     * in the static block.
     */
    public static final Creator<CommentSectionTitleItem> CREATOR;
    /**
     * Kept fixed so serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 8362136725967559445L;
    /**
     * In this class only the constructors and writeToParcel touch it, so it leaves the object only
     * through a Parcel or serialized form.
     */
    private String bnext;
    /**
     * Neither constructor gives this a default, so getFont_color can return null; the same holds
     * for night_font_color.
     */
    private String font_color;
    private String name;
    private String night_font_color;
    private String title;

    static {
        // When a hot-patch redirector is registered, it replaces the original body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            CREATOR = null;
        } else {
            // Each creator method does its own redirector lookup, separate from the one made for
            // the static block.
            CREATOR = new Creator<CommentSectionTitleItem>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(18311, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public CommentSectionTitleItem createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18311, (short) 5);
                    if (redirector != null) {
                        return (CommentSectionTitleItem) redirector.redirect((short) 5, this, parcel);
                    }
                    return fromParcel(parcel);
                }

                @Override
                public CommentSectionTitleItem[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18311, (short) 4);
                    if (redirector != null) {
                        return (CommentSectionTitleItem[]) redirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                // Reads from the Parcel's current position, so it must be called where
                // writeToParcel's first string begins.
                public CommentSectionTitleItem fromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18311, (short) 2);
                    if (redirector != null) {
                        return (CommentSectionTitleItem) redirector.redirect((short) 2, this, parcel);
                    }
                    return new CommentSectionTitleItem(parcel);
                }

                public CommentSectionTitleItem[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18311, (short) 3);
                    if (redirector != null) {
                        return (CommentSectionTitleItem[]) redirector.redirect((short) 3, this, i);
                    }
                    return new CommentSectionTitleItem[i];
                }
            };
        }
    }

    /**
     * Returns 0 because no field is a file descriptor; a redirected result comes back boxed and is
     * unboxed with intValue.
     */
    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this)).intValue();
        }
        return 0;
    }

    public String getFont_color() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return this.font_color;
    }

    /**
     * Maps null to "" and strips surrounding whitespace. For example, a stored "  Hot  " is
     * returned as "Hot". Because setName stores the raw string, what getName returns can differ
     * from what was set.
     */
    public String getName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.emptyIfNull(this.name).trim();
    }

    public String getNight_font_color() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return this.night_font_color;
    }

    /**
     * Maps null to "" but, unlike getName, keeps surrounding whitespace.
     */
    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.emptyIfNull(this.title);
    }

    public void setName(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str);
        } else {
            this.name = str;
        }
    }

    public void setTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
        } else {
            this.title = str;
        }
    }

    /**
     * The flags argument i is not used. The write order must match the Parcel constructor's read
     * order, or values land in the wrong fields on the other side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
        } else {
            parcel.writeString(this.title);
            parcel.writeString(this.bnext);
            parcel.writeString(this.name);
            parcel.writeString(this.font_color);
            parcel.writeString(this.night_font_color);
        }
    }

    /**
     * title, bnext and name start as "", while both colour fields stay null.
     */
    public CommentSectionTitleItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        } else {
            this.title = "";
            this.bnext = "";
            this.name = "";
        }
    }

    public CommentSectionTitleItem(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18312, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
        } else {
            // These defaults are overwritten at once by the reads below. readString returns null
            // when null was written, so after this constructor any field may be null.
            this.title = "";
            this.bnext = "";
            this.name = "";
            this.title = parcel.readString();
            this.bnext = parcel.readString();
            this.name = parcel.readString();
            this.font_color = parcel.readString();
            this.night_font_color = parcel.readString();
        }
    }
}
