/*
 * Holds black-border data for a video as public fields: two int flags and three strings. It can be
 * carried by Java serialization and by Android Parcel. writeToParcel and the Parcel constructor
 * walk the fields in the same order, and CREATOR rebuilds instances from that stream. Every method
 * first checks for a redirector and hands the call over when one is found.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class VideoBlackBorder implements Serializable, Parcelable {
    public static final Parcelable.Creator<VideoBlackBorder> CREATOR;
    private static final long serialVersionUID = -4344818438539495200L;
    public String aspect_ratio;
    /**
     * Read as a flag: isBlackBorder treats only the value 1 as true.
     */
    public int is_black_border;
    /**
     * Only carried through the Parcel; no method here reads it.
     */
    public int is_center;
    public String no_black_cover_url;
    public String valid_section;

    public boolean isBlackBorder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35903, (short) 1);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 1, (Object) this)).booleanValue();
        }
        // This is an exact match on 1, so values of 0, 2 or -1 all give false.
        return this.is_black_border == 1;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35903, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this)).intValue();
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35903, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dest, Integer.valueOf(flags));
            return;
        }
        // The two ints come first, then valid_section, aspect_ratio and no_black_cover_url. The
        // Parcel constructor must read in this same order, because Parcel values carry no names.
        dest.writeInt(this.is_black_border);
        dest.writeInt(this.is_center);
        dest.writeString(this.valid_section);
        dest.writeString(this.aspect_ratio);
        dest.writeString(this.no_black_cover_url);
    }

    /**
     * This is the only constructor shown, so code here builds instances from a Parcel. When a
     * redirector takes the call, the early return leaves every field at its default of 0 or null.
     */
    public VideoBlackBorder(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35903, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) in);
            return;
        }
        this.is_black_border = in.readInt();
        this.is_center = in.readInt();
        this.valid_section = in.readString();
        this.aspect_ratio = in.readString();
        this.no_black_cover_url = in.readString();
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35903, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            // CREATOR stays null when a redirector is returned while the class loads.
            CREATOR = null;
        } else {
            // This is a raw Creator, so its Object-returning interface methods forward to the
            // typed createItem and createArray.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35902, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35902, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, (Object) this, (Object) source);
                    }
                    return createItem(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35902, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, (Object) this, size);
                    }
                    return createArray(size);
                }

                public VideoBlackBorder createItem(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35902, (short) 2);
                    if (redirector != null) {
                        return (VideoBlackBorder) redirector.redirect((short) 2, (Object) this, (Object) source);
                    }
                    return new VideoBlackBorder(source);
                }

                public VideoBlackBorder[] createArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35902, (short) 3);
                    if (redirector != null) {
                        return (VideoBlackBorder[]) redirector.redirect((short) 3, (Object) this, size);
                    }
                    return new VideoBlackBorder[size];
                }
            };
        }
    }
}
