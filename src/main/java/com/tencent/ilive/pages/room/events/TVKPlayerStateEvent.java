/*
 * Wraps one PlayerState value so it can be sent along the module event chain. The state is taken
 * in the constructor. Every overridden method except the chain pair first asks PatchRedirectCenter
 * for a redirector by method index, and runs its own body only when none is returned. getNext and
 * setNext delegate to EventChain.
 */
package com.tencent.ilive.pages.room.events;

import android.annotation.SuppressLint;
import android.os.Parcel;

import com.tencent.ilive.base.event.ModuleEventInterface;
import com.tencent.ilive.base.event.EventChain;
import com.tencent.ilivesdk.newsavplayerbuilderservice_interface.PlayerState;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

@SuppressLint("ParcelCreator")
public class TVKPlayerStateEvent implements ModuleEventInterface {

    /**
     * Whatever reference the caller passed, null included; no check is made.
     */
    public PlayerState playerState;

    public TVKPlayerStateEvent(PlayerState state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14353, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, state);
            // The early return leaves playerState null on the redirected path.
            return;
        }
        playerState = state;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14353, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // EventChain finds the successor using this instance as the key.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14353, (short) 3);
        if (redirector != null) {
            // The default path writes nothing, so playerState is not flattened.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }

}
