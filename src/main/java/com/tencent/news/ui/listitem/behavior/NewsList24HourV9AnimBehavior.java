/*
 * Drives a per-page progress bar for a RecyclerViewPager. For the current position, a
 * ValueAnimator runs from 0 to 150 over the item's stay duration, and each value is posted to the
 * ProgressIndicator. At 150 the pager's auto-loop is restarted so it moves on; at the last
 * position the state becomes END instead. animState is shared by every method: 1 while playing, 2
 * after a cancel, 6 at the end. isAutoScrollAllowed reads its bit 2. Lifecycle calls lead to
 * updateScroll or stopAll. The AdTaskScheduler service is used to post updateScroll and playAt.
 * Every method first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.ui.listitem.behavior;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.common.view.ProgressIndicator;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.tad.business.utils.AdTaskScheduler;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.widget.nb.recyclerview.RecyclerViewPager;

import rx.functions.Action1;
import rx.functions.Func0;

public class NewsList24HourV9AnimBehavior implements BehaviorMarker {
    /**
     * Created lazily by startAnimator and reused for every position after that.
     */
    public ValueAnimator animator;

    /**
     * May be null. playAt then returns at once, so no animation starts and the progress-update
     * methods are never reached.
     */
    @Nullable
    public ProgressIndicator container;
    public Item item;

    /**
     * Holds one of the AnimState values. END is 6, which has bit 2 set, so it counts as stopped in
     * the (animState & 2) test just as STOP (2) does.
     */
    @AnimState
    public int animState;
    public RecyclerViewPager pager;
    /**
     * Both conditions are checked each time isAutoScrollAllowed runs. A true result from either
     * one blocks the animator and the pager's auto-loop.
     */
    public Func0<Boolean> pauseCondition;
    public Func0<Boolean> stopCondition;

    public @interface AnimState {
        public static final int END = 6;
        public static final int NORMAL = 1;
        public static final int STOP = 2;
    }

    public NewsList24HourV9AnimBehavior(@Nullable ProgressIndicator progressIndicator, RecyclerViewPager recyclerViewPager, Func0<Boolean> stopCondition, Func0<Boolean> pauseCondition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, progressIndicator, recyclerViewPager, stopCondition, pauseCondition);
            return;
        }
        // Starts as NORMAL, so the first playAt may animate.
        this.animState = 1;
        this.container = progressIndicator;
        this.pager = recyclerViewPager;
        this.stopCondition = stopCondition;
        this.pauseCondition = pauseCondition;
    }

    public void onRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        updateScroll();
    }

    /**
     * Once the AdTaskScheduler service is available, updateScroll is posted through it, so the bar
     * restarts at the pager's current position.
     */
    public void registerAdListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        ServiceLookup.consumeService(AdTaskScheduler.class, new ServiceLookup.ServiceConsumer<AdTaskScheduler>() {
            @Override
            public final void apply(AdTaskScheduler obj) {
                NewsList24HourV9AnimBehavior.this.onAdLoaded(obj);
            }
        });
    }

    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        stopAll();
    }

    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        stopAll();
    }

    /**
     * Plays the given position through a task posted on the AdTaskScheduler, by way of
     * scheduleStopAt, startAtDelayed and playAt. It does not play synchronously.
     */
    public void onItemVisible(final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, position);
            return;
        }
        ServiceLookup.consumeService(AdTaskScheduler.class, new ServiceLookup.ServiceConsumer<AdTaskScheduler>() {
            @Override
            public final void apply(AdTaskScheduler obj) {
                NewsList24HourV9AnimBehavior.this.scheduleStopAt(position, obj);
            }
        });
    }

    /**
     * The item is stored before updateScroll. The item's auto-scroll and pull flags, and the
     * animator's stay duration when the animator is first created, are then read from this item.
     */
    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }
        this.item = item;
        updateScroll();
    }

    public void onPauseChanged(Boolean paused) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, paused);
            return;
        }
        // Only a change to paused cancels the animator. A change to unpaused does nothing here,
        // and the pager's auto-loop is left running.
        if (!paused.booleanValue()) {
            return;
        }
        cancelAnimator();
    }

    public final void stopAll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Cancels the progress animation and also stops the pager's auto-loop, so neither can
        // advance the page. It is used by both onPause and onStop.
        cancelAnimator();
        this.pager.stopAutoLoop();
    }

    private void onAdLoaded(AdTaskScheduler adTaskScheduler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, adTaskScheduler);
            return;
        }
        adTaskScheduler.post(new Runnable() {
            @Override
            public final void run() {
                NewsList24HourV9AnimBehavior.this.updateScroll();
            }
        });
    }

    private void scheduleStopAt(final int position, AdTaskScheduler adTaskScheduler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, position, adTaskScheduler);
            return;
        }
        adTaskScheduler.post(new Runnable() {
            @Override
            public final void run() {
                NewsList24HourV9AnimBehavior.this.startAtDelayed(position);
            }
        });
    }

    private void startAtDelayed(int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, position);
            return;
        }
        playAt(position);
    }

    private void updateProcessStatus(int position, int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{this, Integer.valueOf(position), Integer.valueOf(progress)});
            return;
        }
        // Reached only from animator updates, which start only after playAt has checked container
        // for null.
        this.container.setProcessStatus(position, progress);
    }

    public final void playAt(final int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, position);
            return;
        }
        ProgressIndicator progressIndicator = this.container;
        // Out-of-range positions are ignored. For example, with 5 children, positions 0 to 4 are
        // accepted and 5 returns.
        if (progressIndicator == null || position < 0 || position >= progressIndicator.getChildCount()) {
            return;
        }
        // Resets to NORMAL for any position before the last, or after a cancel. An END state
        // therefore survives only when playAt is called again for the last position.
        if (position < this.container.getChildCount() - 1 || this.animState == 2) {
            this.animState = 1;
        }
        // When auto-scroll is blocked, the bar is drawn full at 150 and no animation runs.
        if (!isAutoScrollAllowed()) {
            this.container.setProcessStatus(position, 150);
        } else {
            this.container.setProcessStatus(position, 0);
            // The pager's own loop is stopped while the bar fills. onAnimationUpdate restarts it
            // at 150, so the page changes only after the full stay duration.
            this.pager.stopAutoLoop();
            startAnimator(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    NewsList24HourV9AnimBehavior.this.onAnimationUpdate(position, valueAnimator);
                }
            });
        }
    }

    public final boolean isAutoScrollAllowed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 12);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 12, this)).booleanValue();
        }
        // All conditions must hold. Neither pause nor stop may be reported, the item must allow
        // auto-scroll, and if the item allows pulling the state must not have bit 2. For example,
        // with pulling allowed, state 6 gives 6 & 2 = 2, which blocks; state 1 gives 0, which
        // allows.
        return !this.pauseCondition.call().booleanValue() && !this.stopCondition.call().booleanValue() && NewsModuleConfig.canAutoScroll(this.item)
                && (!NewsModuleConfig.canPull(this.item) || (this.animState & 2) != 2);
    }

    public final void startAnimator(ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, animatorUpdateListener);
            return;
        }
        // On reuse the animator is cancelled first. That can set state 2, but the next line sets
        // it back to 1 before the restart.
        if (this.animator == null) {
            createAnimator();
        } else {
            cancelAnimator();
        }
        this.animState = 1;
        // Old listeners are removed, so only the newest position gets progress updates from the
        // shared animator.
        this.animator.removeAllUpdateListeners();
        this.animator.addUpdateListener(animatorUpdateListener);
        this.animator.start();
    }

    public final void cancelAnimator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        ValueAnimator valueAnimator = this.animator;
        // An animator that is missing or not started is left alone, and animState stays unchanged.
        if (valueAnimator == null || !valueAnimator.isStarted()) {
            return;
        }
        this.animator.cancel();
        // Only NORMAL becomes STOP. END is kept, so a cancel at the last page does not undo the
        // end state.
        if (this.animState == 1) {
            this.animState = 2;
        }
    }

    public final void createAnimator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // The duration is read from this.item only here, once, when the animator is created. A
        // later setItem does not change it.
        this.animator = ValueAnimator.ofInt(0, 150).setDuration(NewsModuleConfig.getAnimStayDuration(this.item));
        this.animator.setInterpolator(new LinearInterpolator());
    }

    public final void updateScroll() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // After the last page has finished, a refresh resets the pager's offset position instead
        // of replaying the bar.
        if (this.animState == 6) {
            this.pager.resetOffsetPosition();
        } else {
            playAt(this.pager.getTrueCurrentPosition());
        }
    }

    private void onAnimationUpdate(final int position, ValueAnimator valueAnimator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15399, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, position, valueAnimator);
            return;
        }
        // The value is captured before posting, so the posted task draws the value of this frame
        // and not a later one.
        final int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public final void run() {
                NewsList24HourV9AnimBehavior.this.updateProcessStatus(position, intValue);
            }
        });
        // Acts only at the final value 150, which matches the animator's end value.
        if (intValue == 150) {
            int state = this.animState;
            // At the last position the state becomes END. When the item allows pulling,
            // isAutoScrollAllowed then returns false and the loop is not restarted.
            if (position >= this.container.getChildCount() - 1) {
                state = 6;
            }
            this.animState = state;
            if (!isAutoScrollAllowed()) {
                return;
            }
            // The auto-loop is enabled according to the item's auto-scroll flag and started with
            // no delay, so the pager moves on at once.
            this.pager.enableAutoLoop(NewsModuleConfig.canAutoScroll(this.item)).startAutoLoop(0L);
        }
    }
}
