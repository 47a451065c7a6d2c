/*
 * Carries a width and a height as longs along the module event chain. The sender assigns both
 * public fields after the no-argument constructor. Construction, describeContents and
 * writeToParcel consult PatchRedirectCenter by method index before their defaults, and chain links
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
public class VideoMetaChangeEvent implements ModuleEventInterface {

    /**
     * Zero until assigned; nothing in this class checks for zero or negative values.
     */
    public long width;
    public long height;

    public VideoMetaChangeEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14356, (short) 1);
        if (redirector != null) {
            // The constructor body is otherwise empty, so the missing return changes nothing.
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14356, (short) 2);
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
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14356, (short) 3);
        if (redirector != null) {
            // Without a redirector neither width nor height is written to dest.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }

}
