/*
 * A payload-free event built on ChainModuleEvent. It defines no getNext or setNext of its own and
 * takes them from that base class. Its constructor, describeContents and writeToParcel check
 * PatchRedirectCenter by method index before running their minimal defaults.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ChainModuleEvent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class TurnToPortraitEvent extends ChainModuleEvent {

    public TurnToPortraitEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20333, (short) 1);
        if (redirector != null) {
            // With no statement after this call, both paths end in the same state.
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20333, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20333, (short) 3);
        if (redirector != null) {
            // Nothing is written on the default path, as the class adds no fields.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }

}
