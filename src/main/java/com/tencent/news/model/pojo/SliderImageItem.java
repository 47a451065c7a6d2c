/*
 * Describes one slider image entry made of image, timestamp and title strings, which can travel
 * either through Java serialization or through an Android Parcel. Parceling runs writeToParcel,
 * which writes timestamp, title and image in that order. Unparceling goes
 * CREATOR.createFromParcel, then createItem, then the two-argument constructor, then the Parcel
 * constructor, which reads the same three strings back in the same order. Every method and the
 * static initializer first ask PatchRedirectCenter for a redirector; when one is returned the call
 * is forwarded to it and, except in the two-argument constructor, the normal body is skipped.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SliderImageItem implements Parcelable, Serializable {
    /**
     * Android's unparceling of this type relies on this public static CREATOR; it is final, so the
     * static block assigns it exactly once on either branch.
     */
    public static final Parcelable.Creator<SliderImageItem> CREATOR;
    /**
     * Java serialization checks this value on read, so leaving it unchanged keeps earlier
     * serialized items loadable.
     */
    private static final long serialVersionUID = -3826440449246947344L;
    private String image;
    private String timestamp;
    private String title;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            // a patched initializer leaves the creator unset
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35869, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35869, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Delegates to the typed createItem so the raw Creator interface is satisfied
                    // while construction stays in one place.
                    return createItem(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35869, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, i);
                    }
                    // newItemArray allocates a SliderImageItem array of length i; for example 3
                    // gives three null slots for the caller to fill.
                    return newItemArray(i);
                }

                public SliderImageItem createItem(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35869, (short) 2);
                    if (redirector != null) {
                        return (SliderImageItem) redirector.redirect((short) 2, this, parcel);
                    }
                    // Passes null as the marker, so the two-argument constructor reads the fields
                    // through the Parcel constructor and then consults its own redirector.
                    return new SliderImageItem(parcel, null);
                }

                public SliderImageItem[] newItemArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35869, (short) 3);
                    if (redirector != null) {
                        return (SliderImageItem[]) redirector.redirect((short) 3, this, i);
                    }
                    return new SliderImageItem[i];
                }
            };
        }
    }

    public SliderImageItem(Parcel parcel, Object marker) {
        // Field reads happen first through this(parcel); the redirect check comes afterwards, so a
        // redirector here runs in addition to the reads, not instead of them. The marker argument
        // is not used by the body.
        this(parcel);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, parcel, marker);
        }
    }

    public String getImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return this.image;
    }

    public String getTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return this.timestamp;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return this.title;
    }

    public void setImage(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, str);
            // Returning here skips the assignment below; the same pattern holds for the other two
            // setters.
            return;
        }
        this.image = str;
    }

    public void setTimestamp(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
            return;
        }
        this.timestamp = str;
    }

    public void setTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, str);
            return;
        }
        this.title = str;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // 0 tells Parcel the written data holds no special objects such as file descriptors; only
        // three strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, i);
            return;
        }
        // Write order is timestamp, title, image and must match the read order in the Parcel
        // constructor; Parcel stores no field names, so reordering one side alone would, for
        // example, put the title into timestamp.
        parcel.writeString(this.timestamp);
        parcel.writeString(this.title);
        parcel.writeString(this.image);
    }

    public SliderImageItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public SliderImageItem(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35870, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        // Reads mirror writeToParcel's order exactly; a null string written there comes back as
        // null.
        this.timestamp = parcel.readString();
        this.title = parcel.readString();
        this.image = parcel.readString();
    }
}
