/*
 * Carries an Intent and an int code along the module event chain. The sender assigns both public
 * fields after the no-argument constructor runs. Construction, describeContents and writeToParcel
 * each check for a PatchRedirectCenter redirector by method index before their default body. Chain
 * links are held through EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class StartActivityForResultEvent implements ModuleEventInterface {
    /**
     * Null after construction until the sender assigns it.
     */
    public Intent intent;
    /**
     * Zero after construction until the sender assigns it.
     */
    public int code;

    public StartActivityForResultEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20330, (short) 1);
        if (redirector != null) {
            // The constructor body is empty, so skipping or running it after the redirect has the
            // same effect.
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20330, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // EventChain, keyed by this instance, supplies the successor.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20330, (short) 3);
        if (redirector != null) {
            // Without a redirector neither intent nor code is written to dest.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }
}
