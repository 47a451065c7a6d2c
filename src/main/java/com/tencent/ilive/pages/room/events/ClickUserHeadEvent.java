/*
 * Event raised with a user's identity and the place of a click that should open a mini card. The
 * constructor copies the fields out of a UserIdInfo, and getUidInfo rebuilds a new UserIdInfo from
 * them. writeToParcel and the Parcel constructor move the same five fields through a Parcel in one
 * fixed order, and CREATOR wires the Parcel constructor into Android's Parcelable machinery. Every
 * method, the static initializer and the creator's members first ask PatchRedirectCenter for a
 * redirector and forward the call when one exists.
 */
package com.tencent.ilive.pages.room.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.ilive.pages.room.datamodel.UserIdInfo;
import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardClickFrom;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ClickUserHeadEvent implements ModuleEventInterface {

    /**
     * These fields are copies, so later changes to the UserIdInfo passed in do not reach the
     * event.
     */
    private long uid;
    private String businessUid;
    private int initialClientType;
    private MiniCardClickFrom clickFrom;
    private String nick;
    private String headUrl;


    public ClickUserHeadEvent(UserIdInfo info, MiniCardClickFrom from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14321, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, info, from);
            return;
        }
        // info is read without a null check, so a null info throws NullPointerException here; from
        // may be null and is stored as is.
        uid = info.uid;
        businessUid = info.businessUid;
        initialClientType = info.initialClientType;
        clickFrom = from;
        nick = info.nick;
        headUrl = info.headUrl;
    }

    public MiniCardClickFrom getClickFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14321, (short) 6);
        if (redirector != null) {
            return (MiniCardClickFrom) redirector.redirect((short) 6, this);
        }
        return clickFrom;
    }

    public UserIdInfo getUidInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14321, (short) 5);
        if (redirector != null) {
            return (UserIdInfo) redirector.redirect((short) 5, this);
        }
        // A new UserIdInfo is built on every call, so callers can change it without touching the
        // event; its own constructor also consults a redirector first.
        UserIdInfo info = new UserIdInfo();
        info.uid = uid;
        info.businessUid = businessUid;
        info.initialClientType = initialClientType;
        info.nick = nick;
        info.headUrl = headUrl;
        return info;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14321, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14321, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dest, flags);
            return;
        }
        // The write order uid, businessUid, initialClientType, nick, headUrl must match the reads
        // in the Parcel constructor exactly, or each field would be read from another field's
        // slot. clickFrom is not written.
        dest.writeLong(uid);
        dest.writeString(businessUid);
        dest.writeInt(initialClientType);
        dest.writeString(nick);
        dest.writeString(headUrl);
    }

    public ClickUserHeadEvent(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14321, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, in);
            return;
        }
        uid = in.readLong();
        businessUid = in.readString();
        initialClientType = in.readInt();
        nick = in.readString();
        // clickFrom is not read here, so an event restored from a Parcel returns null from
        // getClickFrom.
        headUrl = in.readString();
    }

    public static final Parcelable.Creator<ClickUserHeadEvent> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14321, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            // 补丁接管静态初始化时不创建CREATOR
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator<ClickUserHeadEvent>() {
                {
                    // The creator uses its own redirector id, 14320, separate from the event
                    // class's 14321.
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(14320, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public ClickUserHeadEvent createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14320, (short) 2);
                    if (redirector != null) {
                        return (ClickUserHeadEvent) redirector.redirect((short) 2, this, in);
                    }
                    // Delegates to the Parcel constructor, which reads the fields back in the
                    // order writeToParcel wrote them.
                    return new ClickUserHeadEvent(in);
                }

                @Override
                public ClickUserHeadEvent[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14320, (short) 3);
                    if (redirector != null) {
                        return (ClickUserHeadEvent[]) redirector.redirect((short) 3, this, size);
                    }
                    // Returns an array of nulls of the given size for the Parcelable framework to
                    // fill.
                    return new ClickUserHeadEvent[size];
                }
            };
        }
    }


    // common methods

    @Override
    public ModuleEventInterface getNext() {
        // The next-event link is not held in a field here; both getNext and setNext pass this
        // instance to EventChain.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface next) {
        EventChain.setNext(this, next);
    }
}
