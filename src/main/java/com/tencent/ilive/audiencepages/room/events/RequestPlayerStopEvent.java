/*
 * Declares an event object with no data, so only its type carries meaning; it can be chained via
 * EventChain, and each of its methods defers to a redirector from PatchRedirectCenter when one
 * exists.
 */
package com.tencent.ilive.audiencepages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint({"ParcelCreator"})
public class RequestPlayerStopEvent implements ModuleEventInterface {
    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public ModuleEventInterface getNext() {
        // getNext and setNext hold no state here; both pass this instance to EventChain, so the
        // link lives wherever EventChain keeps it.
        return EventChain.getNext(this);
    }

    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public void setNext(ModuleEventInterface moduleEventInterface) {
        EventChain.setNext(this, moduleEventInterface);
    }

    public RequestPlayerStopEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13921, (short) 1);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 1, this);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13921, (short) 2);
        return iPatchRedirector == null ? 0 : ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13921, (short) 3);
        // With no redirector the method returns at once, leaving the parcel unchanged.
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 3, this, parcel, i);
    }
}
