package com.tencent.mtt.hippy.views.waterfalllist;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.annotation.HippyController;
import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "WaterfallView" nodes: makes a HippyWaterfallView.
 */
@HippyController(name = "WaterfallView")
public class HippyWaterfallViewController extends HippyViewController<HippyWaterfallView> {

    @Override
    protected View createViewImpl(Context context) {
        return new HippyWaterfallView(context);
    }
}
