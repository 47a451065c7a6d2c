package com.tencent.mtt.hippy;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Hippy engine's page root view: the container a loaded script page renders its
 * views into. The script engine is absent, so nothing renders into it; it stays a plain container.
 */
public class HippyRootView extends FrameLayout {

    public HippyRootView(Context context) {
        super(context);
    }
}
