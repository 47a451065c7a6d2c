/*
 * Holds a text label and its color string for a RoseComment; it implements both Serializable and
 * Parcelable, so it can travel inside the comment's ctag list. Each method and constructor first
 * asks PatchRedirectCenter for a redirector keyed by class id 32409 (32408 inside the creator) and
 * a per-method index, and hands the call to it when one is present. The getters turn null fields
 * into empty strings. writeToParcel and the Parcel constructor handle color and then text in the
 * same order.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseCommentTag implements Parcelable, Serializable {
    private static final long serialVersionUID = 1857772735969355720L;
    /**
     * RoseComment passes this creator to createTypedArrayList to rebuild its tag list.
     */
    public static final Parcelable.Creator<RoseCommentTag> CREATOR;
    private String color;
    private String text;

    static {
        // When a redirector exists for the class initializer, it runs in place of building the
        // creator.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32409, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            // A redirected class initializer leaves the creator unset
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RoseCommentTag>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(32408, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                public RoseCommentTag[] newTagArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32408, (short) 3);
                    if (redirector != null) {
                        return (RoseCommentTag[]) redirector.redirect((short) 3, this, size);
                    }
                    return new RoseCommentTag[size];
                }

                // Delegates to the RoseCommentTag(Parcel) constructor, which reads color and then
                // text.
                public RoseCommentTag parseTag(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32408, (short) 2);
                    if (redirector != null) {
                        return (RoseCommentTag) redirector.redirect((short) 2, this, source);
                    }
                    return new RoseCommentTag(source);
                }

                @Override
                public RoseCommentTag createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32408, (short) 5);
                    if (redirector != null) {
                        return (RoseCommentTag) redirector.redirect((short) 5, this, source);
                    }
                    return parseTag(source);
                }

                @Override
                public RoseCommentTag[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32408, (short) 4);
                    if (redirector != null) {
                        return (RoseCommentTag[]) redirector.redirect((short) 4, this, size);
                    }
                    return newTagArray(size);
                }
            };
        }
    }

    /**
     * Leaves both fields null; the getters still return empty strings for such an instance.
     */
    public RoseCommentTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32409, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32409, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this)).intValue();
        }
        return 0;
    }

    /**
     * Turns a null color into an empty string, so callers need no null check.
     */
    public String getColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32409, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, this);
        }
        return StringUtil.emptyIfNull(this.color);
    }

    /**
     * Same null-to-empty handling as getColor.
     */
    public String getText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32409, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.emptyIfNull(this.text);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32409, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, dest, flags);
            return;
        }
        // Color is written before text; the Parcel constructor depends on this order.
        dest.writeString(this.color);
        dest.writeString(this.text);
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them; swapping them would exchange
     * color and text.
     */
    public RoseCommentTag(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32409, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, in);
            return;
        }
        this.color = in.readString();
        this.text = in.readString();
    }
}
