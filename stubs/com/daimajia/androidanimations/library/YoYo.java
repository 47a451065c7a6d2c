// Stand-in for AndroidViewAnimations (outside code, not served): plays an animation on a view with a duration and an end callback.
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class YoYo {

    /** Told when the animation has ended. */
    public abstract static class c_2 {

        protected abstract void ʽ(View view);
    }

    private final BaseViewAnimator animator;

    private long duration = 1000;

    private final List<c_2> endCallbacks = new ArrayList<>();

    private YoYo(BaseViewAnimator animator) {
        this.animator = animator;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique.getAnimator());
    }

    public static YoYo with(BaseViewAnimator animator) {
        return new YoYo(animator);
    }

    public YoYo duration(long duration) {
        this.duration = duration;
        return this;
    }

    public YoYo onEnd(c_2 onEnd) {
        if (onEnd != null) {
            endCallbacks.add(onEnd);
        }
        return this;
    }

    /** Plays the animation on target. */
    public void playOn(final View target) {
        List<Animator.AnimatorListener> listeners = new ArrayList<>();
        final List<c_2> callbacks = new ArrayList<>(endCallbacks);
        listeners.add(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (c_2 callback : callbacks) {
                    callback.ʽ(target);
                }
            }
        });
        animator.play(target, duration, listeners);
    }
}
