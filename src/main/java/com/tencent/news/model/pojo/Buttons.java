/*
 * Holds the text, image, colour, link and sharing strings of one button and moves them through an
 * Android Parcel or Java serialization. Every constructor, accessor and Parcelable method first
 * asks PatchRedirectCenter for a redirector under its own short index. When one comes back, the
 * call is handed to it with the same arguments and the local body is skipped. writeToParcel and
 * the Parcel constructor must keep the same eight-string order. The CREATOR built in the static
 * block turns a Parcel back into an instance through that constructor.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * Implements both Serializable and Parcelable, so the same eight strings can travel through Java
 * object streams or through an Android Parcel; the two paths are independent, and only the Parcel
 * path is coded here.
 */
public class Buttons implements Serializable, Parcelable {
    /**
     * Fixed stream identifier: Java deserialization of earlier written Buttons works only while
     * this value stays the same, even if fields are added.
     */
    private static final long serialVersionUID = 8941159507512743932L;
    private String pic;
    private String bgColor;
    private String bgColorNight;
    private String title;
    private String url;
    private String shareTitle;
    private String shareAbstract;
    private String sharePic;

    /**
     * The only constructor; it rebuilds an instance from a Parcel and is reached through CREATOR's
     * fromParcel.
     */
    public Buttons(Parcel in) {
        // A non-null redirector replaces the whole body: the call is forwarded with this Parcel,
        // and the early return leaves every field unread here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, in);
            return;
        }
        // Reads must follow writeToParcel's order exactly, because a Parcel stores strings without
        // names; swapping two lines would, for example, put the night colour into bgColor.
        this.pic = in.readString();
        this.bgColor = in.readString();
        this.bgColorNight = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.shareTitle = in.readString();
        this.shareAbstract = in.readString();
        this.sharePic = in.readString();
    }

    public String getBgColor() {
        // Each getter and setter uses its own index (6 for this getter, 7 for its setter), so one
        // accessor can be redirected without touching the others; without a redirector the raw
        // field is returned, possibly null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return this.bgColor;
    }

    public String getBgColorNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return this.bgColorNight;
    }

    public String getPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.pic;
    }

    public String getShareAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        return this.shareAbstract;
    }

    public String getSharePic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 19);
        if (redirector != null) {
            return (String) redirector.redirect((short) 19, this);
        }
        return this.sharePic;
    }

    public String getShareTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return this.shareTitle;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return this.title;
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return this.url;
    }

    /**
     * Setters store the argument as given, with no null check and no format check on colours or
     * URLs.
     */
    public void setBgColor(String bgColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, bgColor);
            return;
        }
        this.bgColor = bgColor;
    }

    public void setBgColorNight(String bgColorNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, bgColorNight);
            return;
        }
        this.bgColorNight = bgColorNight;
    }

    public void setPic(String pic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, pic);
            return;
        }
        this.pic = pic;
    }

    public void setShareAbstract(String shareAbstract) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, shareAbstract);
            return;
        }
        this.shareAbstract = shareAbstract;
    }

    public void setSharePic(String sharePic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, sharePic);
            return;
        }
        this.sharePic = sharePic;
    }

    public void setShareTitle(String shareTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, shareTitle);
            return;
        }
        this.shareTitle = shareTitle;
    }

    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, title);
            return;
        }
        this.title = title;
    }

    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, url);
            return;
        }
        this.url = url;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this)).intValue();
        }
        // 0 tells Android that the parcel holds no file descriptors, which fits because only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dest, flags);
            return;
        }
        // Eight writeString calls in the order the Parcel constructor reads them; a null field is
        // written as a null string and read back as null.
        dest.writeString(this.pic);
        dest.writeString(this.bgColor);
        dest.writeString(this.bgColorNight);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareAbstract);
        dest.writeString(this.sharePic);
    }

    public static final Parcelable.Creator<Buttons> CREATOR;

    static {
        // Runs once when the class loads; if a redirector exists, it is only notified and CREATOR
        // is left null, so any Parcel read that looks up CREATOR finds null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35583, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            // the patch takes over initialization; the creator stays unset
            CREATOR = null;
        } else {
            // Raw Creator whose public entry points forward to typed helpers: createFromParcel
            // goes to fromParcel and newArray to newTypedArray, and each helper checks its own
            // redirector again under a second key.
            CREATOR = new Parcelable.Creator() {
                {
                    // Instance initializer: the redirector is only told about the construction,
                    // and nothing returns early because there is no body to skip.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35582, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35582, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, source);
                    }
                    // Delegating keeps the typed Buttons path in one place, so fromParcel can be
                    // redirected separately from this untyped entry.
                    return fromParcel(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35582, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    // newTypedArray returns a Buttons[], which satisfies the Object[] return type
                    // because Java arrays are covariant.
                    return newTypedArray(size);
                }

                public Buttons fromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35582, (short) 2);
                    if (redirector != null) {
                        return (Buttons) redirector.redirect((short) 2, this, source);
                    }
                    return new Buttons(source);
                }

                public Buttons[] newTypedArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35582, (short) 3);
                    if (redirector != null) {
                        return (Buttons[]) redirector.redirect((short) 3, this, size);
                    }
                    // Slots start null; a size of 0 gives an empty array.
                    return new Buttons[size];
                }
            };
        }
    }
}
