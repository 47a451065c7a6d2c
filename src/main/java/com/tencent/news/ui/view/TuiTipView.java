/*
 * Shows a particle effect around an anchor view and, on taps or long presses, a Lottie overlay
 * placed above that anchor in the root FrameLayout. The constructor stores settings, creates the
 * inner TipClickHandler and hands it to ParticlesHelper in showWithConfig, so particle clicks,
 * long presses, releases and stops land in that handler. The handler consults the external
 * clickListener and then calls showAnimation or fadeOut. showAnimation replaces any current
 * overlay, while fadeOut fades it and removes it when the fade ends or is cancelled, provided it
 * is still the current overlay. frameForProgress and getProgressFrame turn the overlay's playback
 * progress into the tui_count value sent by reportTui.
 */
package com.tencent.news.ui.view;

import android.animation.Animator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.ext.ParticlesHelper;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.newslist.entry.NewsListSp;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.DimenUtils;

import rx.functions.Action1;

public class TuiTipView {

    /**
     * Vertical lift of the overlay above the anchor, in dp; showAnimation converts it by screen
     * density and then halves it.
     */
    public float offsetDp;
    public float scale;

    public FrameLayout container;

    /**
     * The overlay currently shown, or null when there is none; fadeOut does nothing while it is
     * null, and getProgressFrame falls back to minFrames.
     */
    public LottieAnimationView animationView;
    public TipClickHandler clickHandler;

    public ParticlesHelper.ParticlesListener clickListener;
    public Action1<Boolean> onClickResult;
    public Action1<Boolean> onFadeStart;

    /**
     * When true, a click accepted by clickListener also plays the overlay in the variant that
     * fades out by itself.
     */
    public boolean dismissOnTap;

    public Runnable pendingRunnable;
    public Activity activity;
    public String url;
    /**
     * Used both as the id passed in and, through DimenUtils.dp, as the particle offset on the x
     * axis.
     */
    public int sourceId;

    public View anchorView;
    /**
     * Chooses whether the anchor's position is read in window or in screen coordinates before it
     * is used as margins in the root view.
     */
    public boolean useWindowLocation;

    public int maxFrames;
    public int minFrames;
    /**
     * Progress below this gives a tui_count of 1 instead of a computed frame.
     */
    public float progressThreshold;

