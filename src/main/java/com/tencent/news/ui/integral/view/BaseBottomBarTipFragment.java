/*
 * Base fragment for a tip view that slides in and out at the bottom of an activity's content.
 * show4 stores the task tip, replaces any fragment with the same tag and adds itself to a
 * container chosen per activity, while attachTipView records the view and its offset. The show and
 * hide animators move that view along translationY between bottomOffset and zero. Dismissal,
 * whether immediate, animated or delayed through a posted runnable, removes the fragment and
 * reports the tip's removal to the tip manager service. The showing and dismissing flags and the
 * animator fields are shared between these paths.
 */
package com.tencent.news.ui.integral.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.news.log.LogFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.utils.NewsDetailFocusGuide;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.fragment.BaseFragment;
import com.tencent.news.ui.integral.GlobalStrongCoinTipManager;
import com.tencent.news.ui.integral.task.BaseTaskTip;
import com.tencent.news.ui.tips.api.ContainerProvider;
import com.tencent.news.ui.tips.api.TipManagerApi;
import com.tencent.news.usergrowth.api.interfaces.GrowthContextHolder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.ViewUtils;

public abstract class BaseBottomBarTipFragment extends BaseFragment implements GrowthContextHolder {
    /**
     * Tip set by show4. It drives isBehaviorAllowed and is what notifyDismissed asks the tip
     * manager to remove, so it must be set before any dismissal reports.
     */
    public BaseTaskTip behavior;
    /**
     * Set true once dismissAnimated starts and never reset in this class; isAvailable returns it.
     */
    public boolean dismissing;
    public ObjectAnimator hideAnimator;
    public ObjectAnimator showAnimator;
    /**
     * True from the start of the show animation until the hide animation ends.
     */
    public boolean showing;
    public View tipView;
    /**
     * Distance along translationY between the hidden and shown positions; zero makes both
     * animations no-ops.
     */
    public int bottomOffset = 0;
    /**
     * Posted by dismissDelayed, so the delayed dismiss takes the animated path.
     */
    public Runnable autoDismissRunnable = new Runnable() {
        @Override
        public void run() {
            BaseBottomBarTipFragment.this.dismiss();
        }
    };

    public abstract String getFragmentTag();

    /**
     * GrowthContextHolder's context is the fragment's own (Fragment.getContext under the interface's name).
     */
    @Override
    public Context getContext() {
        return super.getContext();
    }

    /**
     * Null views are ignored and leave the previous view and offset in place. Unless attachment is
     * deferred, the view moves at once to translationY equal to the offset, the same value the
     * slide-in starts from.
     */
    public void attachTipView(View view, int bottomOffset) {
        if (view == null) {
            return;
        }
        this.tipView = view;
        this.bottomOffset = bottomOffset;
        if (!isAttachDeferred()) {
            ViewUtils.setTranslationYValue(view, this.bottomOffset);
        }
    }

    /**
     * Subclasses returning true keep the view at its current translation when it is attached.
     */
    public boolean isAttachDeferred() {
        return false;
    }

    public int getDefaultContainerId() {
        return android.R.id.content;
    }

