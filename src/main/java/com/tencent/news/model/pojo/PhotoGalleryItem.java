/*
 * Describes one gallery image: a url, an origUrl, and two pairs of int sizes, width/height and
 * showWidth/showHeight, all starting at 0. It can be passed by Java serialization or through an
 * Android Parcel. Every method and the static initializer first ask PatchRedirectCenter for a
 * redirector, under key 35799 here and 35798 in the Creator. If one is returned, the call is
 * handed off and the local body is skipped. The string getters run through StringUtil.nullToEmpty,
 * while the int getters return fields unchanged.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class PhotoGalleryItem implements Serializable, Parcelable {
    private static final long serialVersionUID = 7886242465828720530L;

    public String url;
    public String origUrl;
    /**
     * Field initializers run before any constructor body, so these zeros hold even when a
     * constructor is redirected.
     */
    public int width  = 0;
    public int height = 0;
    public int showWidth  = 0;
    public int showHeight = 0;

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(url);
    }

    public String getOrigUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(origUrl);
    }

    public int getWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // Returned as stored with no bound check, so callers dividing by it must handle 0, the
        // initial value.
        return width;
    }

    public int getHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return height;
    }

    public int getShowWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        // Like the other size getters, this returns the raw field; it is never derived from width
        // or height here.
        return showWidth;
    }

    public int getShowHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return showHeight;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dest, flags);
            return;
        }
        // The write order is url, origUrl, width, height, showWidth, showHeight. The Parcel
        // constructor reads the same sequence, so a new field must go in the same position in both
        // methods.
        dest.writeString(url);
        dest.writeString(origUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(showWidth);
        dest.writeInt(showHeight);
    }

    public PhotoGalleryItem(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, in);
            return;
        }
        // Reads in the exact write order. For example, swapping the width and height reads would
        // silently transpose the size of every image passed through a Parcel.
        url = in.readString();
        origUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        showWidth = in.readInt();
        showHeight = in.readInt();
    }

    public PhotoGalleryItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static final Creator<PhotoGalleryItem> CREATOR;

    static {
        // The static initializer uses index 11, after the getters' 5 to 10; when it is redirected,
        // CREATOR becomes null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35799, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            CREATOR = null;
        } else {
            CREATOR = new Creator() {
                {
                    // The Creator has its own key, 35798, so its methods can be redirected apart
                    // from the outer class.
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35798, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35798, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, source);
                    }
                    // This framework entry point defers to createInstance so that step can be
                    // redirected separately.
                    return createInstance(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35798, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return createArray(size);
                }

                public PhotoGalleryItem createInstance(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35798, (short) 2);
                    if (redirector != null) {
                        return (PhotoGalleryItem) redirector.redirect((short) 2, this, source);
                    }
                    return new PhotoGalleryItem(source);
                }

                public PhotoGalleryItem[] createArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35798, (short) 3);
                    if (redirector != null) {
                        return (PhotoGalleryItem[]) redirector.redirect((short) 3, this, size);
                    }
                    // Each slot starts null, e.g. size 2 yields two null entries.
                    return new PhotoGalleryItem[size];
                }
            };
        }
    }
}
