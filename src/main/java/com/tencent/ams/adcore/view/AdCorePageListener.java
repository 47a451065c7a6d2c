package com.tencent.ams.adcore.view;

/**
 * Told by an ad landing page of its life: before and after it is shown, before and after it is
 * closed, when its close button is tapped, and when a page of it has finished loading.
 */
public interface AdCorePageListener {

    void onLandingViewWillPresent();

    void onLandingViewPresented();

    void onLandingViewWillClose();

    void onLandingViewClosed();

    void onCloseButtonClicked();

    void onPageFinished(String url);
}
