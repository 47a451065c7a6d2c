package com.tencent.ilive.base;

import com.tencent.ilive.live_base.R;

/**
 * The corner attributes of the live rounded layouts: one radius for all corners, or one per corner.
 */
public final class RoundCornerAttrs {
    public static final int[] ATTRS = R.styleable.ILiveRoundCorner;
    public static final int RADIUS = R.styleable.ILiveRoundCorner_ilive_radius;
    public static final int TOP_LEFT = R.styleable.ILiveRoundCorner_ilive_topLeftRadius;
    public static final int TOP_RIGHT = R.styleable.ILiveRoundCorner_ilive_topRightRadius;
    public static final int BOTTOM_LEFT = R.styleable.ILiveRoundCorner_ilive_bottomLeftRadius;
    public static final int BOTTOM_RIGHT = R.styleable.ILiveRoundCorner_ilive_bottomRightRadius;
}
