/*
 * Holds an author name and link, and passes them between components as a Serializable or a
 * Parcelable. writeToParcel writes the name and then the link, and the Parcel constructor, reached
 * through CREATOR, reads them back in that order. The getters return the fields as stored, so they
 * may be null, unlike the getters in the other models here that turn null into an empty string.
 * Each method and constructor first defers to a registered patch redirector and skips its own body
 * when one is present.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class RssAuthor implements Serializable, Parcelable {
    public String authorName;
    public String authorUrl;

    /**
     * Both fields start null; a redirector, if registered, is only notified, since nothing else
     * follows in this constructor.
     */
    public RssAuthor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36184, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getAuthorName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36184, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // There is no null-to-empty conversion here, so callers must handle null.
        return authorName;
    }

    public String getAuthorUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36184, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return authorUrl;
    }

    public void setAuthorName(String authorName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36184, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, authorName);
            return;
        }
        this.authorName = authorName;
    }

    public void setAuthorUrl(String authorUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36184, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, authorUrl);
            return;
        }
        this.authorUrl = authorUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36184, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, dest, flags);
            return;
        }
        // This order is the parcel format shared with the Parcel constructor; writeString accepts
        // null, and readString returns it as null.
        dest.writeString(authorName);
        dest.writeString(authorUrl);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36184, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return 0;
    }

    public RssAuthor(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36184, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, in);
            return;
        }
        // Reads in the order writeToParcel wrote: name first, then link.
        authorName = in.readString();
        authorUrl = in.readString();
    }

    /**
     * Declared after the constructors, but the static initializer runs when the class is
     * initialized, before any instance can be built.
     */
    public static final Creator<RssAuthor> CREATOR;

    static {
        // When redirected, CREATOR is left null instead of being given the anonymous Creator.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36184, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            CREATOR = null;
        } else {
            CREATOR = new Creator<RssAuthor>() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(36183, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public RssAuthor createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36183, (short) 2);
                    if (redirector != null) {
                        return (RssAuthor) redirector.redirect((short) 2, this, in);
                    }
                    // Builds the object through the Parcel constructor.
                    return new RssAuthor(in);
                }

                @Override
                public RssAuthor[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36183, (short) 3);
                    if (redirector != null) {
                        return (RssAuthor[]) redirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of the requested size with every element null.
                    return new RssAuthor[size];
                }
            };
        }
    }
}
