/*
 * Holds one text field, content, in an event object chainable through EventChain, and offers two
 * ways to build it. The no-argument constructor defers to a PatchRedirectCenter redirector, and
 * the one-argument constructor runs it first and then sets content.
 */
package com.tencent.ilive.audiencepages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Posted when this viewer is removed from the room; content is the notice shown to him.
 * Parcelable with no CREATOR, so lint is suppressed.
 */
@SuppressLint({"ParcelCreator"})
public class SupervisionKickoutEvent implements ModuleEventInterface {
    // Stays null after the no-argument constructor unless the redirector sets it.
    public String content;

    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public void setNext(ModuleEventInterface moduleEventInterface) {
        EventChain.setNext(this, moduleEventInterface);
    }

    public SupervisionKickoutEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13925, (short) 1);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 1, this);
    }

    public SupervisionKickoutEvent(String content) {
        // this() must come first, so any value the redirector stores in content is overwritten by
        // the argument, null included.
        this();
        this.content = content;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13925, (short) 2);
        return iPatchRedirector == null ? 0 : ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13925, (short) 3);
        // Without a redirector content is not written to the parcel.
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 3, this, parcel, i);
    }
}
