/*
 * Turns FlagPairEvent into bar and shadow visibility changes on MainHomeManager. A true primary
 * flag shows the bar and shadow and sets the bar state true. Otherwise a true secondary flag hides
 * the bar at once, while a false one sets the state false and defers the hide by 100 ms through
 * DelayedHideRunnable. In both of those cases the shadow is set gone.
 */
package com.tencent.news.ui;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.event.FlagPairEvent;
import com.tencent.news.utils.view.ViewUtils;

import rx.functions.Action1;

public class VisibilityEventAction implements Action1 {
    public final MainHomeManager manager;

    public VisibilityEventAction(MainHomeManager mainHomeManager) {
        this.manager = mainHomeManager;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5787, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, mainHomeManager);
        }
    }

    @Override
    public void call(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5787, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, obj);
        } else {
            handleEvent((FlagPairEvent) obj);
        }
    }

    public void handleEvent(FlagPairEvent flagPairEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5787, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, flagPairEvent);
            return;
        }
        // Events that arrive while the manager has no bar view are dropped entirely, the shadow
        // included.
        if (MainHomeManager.getBarView(this.manager) == null) {
            return;
        }
        if (flagPairEvent.getPrimary()) {
            // 0 is View.VISIBLE; the fade-in runs only when the bar was not already visible, so
            // repeated show events don't restart it.
            if (MainHomeManager.getBarView(this.manager).getVisibility() != 0) {
                MainHomeManager.getBarView(this.manager).setVisibility(0);
                MainHomeManager.animateBarAlpha(this.manager, 0.0f, 1.0f, false);
            }
            ViewUtils.setViewVisible(MainHomeManager.getShadowView(this.manager), true);
            MainHomeManager.setBarState(this.manager, true);
            return;
        }
        // 8 is View.GONE; a bar that is already gone skips both hide paths, but the shadow below
        // is still set gone.
        if (MainHomeManager.getBarView(this.manager).getVisibility() != 8) {
            if (flagPairEvent.getSecondary()) {
                MainHomeManager.hideBar(this.manager);
            } else {
                MainHomeManager.setBarState(this.manager, false);
                // The posted runnable is never removed, so it still fires after a later show
                // event; whether it hides the bar then depends on isBarShowPending.
                MainHomeManager.getBarView(this.manager).postDelayed(new DelayedHideRunnable(this), 100L);
            }
        }
        ViewUtils.setVisibility(MainHomeManager.getShadowView(this.manager), 8);
    }
}
