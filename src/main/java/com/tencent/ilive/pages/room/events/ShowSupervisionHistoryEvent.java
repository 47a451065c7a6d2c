/*
 * Signals a request with no payload, passed along the module event chain. The three overridable
 * methods look up a redirector by method index first. If none exists they fall back to a no-op
 * construction, zero content flags and an empty parcel write. getNext and setNext store and fetch
 * the link through EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class ShowSupervisionHistoryEvent implements ModuleEventInterface {

    public ShowSupervisionHistoryEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14350, (short) 1);
        if (redirector != null) {
            // The missing return is harmless here because nothing else follows in the constructor.
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14350, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // Links are not kept on the object; EventChain maps this instance to its successor.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14350, (short) 3);
        if (redirector != null) {
            // The default path leaves dest unchanged, as there is no state to flatten.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }

}
