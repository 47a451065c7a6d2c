/*
 * Bundles a limit flag with a key and a name into a chainable event object; construction and the
 * Parcelable methods go to a PatchRedirectCenter redirector when one is returned, and otherwise
 * fall back to plain defaults.
 */
package com.tencent.ilive.audiencepages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint({"ParcelCreator"})
public class RequestVideoRateChangeEvent implements ModuleEventInterface {
    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public void setNext(ModuleEventInterface moduleEventInterface) {
        EventChain.setNext(this, moduleEventInterface);
    }

    // Boxed Boolean, so it starts null rather than false; a receiver that unboxes it without a
    // null check would throw.
    public Boolean isLimit;
    // key and name are not assigned by the code here and stay null until a sender sets them.
    public String key;
    public String name;

    public RequestVideoRateChangeEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13664, (short) 1);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 1, this);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13664, (short) 2);
        return iPatchRedirector == null ? 0 : ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Without a redirector none of the three fields is written to the parcel.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13664, (short) 3);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 3, this, parcel, i);
    }
}
