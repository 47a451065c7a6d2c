/*
 * Carries a single text payload, msginfo, in an event object that can be linked into a chain
 * through EventChain. Its constructor and both Parcelable methods are first offered to a
 * redirector looked up from PatchRedirectCenter.
 */
package com.tencent.ilive.audiencepages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint({"ParcelCreator"})
public class PlayerStateMessageEvent implements ModuleEventInterface {
    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public ModuleEventInterface getNext() {
        // The instance keeps no link field, so both reading and setting the next event go through
        // EventChain with this instance.
        return EventChain.getNext(this);
    }

    @Override // com.tencent.ilive.base.event.ModuleEventInterface
    public void setNext(ModuleEventInterface moduleEventInterface) {
        EventChain.setNext(this, moduleEventInterface);
    }

    public String msginfo;

    public PlayerStateMessageEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13918, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        } else {
            // Only the no-redirector path sets the empty string; when a redirector runs instead,
            // msginfo stays null unless the redirector assigns it.
            this.msginfo = "";
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13918, (short) 2);
        return iPatchRedirector == null ? 0 : ((Integer) iPatchRedirector.redirect((short) 2, this)).intValue();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(13918, (short) 3);
        // Without a redirector nothing is written to the parcel, so msginfo is not carried across.
        if (iPatchRedirector == null) {
            return;
        }
        iPatchRedirector.redirect((short) 3, this, parcel, i);
    }
}
