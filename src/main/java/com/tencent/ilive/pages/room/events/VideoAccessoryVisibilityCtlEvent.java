/*
 * Carries a single show flag along the module event chain, set through the constructor.
 * Construction, describeContents and writeToParcel each hand the call to a PatchRedirectCenter
 * redirector when one exists for their method index. Otherwise they run the default body, and
 * chain links are stored through EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class VideoAccessoryVisibilityCtlEvent implements ModuleEventInterface {
    public boolean show;

    public VideoAccessoryVisibilityCtlEvent(boolean show) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14354, (short) 1);
        if (redirector != null) {
            // The boolean is passed as is to the redirect call alongside this.
            redirector.redirect((short) 1, this, show);
            // Returning here skips the assignment, so show stays false unless the redirector sets
            // it.
            return;
        }
        this.show = show;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14354, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // EventChain resolves the next event keyed by this instance.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14354, (short) 3);
        if (redirector != null) {
            // Without a redirector the show flag is not written to dest.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }
}
