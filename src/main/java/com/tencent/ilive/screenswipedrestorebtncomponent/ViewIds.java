package com.tencent.ilive.screenswipedrestorebtncomponent;

/**
 * View ids used by this component.
 */
public final class ViewIds {
    /**
     * Id of the Lottie view inside the restore button layout.
     */
    public static final int animationViewId = R.id.animation_view;
}
