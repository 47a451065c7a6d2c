/*
 * Signals a request with no payload, so the type alone carries the meaning as it travels the
 * module event chain. The constructor, describeContents and writeToParcel each defer to a
 * PatchRedirectCenter redirector when one exists for that method index, and otherwise fall back to
 * a minimal default; chain links go through EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class ShowRoomAdminListEvent implements ModuleEventInterface {

    public ShowRoomAdminListEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14349, (short) 1);
        if (redirector != null) {
            // No return follows, but the constructor body is otherwise empty, so both paths leave
            // the object the same.
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14349, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // The next event is resolved by EventChain using this instance as the key.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14349, (short) 3);
        if (redirector != null) {
            // Without a redirector nothing is written, which matches the class having no fields.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }

}
