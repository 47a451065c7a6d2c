/*
 * Carries what an empty guest page shows (day and night image URLs, a string resource for the
 * message, button text and an activity class to open) and lets it travel in a Parcel.
 * writeToParcel and the Parcel constructor write and read the five fields in the same fixed order,
 * and CREATOR builds instances through that constructor.
 */
package com.tencent.news.ui.guest.emptypage;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class EmptyPageInfo implements Parcelable {

    /** 图片地址 **/
    public String dayImgUrl;

    /**
     * Night image URL; the view holder copies dayImgUrl into it when it is empty.
     */
    public String nightImgUrl;

    /**
     * String resource id for the message; it stays 0 unless set, and the view holder resolves it
     * with getString on every bind.
     */
    @StringRes
    public int emptyText;

    /** 按钮的文字 */
    public String emptyBtnText;

    /** 跳转的目标 */
    public Class targetClass;

    /**
     * Left null when a redirector exists for the static initializer; otherwise it rebuilds
     * instances through EmptyPageInfo(Parcel) and allocates arrays of the requested size.
     */
    public static final Creator<EmptyPageInfo> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36206, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            CREATOR = new Creator<EmptyPageInfo>() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(36205, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public EmptyPageInfo createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36205, (short) 2);
                    if (redirector != null) {
                        return (EmptyPageInfo) redirector.redirect((short) 2, this, in);
                    }
                    return new EmptyPageInfo(in);
                }

                @Override
                public EmptyPageInfo[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36205, (short) 3);
                    if (redirector != null) {
                        return (EmptyPageInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    return new EmptyPageInfo[size];
                }
            };
        }
    }

    public EmptyPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36206, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36206, (short) 1);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 1, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36206, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dest, flags);
            return;
        }
        // The write order here must match the read order in EmptyPageInfo(Parcel); swapping the
        // two URL writes, for example, would silently exchange the day and night values on the
        // reading side.
        dest.writeString(dayImgUrl);
        dest.writeString(nightImgUrl);
        dest.writeInt(emptyText);
        dest.writeString(emptyBtnText);
        // targetClass goes through writeSerializable, which works because Class implements
        // Serializable.
        dest.writeSerializable(targetClass);
    }

    public EmptyPageInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36206, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, in);
            return;
        }
        dayImgUrl = in.readString();
        nightImgUrl = in.readString();
        emptyText = in.readInt();
        emptyBtnText = in.readString();
        // The cast back to Class matches the writeSerializable call in writeToParcel.
        targetClass = (Class) in.readSerializable();
    }
}
