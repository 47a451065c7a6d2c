/*
 * Holds the image URLs for a label (2x and 3x variants with night counterparts, plus a top-right
 * icon and its night form) and carries them through Java serialization or an Android Parcel. Every
 * method and constructor, and the static initializer, first asks PatchRedirectCenter for a
 * redirector keyed by this class's id and a per-method index. When one is returned, the call is
 * handed to it and the local body is skipped. Parceling writes and reads the six strings in one
 * fixed order, so writeToParcel and the Parcel constructor must change together.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class LabelImage implements Serializable, Parcelable {
    /**
     * Parcel factory used to rebuild instances. It stays null when the class initializer is
     * redirected, because that branch never builds the anonymous creator.
     */
    public static final Parcelable.Creator<LabelImage> CREATOR;
    private static final long serialVersionUID = -4153390767152092734L;
    private String topRightIconUrl;
    /**
     * Night icon URL. getTopRightIconUrlNight overwrites this with the day URL when it is blank.
     */
    private String topRightIconUrlNight;
    private String url2x;
    private String url3x;
    private String urlNight2x;
    private String urlNight3x;

    static {
        // When a hotfix patch is installed, the class initialization is delegated to it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
            CREATOR = null;
        } else {
            // The creator's two Parcelable entry points forward to the typed create and
            // createArray, and each runs its own redirector check. A redirected createFromParcel
            // therefore never reaches create.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35713, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35713, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return create(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35713, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                // Rebuilds one instance through the Parcel constructor, which reads the six
                // strings in the order writeToParcel wrote them.
                public LabelImage create(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35713, (short) 2);
                    if (redirector != null) {
                        return (LabelImage) redirector.redirect((short) 2, this, parcel);
                    }
                    return new LabelImage(parcel);
                }

                // Allocates an array of length i whose elements are all null. A negative i throws
                // NegativeArraySizeException.
                public LabelImage[] createArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35713, (short) 3);
                    if (redirector != null) {
                        return (LabelImage[]) redirector.redirect((short) 3, this, i);
                    }
                    return new LabelImage[i];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Zero means no special content flags are reported; the object holds only strings.
        return 0;
    }

    public String getTopRightIconUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return this.topRightIconUrl;
    }

    /**
     * Reading has a side effect. With a blank night URL, the day URL is copied into the field: day
     * "a.png" and night "" return "a.png" and leave the night field holding it. After that, a
     * later setTopRightIconUrl no longer changes the night value, and writeToParcel writes the
     * copied URL as the night icon.
     */
    public String getTopRightIconUrlNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Falls back to the day icon when no night icon is set.
        if (StringUtil.isBlank(this.topRightIconUrlNight)) {
            this.topRightIconUrlNight = this.topRightIconUrl;
        }
        return this.topRightIconUrlNight;
    }

    public String getUrl2x() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return this.url2x;
    }

    public String getUrlNight2x() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.urlNight2x;
    }

    /**
     * Sets only the day icon. A night value already filled in by getTopRightIconUrlNight keeps the
     * earlier day URL.
     */
    public void setTopRightIconUrl(String topRightIconUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, topRightIconUrl);
        } else {
            this.topRightIconUrl = topRightIconUrl;
        }
    }

    public void setTopRightIconUrlNight(String topRightIconUrlNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, topRightIconUrlNight);
        } else {
            this.topRightIconUrlNight = topRightIconUrlNight;
        }
    }

    public void setUrl2x(String url2x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, url2x);
        } else {
            this.url2x = url2x;
        }
    }

    public void setUrlNight2x(String urlNight2x) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, urlNight2x);
        } else {
            this.urlNight2x = urlNight2x;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes url2x, urlNight2x, url3x, urlNight3x, then the day and night icons. Parcel
        // strings carry no field names, so reordering here without matching the Parcel constructor
        // shifts every value into the wrong field. The flags argument i is not used.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, i);
            return;
        }
        parcel.writeString(this.url2x);
        parcel.writeString(this.urlNight2x);
        parcel.writeString(this.url3x);
        parcel.writeString(this.urlNight3x);
        parcel.writeString(this.topRightIconUrl);
        parcel.writeString(this.topRightIconUrlNight);
    }

    /**
     * Leaves all six URLs null until setters, deserialization or the Parcel constructor fill them.
     */
    public LabelImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public LabelImage(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35714, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        // Reads must follow writeToParcel's order exactly; the three url fields and both icon
        // fields are matched by position alone.
        this.url2x = parcel.readString();
        this.urlNight2x = parcel.readString();
        this.url3x = parcel.readString();
        this.urlNight3x = parcel.readString();
        this.topRightIconUrl = parcel.readString();
        this.topRightIconUrlNight = parcel.readString();
    }
}
