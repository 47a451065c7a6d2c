/*
 * Adds slide-in and slide-out motion to the shadowed card of ShadowRelativeLayout. The one- and
 * two-argument constructors chain to the three-argument one, so every instance builds its
 * controller after the parent has read attributes, set padding and bound the skin. doAnimatorIn
 * forwards to show, and the two doAnimatorOut forms forward to hide or hideWithListener.
 */
package com.tencent.news.widget.nb.view;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.widget.nb.view.behavior.SlideAnimationController;

/**
 * Shadowed snack bar view that slides in and out through SlideAnimationController, using the
 * snackBarOffset dimension.
 */
public class ShadowSnackBarAnimatorView extends ShadowRelativeLayout {
    private SlideAnimationController mSnackBarAnimatorBehavior;

    public ShadowSnackBarAnimatorView(Context context) {
        this(context, null);
    }

    public ShadowSnackBarAnimatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowSnackBarAnimatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr reaches RelativeLayout only; the parent reads the shadow attributes with a
        // default style of 0.
        super(context, attrs, defStyleAttr);
        mSnackBarAnimatorBehavior = new SlideAnimationController(this, ResourceIds.snackBarOffset);
    }

    public void doAnimatorIn() {
        if (mSnackBarAnimatorBehavior != null) {
            mSnackBarAnimatorBehavior.show();
        }
    }

    public void doAnimatorOut() {
        if (mSnackBarAnimatorBehavior != null) {
            mSnackBarAnimatorBehavior.hide();
        }
    }

    /**
     * The adapter goes to the controller's hideWithListener.
     */
    public void doAnimatorOut(AnimatorListenerAdapter adapter) {
        if (mSnackBarAnimatorBehavior != null) {
            mSnackBarAnimatorBehavior.hideWithListener(adapter);
        }
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }
}
