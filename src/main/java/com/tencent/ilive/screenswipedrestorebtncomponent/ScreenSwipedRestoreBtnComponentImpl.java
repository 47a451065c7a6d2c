/*
 * Inflates a restore button from a ViewStub and plays a Lottie animation on it after a delay.
 * onCreate stores the stub and calls show at once, so the first show inflates the layout, finds
 * the animation view and loads its zip asset, and later calls to show reuse that view. Each show
 * rewinds the animation, cancels any pending playback task and posts hideRunnable again, while
 * hide and onDestroy cancel that task and rewind a running animation. Each method first asks
 * PatchRedirectCenter for a redirector and, when one exists, hands the call to it and skips its
 * own body.
 */
package com.tencent.ilive.screenswipedrestorebtncomponent;

import android.view.View;
import android.view.ViewStub;

import com.airbnb.lottie.ext.PlayStrategy;
import com.airbnb.lottie.ext.StrategyAnimation;
import com.airbnb.lottie.ext.ZipAssetAnimation;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilive.screenswipedrestorebtncomponent_interface.RestoreBtnState;
import com.tencent.ilive.screenswipedrestorebtncomponent_interface.ScreenSwipedRestoreBtnComponent;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilivesdk.newslottieservice.NewsLottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ScreenSwipedRestoreBtnComponentImpl extends UIBaseComponent implements ScreenSwipedRestoreBtnComponent, HandlerUtils.HandlerTarget {


    /**
     * Host stub from onCreate; it must be a ViewStub, because onCreate casts it without checking.
     */
    public ViewStub viewStub;

    /**
     * Null until the first show inflates the stub. Its null check is what keeps show from
     * inflating twice, since a ViewStub can be inflated only once.
     */
    public View restoreView;

    /**
     * Found in the inflated layout. It stays null before inflation or if the layout has no view
     * with that id, and every use checks for null.
     */
    public NewsLottieAnimationView animationView;

    /**
     * Kept so that a listener set before inflation can still be attached when show creates the
     * view.
     */
    public View.OnClickListener clickListener;

    public ScreenSwipedRestoreBtnComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Created once per instance so that the same object can be both posted and cancelled
        // through HandlerUtils.
        hideRunnable = new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(32947, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, ScreenSwipedRestoreBtnComponentImpl.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32947, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // The task plays the animation with a PlayStrategy built from 0f to 1f rather than
                // hiding the view. It reads the view through the static accessor and skips
                // playback when no animation view was found.
                if (getAnimationView(ScreenSwipedRestoreBtnComponentImpl.this) != null) {
                    StrategyAnimation.playAnimation(getAnimationView(ScreenSwipedRestoreBtnComponentImpl.this), new PlayStrategy.Builder(0f, 1f).setNeedCheckStartProgress(true).build());
                }
            }
        };
    }

    // Static accessor used by the delayed animation task
    public static NewsLottieAnimationView getAnimationView(ScreenSwipedRestoreBtnComponentImpl impl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 11);
        if (redirector != null) {
            return (NewsLottieAnimationView) redirector.redirect((short) 11, impl);
        }
        return impl.animationView;
    }

    @Override
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        super.onCreate(view);

        // Throws ClassCastException if the host view is not a ViewStub.
        viewStub = (ViewStub) view;

        // Because show runs here, the button is inflated, made visible and has its delayed
        // playback posted as soon as the component is created.
        show();
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        super.onDestroy();
        // Cancels the posted playback so it cannot run after destruction, and rewinds an animation
        // that is still running.
        stopAnimation();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listener);
            return;
        }
        clickListener = listener;
        // Before inflation the listener is only stored, and show attaches it once restoreView
        // exists.
        if (restoreView != null) {
            restoreView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setRestoreListener(RestoreBtnState callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, callback);
        }
    }

    @Override
    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Runs on the first show only. The layout is set and inflated before initAnimation, which
        // needs restoreView to be non-null.
        if (restoreView == null) {
            viewStub.setLayoutResource(LayoutIds.restoreBtnLayout);
            restoreView = viewStub.inflate();
            initAnimation();
        }
        // Re-attaching here covers a listener that was set before inflation.
        if (clickListener != null) {
            restoreView.setOnClickListener(clickListener);
        }
        restoreView.setVisibility(View.VISIBLE);
        // Every show restarts the delay. Calling show twice within the delay leaves one pending
        // playback, timed from the last call.
        scheduleAutoHide();
    }

    @Override
    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Cancelling first keeps a playback posted by show from starting after the button is gone.
        // Before any show, restoreView is null and only the cancel happens.
        stopAnimation();
        if (restoreView != null) {
            restoreView.setVisibility(View.GONE);
        }
    }

    public final void initAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // If the layout lacks this id, the asset is not loaded and every later animation step is
        // skipped.
        animationView = restoreView.findViewById(ViewIds.animationViewId);
        if (animationView != null) {
            ZipAssetAnimation.setZipFromAssets(animationView, restoreView.getContext(),
                    "animation/ilive_qingping.lottie");
        }
    }

    public final void stopAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Cancelling with the same hideRunnable instance that was posted removes the pending
        // playback.
        HandlerUtils.cancelTask(this, hideRunnable);
        // Only a running animation is cancelled and rewound to 0. A finished one keeps its last
        // progress until scheduleAutoHide resets it.
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
            animationView.setProgress(0);
        }
    }

    /**
     * Posted by scheduleAutoHide and cancelled by stopAnimation. It is built in the constructor.
     */
    public Runnable hideRunnable;

    public final void scheduleAutoHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32948, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Cancel, rewind to 0, then post. Dropping the earlier task keeps repeated calls from
        // stacking, and the rewind makes the next playback start from the beginning.
        HandlerUtils.cancelTask(this, hideRunnable);
        if (animationView != null) {
            animationView.setProgress(0);
        }
        // The task is posted with 3000 as its delay argument.
        HandlerUtils.postTask(this, hideRunnable, 3000);
    }
}
