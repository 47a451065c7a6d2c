/*
 * Base for one reusable danmu item: it wraps a fixed view, fills it from a bound model, and slides
 * it right to left across a DanmuViewContainer with an ObjectAnimator. A caller binds a model,
 * then attaches to a container, which adds the view and starts the animation. Start listeners fire
 * when the run starts. Exit listeners fire once, when the position test in
 * DanmuViewUtils.isBlockedAtEnd first passes. Recycle listeners fire when the run ends or is
 * cancelled, after the view has left the container. reset drops the run, all listeners and the
 * exit flag so the object can be reused.
 */
package com.tencent.news.tag.view.danmu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.tag.view.danmu.api.DanmuViewPrepareListener;
import com.tencent.news.tag.view.danmu.api.DanmuViewReadyListener;
import com.tencent.news.tag.view.danmu.api.DanmuViewResumeListener;
import com.tencent.news.tag.view.danmu.data.DanmuModel;
import com.tencent.news.tag.view.danmu.util.DanmuViewUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 可以绑定数据做一次性的填充，适合可复用的View
 * 提供一些便捷的工具方法
 *
 */
public abstract class AbstractDanmuView {

    /**
     * Model from the last bindModel call; attachToContainer and startAnimation do nothing while it
     * is null. reset keeps it.
     */
    private          DanmuModel                                                mModel;

    /**
     * Container from the latest attachToContainer, used for its width, its config speed and
     * removal; reset keeps it.
     */
    private          DanmuViewContainer                                        mContainer;

    /**
     * Set once per run when the exit test first passes, so exit listeners fire at most once per
     * run; reset clears it.
     */
    private          boolean                                                   mExited;

    /**
     * The wrapped view, fixed for the lifetime of this object.
     */
    private          View                                                      mView;

    /**
     * The running animator, or null once the run ends, is cancelled or is reset.
     */
    private          ObjectAnimator                                            mAnimator;

    /**
     * Copy-on-write lists iterate a snapshot, so a recycle callback that calls reset and clears
     * these lists mid-notify does not disturb the loop in progress.
     */
    private          CopyOnWriteArrayList<DanmuViewReadyListener>   mStartListeners;

    private          CopyOnWriteArrayList<DanmuViewPrepareListener> mExitListeners;

    private          CopyOnWriteArrayList<DanmuViewResumeListener>  mRecycleListeners;


    /**
     * Subclasses fill the wrapped view from the model here. bindModel measures right after, so the
     * content set here decides the width used for the animation.
     */
    protected abstract void onModelBound(DanmuModel model);