    public final boolean isBehaviorAllowed(Activity activity) {
        BaseTaskTip baseTaskTip = this.behavior;
        if (baseTaskTip == null || !baseTaskTip.isSupportedActivity(activity)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the activity's own container only if the activity is a ContainerProvider and that id
     * resolves to a view in it. For example, a provider whose id finds nothing still gets
     * android.R.id.content.
     */
    public final int getContainerId(Activity activity) {
        int containerId = getDefaultContainerId();
        if ((activity instanceof ContainerProvider) && activity.findViewById(((ContainerProvider) activity).getContainerViewId()) != null) {
            return ((ContainerProvider) activity).getContainerViewId();
        }
        return containerId;
    }

    /**
     * Any exception is logged and the fragment is still returned, so the result does not tell
     * callers whether it was added.
     */
    public BaseBottomBarTipFragment show4(@NonNull Activity host, BaseTaskTip tip) {
        try {
            this.behavior = tip;
            // The focus guide is hidden only when the tip supports this activity; adding the
            // fragment below does not depend on that check.
            if (isBehaviorAllowed(host)) {
                NewsDetailFocusGuide.dismissFocusView();
            }
            // Hosts without a support fragment manager get no fragment, though behavior stays set.
            if (!(host instanceof FragmentActivity)) {
                return this;
            }
            FragmentManager fm = ((FragmentActivity) host).getSupportFragmentManager();
            // An older fragment under the same tag is removed first, so only one tip of this kind
            // is attached. That removal goes through dismissFragment, which calls this fragment's
            // notifyDismissed with behavior already set to tip.
            removeExistingFragment(fm);
            // commitAllowingStateLoss lets the add proceed even after the host has saved its
            // state.
            fm.beginTransaction().add(getContainerId(host), this, getFragmentTag()).commitAllowingStateLoss();
            GlobalStrongCoinTipManager.bringTipViewToFront(host);
        } catch (Exception e) {
            LogFacade.errorWithThrowable(getClass().getName(), "show", e);
        }
        return this;
    }

    public void dismiss() {
        dismissAnimated(this);
    }

    public void removeFragment(@NonNull Fragment toRemove) {
        dismissFragment(toRemove, toRemove.getActivity());
    }

    /**
     * A null host does nothing, not even notifyDismissed. The removal is immediate, with no
     * animation.
     */
    public void dismissFragment(@NonNull Fragment toRemove, FragmentActivity host) {
        if (host == null) {
            return;
        }
        try {
            host.getSupportFragmentManager().beginTransaction().remove(toRemove).commitAllowingStateLoss();
            notifyDismissed();
        } catch (Exception e) {
            LogFacade.errorWithThrowable(getClass().getSimpleName(), "dismissImmediately", e);
        }
    }

    public void removeExistingFragment(FragmentManager fm) {
        Fragment oldFragment = fm.findFragmentByTag(getFragmentTag());
        if (oldFragment != null) {
            removeFragment(oldFragment);
        }
    }

    public void setBottomOffset(int offset) {
        this.bottomOffset = offset;
    }

    public void startShowAnimation(@Nullable Animator.AnimatorListener listener, boolean anim) {
        // Without a view, or with a zero offset, nothing runs and showing stays unchanged.
        if (this.tipView == null || this.bottomOffset == 0) {
            return;
        }
        this.showAnimator = createSlideInAnimator(this.tipView, this.bottomOffset);
        // With anim false the duration is 0, so the view jumps, e.g. from translationY 200
        // straight to 0.
        this.showAnimator.setDuration(anim ? getAnimDuration() : 0L);
        if (listener != null) {
            this.showAnimator.addListener(listener);
        }
        this.showAnimator.setInterpolator(new DecelerateInterpolator());
        // The view becomes visible only when the animation starts, so it first appears at the
        // offset position.
        this.showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                ViewUtils.setVisibleOrGone(BaseBottomBarTipFragment.this.tipView, true);
            }
        });
        this.showing = true;
        this.showAnimator.start();
    }

    public void startHideAnimation(Animator.AnimatorListener listener, boolean anim) {
        // Same guard as for showing. In that case the listener passed in, such as
        // dismissAnimated's, never runs, so the fragment is not removed.
        if (this.tipView == null || this.bottomOffset == 0) {
            return;
        }
        this.hideAnimator = createSlideOutAnimator(this.tipView, this.bottomOffset);
        this.hideAnimator.setDuration(anim ? getAnimDuration() : 0L);
        if (listener != null) {
            this.hideAnimator.addListener(listener);
        }
        this.hideAnimator.setInterpolator(new AccelerateInterpolator());
        this.hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Logs when the end callback arrives off the main thread; hiding the view is
                // posted to the main thread either way.
                if (!AppUtil.isMainThread()) {
                    LogFacade.error("BaseBottomBarTipFragment", "非主线程操作了ui：" + getClass().getSimpleName());
                }
                AppUtil.postToMainThread(() -> setTipGone());
                // Cleared here rather than when hiding starts, so isShowing stays true for the
                // whole slide-out.
                BaseBottomBarTipFragment.this.showing = false;
            }

            private void setTipGone() {
                ViewUtils.setVisibleOrGone(BaseBottomBarTipFragment.this.tipView, false);
            }
        });
        this.hideAnimator.start();
    }

    /**
     * Slides from the offset to rest: with offset 200 and the 300 ms default, translationY goes
     * from 200 to 0. The slide-out below is the reverse.
     */
    public ObjectAnimator createSlideInAnimator(View target, int yOffset) {
        return ObjectAnimator.ofFloat(target, "translationY", yOffset, 0.0f);
    }

    public ObjectAnimator createSlideOutAnimator(View target, int yOffset) {
        return ObjectAnimator.ofFloat(target, "translationY", 0.0f, yOffset);
    }

    /**
     * Duration in milliseconds, used when animation is requested.
     */
    public int getAnimDuration() {
        return 300;
    }

    public boolean isShowing() {
        return this.showing;
    }

    @Override
    public boolean isAvailable() {
        return this.dismissing;
    }

    /**
     * Delay is in milliseconds; the dispatcher later runs dismiss, which animates out.
     */
    public void dismissDelayed(long delay) {
        TaskBridge.getDispatcher().postDelayed(this.autoDismissRunnable, delay);
    }

    public void notifyDismissed() {
        if (this.behavior != null) {
            // Reports the tip to the TipManagerApi service so the manager drops it; nothing is
            // reported when behavior is null.
            Services.callMayNull(TipManagerApi.class, api -> applyBehavior(api));
        }
    }

    /**
     * Always animates. Removal and cleanup wait for the hide animation's end callback, which fires
     * after the slide-out.
     */
    public final void dismissAnimated(final BaseBottomBarTipFragment fragment) {
        this.dismissing = true;
        try {
            startHideAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    Fragment target = fragment;
                    if (target == null) {
                        return;
                    }
                    if (target.getActivity() != null) {
                        // Removed only while the fragment is still attached to an activity;
                        // notifyDismissed runs either way.
                        fragment.getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                    }
                    BaseBottomBarTipFragment.this.notifyDismissed();
                    // Both animators drop their listeners and are released, so a later show or
                    // hide creates fresh ones without old callbacks firing.
                    if (BaseBottomBarTipFragment.this.showAnimator != null) {
                        BaseBottomBarTipFragment.this.showAnimator.removeAllListeners();
                        BaseBottomBarTipFragment.this.showAnimator = null;
                    }
                    if (BaseBottomBarTipFragment.this.hideAnimator != null) {
                        BaseBottomBarTipFragment.this.hideAnimator.removeAllListeners();
                        BaseBottomBarTipFragment.this.hideAnimator = null;
                    }
                }
            }, true);
        } catch (Exception e) {
            LogFacade.errorWithThrowable(getClass().getSimpleName(), "dismiss", e);
        }
    }

    private void applyBehavior(TipManagerApi manager) {
        manager.removeTip(this.behavior);
    }
}
