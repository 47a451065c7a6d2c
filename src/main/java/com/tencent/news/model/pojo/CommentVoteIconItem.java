/*
 * Holds one vote icon entry as public strings: an id, a title, a count, a voice_url, a surl and
 * several image URLs, including day and night GIF variants. It can cross process or storage
 * boundaries by Parcel or by Java serialization. CREATOR routes createFromParcel and newArray
 * through fromParcel and createArray to the Parcel constructor or a new array. writeToParcel and
 * the Parcel constructor share one field order that differs from the declaration order. Getters
 * turn null into "", except getCount, which formats the stored text. Each method first checks
 * PatchRedirectCenter and lets a returned redirector take over the call.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class CommentVoteIconItem implements Parcelable, Serializable {
    public static final Creator<CommentVoteIconItem> CREATOR;
    public static final long serialVersionUID = -2249155906430890378L;
    /**
     * Stored as raw text; getCount formats it for display on every read, not when it is set.
     */
    public String count;
    public String id;
    /**
     * It is written last to the Parcel and has no setter, so it is filled by direct assignment, by
     * a Parcel or by deserialization.
     */
    public String surl;
    public String title;
    public String url;
    /**
     * Only count, id, title and url have setters, so this field, gif_url and voice_url are set
     * directly or when the object is read back.
     */
    public String gif_url_night;
    public String gif_url;
    public String voice_url;

    static {
        // When a hot-patch redirector is registered, it replaces the original body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
            CREATOR = null;
        } else {
            CREATOR = new Creator<CommentVoteIconItem>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35598, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                // Delegates to fromParcel, which calls the Parcel constructor.
                @Override
                public CommentVoteIconItem createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35598, (short) 5);
                    if (redirector != null) {
                        return (CommentVoteIconItem) redirector.redirect((short) 5, this, parcel);
                    }
                    return fromParcel(parcel);
                }

                // Delegates to createArray, which allocates an array of length i with every slot
                // null; a negative i makes Java throw NegativeArraySizeException.
                @Override
                public CommentVoteIconItem[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35598, (short) 4);
                    if (redirector != null) {
                        return (CommentVoteIconItem[]) redirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                public CommentVoteIconItem fromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35598, (short) 2);
                    if (redirector != null) {
                        return (CommentVoteIconItem) redirector.redirect((short) 2, this, parcel);
                    }
                    return new CommentVoteIconItem(parcel);
                }

                public CommentVoteIconItem[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35598, (short) 3);
                    if (redirector != null) {
                        return (CommentVoteIconItem[]) redirector.redirect((short) 3, this, i);
                    }
                    return new CommentVoteIconItem[i];
                }
            };
        }
    }

    /**
     * 0 because no field is a file descriptor; a redirected result is unboxed from Integer.
     */
    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this)).intValue();
        }
        return 0;
    }

    public String getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // Unlike the other getters, this does not return the raw or null-guarded field but passes
        // it through StringUtil.formatCount, so the returned text can differ from what setCount
        // stored.
        return StringUtil.formatCount(this.count);
    }

    /**
     * Null-guarded like the other URL getters, so an item without a GIF yields "".
     */
    public String getGifUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.emptyIfNull(this.gif_url);
    }

    public String getGif_url_night() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return StringUtil.emptyIfNull(this.gif_url_night);
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.emptyIfNull(this.id);
    }

    public String getSurl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        return StringUtil.emptyIfNull(this.surl);
    }

    /**
     * Reads the title field despite how its name is spelled; setTitle is its counterpart and
     * stores the value unguarded.
     */
    public String getTitel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.emptyIfNull(this.title);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return StringUtil.emptyIfNull(this.url);
    }

    /**
     * Returns "" when no voice URL was set or read.
     */
    public String getVoice_url() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.emptyIfNull(this.voice_url);
    }

    /**
     * Stores the string unchanged, even null; getCount then passes it through formatCount on every
     * read.
     */
    public void setCount(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, str);
        } else {
            this.count = str;
        }
    }

    public void setId(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, str);
        } else {
            this.id = str;
        }
    }

    public void setTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
        } else {
            this.title = str;
        }
    }

    public void setUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, str);
        } else {
            this.url = str;
        }
    }

    /**
     * Writes id, title, url, gif_url, count, gif_url_night, voice_url and then surl. The Parcel
     * constructor must read in exactly this order, so a new field has to be added at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
        } else {
            parcel.writeString(this.id);
            parcel.writeString(this.title);
            parcel.writeString(this.url);
            parcel.writeString(this.gif_url);
            parcel.writeString(this.count);
            parcel.writeString(this.gif_url_night);
            parcel.writeString(this.voice_url);
            parcel.writeString(this.surl);
        }
    }

    /**
     * All eight fields stay null; every getter except getCount then returns "".
     */
    public CommentVoteIconItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Mirrors writeToParcel field by field. For example, the fifth string read goes to count and
     * the sixth to gif_url_night, so reordering one side alone shifts every later value.
     */
    public CommentVoteIconItem(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35599, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
        } else {
            this.id = parcel.readString();
            this.title = parcel.readString();
            this.url = parcel.readString();
            this.gif_url = parcel.readString();
            this.count = parcel.readString();
            this.gif_url_night = parcel.readString();
            this.voice_url = parcel.readString();
            this.surl = parcel.readString();
        }
    }
}
