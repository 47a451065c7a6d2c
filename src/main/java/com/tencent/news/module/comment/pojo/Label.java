/*
 * Carries a pair of icon strings, a default one and a night one, that can move between Android
 * components as a Parcelable or be stored through Java serialization. The static CREATOR rebuilds
 * instances by calling the Parcel constructor, which reads the fields back in the order
 * writeToParcel wrote them. Every method first asks PatchRedirectCenter for a redirector. When one
 * is returned, the whole call goes to it and the local body is skipped.
 */
package com.tencent.news.module.comment.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class Label implements Parcelable, Serializable {

    /**
     * Android looks this static field up by name to unparcel Label objects. Because it is final,
     * the static block below must assign it on both branches.
     */
    public static final Parcelable.Creator<Label> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36145, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            // A final static field needs a value on every path, so the redirect branch assigns
            // null here.
            CREATOR = null;
        } else {
            // The anonymous creator is raw-typed, so its overrides return Object and Object[].
            // They forward to the typed helpers below, which do the actual construction.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(36144, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36144, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return createLabel(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36144, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return newLabelArray(size);
                }

                public Label createLabel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36144, (short) 2);
                    if (redirector != null) {
                        return (Label) redirector.redirect((short) 2, this, parcel);
                    }
                    return new Label(parcel);
                }

                public Label[] newLabelArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36144, (short) 3);
                    if (redirector != null) {
                        return (Label[]) redirector.redirect((short) 3, this, size);
                    }
                    return new Label[size];
                }
            };
        }
    }

    public String icon;
    public String iconNight;

    public Label() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36145, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public Label(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36145, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, in);
            return;
        }
        // The read order must match writeToParcel: icon first, then iconNight. Swapping either
        // side would put each value into the other field.
        this.icon = in.readString();
        this.iconNight = in.readString();
    }

    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36145, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // Returns the stored value passed through StringUtil.nullToEmpty. The field itself keeps
        // whatever the setter or Parcel gave it, null included.
        return StringUtil.nullToEmpty(this.icon);
    }

    public void setIcon(String icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36145, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, icon);
            return;
        }
        this.icon = icon;
    }

    public String getIconNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36145, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.nullToEmpty(this.iconNight);
    }

    public void setIconNight(String iconNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36145, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, iconNight);
            return;
        }
        this.iconNight = iconNight;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36145, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Zero tells the Parcel machinery that this object writes no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36145, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dest, flags);
            return;
        }
        // Parcel.writeString accepts null, so an unset icon goes through and comes back as null
        // from the Parcel constructor instead of failing here.
        dest.writeString(this.icon);
        dest.writeString(this.iconNight);
    }
}
