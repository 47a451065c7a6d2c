/*
 * Event carrying the x and y coordinates of a double click as public floats set in the
 * constructor. Each method first checks PatchRedirectCenter under id 20307 and forwards to the
 * redirector when one is present; otherwise the constructor stores both values, describeContents
 * returns 0 and writeToParcel writes nothing. Chaining is delegated to EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class DoubleClickEvent implements ModuleEventInterface {

    public float x;
    public float y;

    public DoubleClickEvent(float x, float y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20307, (short) 1);
        if (redirector != null) {
            // The floats are boxed into one Object array so the redirector receives this, x and y
            // as a single argument list; on this path both fields stay 0.
            redirector.redirect((short) 1, new Object[]{this, Float.valueOf(x), Float.valueOf(y)});
            return;
        }
        this.x = x;
        this.y = y;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20307, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20307, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dest, flags);
        }
    }

    // common methods

    @Override
    public ModuleEventInterface getNext() {
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface next) {
        EventChain.setNext(this, next);

    }
}
