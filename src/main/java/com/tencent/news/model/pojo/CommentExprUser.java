/*
 * Holds a user's uin, nick and head strings and carries them through Android Parcels as well as
 * Java serialization. writeToParcel writes uin, nick and head in that order. The Parcel
 * constructor, which the static CREATOR calls from createFromParcel, reads them back in the same
 * order. Every method first checks PatchRedirectCenter for a redirector and hands the call to it
 * when one is found. The uin and nick getters wrap their fields with StringUtil.nullToEmpty.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class CommentExprUser implements Parcelable, Serializable {
    /**
     * Assigned once in the static block and left null when a redirector is found there, so
     * unparcelling through Android's CREATOR lookup needs the else branch to have run.
     */
    public static final Parcelable.Creator<CommentExprUser> CREATOR;
    private static final long serialVersionUID = -7839699392605999116L;
    private String head;
    private String nick;
    private String uin;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            CREATOR = null;
        } else {
            // The anonymous Creator forwards createFromParcel to createUser, which builds through
            // the Parcel constructor. It forwards newArray to createUserArray, which allocates a
            // typed array of length i.
            CREATOR = new Parcelable.Creator() {
                public CommentExprUser[] createUserArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18306, (short) 3);
                    if (redirector != null) {
                        return (CommentExprUser[]) redirector.redirect((short) 3, (Object) this, i);
                    }
                    return new CommentExprUser[i];
                }

                public CommentExprUser createUser(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18306, (short) 2);
                    if (redirector != null) {
                        return (CommentExprUser) redirector.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new CommentExprUser(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18306, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, (Object) this, i);
                    }
                    return createUserArray(i);
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18306, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return createUser(parcel);
                }

                {
                    // Instance initializer of the Creator; it only calls the redirector when one
                    // exists.
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18306, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) this)).intValue();
        }
        // Zero tells Parcel that no special objects such as file descriptors are written.
        return 0;
    }

    public String getNick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, (Object) this);
        }
        return StringUtil.nullToEmpty(this.nick);
    }

    public String getUin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) this);
        }
        return StringUtil.nullToEmpty(this.uin);
    }

    /**
     * head has no getter in this class; it is set here or by the Parcel constructor and travels
     * through writeToParcel unchanged.
     */
    public void setHead(String head) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, head);
        } else {
            this.head = head;
        }
    }

    public void setNick(String nick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, nick);
        } else {
            this.nick = nick;
        }
    }

    public void setUin(String uin) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, uin);
        } else {
            this.uin = uin;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 4);
        if (redirector != null) {
            // Integer.valueOf boxes the flags for the redirector's Object arguments.
            redirector.redirect((short) 4, this, parcel, Integer.valueOf(i));
            return;
        }
        // This field order is the wire format; it must match the reads in the Parcel constructor
        // exactly, or values land in the wrong fields.
        parcel.writeString(this.uin);
        parcel.writeString(this.nick);
        parcel.writeString(this.head);
    }

    public CommentExprUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    public CommentExprUser(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18307, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) parcel);
            // The early return leaves all three fields null when a redirector handles
            // construction.
            return;
        }
        // Reads uin, nick and head in the order writeToParcel wrote them; writing "1", "a", "h"
        // yields uin "1", nick "a", head "h".
        this.uin = parcel.readString();
        this.nick = parcel.readString();
        this.head = parcel.readString();
    }
}
