package com.tencent.fresco.drawee.interfaces;

import android.graphics.drawable.Animatable;

import com.tencent.fresco.drawee.generic.GenericDraweeHierarchy;

/**
 * Loads the image of a drawee view into its hierarchy while the view is attached.
 */
public interface DraweeController {

    GenericDraweeHierarchy getHierarchy();

    void setHierarchy(GenericDraweeHierarchy hierarchy);

    /** The view is shown: start (or go on with) the load. */
    void onAttach();

    /** The view is gone: stop delivering to it. */
    void onDetach();

    /** The running animation of the shown image, or null. */
    Animatable getAnimatable();
}
