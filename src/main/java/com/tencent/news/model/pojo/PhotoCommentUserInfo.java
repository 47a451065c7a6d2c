/*
 * Holds a nickname and a reply text as a value object that can be passed by Java serialization or
 * through an Android Parcel. Every method, and the static initializer, first asks
 * PatchRedirectCenter for a redirector under key 35795 and its own index. When one is returned,
 * the call is handed to it and the local body is skipped. The getters pass the raw fields through
 * StringUtil.nullToEmpty. writeToParcel and the Parcel constructor move the two fields in one
 * fixed order, and CREATOR connects that constructor to the Parcelable contract.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class PhotoCommentUserInfo implements Parcelable, Serializable {
    /**
     * Changing this constant makes streams serialized with the current value fail to deserialize.
     */
    public static final long serialVersionUID = 7042766883165949224L;
    public String nick;
    public String reply_content;

    public String getNick() {
        // Each method in this class uses a distinct index, from 1 to 7, so a redirect replaces
        // exactly one method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35795, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.nick);
    }

    public String getReply_content() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35795, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.reply_content);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35795, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Zero content flags, since only two strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35795, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, flags);
            return;
        }
        // Order matters: the Parcel constructor reads nick first and reply_content second, so any
        // reordering or new field here must be mirrored there.
        parcel.writeString(this.nick);
        parcel.writeString(this.reply_content);
    }

    public PhotoCommentUserInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35795, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        // Reads in the same order writeToParcel wrote; a mismatch would swap the two strings.
        this.nick = parcel.readString();
        this.reply_content = parcel.readString();
    }

    public PhotoCommentUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35795, (short) 1);
        if (redirector != null) {
            // Neither path sets a field, so both strings start null.
            redirector.redirect((short) 1, this);
        }
    }

    public static final Creator<PhotoCommentUserInfo> CREATOR;

    static {
        // The static initializer uses index 7; on the redirected path CREATOR is assigned null and
        // the anonymous Creator below is not built.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35795, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            CREATOR = null;
        } else {
            CREATOR = new Creator() {
                {
                    // The anonymous Creator is keyed 35794, separate from the outer class's 35795.
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35794, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35794, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, source);
                    }
                    // The framework entry points createFromParcel and newArray delegate to the
                    // typed helpers createInstance and createArray, and each helper can be
                    // redirected on its own.
                    return createInstance(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35794, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return createArray(size);
                }

                public PhotoCommentUserInfo createInstance(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35794, (short) 2);
                    if (redirector != null) {
                        return (PhotoCommentUserInfo) redirector.redirect((short) 2, this, source);
                    }
                    return new PhotoCommentUserInfo(source);
                }

                public PhotoCommentUserInfo[] createArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35794, (short) 3);
                    if (redirector != null) {
                        return (PhotoCommentUserInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    // Every slot starts null, e.g. size 3 gives three null entries; a negative
                    // size throws NegativeArraySizeException.
                    return new PhotoCommentUserInfo[size];
                }
            };
        }
    }
}
