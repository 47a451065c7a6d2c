/*
 * Event carrying a top value for the chat area and a flag saying whether that value is absolute,
 * both public and set once in the constructor unless a patch redirector takes the call. Parceling
 * and chaining follow the same redirect-first pattern as the other room events.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class ChatTopConstraintEvent implements ModuleEventInterface {

    public int top;
    public boolean absolutePosition;

    public ChatTopConstraintEvent(int top, boolean absolutePosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14318, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Integer.valueOf(top), Boolean.valueOf(absolutePosition)});
            return;
        }
        // The -1 is overwritten by the assignment two lines below, so a normally built event
        // always holds the passed top; on the redirected path none of these lines run and top
        // keeps Java's default 0.
        this.top = -1;
        this.absolutePosition = absolutePosition;
        this.top = top;

    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14318, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14318, (short) 3);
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
