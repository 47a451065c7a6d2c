package com.tencent.mtt.hippy.views.refresh;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Hippy renderer's pull-to-refresh container (a renderer: no pull is tracked).
 * The list it wraps is laid out as in a frame.
 */
public class RefreshWrapper extends FrameLayout {

    public RefreshWrapper(Context context) {
        super(context);
    }
}
