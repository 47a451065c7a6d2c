/*
 * Carries a single show flag along the module event chain, taking it in the constructor. Its
 * structure mirrors the Ctl variant field for field and differs only in its class type and
 * redirector key. Each of the three overridable methods defers to PatchRedirectCenter first, and
 * chain links go through EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class VideoAccessoryVisibilityEvent implements ModuleEventInterface {
    public boolean show;

    public VideoAccessoryVisibilityEvent(boolean show) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14355, (short) 1);
        if (redirector != null) {
            // The flag is forwarded to the redirector along with this.
            redirector.redirect((short) 1, this, show);
            // The early return means show keeps its default false on the redirected path.
            return;
        }
        this.show = show;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14355, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // The link is kept in EventChain, keyed by this instance.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14355, (short) 3);
        if (redirector != null) {
            // The default path leaves dest empty, so show is not flattened.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }
}
