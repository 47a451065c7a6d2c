/*
 * Declares a field-less event object that can be chained through EventChain; its constructor and
 * both Parcelable methods first ask PatchRedirectCenter for a redirector and hand the call over
 * when one is returned.
 */
package com.tencent.ilive.audiencepages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint({"ParcelCreator"})
public class RequestPlayerStartEvent implements ModuleEventInterface {
    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public void setNext(ModuleEventInterface moduleEventInterface) {
        EventChain.setNext(this, moduleEventInterface);
    }

    public RequestPlayerStartEvent() {
        // The first number, 13920, is shared by every method of this class, while the second (1, 2
        // or 3) differs per method and is repeated as redirect's first argument.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13920, (short) 1);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 1, this);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13920, (short) 2);
        // The redirector's result is cast to Integer and unboxed, so a null or non-Integer result
        // would throw; otherwise 0 is returned.
        return iPatchRedirector == null ? 0 : ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13920, (short) 3);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 3, this, parcel, i);
    }
}
