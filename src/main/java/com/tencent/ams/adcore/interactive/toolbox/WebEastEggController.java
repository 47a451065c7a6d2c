/*
 * Declares the controller for an easter-egg web view: binding it with gesture info and a finish
 * listener, attaching view info, reporting readiness, and driving replay, animation, pause,
 * resume, skip and a delayed release.
 */
package com.tencent.ams.adcore.interactive.toolbox;

import android.content.Context;

import com.tencent.ams.adcore.gesture.AdGestureInfo;

public interface WebEastEggController {

    EasterEggWebView bind(Context context, Boolean autoPlayByView,
                          AdGestureInfo gestureInfo, WebEastEggListener listener);

    void bindInteractiveViewInfo(InteractiveViewInfo interactiveViewInfo);

    void bindWebview(EasterEggWebView easterEggView);

    boolean isReady();

    void replayVideo();

    void startAnimator();

    void release(boolean isUserSkip, long delay);

    void onResume();

    void onPause();

    void onSkip();

    interface WebEastEggListener {
        void onPlayFinished(boolean result);
    }
}
