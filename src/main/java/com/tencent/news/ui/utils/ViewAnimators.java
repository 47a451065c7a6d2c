package com.tencent.news.ui.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animators for views that enter or leave a layout (DragDropGridView's appended cell).
 */
public final class ViewAnimators {
    /** How long a cell takes to appear, as long as DragDropGridView's other cell moves. */
    public static final long APPEAR_DURATION = 200L;

    private ViewAnimators() {
    }

    /**
     * The view fades in while it grows from half its size to its full size, about its centre.
     * The animator is not started; the caller plays it, alone or in a set.
     */
    public static Animator appearAnimator(View view) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alpha, scaleX, scaleY);
        set.setDuration(APPEAR_DURATION);
        return set;
    }
}
