/*
 * Drives a tap-and-hold "praise" effect: a particle burst from ParticlesHelper anchored at the
 * location view, plus a Lottie view laid over the window decor whose progress grows with each tap.
 * ParticlesHelper reports touches to ClickHandler, which may route them through a
 * ThumbUpInterceptor service and then calls show(). show() adds the Lottie view if needed, steps
 * its progress by clickCount and either pauses it (tap) or plays it (long press). Taps end through
 * the delayed timeoutCheck, and releases end through handleClick(true). Both report a ClickEvent
 * and fade the view out, and its removal then resets the shared state for the next sequence.
 */
package com.tencent.news.module.comment.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.base.LifeCycleBaseActivity;
import com.tencent.news.commonutils.LottieUrls;
import com.tencent.news.interaction.ThumbUpInterceptor;
import com.tencent.news.module.webdetails.ThumbDownTipHelper;
import com.tencent.news.module.webdetails.PraiseTipHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import kotlin.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class PraiseAnimator {
    private static final String BIGLIKE_SUFFIX = "animation/praise";
    private static final String LOTTIE_BIGLIKE_URL = "animation/wenzhang_diceng_dianzan_biaoqing.json";
    /**
     * Attached to the Lottie view's property animator for the 100 ms fade in handleClick, not to
     * Lottie playback; its end and cancel callbacks remove the view only when a sequence has
     * completed and no long press holds the lock.
     */
    public Animator.AnimatorListener animatorListener;
    public long lastClickTime;
    public ClickHandler mClickHandler;
    public com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener mClickListener;
    public FrameLayout mContainer;
    /**
     * True from the start of the fade until it ends, is cancelled or reset() runs; while true,
     * handleClick ignores further finish requests.
     */
    public boolean mIsAnimPlaying;
    /**
     * Set when a long press begins less than 650 ms after a tap and cleared on release; while set,
     * handleClick does nothing and the fade listener keeps the view attached.
     */
    public boolean mIsLock;
    public LottieAnimationView mLottieView;
    public com.airbnb.lottie.ext.ParticlesHelper mPraiseHelper;
    public Action1<Boolean> mPraiseStateCallback;
    public View mTargetView;
    public boolean mViewAdded;
    public Activity activity;
    public Action1<ClickEvent> clickCallback;
    /**
     * Taps counted in the current sequence plus one, capped at 100; each show() uses it for
     * progress and then increments it.
     */
    public int clickCount = 1;
    public Action1<Void> dismissCallback;
    public Subscription eventSubscription;
    public int mLayoutType;
    public View mLocationView;
    public int mStyleType;
    public float scale = 0.5f;
    /**
     * Granularity used by roundProgressToStep and getClickIndex; with 1 every percent counts.
     */
    public int progressStep = 1;
    /**
     * Lottie progress added per tap, so 100 taps reach full progress.
     */
    public float minProgress = 0.01f;
    public String animationPath = LottieUrls.getCommentLikeLottie();
    /**
     * Vertical offset in dp, scaled by density and scale, that lifts the Lottie view above the
     * location view.
     */
    public float offsetDp = 140.0f;
    /**
     * Set when a tap leaves the Lottie view paused and cleared by reset().
     */
    public boolean isPaused = false;
    /**
     * Marks a finished sequence so the pending timeoutCheck and finishAnimation stop pausing, and
     * the fade listener knows to remove the view.
     */
    public boolean isCompleted = false;
    // Ends the paused animation once no further click arrived within the window.
    public Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            // Each tap posts this check 700 ms later, and only a check that finds 650 ms of
            // silence acts. Taps at 0 and 300 ms post checks at 700 and 1000 ms; the first sees
            // 400 ms of silence and returns, and the second sees 700 ms and finishes.
            if (System.currentTimeMillis() - PraiseAnimator.this.lastClickTime <= 650 || PraiseAnimator.this.isCompleted) {
                return;
            }
            PraiseAnimator.this.handleClick(false);
        }
    };

    public PraiseAnimator(View view, View view2, int i, Activity activity) {
        this(view, view2, i, activity, LOTTIE_BIGLIKE_URL, 0);
    }

    public PraiseAnimator(View view, View view2, int i, Activity activity, String str, int i2) {
        DimenUtils.dpToPx(10);
        // Created but never attached to any animator.
        new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if ((Float) valueAnimator.getAnimatedValue() >= 0.0f) {
                    PraiseAnimator.this.finishAnimation();
                }
            }
        };
        this.animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                PraiseAnimator.this.mIsAnimPlaying = false;
                // Removing the view also unsubscribes from PraiseEvent, and clearing isCompleted
                // lets the next sequence start fresh.
                if (PraiseAnimator.this.isCompleted && !PraiseAnimator.this.mIsLock) {
                    PraiseAnimator.this.removeAnimationView();
                    PraiseAnimator.this.isCompleted = false;
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                PraiseAnimator.this.mIsAnimPlaying = false;
                if (PraiseAnimator.this.isCompleted && !PraiseAnimator.this.mIsLock) {
                    PraiseAnimator.this.removeAnimationView();
                    PraiseAnimator.this.isCompleted = false;
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                PraiseAnimator.this.mIsAnimPlaying = true;
                // Cancels the just-started fade when a long press holds the lock, leaving the view
                // on screen.
                if (PraiseAnimator.this.mIsLock) {
                    PraiseAnimator.this.mLottieView.cancelAnimation();
                }
            }
        };
        this.mClickHandler = new ClickHandler();
        // An empty particle asset path falls back to the default asset; the Lottie overlay uses
        // animationPath instead.
        if (TextUtils.isEmpty(str)) {
            str = LOTTIE_BIGLIKE_URL;
        }
        this.mTargetView = view;
        this.mLocationView = view2;
        this.activity = activity;
        this.mLayoutType = i;
        this.mStyleType = i2;
        loadAnimation(str);
    }

    public final void handleClick(boolean z) {
        LottieAnimationView lottieAnimationView = this.mLottieView;
        // Returns if show() has never created the view or a fade is already running, so one
        // sequence reports only one ClickEvent.
        if (lottieAnimationView == null || this.mIsAnimPlaying) {
            return;
        }
        if (!this.mIsLock) {
            this.isCompleted = true;
            if (this.clickCallback != null) {
                if (z) {
                    this.clickCallback.call(new ClickEvent("longClick", getClickIndex(z)));
                } else {
                    // clickCount was incremented by each show(), so 2 means exactly one tap
                    // ("singleClick"); more taps give "continueClick".
                    this.clickCallback.call(new ClickEvent(this.clickCount == 2 ? "singleClick" : "continueClick", getClickIndex(z)));
                }
            }
            lottieAnimationView.cancelAnimation();
            // Resets the counters just before the fade starts, so the next sequence begins at
            // clickCount 1.
            reset();
            // The fade's end callback, not this method, removes the view, because isCompleted
            // stays true until then.
            lottieAnimationView.animate().alpha(0.0f).setDuration(100L).setListener(this.animatorListener).start();
        }
    }

    public final void loadAnimation(String str) {
        // Style 0 spreads particles at 180–270 degrees with scale from 0.5 and images from the
        // praise asset folder; any other style uses 240–300 degrees, scale from 0 and no asset
        // folder. The pivot sits at x 0 and y 265, half of the 530 height.
        this.mPraiseHelper = new com.airbnb.lottie.ext.ParticlesHelper.ParticlesBuilder(this.mLocationView, this.activity, str, 306, 530).setAlignment(1).setPivotX(0).setPivotY(265).setMinRotation(this.mStyleType == 0 ? 180.0d : 240.0d).setMinScale(this.mStyleType == 0 ? 0.5d : 0.0d).setImageAssetsFolder(this.mStyleType == 0 ? BIGLIKE_SUFFIX : "").setMaxRotation(this.mStyleType == 0 ? 270.0d : 300.0d).setOffsetX(DimenUtils.dpToPx(this.mLayoutType)).setListener(this.mClickHandler).setVibrateAmplitude(RemoteValueConfig.getAnimVibrateAmplitude()).setAllowMultiTouch(true).setFrameRate(RemoteConfigValues.getHotPushLottieMaxDuration()).build();
    }

    /**
     * Any PraiseEvent posted on RxBus clears the particles and takes the overlay down, which also
     * ends this subscription.
     */
    private void onPraiseEvent(PraiseEvent praiseEvent) {
        com.airbnb.lottie.ext.ParticlesHelper particlesHelper = this.mPraiseHelper;
        if (particlesHelper != null) {
            particlesHelper.reset();
        }
        removeAnimationView();
    }

    // Rounds the progress percentage down to a multiple of progressStep.
    public final int roundProgressToStep(float f) {
        // The percentage is taken with ceil before stepping down: 0.237 gives 24, and with a step
        // of 5 it becomes 20.
        int ceil = Math.min((int) Math.ceil(f * 100.0f), 100);
        while (ceil % this.progressStep != 0) {
            ceil--;
        }
        int min = Math.min(ceil, 100);
        // A zero result returns progressStep, so callers never get 0.
        return min == 0 ? this.progressStep : min;
    }

    public final void show(boolean z) {
        PraiseTipHelper.hideTip();
        ThumbDownTipHelper.hideDislikeTip();
        // This runs on every call. Each call replaces the earlier subscription, so only the
        // latest one is kept in eventSubscription.
        subscribeToEvents();
        this.mContainer = (FrameLayout) ViewUtils.getWindowDecorView(this.activity);
        // The view is reused across taps while attached; removeAnimationView clears mViewAdded, so
        // the next show() builds a fresh one.
        if (!this.mViewAdded) {
            Action1<Boolean> action1 = this.mPraiseStateCallback;
            if (action1 != null) {
                // Reports true when the overlay first appears for a long press and false for a
                // tap.
                action1.call(Boolean.valueOf(!z));
            }
            LottieAnimationView lottieAnimationView = new LottieAnimationView(this.activity);
            this.mLottieView = lottieAnimationView;
            lottieAnimationView.setAnimationFromUrl(this.animationPath);
            this.mLottieView.setSpeed(2.0f);
            this.mLottieView.setScale(this.scale);
            addAnimationView();
        }
        float f = this.minProgress;
        int i = this.clickCount;
        float f2 = i * f;
        // Exactly 100 uses 1.0 directly, since 100 × 0.01 in float may not be exactly 1.0.
        if (i == 100) {
            this.mLottieView.setProgress(1.0f);
        } else {
            this.mLottieView.setProgress(f2);
        }
        if (this.clickCount < 100) {
            this.clickCount++;
        }
        // Taps pause at the new progress and wait for timeoutCheck; long presses play on from it
        // until release.
        if (z) {
            // At the cap an extra check is queued, in addition to the one finishAnimation posts.
            if (this.isPaused && this.clickCount >= 100) {
                AppUtil.postToMainThreadDelayed(this.timeoutCheck, 700L);
            }
            finishAnimation();
        } else {
            this.mLottieView.playAnimation();
        }
        this.mLottieView.animate().setDuration(50L).setInterpolator(new DecelerateInterpolator()).translationY(0.0f).start();
    }

    public final void addAnimationView() {
        FrameLayout frameLayout = this.mContainer;
        if (frameLayout != null && this.mLottieView != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            int[] iArr = new int[2];
            // Screen coordinates are used as margins inside the decor view.
            this.mLocationView.getLocationOnScreen(iArr);
            if (this.mStyleType == 0) {
                // Style 0 shifts the overlay 400 px left of the location view, and other styles
                // 100 px.
                layoutParams.leftMargin = iArr[0] - 400;
            } else {
                layoutParams.leftMargin = iArr[0] - 100;
            }
            // With density 3 and scale 0.5 the view sits 140 × 3 × 0.5 = 210 px above the location
            // view.
            layoutParams.topMargin = iArr[1] - ((int) (this.offsetDp * this.activity.getResources().getDisplayMetrics().density * this.scale));
            this.mContainer.addView(this.mLottieView, layoutParams);
            this.mViewAdded = true;
        }
    }

    public int getClickIndex(boolean z) {
        if (!z) {
            // After two taps clickCount is 3, so with step 1 the index is 2, the number of taps.
            return this.progressStep * (this.clickCount - 1);
        }
        LottieAnimationView lottieAnimationView = this.mLottieView;
        if (lottieAnimationView != null) {
            float progress = lottieAnimationView.getProgress();
            // For a long press the index comes from the reached progress: 0.5 gives 50 − 1 = 49.
            // Below one step it reports 1, and with no view it reports progressStep.
            if (progress >= this.minProgress) {
                return roundProgressToStep(progress) - 1;
            }
            return 1;
        }
        return this.progressStep;
    }

    public final void removeAnimationView() {
        FrameLayout frameLayout = this.mContainer;
        if (frameLayout == null || this.mLottieView == null) {
            return;
        }
        frameLayout.removeView(this.mLottieView);
        this.mViewAdded = false;
        // The event subscription only lives while the overlay is attached; show() subscribes
        // again.
        unsubscribeEvents();
    }

    public final void reset() {
        this.mIsAnimPlaying = false;
        this.isPaused = false;
        this.clickCount = 1;
    }

    public void setClickCallback(com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener particlesListener) {
        this.mClickListener = particlesListener;
    }

    public void setClickEventCallback(Action1<ClickEvent> action1) {
        this.clickCallback = action1;
    }

    public void setDismissCallback(Action1<Void> action1) {
        this.dismissCallback = action1;
    }

    public void setStateCallback(Action1<Boolean> action1) {
        this.mPraiseStateCallback = action1;
    }

    public final void subscribeToEvents() {
        // Drops any earlier subscription first, so repeated show() calls keep a single listener.
        unsubscribeEvents();
        Observable observable = RxBus.getDefault().toObservable(PraiseEvent.class);
        Activity activity = this.activity;
        // For lifecycle-aware activities the stream also ends when the activity is destroyed.
        if (activity instanceof LifeCycleBaseActivity) {
            observable = observable.compose(((LifeCycleBaseActivity) activity).bindUntilEvent(ActivityEvent.DESTROY));
        }
        this.eventSubscription = observable.subscribe(new Action1<Object>() {
            @Override
            public void call(Object obj) {
                PraiseAnimator.this.onPraiseEvent((PraiseEvent) obj);
            }
        });
    }

    public final void unsubscribeEvents() {
        Subscription subscription = this.eventSubscription;
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.eventSubscription.unsubscribe();
        }
    }

    /**
     * Runs the same path as a real tap delivered by ParticlesHelper.
     */
    public void performClick() {
        ClickHandler clickHandler = this.mClickHandler;
        if (clickHandler != null) {
            clickHandler.onClick();
        }
    }

    public void finishAnimation() {
        // Once the sequence has completed, playback is stopped and the view made opaque again.
        // Otherwise it is paused, and a timeout is queued to end the sequence if no tap follows.
        if (this.isCompleted) {
            this.mLottieView.cancelAnimation();
            this.mLottieView.setAlpha(1.0f);
        } else {
            AppUtil.postToMainThreadDelayed(this.timeoutCheck, 700L);
            this.mLottieView.pauseAnimation();
            this.isPaused = true;
        }
    }

    /**
     * Posting an instance on RxBus dismisses any attached overlay.
     */
    public static class PraiseEvent {
    }

    /**
     * Reported through clickCallback: type is "singleClick", "continueClick" or "longClick", and
     * count comes from getClickIndex.
     */
    public class ClickEvent {
        public String type;
        public int count;

        public ClickEvent(String str, int i) {
            this.type = str;
            this.count = i;
        }

        public int getCount() {
            return this.count;
        }

        public String getType() {
            return this.type;
        }
    }

    /**
     * Receives touch callbacks from ParticlesHelper and, when the ThumbUpInterceptor service
     * exists, runs each handler only through it.
     */
    public class ClickHandler implements com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener {
        public ClickHandler() {
        }

        public final void handleFallbackClick() {
            // The external release callback fires only when at most one tap preceded the release.
            if (PraiseAnimator.this.mClickListener != null && PraiseAnimator.this.clickCount <= 2) {
                PraiseAnimator.this.mClickListener.onRelease();
            }
            // Clears the lock so handleClick(true) can report "longClick" and fade the view.
            PraiseAnimator.this.mIsLock = false;
            PraiseAnimator.this.handleClick(true);
        }

        /**
         * Continuation given to the interceptor's thumbUp, running the release path afterward.
         */
        private Unit onLoginFinished() {
            handleFallbackClick();
            return null;
        }

        public final boolean handleLongClick() {
            if (PraiseAnimator.this.mClickListener != null) {
                // Declines the long press when the external listener refuses and no overlay is
                // showing; an attached overlay keeps the press going.
                if (!PraiseAnimator.this.mClickListener.onLongPress() && !PraiseAnimator.this.mViewAdded) {
                    return false;
                }
                // A press within 650 ms of a tap locks the sequence and drops the paused overlay,
                // so show(false) starts a new view.
                if (System.currentTimeMillis() - PraiseAnimator.this.lastClickTime < 650) {
                    PraiseAnimator.this.mIsLock = true;
                    PraiseAnimator.this.removeAnimationView();
                }
                PraiseAnimator.this.show(false);
                return true;
            }
            return false;
        }

        public final boolean handleSingleClick() {
            if (PraiseAnimator.this.mClickListener != null) {
                if (!PraiseAnimator.this.mClickListener.onClick()) {
                    // A refused first tap dismisses and reports false; once taps are in progress,
                    // refusals still extend the sequence.
                    if (PraiseAnimator.this.clickCount == 1) {
                        if (PraiseAnimator.this.dismissCallback != null) {
                            PraiseAnimator.this.dismissCallback.call(null);
                        }
                        return false;
                    }
                    PraiseAnimator.this.lastClickTime = System.currentTimeMillis();
                    PraiseAnimator.this.show(true);
                    return true;
                }
                PraiseAnimator.this.lastClickTime = System.currentTimeMillis();
                PraiseAnimator.this.show(true);
                return true;
            }
            return false;
        }

        @Override
        public boolean onClick() {
            // Taps count only while the target view is VISIBLE and an external listener is set.
            if (PraiseAnimator.this.mTargetView != null && PraiseAnimator.this.mTargetView.getVisibility() == 0 && PraiseAnimator.this.mClickListener != null) {
                ThumbUpInterceptor thumbUpInterceptor = Services.get(ThumbUpInterceptor.class);
                if (thumbUpInterceptor == null) {
                    return handleSingleClick();
                }
                // The interceptor decides the result and may run handleSingleClick as its
                // continuation.
                return thumbUpInterceptor.thumbUpForResult(PraiseAnimator.this.mTargetView.getContext(), PraiseAnimator.this.mTargetView, () -> handleSingleClick());
            }
            return false;
        }

        @Override
        public void onStop() {
            PraiseAnimator.this.removeAnimationView();
        }

        @Override
        public void onRelease() {
            // Releases are ignored while the target view is not VISIBLE.
            if (PraiseAnimator.this.mTargetView != null && PraiseAnimator.this.mTargetView.getVisibility() == 0) {
                ThumbUpInterceptor thumbUpInterceptor = Services.get(ThumbUpInterceptor.class);
                if (thumbUpInterceptor == null) {
                    handleFallbackClick();
                } else {
                    thumbUpInterceptor.thumbUp(PraiseAnimator.this.mTargetView.getContext(), PraiseAnimator.this.mTargetView, () -> onLoginFinished());
                }
            }
        }

        @Override
        public boolean onLongPress() {
            // Long presses go through the same interceptor check as taps before handleLongClick
            // runs.
            if (PraiseAnimator.this.mTargetView != null && PraiseAnimator.this.mTargetView.getVisibility() == 0) {
                ThumbUpInterceptor thumbUpInterceptor = Services.get(ThumbUpInterceptor.class);
                if (thumbUpInterceptor == null) {
                    return handleLongClick();
                }
                return thumbUpInterceptor.thumbUpForResult(PraiseAnimator.this.mTargetView.getContext(), PraiseAnimator.this.mTargetView, () -> handleLongClick());
            }
            return false;
        }
    }
}
