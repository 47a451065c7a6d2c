/*
 * Holds back a Lottie animation while the view is not on screen and replays it once the view is
 * shown. playAnimation and resumeAnimation reach the base class only when isShown() is true;
 * otherwise they record the request in two flags. Visibility changes, a new composition and,
 * before Android M, attaching to a window all go through onVisibilityChanged, which calls onResume
 * when shown and onPause otherwise. onResume replays the pending request and then clears both
 * flags. cancelAnimation and pauseAnimation also clear them, so an explicit stop discards a
 * deferred play.
 */
package com.tencent.news.widget.nb.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieExtUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.SLog;

public class LifeCycleLottieAnimationView extends LottieAnimationEx {
    private static final String TAG = "LifeCycleLottieAnim";
    private static final boolean LOG_SWITCH = false;
    /**
     * Set only at the end of the three-argument constructor, which the other two reach through
     * this(...); until then onVisibilityChanged does nothing, so a visibility callback before
     * construction finishes cannot touch the flags.
     */
    private boolean isInitialized;
    //在页面暂停前是否在播放动画
    private boolean playingBeforePause;
    //在页面暂停时是否执行过play
    private boolean playingWhenNotResumed;

    public LifeCycleLottieAnimationView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public LifeCycleLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public LifeCycleLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }

        isInitialized = true;
    }

    private String getHierarchy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return " hash:" + hashCode() + " hierarchy:" + LottieExtUtils.describeViewParents(this, 10);
    }

    private void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // onResume, cancelAnimation and pauseAnimation all end up here, so a pending request is
        // consumed or dropped exactly once.
        playingBeforePause = false;
        playingWhenNotResumed = false;
    }

    @Override
    public void cancelAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Clearing first means a play requested while hidden does not start later on resume after
        // the caller has cancelled.
        reset();

        super.cancelAnimation();
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onAttachedToWindow();

        // Before API 23 visibility is re-checked on attach, so a play deferred while detached
        // starts once the view is attached and shown.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M)) {
            onVisibilityChanged(this, getVisibility());
        }
    }

    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Only a running animation is marked; an idle or paused one is not started by a later
        // onResume.
        if (isAnimating()) {
            SLog.info(TAG, "pauseAnimation", false);
            pauseAnimation();
            // Must follow pauseAnimation(), because the override calls reset() and would clear
            // this flag if it were set first.
            playingBeforePause = true;
        }
    }

    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // A paused animation takes precedence over a deferred fresh play; both calls go through
        // the overrides, so they reach the base class only if the view is shown now.
        if (playingBeforePause) {
            SLog.info(TAG, "onResume resumeAnimation", false);
            resumeAnimation();
        } else if (playingWhenNotResumed) {
            SLog.info(TAG, "onResume playAnimation", false);
            playAnimation();
        }
        reset();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, changedView, visibility);
            return;
        }
        if (!isInitialized) {
            return;
        }
        // isShown() also needs every ancestor visible and the view attached, so hiding a parent
        // pauses this animation too.
        if (isShown()) {
            onResume();
        } else {
            onPause();
        }
    }

    @Override
    public void pauseAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        reset();

        super.pauseAnimation();
    }

    @Override
    public void playAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Example: a call while a parent is GONE sets playingWhenNotResumed; when the parent
        // becomes visible, onVisibilityChanged leads to onResume, which calls this again and now
        // starts the base animation.
        if (isShown()) {
            super.playAnimation();
        } else {
            SLog.warn(TAG, "playAnimation but not shown", false);
            playingWhenNotResumed = true;
            playingBeforePause = false;
        }
    }

    @Override
    public void resumeAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Sets the opposite flag from playAnimation, so whichever was requested last while hidden
        // is what onResume replays.
        if (isShown()) {
            super.resumeAnimation();
        } else {
            SLog.warn(TAG, "resumeAnimation but not shown", false);
            playingWhenNotResumed = false;
            playingBeforePause = true;
        }
    }

    @Override
    public void setComposition(@NonNull LottieComposition composition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28373, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, composition);
            return;
        }
        super.setComposition(composition);

        // Re-checks visibility once the new composition is in place: if shown a deferred request
        // is replayed, if hidden a running animation is paused and kept pending.
        onVisibilityChanged(this, getVisibility());
    }
}
