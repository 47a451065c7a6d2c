/*
 * Adapts PopularityModule: getPopularityContainer finds its container in the root view by
 * LiveBaseIdsB.popularityContainer. onShow subscribes lockScreenObserver to LockScreenEvent, so a
 * lock disables the popularity component and an unlock enables it. The observer reaches the
 * component through the static getPopularityComponent, which reads the parent's
 * popularityComponent field. Each method defers to a PatchRedirectCenter redirector when one is
 * returned for this class and index, skipping its own body.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.commonpages.room.basemodule.PopularityModule;
import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.events.LockScreenEvent;
import com.tencent.ilive.popularitycomponent_interface.PopularityComponent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandAudPopularityModule extends PopularityModule {
    public Observer lockScreenObserver;

    public LandAudPopularityModule() {
        // A redirected construction skips the body, leaving lockScreenObserver null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13514, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.lockScreenObserver = new Observer() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13513, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandAudPopularityModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13513, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                // The cast relies on the registration under LockScreenEvent.class in onShow.
                handleLockScreen((LockScreenEvent) obj);
            }

            public void handleLockScreen(@Nullable LockScreenEvent lockScreenEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13513, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, lockScreenEvent);
                    return;
                }
                // Null events are dropped and the component keeps its state.
                if (lockScreenEvent == null) {
                    return;
                }
                // isLock ^ true is !isLock. isLock true calls setPopularityEnable(false); isLock
                // false calls it with true.
                boolean landAudPopularity = lockScreenEvent.isLock ^ true;
                LandAudPopularityModule.getPopularityComponent(LandAudPopularityModule.this).setPopularityEnable(landAudPopularity);
            }
        };
    }

    /**
     * Static accessor for the parent's popularityComponent field. A redirector for index 4 may
     * supply the component instead.
     */
    public static PopularityComponent getPopularityComponent(LandAudPopularityModule landAudPopularityModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13514, (short) 4);
        if (redirector != null) {
            return (PopularityComponent) redirector.redirect((short) 4, landAudPopularityModule);
        }
        return landAudPopularityModule.popularityComponent;
    }

    @Override
    public void onShow(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13514, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, z);
            return;
        }
        super.onShow(z);
        // The observer is subscribed after the parent's onShow, on each call.
        getEventBus().register(LockScreenEvent.class, this.lockScreenObserver);
    }

    @Override
    public View getPopularityContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13514, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this);
        }
        return getRootView().findViewById(LiveBaseIdsB.popularityContainer);
    }
}
