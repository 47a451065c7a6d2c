package com.tencent.ilive.base;

import com.tencent.ilive.live_base.R;

/**
 * Drawables of the player accessories.
 */
public final class DrawableIds {
    /** The badge after an enabled definition's name in the resolution list. */
    public static final int definitionBadge = R.drawable.ilive_definition_badge;
}