    public TuiTipView(View anchor, Activity act) {
        // Defaults the id to 8; any redirect registered here runs after the chained constructor
        // has finished.
        this(anchor, 8, act);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, anchor, act);
        }
    }

    public TuiTipView(View anchor, int id, Activity act) {
        this(anchor, id, act, LaunchAnimationConfig.createDefault(), 1f);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, anchor, Integer.valueOf(id), act);
        }
    }

    public TuiTipView(View anchor, int id, Activity act, LaunchAnimationConfig config, float effectScale) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, anchor, Integer.valueOf(id), act, config, Float.valueOf(effectScale));
            return;
        }
        this.dismissOnTap = false;
        url = LottieUrls.getTuiAnimationLottie();
        offsetDp = 140f;
        scale = 1f;
        useWindowLocation = true;
        maxFrames = 100;
        minFrames = 1;
        progressThreshold = 0.01f;
        // The click handler must exist before showWithConfig, which registers it as the particle
        // listener; if it were created later, the builder would receive null.
        clickHandler = new TipClickHandler();

        anchorView = anchor;
        activity = act;
        sourceId = id;
        // Overrides the default of 1 set above, so effectScale alone decides the particle scale.
        scale = effectScale;

        showWithConfig(config);
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(anchor, "em_tui")
                .report();
    }

    public final int frameForProgress(float progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this, Float.valueOf(progress));
        }
        // Example with maxFrames 100 and minFrames 10: progress 0.25 gives 25, counted down to 20,
        // and progress 0.0625 gives 6.25, rounded up to 7 and counted down to 0, which then
        // returns 10. With minFrames 3, progress 0.5 counts 50 down to 48.
        int start = (int) Math.ceil((double) (progress * getMaxFrames()));
        // The loop stops at 0 at the latest, since 0 is a multiple of any positive minFrames; a
        // minFrames of 0 would throw on the modulo, which setMinFrames prevents.
        int frames;
        // round down to a multiple of minFrames
        for (frames = Math.min(start, getMaxFrames()); frames % getMinFrames() != 0; frames--) {
        }

        frames = Math.min(frames, getMaxFrames());
        // A zero result, from progress that rounds down below minFrames, is raised to minFrames.
        return frames == 0 ? getMinFrames() : frames;
    }

    public int getProgressFrame(boolean reportProgress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, this, reportProgress);
        }
        // Without progress reporting, or with no overlay, the count is minFrames; below
        // progressThreshold it is 1, even when minFrames is larger.
        if (!reportProgress) {
            return getMinFrames();
        } else if (animationView != null) {
            float progress = animationView.getProgress();
            return progress >= progressThreshold ? frameForProgress(progress) : 1;
        } else {
            return getMinFrames();
        }
    }

    public int getMaxFrames() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return maxFrames;
    }

    public int getMinFrames() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        return minFrames;
    }

    public void reportTui(boolean isTui, boolean reportProgress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, Boolean.valueOf(isTui), Boolean.valueOf(reportProgress));
            return;
        }
        // tui_count is read from the live overlay, so call this before removeAnimationView clears
        // it; otherwise the count falls back to minFrames.
        ElementReporter.reportClick(anchorView,
                new MapBuilder()
                        .put("is_tui", isTui ? 1 : 0)
                        .put("tui_count", getProgressFrame(reportProgress))
                        .getParams());
    }

    public final void fadeOut(boolean isClick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, isClick);
            return;
        }
        // With no overlay, nothing happens and onFadeStart is not called.
        if (animationView != null) {
            if (onFadeStart != null) {
                onFadeStart.call(isClick);
            }

            animationView.cancelAnimation();
            // The overlay is captured so the end and cancel callbacks can tell whether
            // showAnimation has since put a new overlay in its place. Only the captured one may be
            // removed, because removeAnimationView detaches whichever overlay is current.
            final LottieAnimationView fadingView = animationView;
            animationView.animate()
                    .alpha(0f)
                    .setDuration(500L).setListener(new Animator.AnimatorListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28037, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, TuiTipView.this);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28037, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28037, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, animation);
                        return;
                    }
                    // Both end and cancel remove the faded view while it is still the current one,
                    // so a cancelled fade still detaches it from the container.
                    if (animationView == fadingView) {
                        removeAnimationView();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28037, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this, animation);
                        return;
                    }
                    if (animationView == fadingView) {
                        removeAnimationView();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28037, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this, animation);
                    }
                }
            }).start();
        }
    }

    public void setDismissOnTap(boolean dismiss) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, dismiss);
            return;
        }
        dismissOnTap = dismiss;
    }

    public TuiTipView setClickListener(ParticlesHelper.ParticlesListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 5);
        if (redirector != null) {
            return (TuiTipView) redirector.redirect((short) 5, this, listener);
        }
        // Returns this so the listener can be set in a builder-style chain.
        clickListener = listener;
        return this;
    }

    public final void showWithConfig(LaunchAnimationConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, config);
            return;
        }
        // Scale range example: with scale 1.5, particles vary between 0.45 and 1.05. The x offset
        // comes from sourceId through DimenUtils.dp and the frame rate from a remote config value,
        // and config.getFallbackPath() is passed as the animation URL alongside
        // setFallbackEnabled(true). The built result is not kept here; its listener is
        // clickHandler.
        new ParticlesHelper.ParticlesBuilder(anchorView, activity, config.getAnimationPath(), 306, 530)
                .setAlignment(1)
                .setPivotX(0)
                .setPivotY(265)
                .setMinRotation(240.0)
                .setMaxRotation(300.0)
                .setOffsetX(DimenUtils.dp(sourceId))
                .setMinScale(scale * 0.30000001192092896)
                .setMaxScale(scale * 0.699999988079071)
                .setListener(clickHandler)
                .setVibrateAmplitude(RemoteValueConfig.getAnimVibrateAmplitude())
                .setAllowMultiTouch(true)
                .setFrameRate(RemoteConfigValues.getHotPushLottieMaxDuration())
                .setFallbackEnabled(true)
                .setAnimationUrl(config.getFallbackPath())
                .build();
    }

    public final void showAnimation(boolean report) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, report);
            return;
        }
        // This cast requires the root view to be a FrameLayout; the margins set below are measured
        // inside it.
        container = (FrameLayout) anchorView.getRootView();
        // Clears any earlier overlay, so this tip keeps no more than one attached.
        removeAnimationView();

        animationView = new LottieAnimationView(activity);
        animationView.setSpeed(2f);
        animationView.setAnimationFromUrl(url);
        animationView.setScale(0.5f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        int[] location = new int[2];
        if (useWindowLocation) {
            anchorView.getLocationInWindow(location);
        } else {
            anchorView.getLocationOnScreen(location);
        }

        int dp = DimenUtils.dp(10);
        lp.leftMargin = location[0];
        // Top margin example: anchor y 1000, offsetDp 140 and density 3 give 140*3*0.5 = 210, so
        // the margin is 790 minus DimenUtils.dp(10); the left edge lines up with the anchor.
        lp.topMargin = location[1] - (int) (offsetDp * activity.getResources().getDisplayMetrics().density * 0.5f) - dp;

        container.addView(animationView, lp);
        // Both branches play the animation; only the reporting one adds AnimationUpdateHandler,
        // which fades the overlay out about 500 ms after the first frame update. Without it, the
        // overlay stays until a release or stop calls fadeOut.
        if (report) {
            animationView.playAnimation();
            animationView.addAnimatorUpdateListener(new AnimationUpdateHandler(this));
        } else {
            animationView.playAnimation();
        }

        // The overlay starts 20 dp low and slides up to its resting place in 200 ms.
        animationView.setTranslationY((float) DimenUtils.dp(20));
        animationView.animate().setDuration(200L).setInterpolator(new DecelerateInterpolator())
                .translationY(0f).start();
    }

    public final void removeAnimationView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Only animationView is cleared; container stays set, and the next showAnimation reassigns
        // it anyway.
        if (container != null && animationView != null) {
            container.removeView(animationView);
            animationView = null;
        }
    }

    public void setOnFadeStart(Action1<Boolean> listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, listener);
            return;
        }
        onFadeStart = listener;
    }

    public void setOnClickResult(Action1<Boolean> listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, listener);
            return;
        }
        onClickResult = listener;
    }

    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, url);
            return;
        }
        // Null or empty input restores the default Lottie URL; the new URL takes effect from the
        // next showAnimation.
        this.url = TextUtils.isEmpty(url) ? LottieUrls.getTuiAnimationLottie() : url;
    }

    public void triggerClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this);
            return;
        }
        if (clickHandler != null) {
            // Runs the same path as a real particle click, including the clickListener check and
            // the onClickResult callback.
            clickHandler.onClick();
        }

    }

    public void setMinFrames(int min) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, min);
            return;
        }
        // Values of 0 or less become 1, which keeps the modulo in frameForProgress from dividing
        // by zero.
        minFrames = min <= 0 ? 1 : min;
    }

    public void setMaxFrames(int max) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28039, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, max);
            return;
        }
        // Values of 0 or less become the default of 100.
        maxFrames = max <= 0 ? 100 : max;
    }

    /**
     * Registered with ParticlesHelper in showWithConfig. Each gesture is first offered to the
     * outer clickListener, whose answer decides whether the overlay is shown.
     */
    public class TipClickHandler implements ParticlesHelper.ParticlesListener {

        public TipClickHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28038, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, TuiTipView.this);
            }
        }

        @Override
        public boolean onClick() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28038, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this);
            }
            // With no clickListener, the click is reported as handled, but nothing is shown and
            // onClickResult is not called.
            if (clickListener != null) {
                if (clickListener.onClick()) {
                    if (dismissOnTap) {
                        // The reporting variant is used, so this overlay fades out by itself.
                        showAnimation(true);
                    }

                    if (onClickResult != null) {
                        onClickResult.call(true);
                    }

                    return true;
                } else {
                    if (onClickResult != null) {
                        onClickResult.call(false);
                    }

                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public boolean onLongPress() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28038, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this);
            }
            if (clickListener != null) {
                // An accepted long press plays the overlay without the automatic fade, so it stays
                // until onRelease fades it; the long press is also recorded in NewsListSp.
                if (clickListener.onLongPress()) {
                    showAnimation(false);
                    NewsListSp.markHotPushBtnLongClicked();
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public void onRelease() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28038, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            if (clickListener != null) {
                clickListener.onRelease();
            }

            // The fade runs after the outer listener hears the release, whether or not it accepted
            // the gesture.
            fadeOut(false);
        }

        @Override
        public void onStop() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28038, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
                return;
            }
            // Stop fades the overlay the same way as release, but without telling clickListener.
            fadeOut(false);
        }
    }
}
