/*
 * Holds an announcement's title and content and lets it travel either as a Serializable object or
 * through an Android Parcel. writeToParcel writes the two strings, and the Parcel constructor
 * reads them back in the same order. The static CREATOR lets the framework rebuild single objects
 * and arrays. Every method, the static initializer and the anonymous creator first consult a patch
 * redirector and skip their own body when one is registered; in the static case CREATOR is then
 * left null.
 */
package com.tencent.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class Announcement implements Serializable, Parcelable {
    public static final Parcelable.Creator<Announcement> CREATOR;
    /**
     * A fixed serialization id keeps serialized instances readable as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -8631655726360607049L;
    public String content;
    public String title;

    public Announcement(String title, String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35529, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, title, content);
            return;
        }
        this.title = title;
        this.content = content;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35529, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35529, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dest, flags);
            return;
        }
        // Order matters: title is written before content, mirroring the reads in
        // Announcement(Parcel). Changing the order on one side only would swap the two fields on
        // the receiving end.
        dest.writeString(this.title);
        dest.writeString(this.content);
    }

    public Announcement(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35529, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, in);
            return;
        }
        this.title = in.readString();
        this.content = in.readString();
    }

    static {
        // CREATOR is final, so both branches must assign it; the redirected branch assigns null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35529, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            CREATOR = null;
        } else {
            // A raw Creator whose createFromParcel and newArray delegate to the typed helpers
            // below.
            CREATOR = new Parcelable.Creator() {
                {
                    // The instance initializer only notifies the redirector; it has no other setup
                    // to skip.
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(35528, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35528, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, source);
                    }
                    return readAnnouncement(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35528, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return newAnnouncementArray(size);
                }

                public Announcement readAnnouncement(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35528, (short) 2);
                    if (redirector != null) {
                        return (Announcement) redirector.redirect((short) 2, this, source);
                    }
                    return new Announcement(source);
                }

                public Announcement[] newAnnouncementArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35528, (short) 3);
                    if (redirector != null) {
                        return (Announcement[]) redirector.redirect((short) 3, this, size);
                    }
                    // The elements of the new array start as null.
                    return new Announcement[size];
                }
            };
        }
    }
}
