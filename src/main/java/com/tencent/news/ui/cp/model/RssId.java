/*
 * Identifies one item by id and also carries its group id, comment count, like info, a nested
 * RssComment and RssExpressionInfo, and a read count. The getters for id, group id and comments
 * run the raw fields through StringUtil helpers. equals and hashCode both use getId alone, so two
 * instances with the same id are treated as equal whatever their other fields hold. Parcel support
 * writes and reads seven values in one fixed order, with the two nested objects written as
 * Parcelables. Every member except hashCode first checks a PatchRedirectCenter redirector and
 * hands the call to it when one exists.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

public class RssId implements Parcelable {
    /**
     * Stays null when the static initializer is redirected.
     */
    public static final Creator<RssId> CREATOR;
    /**
     * Set to an empty string by both non-redirected constructors. No setter exists, so only the
     * Parcel constructor can replace it, possibly with null.
     */
    private String groupId;
    private String id;
    /**
     * comments and readCount are public, so callers can bypass the setters. readCount has no
     * accessor here, and it travels last in the Parcel.
     */
    public String comments;
    private String like_info;
    private RssComment comment;
    private RssExpressionInfo expressionInfo;
    public String readCount;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 18);
        final Creator<RssId> creator;
        if (redirector != null) {
            redirector.redirect((short) 18);
            // A redirected static initializer leaves CREATOR unset
            creator = null;
        } else {
            creator = new Creator() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(36191, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36191, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    return newFromParcel(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36191, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return createArray(size);
                }

                public RssId newFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36191, (short) 2);
                    if (redirector != null) {
                        return (RssId) redirector.redirect((short) 2, this, parcel);
                    }
                    return new RssId(parcel);
                }

                public RssId[] createArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36191, (short) 3);
                    if (redirector != null) {
                        return (RssId[]) redirector.redirect((short) 3, this, size);
                    }
                    return new RssId[size];
                }
            };
        }

        CREATOR = creator;
    }

    /**
     * Only groupId is initialised. A redirected call returns before that assignment, so groupId
     * then stays null.
     */
    public RssId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.groupId = "";
    }

    @Override
    public boolean equals(Object other) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this, other);
        }
        // Compares both ids through getId(), which never yields null, so an instance whose id is
        // null is equal to one whose id is null or empty. hashCode follows the same rule, so
        // hash-based collections follow this equality.
        return other == this || other instanceof RssId && ((RssId) other).getId().equals(getId());
    }

    /**
     * Unlike the other members, this method has no redirector check. It hashes the same value
     * equals compares: an id of null or "" yields "".hashCode(), which is 0.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public RssComment getComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 2);
        if (redirector != null) {
            return (RssComment) redirector.redirect((short) 2, this);
        }
        return this.comment;
    }

    public String getComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // The public field is passed through StringUtil.zeroIfEmpty on the way out and is not
        // changed itself. Code reading comments directly sees the raw value.
        return StringUtil.zeroIfEmpty(this.comments);
    }

    public RssExpressionInfo getExpressionInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 9);
        if (redirector != null) {
            return (RssExpressionInfo) redirector.redirect((short) 9, this);
        }
        return this.expressionInfo;
    }

    public String getGroupId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // The raw field can be null after a Parcel read; it is passed through
        // StringUtil.nullToEmpty before being returned.
        return StringUtil.nullToEmpty(this.groupId);
    }

    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // equals and hashCode depend on this normalised value, so any change here also changes
        // identity in sets and maps.
        return StringUtil.nullToEmpty(this.id);
    }

    public String getLike_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return this.like_info;
    }

    public void setComment(RssComment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, comment);
            return;
        }
        this.comment = comment;
    }

    public void setComments(String comments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, comments);
            return;
        }
        this.comments = comments;
    }

    public void setExpressionInfo(RssExpressionInfo expressionInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, expressionInfo);
            return;
        }
        this.expressionInfo = expressionInfo;
    }

    public void setId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, id);
            return;
        }
        this.id = id;
    }

    public void setLike_info(String like_info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, like_info);
            return;
        }
        this.like_info = like_info;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // A new Gson is built on every call. It serialises fields by reflection, including the
        // private ones and the nested comment and expressionInfo, and by default omits null
        // fields.
        return (new Gson()).toJson(this);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, parcel, flags);
            return;
        }
        // Write order is id, comments, like_info, groupId, comment, expressionInfo, readCount.
        // groupId is written fourth even though it is declared first, and the constructor below
        // must follow this order exactly.
        parcel.writeString(this.id);
        parcel.writeString(this.comments);
        parcel.writeString(this.like_info);
        parcel.writeString(this.groupId);
        // writeParcelable records the object's class name and then its contents, or a null marker;
        // readParcelable returns null for that marker.
        parcel.writeParcelable(this.comment, flags);
        parcel.writeParcelable(this.expressionInfo, flags);
        parcel.writeString(this.readCount);
    }

    public RssId(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36192, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, parcel);
            return;
        }
        // This default is overwritten four lines later by the parcelled groupId, which may be
        // null; getGroupId handles that case.
        this.groupId = "";
        this.id = parcel.readString();
        this.comments = parcel.readString();
        this.like_info = parcel.readString();
        this.groupId = parcel.readString();
        // The class loader is used to resolve the class name recorded by writeParcelable when the
        // nested object is rebuilt.
        this.comment = (RssComment) parcel.readParcelable(RssComment.class.getClassLoader());
        this.expressionInfo = (RssExpressionInfo) parcel.readParcelable(RssExpressionInfo.class.getClassLoader());
        this.readCount = parcel.readString();
    }
}
