package com.tencent.livesdk.minisdkdepend;

import com.tencent.ilive.live_base.R;

/**
 * View ids of the live room page that the float heart module looks up.
 */
public final class MiniSdkViewIds {
    public static final int floatHeartLayout = R.id.float_heart_layout;
}
