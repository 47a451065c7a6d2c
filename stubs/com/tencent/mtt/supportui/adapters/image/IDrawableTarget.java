package com.tencent.mtt.supportui.adapters.image;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Hippy support library's image request target: what a finished request yields.
 */
public interface IDrawableTarget {

    Drawable getDrawable();
}
