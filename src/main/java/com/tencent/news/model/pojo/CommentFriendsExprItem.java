/*
 * Describes an expression item with an id, name, type, timestamp, url and an array of
 * CommentExprUser entries, carried across Android Parcels and Java serialization. writeToParcel
 * emits the five strings and then the user array. The Parcel constructor, reached through CREATOR,
 * reads them back in that order and converts the generic Parcelable array into a CommentExprUser
 * array. Every method first asks PatchRedirectCenter for a redirector and delegates to it when one
 * is present. The id and url getters wrap their fields with StringUtil.nullToEmpty, and
 * getExprFriends substitutes an empty array for null.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.Arrays;

public class CommentFriendsExprItem implements Parcelable, Serializable {
    /**
     * Set once in the static block and left null if a redirector is found there.
     */
    public static final Parcelable.Creator<CommentFriendsExprItem> CREATOR;
    private static final long serialVersionUID = -4816372592194547636L;
    private String expId;
    private String expr_name;
    private String timestamp;
    private String type;
    private String url;
    private CommentExprUser[] users;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
            CREATOR = null;
        } else {
            // createFromParcel goes through createItem to the Parcel constructor, and newArray
            // goes through createItemArray to a typed array of length i. The helpers give each
            // step its own redirector index.
            CREATOR = new Parcelable.Creator() {
                public CommentFriendsExprItem[] createItemArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18308, (short) 3);
                    if (redirector != null) {
                        return (CommentFriendsExprItem[]) redirector.redirect((short) 3, (Object) this, i);
                    }
                    return new CommentFriendsExprItem[i];
                }

                public CommentFriendsExprItem createItem(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18308, (short) 2);
                    if (redirector != null) {
                        return (CommentFriendsExprItem) redirector.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new CommentFriendsExprItem(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18308, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, (Object) this, i);
                    }
                    return createItemArray(i);
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18308, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return createItem(parcel);
                }

                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18308, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }
            };
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) this)).intValue();
        }
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    public String getExpId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, (Object) this);
        }
        return StringUtil.nullToEmpty(this.expId);
    }

    public CommentExprUser[] getExprFriends() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 10);
        if (redirector != null) {
            return (CommentExprUser[]) redirector.redirect((short) 10, (Object) this);
        }
        // A null array, such as one read from a Parcel that carried none, is replaced by a stored
        // empty array. Callers can then iterate without a null check, and later calls return the
        // same instance.
        if (this.users == null) {
            this.users = new CommentExprUser[0];
        }
        return this.users;
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, (Object) this);
        }
        return StringUtil.nullToEmpty(this.url);
    }

    public void setExpId(String expId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, expId);
        } else {
            this.expId = expId;
        }
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show up here.
     * Null is accepted and becomes an empty array on the next getExprFriends call.
     */
    public void setExprFriends(CommentExprUser[] users) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, users);
        } else {
            this.users = users;
        }
    }

    public void setExpr_name(String expr_name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, expr_name);
        } else {
            this.expr_name = expr_name;
        }
    }

    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, url);
        } else {
            this.url = url;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, parcel, Integer.valueOf(i));
            return;
        }
        // Wire order is timestamp, type, expId, expr_name, url, users; the Parcel constructor must
        // read in exactly this sequence.
        parcel.writeString(this.timestamp);
        parcel.writeString(this.type);
        parcel.writeString(this.expId);
        parcel.writeString(this.expr_name);
        parcel.writeString(this.url);
        // writeParcelableArray writes each CommentExprUser through its own writeToParcel with the
        // same flags. A null array is written as a marker that reads back as null.
        parcel.writeParcelableArray(this.users, i);
    }

    public CommentFriendsExprItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    public CommentFriendsExprItem(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18309, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) parcel);
            // Returning here skips every read, so the fields stay null when a redirector
            // constructs the object.
            return;
        }
        // Reads mirror writeToParcel one for one; reading one string too few or too many shifts
        // every later value into the wrong field.
        this.timestamp = parcel.readString();
        this.type = parcel.readString();
        this.expId = parcel.readString();
        this.expr_name = parcel.readString();
        this.url = parcel.readString();
        // The class loader lets Parcel rebuild CommentExprUser elements. The elements are then
        // copied into a CommentExprUser[].
        Parcelable[] parcelables = parcel.readParcelableArray(CommentExprUser.class.getClassLoader());
        // For example, a 2-element Parcelable[] becomes a 2-element CommentExprUser[], while a
        // null array stays null for getExprFriends to replace.
        this.users = parcelables == null ? null : Arrays.copyOf(parcelables, parcelables.length, CommentExprUser[].class);
    }
}
