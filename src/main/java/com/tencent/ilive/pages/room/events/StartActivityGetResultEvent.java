/*
 * Carries a request code, a result code and an Intent along the module event chain. Their types
 * and order match the three arguments of Activity.onActivityResult. The fields are public and
 * start at 0, 0 and null, so the sender fills them after construction. Each overridden method
 * checks PatchRedirectCenter by method index before its default body, and chain links go through
 * EventChain.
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
public class StartActivityGetResultEvent implements ModuleEventInterface {
    public int requestCode;
    public int resultCode;
    /**
     * May remain null when no Intent accompanies the result.
     */
    public Intent data;

    public StartActivityGetResultEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20331, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20331, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return 0;
    }

    @Override
    public ModuleEventInterface getNext() {
        // The successor is looked up in EventChain using this instance.
        return EventChain.getNext(this);
    }

    @Override
    public void setNext(ModuleEventInterface eventInterface) {
        EventChain.setNext(this, eventInterface);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20331, (short) 3);
        if (redirector != null) {
            // On the default path none of the three fields reaches dest.
            redirector.redirect((short) 3, this, dest, flags);
        }
    }

}