    /**
     * The listener lists are created here, so they exist before any add, notify or reset call.
     */
    public AbstractDanmuView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, view);
            return;
        }
        mView = view;
        initListeners();
    }

    /**
     * A subclass override must still create all three lists, since the add, notify and reset
     * methods use them without null checks.
     */
    protected void initListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        mStartListeners = new CopyOnWriteArrayList<>();
        mExitListeners = new CopyOnWriteArrayList<>();
        mRecycleListeners = new CopyOnWriteArrayList<>();
    }


    /**
     * Measuring after onModelBound matters for reused views. getViewWidth skips measuring once the
     * view has a laid-out width, so it reads the measured width set here.
     */
    public void bindModel(DanmuModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, model);
            return;
        }
        mModel = model;
        onModelBound(model);
        DanmuViewUtils.measureView(mView);
    }

    public View getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 5);
        if (redirector != null) {
            return (View) redirector.redirect((short) 5, this);
        }
        return mView;
    }

    /**
     * A listener already present by equals is not added again; the exit and recycle variants
     * follow the same rule.
     */
    public void addStartListener(DanmuViewReadyListener startListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, startListener);
            return;
        }
        if (!mStartListeners.contains(startListener)) {
            mStartListeners.add(startListener);
        }
    }

    public void addExitListener(DanmuViewPrepareListener exitListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, exitListener);
            return;
        }
        if (!mExitListeners.contains(exitListener)) {
            mExitListeners.add(exitListener);
        }
    }

    public void addRecycleListener(DanmuViewResumeListener recycleListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, recycleListener);
            return;
        }
        if (!mRecycleListeners.contains(recycleListener)) {
            mRecycleListeners.add(recycleListener);
        }
    }

    protected void notifyStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Null entries are skipped; each start listener receives this object.
        if (mStartListeners.size() > 0) {
            for (DanmuViewReadyListener listener : mStartListeners) {
                if (listener != null) {
                    listener.onViewReady(this);
                }
            }
        }
    }

    /**
     * Called from the update listener at most once per run, the moment mExited first turns true.
     */
    protected void notifyExit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        if (mExitListeners.size() > 0) {
            for (DanmuViewPrepareListener listener : mExitListeners) {
                if (listener != null) {
                    listener.onViewPrepared(this);
                }
            }
        }
    }

    /**
     * Runs after the view has been removed from the container, whether the run finished or was
     * cancelled.
     */
    protected void notifyRecycle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (mRecycleListeners.size() > 0) {
            for (DanmuViewResumeListener listener : mRecycleListeners) {
                if (listener != null) {
                    listener.onViewResumed(this);
                }
            }
        }
    }

    /**
     * Does nothing before the first attach.
     */
    protected void detachFromContainer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        if (mContainer != null) {
            mContainer.removeDanmuView(this);
        }
    }

    /**
     * Cancelling a running animator fires its cancel callback, which detaches the view and
     * notifies the recycle listeners before the lists are cleared. The next bindModel and attach
     * replace mModel and mContainer.
     */
    public void reset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mStartListeners.clear();
        mExitListeners.clear();
        mRecycleListeners.clear();
        mExited = false;
    }

    /**
     * bindModel must come first, or this returns without attaching. The container must be a
     * DanmuViewContainer, since the cast throws ClassCastException otherwise. speed is in pixels
     * per second, as the duration in startAnimation shows.
     */
    public void attachToContainer(FrameLayout container, FrameLayout.LayoutParams params, final int speed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, new Object[]{this, container, params, Integer.valueOf(speed)});
            return;
        }
        if (mModel == null || container == null) {
            return;
        }
        mContainer = (DanmuViewContainer) container;
        mContainer.addDanmuView(this, params);
        final View view = getView();
        startAnimation(view, speed);
    }

    private void startAnimation(final View view, final int speed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, view, speed);
            return;
        }
        if (mModel != null) {
            // Items built by the pool start hidden, so the view is shown before the run.
            ViewUtils.setVisibleOrGone(getView(), true);

            // 计算应该走多长的距离用来做动画
            final int screenWidth = mContainer.getMeasuredWidth();
            // If the container has not been measured yet, screenWidth is 0 and the item starts at
            // the container's left edge.
            final int viewWidth = DanmuViewUtils.getViewWidth(view);

            // 设置View的初始位置
            view.setTranslationX(screenWidth);
            view.setVisibility(View.VISIBLE);
            // The view travels from just off the right edge to fully off the left edge, a distance
            // of screenWidth plus viewWidth.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                    screenWidth, -viewWidth);
            mAnimator = animator;
            // The duration in ms makes the motion run at speed pixels per second. With screen
            // 1080, view 200 and speed 320, it is 1280*1000/320 = 4000 ms. The math is in
            // integers, so speed 0 throws ArithmeticException.
            animator.setDuration((screenWidth + viewWidth) * 1000 / speed);
            // Linear timing keeps the speed constant along the whole path.
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                // Belongs to the listener built for this run only, so the flag never carries over
                // to a later run of the same item.
                private boolean mCancelled;
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21244, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, AbstractDanmuView.this);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21244, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, animation);
                        return;
                    }
                    super.onAnimationEnd(animation);
                    // Cleared before recycling, so the reset run by a pool's recycle listener
                    // finds no animator to cancel.
                    mAnimator = null;
                    // A cancelled run was already removed and handed back for reuse in
                    // onAnimationCancel, so the end that follows a cancel is skipped.
                    if (mCancelled) {
                        return;
                    }
                    // The view is detached before the notify, so a recycler receives a view
                    // already out of the container.
                    detachFromContainer();
                    notifyRecycle();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21244, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    super.onAnimationStart(animation);
                    notifyStart();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21244, (short) 5);
                    if (redirector != null) {
                        redirector.redirect((short) 5, this, animation);
                        return;
                    }
                    super.onAnimationCancel(animation);
                    mCancelled = true;
                    mAnimator = null;
                    detachFromContainer();
                    notifyRecycle();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21244, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this, animation);
                        return;
                    }
                    super.onAnimationRepeat(animation);
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21245, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, AbstractDanmuView.this);
                    }
                }

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21245, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                        return;
                    }
                    try {
                        if (!mExited) {
                            // The threshold uses the speed from the container's config, read on
                            // every frame, not the speed passed to attachToContainer.
                            mExited = DanmuViewUtils.isBlockedAtEnd(AbstractDanmuView.this,
                                    mContainer, mContainer.getDanmuConfig().getSpeed());
                            if (mExited) {
                                notifyExit();
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Cancelling triggers onAnimationCancel, which detaches and recycles the item. Nothing happens
     * when no run is active.
     */
    public synchronized void cancelAnimation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21246, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
