/*
 * Holds one item made of id, title, count and url strings, carried by Java serialization and by
 * Android Parcel. Each method and constructor first asks PatchRedirectCenter for a redirector
 * under this class's number and the method's index. When one is returned, the call is handed to it
 * and the body below is skipped, so the fields are only touched on the null path. writeToParcel
 * and the Parcel constructor must walk the fields in the same order, and CREATOR joins the two for
 * Android's unparceling.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class VexprItem implements Serializable, Parcelable {
    /**
     * Android looks up this field by name to rebuild instances from a Parcel; the static block
     * below decides whether it is built.
     */
    public static final Parcelable.Creator<VexprItem> CREATOR;
    private static final long serialVersionUID = 5896257459364744826L;
    /**
     * Has no getter here; its value travels only through the Parcel and Java serialization.
     */
    private String count;
    private String id;
    private String title;
    private String url;

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18329, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        // Unlike getTitle, the id is passed through StringUtil.zeroIfEmpty rather than
        // nullToEmpty, and getUrl does the same for url.
        return StringUtil.zeroIfEmpty(this.id);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18329, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, (Object) this);
        }
        return StringUtil.nullToEmpty(this.title);
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18329, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) this);
        }
        return StringUtil.zeroIfEmpty(this.url);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18329, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, (Object) this)).intValue();
        }
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18329, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, dest, Integer.valueOf(flags));
            return;
        }
        // The order is id, title, count, url, and the Parcel constructor reads in this exact
        // order. Parcel values carry no names, so changing the order on one side alone would shift
        // every later string into the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.count);
        dest.writeString(this.url);
    }

    /**
     * Leaves all four fields null; the getters then return them through their StringUtil calls.
     */
    public VexprItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18329, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    public VexprItem(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18329, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) in);
            return;
        }
        this.id = in.readString();
        this.title = in.readString();
        this.count = in.readString();
        this.url = in.readString();
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18329, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            // With a redirector present the creator is never built, so this static final field
            // stays null for the life of the class.
            CREATOR = null;
        } else {
            // This is a raw Creator, so the interface methods return Object; createFromParcel and
            // newArray forward to the typed helpers createItem and createArray.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18328, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18328, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, (Object) this, (Object) source);
                    }
                    return createItem(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18328, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, (Object) this, size);
                    }
                    return createArray(size);
                }

                public VexprItem createItem(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18328, (short) 2);
                    if (redirector != null) {
                        return (VexprItem) redirector.redirect((short) 2, (Object) this, (Object) source);
                    }
                    return new VexprItem(source);
                }

                public VexprItem[] createArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18328, (short) 3);
                    if (redirector != null) {
                        return (VexprItem[]) redirector.redirect((short) 3, (Object) this, size);
                    }
                    // The new array starts with every slot null.
                    return new VexprItem[size];
                }
            };
        }
    }
}
