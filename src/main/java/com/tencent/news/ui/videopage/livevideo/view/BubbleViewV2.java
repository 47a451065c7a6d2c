/*
 * A FrameLayout that spawns Lottie bubbles which rise from the bottom centre to the top along a
 * random cubic Bezier path while fading out, and removes each bubble when its movement ends.
 * Callers configure bubble size, path bounds and timings through chained setters, then call
 * startOnceAnimation for one bubble or startRepeatAnimation for a loop. The loop runs on
 * RepeatHandler: message 1 reschedules itself every 1000 ms and spawns a faint bubble, and message
 * 2 drops the pending tick and clears the running flag. Most methods first ask PatchRedirectCenter
 * for a redirector and, when one is returned, hand it the call and skip their own body. Detaching
 * from the window stops the loop and cancels the latest animation set.
 */
package com.tencent.news.ui.videopage.livevideo.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.view.ViewUtils;

public class BubbleViewV2 extends FrameLayout {
    /**
     * Holds only the set started by the most recent bubble; each new bubble replaces it while
     * earlier sets keep running, so cancelling it affects that last bubble alone.
     */
    private AnimatorSet animatorSet;
    /**
     * Layout width and height given to every new LottieAnimationView; both are read when a bubble
     * is added, not when the setter is called.
     */
    private int mCellWidth;
    private int mCellHeight;
    /**
     * Bounds of the Bezier path: x spans 0..width and y runs from height (start) up to 0 (end),
     * before the bottom padding and the random offset adjust them.
     */
    private int mContainerWidth;
    private int mContainerHeight;
    /**
     * Subtracted from the container height, so bubbles start this many pixels higher.
     */
    private int mPaddingBottomInPx;
    /**
     * Applied to a single axis per bubble, chosen at random in startOnceAnimation, so not every
     * path has the same reach.
     */
    private int mOffset;
    //上升总时间
    private int mDuration;
    //淡出总时间
    private int mDisappearDuration;
    //淡出延迟
    private int mDisappearDelay;

    public BubbleViewV2(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        init();
    }

