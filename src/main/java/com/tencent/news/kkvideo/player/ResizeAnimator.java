/*
 * Drives a 300 ms animation of height, width and both scroll offsets together, and passes
 * truncated integer values to an AnimationListener on every frame. startAnimation records the
 * start and end values so reverseAnimation can replay them backwards, and a StateCallback hears
 * when animating begins and ends. On a normal end the animator's end callback cancels the pending
 * hideTask and runs it directly, so both callbacks are told from one place.
 */
package com.tencent.news.kkvideo.player;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import com.tencent.news.task.entry.TaskBridge;

public class ResizeAnimator {

    /**
     * Set in onAnimationStart and cleared on cancel or by hideTask; cancelAnimation does nothing
     * unless it is true.
     */
    public boolean animating;
    public AnimationListener listener;
    public StateCallback stateCallback;
    public int startHeight;
    public int endHeight;

    public int startWidth;
    public int endWidth;

    public int startScrollX;
    public int endScrollX;

    public int startScrollY;
    public int endScrollY;


    public ValueAnimator animator;
    /**
     * Direction of the current run; reverseAnimation always sets it to false.
     */
    public boolean open;

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Cancelling the animator fires onAnimationCancel, which clears animating, and then the end
     * callback, which reports the end to the listener. After that the pending hideTask is dropped
     * and the state callback hears false.
     */
    public void cancelAnimation() {
        if (animating) {
            if (animator != null) {
                animator.cancel();
            }
            TaskBridge.getDispatcher().removeCallbacks(hideTask);
            if (stateCallback != null) {
                stateCallback.onStateChanged(false);
            }
        }
    }

    public ResizeAnimator() {
        animating = false;
        animator = null;
    }

    public boolean isOpen() {
        return open;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public interface AnimationListener {
        void doAnimationUpdateValue(boolean open, int height, int width, int x, int y);

        void doAnimationEnd(boolean open);
    }

    public void setStateCallback(StateCallback stateCallback) {
        this.stateCallback = stateCallback;
    }

    public interface StateCallback {
        void onStateChanged(boolean animating);
    }

    /**
     * Swaps each start and end pair recorded by the last startAnimation, so a run from height 200
     * to 600 replays from 600 to 200, with open false.
     */
    public void reverseAnimation() {
        startAnimation(false, endHeight, startHeight, endWidth, startWidth, endScrollX, startScrollX, endScrollY, startScrollY);
    }

    /**
     * The state callback hears true before the animator starts. Every value is stored in the
     * fields so that a later reverseAnimation can swap them.
     */
    public void startAnimation(final boolean open, int startHeight, int endHeight, int startWidth, int endWidth, int startScrollX, int endScrollX, int startScrollY, int endScrollY) {
        this.open = open;
        if (stateCallback != null) {
            stateCallback.onStateChanged(true);
        }
        this.startHeight = startHeight;
        this.startWidth = startWidth;
        this.endScrollX = endScrollX;
        this.endScrollY = endScrollY;
        this.endHeight = endHeight;
        this.endWidth = endWidth;
        this.startScrollX = startScrollX;
        this.startScrollY = startScrollY;

        PropertyValuesHolder propHeight = PropertyValuesHolder.ofFloat("height", startHeight, endHeight);
        PropertyValuesHolder propWidth = PropertyValuesHolder.ofFloat("width", startWidth, endWidth);
        PropertyValuesHolder propScrollX = PropertyValuesHolder.ofFloat("scrollX", startScrollX, endScrollX);
        PropertyValuesHolder propScrollY = PropertyValuesHolder.ofFloat("scrollY", startScrollY, endScrollY);
        animator = ValueAnimator.ofPropertyValuesHolder(propHeight, propWidth, propScrollX, propScrollY);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Values animate as floats and are truncated when passed on, so 199.8 becomes 199.
                float height = (Float) animation.getAnimatedValue("height");
                float width = (Float) animation.getAnimatedValue("width");
                float scrollX = (Float) animation.getAnimatedValue("scrollX");
                float scrollY = (Float) animation.getAnimatedValue("scrollY");
                if (listener != null) {
                    listener.doAnimationUpdateValue(ResizeAnimator.this.open, (int) height, (int) width, (int) scrollX, (int) scrollY);
                }
            }

        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            // A normal end drops the pending hideTask and runs it here, so doAnimationEnd reaches
            // the listener once.
            @Override
            public void onAnimationEnd(Animator animation) {
                TaskBridge.getDispatcher().removeCallbacks(hideTask);
                // If animating is still true the end was normal, and hideTask clears it and tells
                // both callbacks. After a cancel it is already false, so only the listener hears
                // the end here.
                if (animating) {
                    hideTask.run();
                } else if (listener != null) {
                    listener.doAnimationEnd(open);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.setDuration(300);
        animator.start();
        // Fallback that finishes the animation state after the duration
        TaskBridge.getDispatcher().postDelayed(hideTask, 300L);
    }

    /**
     * Runs 300 ms after start unless the animator has already ended, clearing the state and
     * reporting the end. While the animator still runs it leaves that to onAnimationEnd.
     */
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            // Returning while the animator still runs leaves the end to onAnimationEnd, which
            // removes this task and runs it again.
            if (animator != null && animator.isRunning()) {
                return;
            }
            animating = false;
            if (stateCallback != null) {
                stateCallback.onStateChanged(animating);
            }
            if (listener != null) {
                listener.doAnimationEnd(open);
            }
        }
    };

}
