/*
 * Defines a field-less event object linked into chains through EventChain, with its constructor,
 * describeContents and writeToParcel each deferring to a PatchRedirectCenter redirector whenever
 * getRedirector returns one.
 */
package com.tencent.ilive.audiencepages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint({"ParcelCreator"})
public class SeiLinkMicEvent implements ModuleEventInterface {
    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public ModuleEventInterface getNext() {
        // Chain links are not stored in the instance; EventChain is given this object on every get
        // and set.
        return EventChain.getNext(this);
    }

    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public void setNext(ModuleEventInterface moduleEventInterface) {
        EventChain.setNext(this, moduleEventInterface);
    }

    public SeiLinkMicEvent() {
        // The number 13922 appears in every lookup of this class; the short second argument is 1
        // here and 2 and 3 in the Parcelable methods, and it is passed again to redirect.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13922, (short) 1);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 1, this);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13922, (short) 2);
        return iPatchRedirector == null ? 0 : ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13922, (short) 3);
        // A null redirector means nothing is written to the parcel.
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 3, this, parcel, i);
    }
}
