/*
 * Holds one comment as three public strings: the user's nickname, avatar address and reply text.
 * It moves by Java serialization or through an Android Parcel. writeToParcel and the Parcel
 * constructor handle nick, head and reply_content in one shared order, and CREATOR turns a parcel
 * back into an instance. Each method first asks PatchRedirectCenter for a redirector and, when one
 * is returned, hands the call over and skips its own body.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * 评论内容
 */
public class RssComment implements Serializable, Parcelable {
    /**
     * Version id checked by Java deserialization. Changing it makes earlier serialized instances
     * fail with InvalidClassException.
     */
    public static final long serialVersionUID = -4221924891498792178L;

    public String nick;             // 用户昵称
    public String head;             // 用户头像地址
    public String reply_content;    // 回复内容

    @Override
    public int describeContents() {
        // The normal path returns 0, meaning the parcel content holds no file descriptors.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36188, (short) 3);
        if (redirector != null) {
            return ((Integer)redirector.redirect((short) 3, (Object)this)).intValue();
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36188, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object)this, (Object)dest, (Object)flags);
            return;
        }
        // The order nick, head, reply_content must match the readString calls in
        // RssComment(Parcel). A null field is written as a null string and comes back null.
        dest.writeString(this.nick);
        dest.writeString(this.head);
        dest.writeString(this.reply_content);
    }

    /**
     * All three fields stay null until assigned directly, since the class has no setters or
     * getters.
     */
    public RssComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36188, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object)this);
        }
    }

    public static final Parcelable.Creator<RssComment> CREATOR;
    static {
        // If a redirector exists at class load, CREATOR is assigned null and the anonymous Creator
        // is never built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36188, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[0]);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<RssComment>() {
                 {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(36187, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object)this);
                    }
                }

                @Override
                public RssComment createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36187, (short) 5);
                    if (redirector != null) {
                        return (RssComment)redirector.redirect((short) 5, (Object)this, (Object)source);
                    }
                    // Goes through createRssComment, which calls RssComment(Parcel), so either
                    // step can be redirected.
                    return createRssComment(source);
                }

                @Override
                public RssComment[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36187, (short) 4);
                    if (redirector != null) {
                        return (RssComment[])redirector.redirect((short) 4, (Object)this, size);
                    }
                    // Returns an array of nulls of the requested length. A negative size throws
                    // NegativeArraySizeException.
                    return createRssCommentArray(size);
                }

                public RssComment createRssComment(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36187, (short) 2);
                    if (redirector != null) {
                        return (RssComment)redirector.redirect((short) 2, (Object)this, (Object)source);
                    }
                    return new RssComment(source);
                }

                public RssComment[] createRssCommentArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36187, (short) 3);
                    if (redirector != null) {
                        return (RssComment[])redirector.redirect((short) 3, (Object)this, size);
                    }
                    return new RssComment[size];
                }
            };
        }
    }

    public RssComment(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36188, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object)this, (Object)in);
            return;
        }
        // Reads back the three strings written by writeToParcel. A redirected call returns early
        // and leaves them null.
        this.nick = in.readString();
        this.head = in.readString();
        this.reply_content = in.readString();
    }
}
