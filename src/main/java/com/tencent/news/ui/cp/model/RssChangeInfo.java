/*
 * Holds two arrays of RssId entries, idComments and subIdComments, and moves them by Java
 * serialization or through an Android Parcel. Only idComments takes part in parcelling.
 * writeToParcel writes it as a typed array, and the Parcel constructor rebuilds it with
 * RssId.CREATOR. After unparcelling, subIdComments is therefore null until getSubIdComments
 * replaces it with an empty array. Each method first asks PatchRedirectCenter for a redirector and
 * hands the call over when one is returned.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 订阅变更信息
 */
public class RssChangeInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 1310501047379356636L;

    /**
     * Parcelled as a typed array. Parcel's typed-array methods write a null array as length -1 and
     * read it back as null.
     */
    public RssId[] idComments;
    public RssId[] subIdComments;

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15302, (short) 5);
        if (redirector != null) {
            return ((Integer)redirector.redirect((short) 5, (Object)this)).intValue();
        }
        return 0;
    }

    /**
     * Lazily replaces null with a zero-length array and stores it, so the normal path never
     * returns null. Repeated calls return the same array instance until setSubIdComments swaps it.
     */
    public RssId[] getSubIdComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15302, (short) 3);
        if (redirector != null) {
            return (RssId[])redirector.redirect((short) 3, (Object)this);
        }
        if (this.subIdComments == null) {
            this.subIdComments = new RssId[0];
        }
        return this.subIdComments;
    }

    public void setSubIdComments(RssId[] comments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15302, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object)this, (Object)comments);
        } else {
            // The argument is stored in subIdComments, which is not parcelled; idComments is
            // left as it was.
            this.subIdComments = comments;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15302, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object)this, (Object)dest, (Object)flags);
        } else {
            // Writes the array length, then each element through RssId's own writeToParcel, which
            // receives the same flags.
            dest.writeTypedArray(this.idComments, flags);
        }
    }

    /**
     * Both arrays start null. getSubIdComments guards subIdComments, but readers of the public
     * idComments field get null as is.
     */
    public RssChangeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15302, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object)this);
        }
    }

    public static final Parcelable.Creator<RssChangeInfo> CREATOR;
    static {
        // If a redirector exists at class load, CREATOR is assigned null; otherwise the anonymous
        // Creator below is built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15302, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[0]);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RssChangeInfo>() {
                 {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15301, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object)this);
                    }
                }

                @Override
                public RssChangeInfo createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15301, (short) 5);
                    if (redirector != null) {
                        return (RssChangeInfo)redirector.redirect((short) 5, (Object)this, (Object)source);
                    }
                    // Delegates to createRssChangeInfo, which calls the Parcel constructor, so a
                    // redirector can intercept at either step.
                    return createRssChangeInfo(source);
                }

                @Override
                public RssChangeInfo[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15301, (short) 4);
                    if (redirector != null) {
                        return (RssChangeInfo[])redirector.redirect((short) 4, (Object)this, i);
                    }
                    // Returns an array of i nulls through createRssChangeInfoArray. A negative i
                    // throws NegativeArraySizeException.
                    return createRssChangeInfoArray(i);
                }

                public RssChangeInfo createRssChangeInfo(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15301, (short) 2);
                    if (redirector != null) {
                        return (RssChangeInfo)redirector.redirect((short) 2, (Object)this, (Object)source);
                    }
                    return new RssChangeInfo(source);
                }

                public RssChangeInfo[] createRssChangeInfoArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15301, (short) 3);
                    if (redirector != null) {
                        return (RssChangeInfo[])redirector.redirect((short) 3, (Object)this, i);
                    }
                    return new RssChangeInfo[i];
                }
            };
        }
    }

    public RssChangeInfo(Parcel source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15302, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object)this, (Object)source);
        } else {
            // Reads the length written by writeTypedArray and builds each element through
            // RssId.CREATOR, giving null when a null array was written. subIdComments is not read.
            this.idComments = source.createTypedArray(RssId.CREATOR);
        }
    }
}
