/*
 * Adapts GiftPanelModule: the gift entry view is found by LiveBaseIdsB.giftEntryView.
 * lockScreenObserver is registered for LockScreenEvent in onShow and unregistered in onDestroy. It
 * hides the entry while the screen is locked and shows it again on unlock. When the module becomes
 * invisible, the gift panel is hidden before the parent handles the change. Each method defers to
 * a PatchRedirectCenter redirector when one is returned for this class and index.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.ilive.giftpanelcomponent_interface.GiftPanelComponent;
import com.tencent.ilive.live_base.LiveBaseIdsB;
import com.tencent.ilive.pages.room.events.LockScreenEvent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LandAudGiftPanelModule extends GiftPanelModule {
    public Observer lockScreenObserver;

    public LandAudGiftPanelModule() {
        // A redirected construction skips the body, so lockScreenObserver stays null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13510, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.lockScreenObserver = new Observer() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13509, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, LandAudGiftPanelModule.this);
                }
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13509, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, obj);
                    return;
                }
                // The cast relies on the registration under LockScreenEvent.class in onShow.
                handleLockScreen((LockScreenEvent) obj);
            }

            public void handleLockScreen(@Nullable LockScreenEvent lockScreenEvent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13509, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, lockScreenEvent);
                    return;
                }
                if (lockScreenEvent == null) {
                    return;
                }
                // i holds the value passed to setVisibility: 0 is View.VISIBLE, and it is replaced
                // by 4 (View.INVISIBLE) when the screen is locked.
                int i = 0;
                // Worked case: isLock true gives false here, so i becomes 4 and the entry turns
                // invisible but keeps its layout space. isLock false leaves i at 0.
                boolean landAudGiftPanel = lockScreenEvent.isLock ^ true;
                FrameLayout frameLayout = LandAudGiftPanelModule.this.giftEntryView;
                // With no entry view there is nothing to toggle, so the event has no effect.
                if (frameLayout != null) {
                    if (!landAudGiftPanel) {
                        i = 4;
                    }
                    frameLayout.setVisibility(i);
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13510, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The parent's teardown runs first, then the observer is removed from the bus under the
        // same event class it was registered with.
        super.onDestroy();
        getEventBus().unregister(LockScreenEvent.class, this.lockScreenObserver);
    }

    @Override
    public void onShow(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13510, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, z);
            return;
        }
        super.onShow(z);
        getEventBus().register(LockScreenEvent.class, this.lockScreenObserver);
    }

    @Override
    public void onVisibleChanged(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13510, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, z);
            return;
        }
        // Only hiding closes the panel, and a null giftPanel is skipped.
        if (!z) {
            GiftPanelComponent giftPanelComponent = this.giftPanel;
            if (giftPanelComponent != null) {
                giftPanelComponent.hide();
            }
        }
        // The panel is hidden before the parent sees the visibility change.
        super.onVisibleChanged(z);
    }

    @Override
    public View findEntryView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13510, (short) 4);
        if (redirector != null) {
            return (View) redirector.redirect((short) 4, this);
        }
        return getRootView().findViewById(LiveBaseIdsB.giftEntryView);
    }
}
