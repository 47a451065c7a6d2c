// Stand-in for AndroidViewAnimations (outside code, not served): the base of a view animation; a subclass fills the animator set for its target, and this plays it.
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;

import java.util.List;

public abstract class BaseViewAnimator {

    private AnimatorSet animatorSet = new AnimatorSet();

    /** Fills the animator set with the animators for target. */
    public abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return animatorSet;
    }

    void play(View target, long duration, List<Animator.AnimatorListener> listeners) {
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        prepare(target);
        animatorSet.setDuration(duration);
        for (Animator.AnimatorListener listener : listeners) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
