/*
 * Event carrying a user id and whether that user is followed, both public and set in the
 * constructor. Each method except the chaining pair first looks up a redirector under id 14327 and
 * forwards to it when one exists; otherwise describeContents returns 0 and writeToParcel writes no
 * data.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class FollowEvent implements ModuleEventInterface {

    public long uid;
    public boolean followed;

    public FollowEvent(long uid, boolean followed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14327, (short) 1);
        if (redirector != null) {
            // uid and followed are boxed into one Object array so the redirector receives this,
            // uid and followed in that order; on this path the fields keep 0 and false.
            redirector.redirect((short) 1, new Object[]{this, Long.valueOf(uid), Boolean.valueOf(followed)});
            return;
        }
        this.uid = uid;
        this.followed = followed;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14327, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14327, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dest, flags);
        }
    }


    // common methods

    @Override
    public ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface next) {
        EventChain.setNext(this, next);

    }
}
