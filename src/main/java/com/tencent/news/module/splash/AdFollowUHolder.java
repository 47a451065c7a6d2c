/*
 * Wraps an optional follow-up ad view so it can be started or removed, doing nothing when none is
 * set.
 */
package com.tencent.news.module.splash;

import com.tencent.ams.splash.view.AdFollowUView;

public class AdFollowUHolder implements SplashAdSlot {

    public AdFollowUView adFollowUView;

    public void startAd() {
        if (adFollowUView != null) {
            adFollowUView.start();
        }
    }

    public void removeAd() {
        if (adFollowUView != null) {
            adFollowUView.removeSelf();
            // Cleared so a second removal does nothing.
            adFollowUView = null;
        }
    }
}
