/*
 * Holds the optional extra values of a channel start as nine public strings and carries them
 * across Android parcels and Java serialization. writeToParcel and the Parcel constructor move the
 * fields in one fixed order, and the static CREATOR builds instances and arrays through that
 * constructor. Every method and initializer first asks PatchRedirectCenter for a redirector; when
 * one is returned, the call goes to it and the method's own body is skipped.
 */
package com.tencent.news.startup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class ChannelStartExtInfo implements Serializable, Parcelable {
    /**
     * Keeps the serialized form's version fixed; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 14135517633442765L;
    public String linkUrl;
    public String firstMsg;
    public String secondMsg;
    public String taskActivity;
    public String taskId;
    /**
     * Set in the static block below: null when the static initializer is redirected, otherwise an
     * anonymous creator whose createFromParcel and newArray fall through to createInfo and
     * createArray.
     */
    public static final Parcelable.Creator<ChannelStartExtInfo> CREATOR;
    public String behavior;
    public String channelStartArticleId;
    public String insertContentId;
    public String pluginLandingPageArticleId;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34804, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(34803, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(34803, (short) 5);
                    if (creatorRedirector != null) {
                        return creatorRedirector.redirect((short) 5, this, parcel);
                    }
                    return createInfo(parcel);
                }

                @Override
                public Object[] newArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(34803, (short) 4);
                    if (creatorRedirector != null) {
                        return (Object[]) creatorRedirector.redirect((short) 4, this, i);
                    }
                    return createArray(i);
                }

                // Rebuilds an instance with the Parcel constructor, which reads the nine strings
                // in the order writeToParcel wrote them.
                public ChannelStartExtInfo createInfo(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(34803, (short) 2);
                    if (creatorRedirector != null) {
                        return (ChannelStartExtInfo) creatorRedirector.redirect((short) 2, this, parcel);
                    }
                    return new ChannelStartExtInfo(parcel);
                }

                public ChannelStartExtInfo[] createArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(34803, (short) 3);
                    if (creatorRedirector != null) {
                        return (ChannelStartExtInfo[]) creatorRedirector.redirect((short) 3, this, i);
                    }
                    // Fallback for newArray: a fresh array of length i whose slots are all null.
                    return new ChannelStartExtInfo[i];
                }
            };
        }
    }

    /**
     * Reports empty when the five identifying fields are all empty per StringUtil.isEmpty;
     * taskActivity, firstMsg, secondMsg and linkUrl are not checked, so an instance with only
     * linkUrl set still reports empty.
     */
    public boolean isEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34804, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return StringUtil.isEmpty(this.channelStartArticleId) && StringUtil.isEmpty(this.insertContentId) && StringUtil.isEmpty(this.behavior) && StringUtil.isEmpty(this.taskId) && StringUtil.isEmpty(this.pluginLandingPageArticleId);
    }

    public ChannelStartExtInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34804, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34804, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34804, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, parcel, i);
            return;
        }
        // This order is the parcel format: the Parcel constructor must read the same nine strings
        // in the same order, so adding or moving a field means changing both places together, or
        // every later field lands in the wrong slot.
        parcel.writeString(this.channelStartArticleId);
        parcel.writeString(this.insertContentId);
        parcel.writeString(this.behavior);
        parcel.writeString(this.taskId);
        parcel.writeString(this.taskActivity);
        parcel.writeString(this.firstMsg);
        parcel.writeString(this.secondMsg);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.pluginLandingPageArticleId);
    }

    /**
     * Reads the fields in writeToParcel's order; a null written by writeString comes back as null.
     */
    public ChannelStartExtInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34804, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, parcel);
            return;
        }
        this.channelStartArticleId = parcel.readString();
        this.insertContentId = parcel.readString();
        this.behavior = parcel.readString();
        this.taskId = parcel.readString();
        this.taskActivity = parcel.readString();
        this.firstMsg = parcel.readString();
        this.secondMsg = parcel.readString();
        this.linkUrl = parcel.readString();
        this.pluginLandingPageArticleId = parcel.readString();
    }
}
