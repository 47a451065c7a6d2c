package com.tencent.livesdk.minisdkdepend;

import com.tencent.ilive.live_base.R;

/**
 * The styleable of the ball loading view: its attributes and the index of the balls' scale.
 */
public final class ExitAnimListener {
    public static final int[] STYLEABLE_ATTRS = R.styleable.HorizontalBallLoadingView;
    public static final int SCALE_ATTR_INDEX = R.styleable.HorizontalBallLoadingView_ballScale;
}
