/*
 * Wraps one boolean, swiped, in a chainable event whose constructor and Parcelable methods are
 * offered first to a redirector from PatchRedirectCenter.
 */
package com.tencent.ilive.audiencepages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint({"ParcelCreator"})
public class ScreenSwipeClickEvent implements ModuleEventInterface {
    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public void setNext(ModuleEventInterface moduleEventInterface) {
        EventChain.setNext(this, moduleEventInterface);
    }

    // Being a primitive, swiped is false on both constructor paths unless the redirector sets it.
    public boolean swiped;

    public ScreenSwipeClickEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13667, (short) 1);
        if (iPatchRedirector == null) {
            // Assigning false repeats Java's default for a boolean field, so removing it would not
            // change the value.
            this.swiped = false;
        } else {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13667, (short) 2);
        // A redirector's return value is cast to Integer and unboxed, so it has to be a non-null
        // Integer; without a redirector the result is 0.
        return iPatchRedirector == null ? 0 : ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13667, (short) 3);
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 3, this, parcel, i);
    }
}
