/*
 * Carries an int status and a vote title along the module event chain. They start at 0 and null
 * and are assigned by the sender after construction. Each of the three overridable methods hands
 * the call to a PatchRedirectCenter redirector when one exists for its method index, and chain
 * links go through EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class VotePassEvent implements ModuleEventInterface {

    public int status;
    /**
     * Null until set; no default text is supplied.
     */
    public String voteTitle;

    public VotePassEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13322, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13322, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // The successor is looked up in EventChain using this instance.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13322, (short) 3);
        if (redirector != null) {
            // On the default path neither status nor voteTitle is written to dest.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }
}
