/*
 * Holds a single id string and lets it travel either by Java serialization or as an Android
 * Parcel. Every constructor and method first asks the patch redirector for its own index. When a
 * redirector is returned, the call is handed over and the local body is skipped. Otherwise the
 * static CREATOR rebuilds instances through the Parcel constructor, which mirrors writeToParcel,
 * so the write order and the read order must stay in step.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class FocusRelationRecommentList implements Serializable, Parcelable {
    // Not final: the patch redirector may take over the static initializer.
    public static Parcelable.Creator<FocusRelationRecommentList> CREATOR;
    public static final long serialVersionUID = 7869676496572703907L;
    public String id;

    static {
        // The static initializer can itself be redirected; when it is, this block does not assign
        // CREATOR.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35642, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            // Anonymous creator used by the Android framework to rebuild instances; its members
            // check a separate redirector id from the enclosing class.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(35641, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35641, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Goes through parseParcel, which has its own redirect check, so reading can
                    // be intercepted at either level before the Parcel constructor runs.
                    return parseParcel(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35641, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    // Yields an array of the requested size with every slot null.
                    return newRecommentArray(size);
                }

                public FocusRelationRecommentList parseParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35641, (short) 2);
                    if (redirector != null) {
                        return (FocusRelationRecommentList) redirector.redirect((short) 2, this, parcel);
                    }
                    return new FocusRelationRecommentList(parcel);
                }

                public FocusRelationRecommentList[] newRecommentArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35641, (short) 3);
                    if (redirector != null) {
                        return (FocusRelationRecommentList[]) redirector.redirect((short) 3, this, size);
                    }
                    return new FocusRelationRecommentList[size];
                }
            };
        }
    }

    public FocusRelationRecommentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35642, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Starts from an empty id rather than null, so code reading the public field directly also
        // sees an empty string.
        this.id = "";
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35642, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35642, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Parcel.readString can yield null, so null is mapped to an empty string; for example, an
        // id written as null reads back as null, and getId then returns an empty string.
        return StringUtil.nullToEmpty(this.id);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35642, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parcel, flags);
            return;
        }
        // Writes only the id; the Parcel constructor must read exactly this one string, in this
        // position.
        parcel.writeString(this.id);
    }

    public FocusRelationRecommentList(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35642, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        this.id = "";
        // Replaces the empty default with whatever string was written, which may be null.
        this.id = parcel.readString();
    }
}
