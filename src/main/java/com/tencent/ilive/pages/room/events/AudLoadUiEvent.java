/*
 * Event carrying a single short code that tells which audience-side UI part finished loading, with
 * the six codes 0 to 5 given as constants. The code is set once in the constructor and read back
 * through getFlag. Each method first asks PatchRedirectCenter for a redirector and, when one
 * exists, forwards the call instead of running the local body. The link to the next event is
 * delegated to EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class AudLoadUiEvent implements ModuleEventInterface {

    /**
     * Not checked against the constants, so any short passed to the constructor is kept as is.
     */
    private short flag;
    public static final short FLAG_INPUT_LOAD_COMPLETE = 0;
    public static final short FLAG_GIFT_LOAD_COMPLETE = 1;
    public static final short FLAG_BARRAGE_LOAD_COMPLETE = 2;
    public static final short FLAG_ANCHOR_INFO_LOAD_COMPLETE = 3;
    public static final short FLAG_AUD_LIST_LOAD_COMPLETE = 4;
    public static final short FLAG_EC_PENDANT_LOAD_COMPLETE = 5;

    public AudLoadUiEvent(short flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14317, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Short.valueOf(flag)});
            return;
        }
        this.flag = flag;
    }

    public short getFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14317, (short) 2);
        if (redirector != null) {
            // The forwarded result is cast to Short and unboxed, so the redirector must return a
            // non-null Short or this line throws.
            return (Short) redirector.redirect((short) 2, this);
        }
        return flag;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14317, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14317, (short) 4);
        if (redirector != null) {
            // Without a redirector no field, flag included, is written into the parcel.
            redirector.redirect((short) 4, this, dest, flags);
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
