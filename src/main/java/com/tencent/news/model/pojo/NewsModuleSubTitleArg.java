/*
 * Subtitle text with a day colour and a night colour, carried by Java serialization or as an
 * Android Parcel. writeToParcel and the Parcel constructor must agree on field order, and the
 * CREATOR builds instances through that constructor. isValid demands that all three strings be
 * present. Every member first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class NewsModuleSubTitleArg implements Serializable, Parcelable {
    public static final Parcelable.Creator<NewsModuleSubTitleArg> CREATOR;
    /**
     * Changing this value breaks deserialization of instances stored earlier.
     */
    private static final long serialVersionUID = -7913638596670326627L;
    public String color;
    public String nightColor;
    public String text;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35771, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            // createFromParcel and newArray forward to readFromParcel and newTypedArray, which
            // return the concrete NewsModuleSubTitleArg type. Each checks its own redirector
            // first.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35770, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35770, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return readFromParcel(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35770, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return newTypedArray(size);
                }

                public NewsModuleSubTitleArg readFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35770, (short) 2);
                    if (redirector != null) {
                        return (NewsModuleSubTitleArg) redirector.redirect((short) 2, this, parcel);
                    }
                    return new NewsModuleSubTitleArg(parcel);
                }

                public NewsModuleSubTitleArg[] newTypedArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35770, (short) 3);
                    if (redirector != null) {
                        return (NewsModuleSubTitleArg[]) redirector.redirect((short) 3, this, size);
                    }
                    return new NewsModuleSubTitleArg[size];
                }
            };
        }
    }

    /**
     * The only constructor declared, so without a redirector instances are built from a Parcel.
     * Reads text, color, nightColor in the order writeToParcel writes them.
     */
    public NewsModuleSubTitleArg(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35771, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, parcel);
            return;
        }
        this.text = parcel.readString();
        this.color = parcel.readString();
        this.nightColor = parcel.readString();
    }

    public boolean isValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35771, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // False as soon as any one of the three fields is empty by StringUtil.isEmpty. For
        // example, text and color set but nightColor null gives false, so a subtitle with only a
        // day colour is rejected.
        return (StringUtil.isEmpty(this.text) || StringUtil.isEmpty(this.color) || StringUtil.isEmpty(this.nightColor)) ? false : true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35771, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel, flags);
            return;
        }
        // Order text, color, nightColor is relied on by the Parcel constructor. Change both
        // together or every later field is read into the wrong member.
        parcel.writeString(this.text);
        parcel.writeString(this.color);
        parcel.writeString(this.nightColor);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35771, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // 0 means the parcel carries no file descriptors, which holds here since only strings are
        // written.
        return 0;
    }
}
