// Stand-in for AndroidViewAnimations (outside code, not served): the ready-made animations the callers use.
package com.daimajia.androidanimations.library;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public enum Techniques {
    BounceInLeft,
    FadeOutUp;

    public BaseViewAnimator getAnimator() {
        switch (this) {
            case BounceInLeft:
                return new BaseViewAnimator() {
                    @Override
                    public void prepare(View target) {
                        float from = -(target.getWidth() + target.getLeft());
                        getAnimatorAgent().playTogether(
                                ObjectAnimator.ofFloat(target, "translationX", from, 30f, -10f, 0f),
                                ObjectAnimator.ofFloat(target, "alpha", 0f, 1f, 1f, 1f));
                    }
                };
            case FadeOutUp:
            default:
                return new BaseViewAnimator() {
                    @Override
                    public void prepare(View target) {
                        getAnimatorAgent().playTogether(
                                ObjectAnimator.ofFloat(target, "alpha", 1f, 0f),
                                ObjectAnimator.ofFloat(target, "translationY", 0f, -target.getHeight() / 4f));
                    }
                };
        }
    }
}
