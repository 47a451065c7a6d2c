/*
 * Carries a user id and two flags along the module event chain. Unlike most events here, the
 * values come in through the constructor. Construction, describeContents and writeToParcel each
 * hand off to a PatchRedirectCenter redirector when one exists for their method index. Chain links
 * are stored through EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class SupervisionMenuEvent implements ModuleEventInterface {
    public long uid;
    public boolean isAdmin;
    public boolean isBanChat;

    public SupervisionMenuEvent(long uid, boolean isAdmin, boolean isBanChat) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14352, (short) 1);
        if (redirector != null) {
            // The primitives are boxed into one Object array with this first, since the redirect
            // call takes them as objects.
            redirector.redirect((short) 1,
                    new Object[]{this, Long.valueOf(uid), Boolean.valueOf(isAdmin), Boolean.valueOf(isBanChat)});
            // Returning here skips the assignments below, so uid stays 0 and both flags stay false
            // unless the redirector sets them.
            return;
        }
        this.uid = uid;
        this.isAdmin = isAdmin;
        this.isBanChat = isBanChat;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14352, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // EventChain resolves the successor keyed by this instance.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14352, (short) 3);
        if (redirector != null) {
            // Without a redirector none of uid, isAdmin or isBanChat is written to dest.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }

}