    public BubbleViewV2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        init();
    }

    public BubbleViewV2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        init();
    }

    // Default values and repeat callbacks; skipped when a constructor is redirected.
    private void init() {
        mPaddingBottomInPx = 0;
        mOffset = 0;
        mDuration = 2500;
        mDisappearDuration = 1000;
        mDisappearDelay = 1000;
        // One tick of the loop: it queues the next message 1 for 1000 ms later before spawning, so
        // the loop keeps going on its own until message 2 removes that pending message. Repeat
        // bubbles use alpha 0.15 and the configured rise duration.
        repeatMsgRun = new Runnable(){
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23896, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) BubbleViewV2.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23896, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this);
                    return;
                }
                if (mRepeatHandler != null) {
                    mRepeatHandler.sendEmptyMessageDelayed(1, 1000L);
                    BubbleViewV2.this.startOnceAnimation(BubbleViewV2.this.mBubbleUrl, 0.15f, mDuration);
                }
            }
        };
        // Stops the loop by removing every queued message 1; clearing the flag lets a later
        // startRepeatAnimation send a fresh first message.
        removeMsgRun = new Runnable(){
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23897, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) BubbleViewV2.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23897, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this);
                    return;
                }
                if (mRepeatHandler != null) {
                    mRepeatHandler.removeMessages(1);
                    mBubbleAutoRunFlag = false;
                }
            }
        };
    }

    /**
     * Builds the movement animator for one bubble. The start is the bottom centre (integer
     * division, so width 301 gives x 150). The first control point has x in [0.1w, 0.9w) and y in
     * the lower half (h/2, h]. The second has y in [0, h - cp1.y), and the end is a random x at y
     * 0. With w 200, h 400, the start is (100, 400) and cp1 lies within x 20..180, y 200..400.
     */
    private ValueAnimator getBesselAnimator(final LottieAnimationView view, int width, int height, int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 17);
        if (redirector != null) {
            return (ValueAnimator) redirector.redirect((short) 17, (Object) this, (Object) view, width, height, duration);
        }
        float[] startPoint = new float[]{width / 2, height};
        float[] controlPoint1 = new float[]{(float) (0.1 * (double) width) + (float) (Math.random() * (double) width * 0.8), (float) ((double) height - Math.random() * (double) height * 0.5)};
        float[] controlPoint2 = new float[]{(float) (Math.random() * (double) width), (float) (Math.random() * (double) (height - controlPoint1[1]))};
        float[] endPoint = new float[]{(float) (Math.random() * (double) width), 0.0f};
        ValueAnimator valueAnimator = ValueAnimator.ofObject((TypeEvaluator) new BezierEvaluator(controlPoint1, controlPoint2), (Object[]) new float[][]{startPoint, endPoint});
        valueAnimator.setDuration(duration);
        // Decelerating time means bubbles move fast off the bottom and slow near the top; the
        // evaluator receives this already-eased fraction.
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23898, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) BubbleViewV2.this, (Object) view);
                }
            }

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23898, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) valueAnimator);
                    return;
                }
                // Values are applied as translations, so they are offsets from the child's layout
                // position, the layout's top-left under FrameLayout's default gravity.
                float[] point = (float[])valueAnimator.getAnimatedValue();
                view.setTranslationX(point[0]);
                view.setTranslationY(point[1]);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener(){
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23899, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) BubbleViewV2.this, (Object) view);
                }
            }

            public void onAnimationCancel(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23899, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, (Object) this, (Object) animator);
                }
            }

            // ValueAnimator.cancel also delivers onAnimationEnd, so a cancelled bubble is removed
            // as well as a finished one.
            public void onAnimationEnd(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23899, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) animator);
                    return;
                }
                ViewUtils.removeViewSafely(view);
            }

            public void onAnimationRepeat(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23899, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, (Object) this, (Object) animator);
                }
            }

            public void onAnimationStart(Animator animator) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23899, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) animator);
                }
            }
        });
        return valueAnimator;
    }

    /**
     * Each setter stores its value and returns this for chaining; the values are read only when
     * the next bubble is spawned, so bubbles already moving keep their old settings.
     */
    public BubbleViewV2 setCellPaddingBottom(int paddingBottomInPx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 4);
        if (redirector != null) {
            return (BubbleViewV2)redirector.redirect((short) 4, this, paddingBottomInPx);
        }
        this.mPaddingBottomInPx = paddingBottomInPx;
        return this;
    }

    public BubbleViewV2 setOriginsOffset(int offset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 5);
        if (redirector != null) {
            return (BubbleViewV2)redirector.redirect((short) 5, this, offset);
        }
        this.mOffset = offset;
        return this;
    }

    public BubbleViewV2 setCellWidth(int cellWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 6);
        if (redirector != null) {
            return (BubbleViewV2)redirector.redirect((short) 6, this, cellWidth);
        }
        this.mCellWidth = cellWidth;
        return this;
    }

    public BubbleViewV2 setCellHeight(int cellHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 7);
        if (redirector != null) {
            return (BubbleViewV2) redirector.redirect((short) 7, (Object) this, cellHeight);
        }
        this.mCellHeight = cellHeight;
        return this;
    }

    public BubbleViewV2 setContainerWidth(int containerWidth) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 8);
        if (redirector != null) {
            return (BubbleViewV2)redirector.redirect((short) 8, this, containerWidth);
        }
        this.mContainerWidth = containerWidth;
        return this;
    }

    public BubbleViewV2 setContainerHeight(int containerHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 9);
        if (redirector != null) {
            return (BubbleViewV2) redirector.redirect((short) 9, (Object) this, containerHeight);
        }
        this.mContainerHeight = containerHeight;
        return this;
    }

    /**
     * Length in milliseconds of the alpha fade of each bubble.
     */
    public BubbleViewV2 setDisappearDuration(int disappearDuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 10);
        if (redirector != null) {
            return (BubbleViewV2)redirector.redirect((short) 10, this, disappearDuration);
        }
        this.mDisappearDuration = disappearDuration;
        return this;
    }

    /**
     * Fade starts this many milliseconds before the rise ends; see the start-delay calculation in
     * startOnceAnimation.
     */
    public BubbleViewV2 setDisappearDelay(int disappearDelay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 11);
        if (redirector != null) {
            return (BubbleViewV2)redirector.redirect((short) 11, this, disappearDelay);
        }
        this.mDisappearDelay = disappearDelay;
        return this;
    }

    /**
     * Rise duration used only by the repeat loop; the public startOnceAnimation overloads take
     * their own duration.
     */
    public BubbleViewV2 setRiseDuration(int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 12);
        if (redirector != null) {
            return (BubbleViewV2) redirector.redirect((short) 12, (Object) this, duration);
        }
        this.mDuration = duration;
        return this;
    }

    /**
     * Single bubble at full opacity (alpha 1.0).
     */
    public void startOnceAnimation(String url, int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, (Object) this, (Object) url, duration);
            return;
        }
        this.startOnceAnimation(url, 1.0f, duration);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, (Object) this);
            return;
        }
        // Posting message 2 is asynchronous, so the loop stops once the handler processes it;
        // cancelling animatorSet only affects the last spawned bubble.
        super.onDetachedFromWindow();
        this.stopRepeatAnimation();
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
    }

    /**
     * Calling this again while the loop runs only swaps the URL, which the next tick picks up; the
     * flag prevents a second chain of messages. The handler uses the no-argument Handler
     * constructor, which binds to the calling thread's Looper, so this must run on a thread that
     * has one, such as the main thread.
     */
    public void startRepeatAnimation(String bubbleUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this, (Object) bubbleUrl);
            return;
        }
        this.mBubbleUrl = bubbleUrl;
        if (this.mRepeatHandler == null) {
            this.mRepeatHandler = new RepeatHandler(this.repeatMsgRun, this.removeMsgRun);
        }
        if (!mBubbleAutoRunFlag) {
            mBubbleAutoRunFlag = true;
            // Sent without delay, so the first bubble appears on the next handler turn and later
            // ones every 1000 ms.
            this.mRepeatHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Does nothing if the loop was never started, because the handler is created only by
     * startRepeatAnimation.
     */
    public void stopRepeatAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, (Object) this);
            return;
        }
        if (this.mRepeatHandler == null) {
            return;
        }
        this.mRepeatHandler.sendEmptyMessage(2);
    }

    public class BezierEvaluator
    implements TypeEvaluator<float[]> {
        public float[] controlPoint1;
        public float[] controlPoint2;

        public BezierEvaluator(float[] controlPoint1, float[] controlPoint2) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23900, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object)this, (Object)BubbleViewV2.this, (Object)controlPoint1, (Object)controlPoint2);
                return;
            }
            this.controlPoint1 = controlPoint1;
            this.controlPoint2 = controlPoint2;
        }

        /**
         * Cubic Bezier: B(t) = (1-t)^3 P0 + 3t(1-t)^2 P1 + 3(1-t)t^2 P2 + t^3 P3, evaluated
         * separately for x and y. At t 0.5 the weights are 0.125, 0.375, 0.375, 0.125. A new array
         * is returned on each call, so the animator never shares a point.
         */
        public float[] interpolate(float fraction, float[] start, float[] end) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23900, (short) 2);
            if (redirector != null) {
                return (float[]) redirector.redirect((short) 2, (Object) this, fraction, (Object) start, (Object) end);
            }
            float[] point = new float[2];
            float rest = 1.0f - fraction;
            point[0] = start[0] * rest * rest * rest + this.controlPoint1[0] * 3.0f * fraction * rest * rest
                    + this.controlPoint2[0] * 3.0f * rest * fraction * fraction + end[0] * fraction * fraction * fraction;
            point[1] = start[1] * rest * rest * rest + this.controlPoint1[1] * 3.0f * fraction * rest * rest
                    + this.controlPoint2[1] * 3.0f * rest * fraction * fraction + end[1] * fraction * fraction * fraction;
            return point;
        }

        @Override
        public float[] evaluate(float fraction, float[] start, float[] end) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23900, (short) 3);
            if (redirector != null) {
                return (float[]) redirector.redirect((short) 3, (Object) this, fraction, (Object) start, (Object) end);
            }
            return this.interpolate(fraction, start, end);
        }
    }

    /**
     * Static, so it keeps no reference to the view itself, only to the two runnables it was built
     * with.
     */
    public static class RepeatHandler
    extends Handler {
        public Runnable repeatRunnable;
        public Runnable removeRunnable;

        public RepeatHandler(Runnable repeatRunnable, Runnable removeRunnable) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23901, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, (Object)this, (Object)repeatRunnable, (Object)removeRunnable);
                return;
            }
            this.repeatRunnable = repeatRunnable;
            this.removeRunnable = removeRunnable;
        }

        public void handleMessage(@NonNull Message message) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23901, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, (Object) this, (Object) message);
                return;
            }
            super.handleMessage(message);
            // Codes other than 1 and 2 are ignored; case 1 is last, so it cannot fall into another
            // branch.
            switch (message.what) {
                default: {
                    break;
                }
                case 2: {
                    this.removeRunnable.run();
                    break;
                }
                case 1: {
                    this.repeatRunnable.run();
                }
            }
        }
    }

    /**
     * Picks path bounds, adds a new LottieAnimationView sized to the cell, and runs its Bezier
     * movement together with an alpha fade. Example: container 300x600, padding 50, offset 20
     * gives height 550, then case 0 gives width 280, case 1 width 320 and case 2 height 530.
     */
    public void startOnceAnimation(String url, float alpha, int duration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23902, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, (Object) this, (Object) url, Float.valueOf(alpha), duration);
            return;
        }
        LottieAnimationView lottieAnimationView;
        int width = this.mContainerWidth;
        int height = this.mContainerHeight - this.mPaddingBottomInPx;
        switch ((int)(Math.random() * 3.0)) {
            case 2: {
                height -= this.mOffset;
                break;
            }
            case 1: {
                width += this.mOffset;
                break;
            }
            case 0: {
                width -= this.mOffset;
            }
        }
        Context context = this.getContext();
        // Returning before addView means nothing is added or animated when there is no context or
        // the Activity is already destroyed.
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity)context).isDestroyed()) {
            return;
        }
        this.addView(lottieAnimationView = new LottieAnimationView(context), new FrameLayout.LayoutParams(this.mCellWidth, this.mCellHeight));
        lottieAnimationView.setAlpha(alpha);
        lottieAnimationView.setAnimationFromUrl(url);
        lottieAnimationView.playAnimation();
        // Random scale in [0.8, 1.0), so bubbles differ slightly in size.
        lottieAnimationView.setScale((float)((double)0.8f + (double)0.2f * Math.random()));
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat((Object)lottieAnimationView, "alpha", new float[]{alpha, 0.0f});
        objectAnimator.setDuration((long)this.mDisappearDuration);
        // Fade delay = duration - disappearDelay, clamped at 0. With 2500 and 1000 the fade runs
        // from 1500 ms to 2500 ms, ending with the rise; a delay at or above the duration makes it
        // fade from the start. The bubble is removed when the movement ends, so any fade still
        // running then is cut off.
        objectAnimator.setStartDelay((long)(duration - this.mDisappearDelay > 0 ? duration - this.mDisappearDelay : 0));
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        ValueAnimator valueAnimator = this.getBesselAnimator(lottieAnimationView, width, height, duration);
        this.animatorSet = new AnimatorSet();
        this.animatorSet.play((Animator)valueAnimator).with((Animator)objectAnimator);
        this.animatorSet.start();
    }
    /**
     * Same values as the literals used for the random bubble scale, the full-opacity single
     * bubble, the faint repeat bubble and the animated property name.
     */
    private static final float SCALE_BASE = 0.8f;
    private static final float SCALE_ADD = 0.2f;
    public static final float ALPHA_ALL_SHOW = 1.0f;
    public static final float ALPHA_SHOW_LITTLE = 0.15f;
    public static final String ALPHA_STR = "alpha";
    @Deprecated
    public static final int ALPHA_ANIMATOR_DURATION = 1000;
    @Deprecated
    public static final int ALPHA_ANIMATOR_DELAY = 1000;
    /**
     * Message codes for RepeatHandler: 1 runs the repeat runnable and 2 the removal; 1000 ms
     * matches the tick interval.
     */
    public static final int REPEAT_MSG = 1;
    public static final int REMOVE_REPEAT_MSG = 2;
    public static final int DELAY_MILLIS_1000 = 1000;
    /**
     * URL read by each repeat tick when it runs, so updates made mid-loop apply to the following
     * bubbles.
     */
    private String mBubbleUrl;
    /**
     * Per instance, so each BubbleViewV2 guards only its own loop, and the stop path clears it
     * for this view only.
     */
    private boolean mBubbleAutoRunFlag;
    /**
     * Created lazily on the first startRepeatAnimation and kept afterwards, so restarting the loop
     * reuses it.
     */
    private RepeatHandler mRepeatHandler;
    /**
     * Built in init; the handler receives these instances when it is created and keeps them.
     */
    private Runnable repeatMsgRun;
    private Runnable removeMsgRun;
}
