package com.tencent.ilive.base;

import com.tencent.ilive.live_base.R;

/**
 * Drawables shared by the live components.
 */
public final class BaseDrawableIds {
    /** The check mark beside a chosen item (e.g. the current video rate). */
    public static final int checkIcon = R.drawable.ilive_rate_check_icon;
}
