// Stand-in for AndroidViewAnimations (outside code, not served): plays an animation on a view with a duration and an end callback.
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

public class b {

    /** Told when the animation has ended. */
    public abstract static class c_2 {

        protected abstract void ʽ(View view);
    }

    private final BaseViewAnimator animator;

    private long duration = 1000;

    private final List<c_2> endCallbacks = new ArrayList<>();

    private b(BaseViewAnimator animator) {
        this.animator = animator;
    }

    public static b ʾ(Techniques technique) {
        return new b(technique.getAnimator());
    }

    public static b ʽ(BaseViewAnimator animator) {
        return new b(animator);
    }

    public b ˈ(long duration) {
        this.duration = duration;
        return this;
    }

    public b ˉ(c_2 onEnd) {
        if (onEnd != null) {
            endCallbacks.add(onEnd);
        }
        return this;
    }

    /** Plays the animation on target. */
    public void ˊ(final View target) {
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
