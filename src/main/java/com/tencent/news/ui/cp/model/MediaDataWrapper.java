/*
 * Carries at most one each of a GuestInfo, a TopicItem and a TagItem, plus a position index,
 * between components as a Serializable or a Parcelable. Callers build it with the chaining setters
 * cp, topic and tag, and the static isEmpty reports whether none of the three items is set.
 * writeToParcel and the Parcel constructor must keep the same field order: cp, topic, tag, then
 * index. Each method and constructor first hands the call to a registered patch redirector and
 * skips its own body when one is present.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.topic.TagItem;
import com.tencent.news.model.pojo.topic.TopicItem;

import java.io.Serializable;

public class MediaDataWrapper implements Serializable, Parcelable {

    private static final long serialVersionUID = 3785866714517408520L;

    public GuestInfo cp;
    public TopicItem topic;
    public TagItem tag;
    /**
     * Position of this item; -1, set by both constructors, means no position has been set.
     */
    public int index;

    public static final Creator<MediaDataWrapper> CREATOR;

    static {
        // A registered redirector takes the place of building CREATOR and leaves it null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36182, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
            CREATOR = null;
        } else {
            CREATOR = new Creator<MediaDataWrapper>() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(36181, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public MediaDataWrapper createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36181, (short) 2);
                    if (redirector != null) {
                        return (MediaDataWrapper) redirector.redirect((short) 2, this, in);
                    }
                    return new MediaDataWrapper(in);
                }

                @Override
                public MediaDataWrapper[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36181, (short) 3);
                    if (redirector != null) {
                        return (MediaDataWrapper[]) redirector.redirect((short) 3, this, size);
                    }
                    return new MediaDataWrapper[size];
                }
            };
        }
    }

    public static boolean isEmpty(MediaDataWrapper data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36182, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, data);
        }
        // && binds tighter than ||, so this is true when data is null or when cp, topic and tag
        // are all null; a wrapper with only a tag set is not empty.
        return data == null || data.cp == null && data.topic == null && data.tag == null;
    }

    public MediaDataWrapper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36182, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        index = -1;
    }

    /**
     * Returns this so that calls chain, for example new MediaDataWrapper().cp(guest).tag(tag);
     * each setter overwrites any earlier value of its field.
     */
    public MediaDataWrapper cp(GuestInfo cp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36182, (short) 2);
        if (redirector != null) {
            return (MediaDataWrapper) redirector.redirect((short) 2, this, cp);
        }
        this.cp = cp;
        return this;
    }

    public MediaDataWrapper topic(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36182, (short) 3);
        if (redirector != null) {
            return (MediaDataWrapper) redirector.redirect((short) 3, this, topic);
        }
        this.topic = topic;
        return this;
    }

    public MediaDataWrapper tag(TagItem tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36182, (short) 4);
        if (redirector != null) {
            return (MediaDataWrapper) redirector.redirect((short) 4, this, tag);
        }
        this.tag = tag;
        return this;
    }

    public MediaDataWrapper(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36182, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, in);
            return;
        }
        // Set first to match the no-arg constructor; the readInt at the end then replaces it with
        // the parcelled index.
        this.index = -1;
        // Each read uses the class loader of the expected type so the nested Parcelable class can
        // be resolved; a null written by writeParcelable is read back as null.
        this.cp = in.readParcelable(GuestInfo.class.getClassLoader());
        this.topic = in.readParcelable(TopicItem.class.getClassLoader());
        this.tag = in.readParcelable(TagItem.class.getClassLoader());
        this.index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36182, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, dest, flags);
            return;
        }
        // Must stay in step with the Parcel constructor: cp, topic, tag, then index.
        dest.writeParcelable(this.cp, flags);
        dest.writeParcelable(this.topic, flags);
        dest.writeParcelable(this.tag, flags);
        dest.writeInt(this.index);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36182, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return 0;
    }
}
