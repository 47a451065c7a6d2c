/*
 * Room-exit event holding one public boolean, isFinishPage, taken from the constructor argument.
 * Each method except getNext and setNext first asks PatchRedirectCenter under id 20309 for a
 * redirector and forwards the call when one exists; writeToParcel writes nothing in the local
 * path.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 退出直播间事件
 */
@SuppressLint("ParcelCreator")
public class ExitRoomtEvent implements ModuleEventInterface {

    public boolean isFinishPage;

    public ExitRoomtEvent(boolean isFinishPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20309, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, isFinishPage);
            return;
        }
        // The true is replaced on the next line, so a normally built event always holds the
        // argument; if the redirector handles construction neither line runs and the field stays
        // false.
        this.isFinishPage = true;
        this.isFinishPage = isFinishPage;

    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20309, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20309, (short) 3);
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
