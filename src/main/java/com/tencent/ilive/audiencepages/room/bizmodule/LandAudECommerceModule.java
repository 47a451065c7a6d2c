/*
 * Adapts AudECommerceModule: the goods bubble view and the component container are looked up in
 * the root view by LiveBaseIdsB ids. onShow subscribes lockScreenObserver to LockScreenEvent, so a
 * lock disables the e-commerce component and an unlock enables it. Each method hands the call to a
 * PatchRedirectCenter redirector when one is returned for this class and the method's index, and
 * then skips its own body.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.events.LockScreenEvent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandAudECommerceModule extends AudECommerceModule {
    public Observer lockScreenObserver;

    public LandAudECommerceModule() {
        // A redirected construction skips the body, so lockScreenObserver is left null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13508, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.lockScreenObserver = new Observer() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13507, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandAudECommerceModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13507, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                // The cast relies on the registration under LockScreenEvent.class in onShow.
                handleLockScreen((LockScreenEvent) obj);
            }

            public void handleLockScreen(@Nullable LockScreenEvent lockScreenEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13507, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, lockScreenEvent);
                    return;
                }
                // Null events are ignored and the component keeps its current state.
                if (lockScreenEvent == null) {
                    return;
                }
                // isLock ^ true equals !isLock. Locking calls setECommerceEnable(false); unlocking
                // calls setECommerceEnable(true).
                boolean landAudECommerce = lockScreenEvent.isLock ^ true;
                // Reads the parent's ecommerceComponent field directly, with no static accessor in
                // between.
                LandAudECommerceModule.this.ecommerceComponent.setECommerceEnable(landAudECommerce);
            }
        };
    }

    @Override
    public void onShow(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13508, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, z);
            return;
        }
        super.onShow(z);
        // The observer is subscribed only after the parent's onShow has run, and this happens on
        // each call.
        getEventBus().register(LockScreenEvent.class, this.lockScreenObserver);
    }

    @Override
    public View findGoodsBubbleView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13508, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this);
        }
        return getRootView().findViewById(LiveBaseIdsB.goodsBubbleView);
    }

    @Override
    public View findComponentContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13508, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this);
        }
        return getRootView().findViewById(LiveBaseIdsB.ecommerceContainer);
    }
}
